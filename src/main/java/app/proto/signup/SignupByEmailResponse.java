/*
 * Holds a protobuf reply with a required int32 ret, an optional nested VpnUserProfile and an
 * optional int64 verifyGiftHours, and converts it to and from the wire format using the Wire
 * library. The builder checks only ret. The adapter writes tags 1 to 3 and then any retained
 * unknown bytes, and decode sends each tag to its setter before calling build(). The profile is
 * encoded, decoded and redacted by handing it to VpnUserProfile.ADAPTER. Optional fields that are
 * absent stay null, are left out of the encoded bytes and are skipped by toString.
 */
package app.proto.signup;

import app.proto.userdata.VpnUserProfile;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import okio.ByteString;

public final class SignupByEmailResponse extends Message<SignupByEmailResponse, SignupByEmailResponse.SignupByEmailResponseBuilder> {
    /**
     * Set in the static initializer below during class initialization, before instances built
     * through the builder pass it to the base constructor.
     */
    public static final ProtoAdapter<SignupByEmailResponse> ADAPTER;

    /**
     * Required: build() rejects null, so equals and hashCode use it without a null check.
     */
    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.REQUIRED,
        tag = 1
    )
    public final Integer ret;

    @WireField(
        adapter = "com.calvania.solivpn.proto.userdata.VPNUserProfilePB#ADAPTER",
        tag = 2
    )
    public final VpnUserProfile user;

    /**
     * Optional 64-bit value on tag 3. It is null when the tag was absent.
     */
    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        tag = 3
    )
    public final Long verifyGiftHours;

    public SignupByEmailResponse(Integer ret, VpnUserProfile user, Long verifyGiftHours, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.ret = ret;
        this.user = user;
        this.verifyGiftHours = verifyGiftHours;
    }

    public boolean equals(Object other) {
        if(other == this) {
            return true;
        } else if(!(other instanceof SignupByEmailResponse)) {
            return false;
        } else {
            SignupByEmailResponse o = (SignupByEmailResponse)other;
            // ret uses plain equals because it is never null after build(). user and
            // verifyGiftHours go through Internal.equals, which accepts nulls on either side.
            return !this.unknownFields().equals(o.unknownFields())?false:(!this.ret.equals(o.ret)?false:(!Internal.equals(this.user, o.user)?false:Internal.equals(this.verifyGiftHours, o.verifyGiftHours)));
        }
    }

    public int hashCode() {
        int result = this.hashCode;
        if(result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + this.ret.hashCode();
            result = result * 37 + (this.user != null?this.user.hashCode():0);
            // An absent optional field adds 0 before the cached hash is stored.
            result = result * 37 + (this.verifyGiftHours != null?this.verifyGiftHours.hashCode():0);
            this.hashCode = result;
        }

        return result;
    }

    public SignupByEmailResponse.SignupByEmailResponseBuilder newBuilder() {
        SignupByEmailResponse.SignupByEmailResponseBuilder builder = new SignupByEmailResponse.SignupByEmailResponseBuilder();
        builder.ret = this.ret;
        builder.user = this.user;
        builder.verifyGiftHours = this.verifyGiftHours;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    /**
     * For example, ret=1 and verifyGiftHours=24 with no user print as SignupByEmailResponse{ret=1,
     * verifygifthours=24}, after the leading ", " is replaced.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", ret=").append(this.ret);
        if(this.user != null) {
            builder.append(", user=").append(this.user);
        }

        if(this.verifyGiftHours != null) {
            builder.append(", verifygifthours=").append(this.verifyGiftHours);
        }

        return builder.replace(0, 2, "SignupByEmailResponse{").append('}').toString();
    }

    static {
        ADAPTER = new SignupByEmailResponse.SignupByEmailResponseAdapter();
    }

    public static final class SignupByEmailResponseBuilder extends Message.Builder<SignupByEmailResponse, SignupByEmailResponse.SignupByEmailResponseBuilder> {
        public Integer ret;
        public VpnUserProfile user;
        public Long verifyGiftHours;

        public SignupByEmailResponse.SignupByEmailResponseBuilder setRet(Integer ret) {
            this.ret = ret;
            return this;
        }

        public SignupByEmailResponse.SignupByEmailResponseBuilder setVerifyGiftHours(Long verifyGiftHours) {
            this.verifyGiftHours = verifyGiftHours;
            return this;
        }

        public SignupByEmailResponse.SignupByEmailResponseBuilder setUser(VpnUserProfile user) {
            this.user = user;
            return this;
        }

        public SignupByEmailResponse build() {
            // Only ret is checked. The profile and verifyGiftHours may remain null.
            if(this.ret == null) {
                throw Internal.missingRequiredFields(this.ret, "ret");
            } else {
                return new SignupByEmailResponse(this.ret, this.user, this.verifyGiftHours, super.buildUnknownFields());
            }
        }
    }

    private static final class SignupByEmailResponseAdapter extends ProtoAdapter<SignupByEmailResponse> {
        public SignupByEmailResponseAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, SignupByEmailResponse.class);
        }

        public int encodedSize(SignupByEmailResponse value) {
            // verifyGiftHours=24 under tag 3 costs 2 bytes: tag byte 24 (3 shifted left by 3, wire
            // type 0) and one varint byte. Values of 128 or more need more varint bytes. A null
            // field counts 0 here.
            return ProtoAdapter.INT32.encodedSizeWithTag(1, value.ret) + VpnUserProfile.ADAPTER.encodedSizeWithTag(2, value.user) + ProtoAdapter.INT64.encodedSizeWithTag(3, value.verifyGiftHours) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, SignupByEmailResponse value) throws java.io.IOException {
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.ret);
            // The profile adapter writes tag 2 with its length prefix, or nothing when user is
            // null.
            VpnUserProfile.ADAPTER.encodeWithTag(writer, 2, value.user);
            ProtoAdapter.INT64.encodeWithTag(writer, 3, value.verifyGiftHours);
            writer.writeBytes(value.unknownFields());
        }

        public SignupByEmailResponse decode(ProtoReader reader) throws java.io.IOException {
            SignupByEmailResponse.SignupByEmailResponseBuilder builder = new SignupByEmailResponse.SignupByEmailResponseBuilder();
            // The token ties this loop to the message bounds and closes them when the end of the
            // message is reached.
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                if(tag == -1) {
                    builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
                    return builder.build();
                }

                switch(tag) {
                    case 1:
                        builder.setRet(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 2:
                        builder.setUser(VpnUserProfile.ADAPTER.decode(reader));
                        break;
                    case 3:
                        // A repeated tag 3 overwrites the earlier value, so the last one read
                        // wins.
                        builder.setVerifyGiftHours(ProtoAdapter.INT64.decode(reader));
                        break;
                    default:
                        reader.readUnknownField(tag);
                }
            }
        }

        public SignupByEmailResponse redact(SignupByEmailResponse value) {
            SignupByEmailResponse.SignupByEmailResponseBuilder builder = value.newBuilder();
            // A present profile is replaced by its adapter's redacted copy, and a null one stays
            // null.
            if(builder.user != null) {
                builder.user = VpnUserProfile.ADAPTER.redact(builder.user);
            }

            // Unknown fields are dropped as well, and build() still requires ret.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
