/*
 * Holds a protobuf reply with a required int32 ret, an optional nested VpnUserProfile and two
 * optional int32 values, and converts it to and from the wire format using the Wire library. The
 * builder checks only ret. The adapter writes tags 1 to 4 and then any retained unknown bytes, and
 * decode sends each tag to the matching setter before calling build(). The nested profile is
 * encoded, decoded and redacted by handing it to VpnUserProfile.ADAPTER. Optional fields that are
 * absent stay null and are left out of the output.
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

public final class ResetPasswordResponse extends Message<ResetPasswordResponse, ResetPasswordResponse.ResetPasswordResponseBuilder> {
    /**
     * Assigned in the static initializer below rather than inline. Class initialization finishes
     * that assignment before any instance built through the builder reaches the super constructor.
     */
    public static final ProtoAdapter<ResetPasswordResponse> ADAPTER;

    /**
     * Required: build() fails without it, and equals and hashCode use it with no null check.
     */
    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.REQUIRED,
        tag = 1
    )
    public final Integer ret;

    /**
     * Optional nested message. It is null when tag 2 was absent, and encoding then writes nothing
     * for it.
     */
    @WireField(
        adapter = "com.calvania.solivpn.proto.userdata.VPNUserProfilePB#ADAPTER",
        tag = 2
    )
    public final VpnUserProfile user;

    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        tag = 3
    )
    public final Integer max_retry;

    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        tag = 4
    )
    public final Integer retry_seconds;

    public ResetPasswordResponse(Integer ret, VpnUserProfile user, Integer max_retry, Integer retry_seconds, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.ret = ret;
        this.user = user;
        this.max_retry = max_retry;
        this.retry_seconds = retry_seconds;
    }

    public boolean equals(Object other) {
        if(other == this) {
            return true;
        } else if(!(other instanceof ResetPasswordResponse)) {
            return false;
        } else {
            ResetPasswordResponse o = (ResetPasswordResponse)other;
            // ret is compared with equals directly because build() guarantees it is non-null. The
            // three optional fields go through Internal.equals, which treats two nulls as equal.
            return !this.unknownFields().equals(o.unknownFields())?false:(!this.ret.equals(o.ret)?false:(!Internal.equals(this.user, o.user)?false:(!Internal.equals(this.max_retry, o.max_retry)?false:Internal.equals(this.retry_seconds, o.retry_seconds))));
        }
    }

    public int hashCode() {
        int result = this.hashCode;
        if(result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + this.ret.hashCode();
            // An absent optional field adds 0 to the running hash.
            result = result * 37 + (this.user != null?this.user.hashCode():0);
            result = result * 37 + (this.max_retry != null?this.max_retry.hashCode():0);
            result = result * 37 + (this.retry_seconds != null?this.retry_seconds.hashCode():0);
            this.hashCode = result;
        }

        return result;
    }

    public ResetPasswordResponse.ResetPasswordResponseBuilder newBuilder() {
        ResetPasswordResponse.ResetPasswordResponseBuilder builder = new ResetPasswordResponse.ResetPasswordResponseBuilder();
        builder.ret = this.ret;
        // The profile reference is shared with the builder. redact replaces that reference on the
        // builder rather than changing the object.
        builder.user = this.user;
        builder.max_retry = this.max_retry;
        builder.retry_seconds = this.retry_seconds;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", ret=").append(this.ret);
        // Optional fields appear only when set, so a reply holding just ret=0 prints as
        // ResetPasswordResponse{ret=0}.
        if(this.user != null) {
            builder.append(", user=").append(this.user);
        }

        if(this.max_retry != null) {
            builder.append(", max_retry=").append(this.max_retry);
        }

        if(this.retry_seconds != null) {
            builder.append(", retry_seconds=").append(this.retry_seconds);
        }

        return builder.replace(0, 2, "ResetPasswordResponse{").append('}').toString();
    }

    static {
        ADAPTER = new ResetPasswordResponse.ResetPasswordResponseAdapter();
    }

    public static final class ResetPasswordResponseBuilder extends Message.Builder<ResetPasswordResponse, ResetPasswordResponse.ResetPasswordResponseBuilder> {
        public Integer ret;
        public VpnUserProfile user;
        public Integer max_retry;
        public Integer retry_seconds;

        public ResetPasswordResponse.ResetPasswordResponseBuilder setUser(VpnUserProfile user) {
            this.user = user;
            return this;
        }

        public ResetPasswordResponse.ResetPasswordResponseBuilder setMaxRetry(Integer max_retry) {
            this.max_retry = max_retry;
            return this;
        }

        public ResetPasswordResponse.ResetPasswordResponseBuilder setRet(Integer ret) {
            this.ret = ret;
            return this;
        }

        public ResetPasswordResponse.ResetPasswordResponseBuilder setRetrySeconds(Integer retry_seconds) {
            this.retry_seconds = retry_seconds;
            return this;
        }

        public ResetPasswordResponse build() {
            // Only ret is checked. user, max_retry and retry_seconds may stay null.
            if(this.ret == null) {
                throw Internal.missingRequiredFields(this.ret, "ret");
            } else {
                return new ResetPasswordResponse(this.ret, this.user, this.max_retry, this.retry_seconds, super.buildUnknownFields());
            }
        }
    }

    private static final class ResetPasswordResponseAdapter extends ProtoAdapter<ResetPasswordResponse> {
        public ResetPasswordResponseAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, ResetPasswordResponse.class);
        }

        public int encodedSize(ResetPasswordResponse value) {
            // Null optional fields add 0 bytes here and are skipped by encode. For example, ret=0
            // alone costs 2 bytes: one tag byte and one varint byte. A negative ret is
            // sign-extended to a 10-byte varint, making 11.
            return ProtoAdapter.INT32.encodedSizeWithTag(1, value.ret) + VpnUserProfile.ADAPTER.encodedSizeWithTag(2, value.user) + ProtoAdapter.INT32.encodedSizeWithTag(3, value.max_retry) + ProtoAdapter.INT32.encodedSizeWithTag(4, value.retry_seconds) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, ResetPasswordResponse value) throws java.io.IOException {
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.ret);
            // The profile adapter writes the nested profile, including its length prefix.
            VpnUserProfile.ADAPTER.encodeWithTag(writer, 2, value.user);
            ProtoAdapter.INT32.encodeWithTag(writer, 3, value.max_retry);
            ProtoAdapter.INT32.encodeWithTag(writer, 4, value.retry_seconds);
            writer.writeBytes(value.unknownFields());
        }

        public ResetPasswordResponse decode(ProtoReader reader) throws java.io.IOException {
            ResetPasswordResponse.ResetPasswordResponseBuilder builder = new ResetPasswordResponse.ResetPasswordResponseBuilder();
            // The token must be handed back to endMessageAndGetUnknownFields once nextTag reports
            // the end.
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
                        // The nested profile is decoded within its own length-delimited bounds. If
                        // tag 2 repeats, the later profile replaces the earlier one instead of
                        // being merged with it.
                        builder.setUser(VpnUserProfile.ADAPTER.decode(reader));
                        break;
                    case 3:
                        builder.setMaxRetry(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 4:
                        builder.setRetrySeconds(ProtoAdapter.INT32.decode(reader));
                        break;
                    default:
                        // Unrecognized tags are buffered by the reader and attached to the builder
                        // at the end of the message.
                        reader.readUnknownField(tag);
                }
            }
        }

        public ResetPasswordResponse redact(ResetPasswordResponse value) {
            ResetPasswordResponse.ResetPasswordResponseBuilder builder = value.newBuilder();
            // Only a present profile goes through its adapter's redact, so a null user stays null.
            if(builder.user != null) {
                builder.user = VpnUserProfile.ADAPTER.redact(builder.user);
            }

            // Unknown fields are dropped too, so a redacted copy re-encodes only tags 1 to 4.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
