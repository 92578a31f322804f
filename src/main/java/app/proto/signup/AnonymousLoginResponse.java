/*
 * Defines the anonymous login reply as a Wire protobuf message, with a builder and a binary
 * adapter. The adapter's decode reads tags into a Builder and finishes with build(), so a reply
 * without tag 1 fails with an exception instead of producing a null ret. encodedSize and encode
 * cover the same three fields in the same order, so the computed size matches the bytes written.
 * redact starts from newBuilder, redacts the nested profile through that profile's own adapter,
 * and drops unknown fields. equals and hashCode include the unknown fields as well as the declared
 * ones.
 */
package app.proto.signup;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import app.proto.userdata.VpnUserProfile;
import okio.ByteString;

/**
 * Anonymous login reply. ret is required. user, a nested profile, and verifyGiftHours are optional
 * and may be null.
 */
public final class AnonymousLoginResponse extends Message<AnonymousLoginResponse, AnonymousLoginResponse.Builder> {
    /**
     * The constructor passes this static adapter to the Message superclass, so every instance
     * serializes through AnonymousLoginResponseAdapter.
     */
    public static final ProtoAdapter<AnonymousLoginResponse> ADAPTER = new AnonymousLoginResponseAdapter();
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.REQUIRED, tag = 1)
    public final Integer ret;
    @WireField(adapter = "com.calvania.solivpn.proto.userdata.VPNUserProfilePB#ADAPTER", tag = 2)
    public final VpnUserProfile user;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 3)
    public final Long verifyGiftHours;

    /**
     * No null checks are made here, but equals and hashCode dereference ret, so instances with a
     * null ret should be made only through Builder.build().
     */
    public AnonymousLoginResponse(Integer ret, VpnUserProfile user, Long verifyGiftHours, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.ret = ret;
        this.user = user;
        this.verifyGiftHours = verifyGiftHours;
    }

    /**
     * The builder gets the same field values and unknown fields, so building it unchanged yields
     * an instance equal to this one.
     */
    @Override // com.squareup.wire.Message
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.ret = this.ret;
        builder.user = this.user;
        builder.verifyGiftHours = this.verifyGiftHours;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class Builder extends Message.Builder<AnonymousLoginResponse, Builder> {
        public Integer ret;
        public VpnUserProfile user;
        public Long verifyGiftHours;

        public Builder setRet(Integer ret) {
            this.ret = ret;
            return this;
        }

        public Builder setUser(VpnUserProfile user) {
            this.user = user;
            return this;
        }

        public Builder setVerifyGiftHours(Long verifyGiftHours) {
            this.verifyGiftHours = verifyGiftHours;
            return this;
        }

        /**
         * Only ret is checked; user and verifyGiftHours may stay null and are then omitted from
         * encoding and toString.
         */
        @Override // com.squareup.wire.Message.Builder
        public AnonymousLoginResponse build() {
            Integer retValue = this.ret;
            if (retValue != null) {
                return new AnonymousLoginResponse(retValue, this.user, this.verifyGiftHours, super.buildUnknownFields());
            }
            // retValue is always null at this point, and the exception names "ret" as the missing
            // field.
            throw Internal.missingRequiredFields(retValue, "ret");
        }
    }

    private static final class AnonymousLoginResponseAdapter extends ProtoAdapter<AnonymousLoginResponse> {
        public AnonymousLoginResponseAdapter() {
            // The type URL and proto2 syntax are what the adapter reports when the message is
            // packed into google.protobuf.Any.
            super(FieldEncoding.LENGTH_DELIMITED, AnonymousLoginResponse.class, "type.googleapis.com/app.AnonymousLoginResponse", Syntax.PROTO_2, null);
        }

        @Override // com.squareup.wire.ProtoAdapter
        public int encodedSize(AnonymousLoginResponse value) {
            // Must equal what encode writes. A negative ret or verifyGiftHours takes 10 bytes as a
            // varint, and a null optional field adds 0.
            return ProtoAdapter.INT32.encodedSizeWithTag(1, value.ret) + 0 + VpnUserProfile.ADAPTER.encodedSizeWithTag(2, value.user) + ProtoAdapter.INT64.encodedSizeWithTag(3, value.verifyGiftHours) + value.unknownFields().size();
        }

        @Override // com.squareup.wire.ProtoAdapter
        public void encode(ProtoWriter writer, AnonymousLoginResponse value) throws IOException {
            // Fields are written in tag order, with null user or hours skipped and unknown fields
            // appended last.
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.ret);
            VpnUserProfile.ADAPTER.encodeWithTag(writer, 2, value.user);
            ProtoAdapter.INT64.encodeWithTag(writer, 3, value.verifyGiftHours);
            writer.writeBytes(value.unknownFields());
        }

        @Override // com.squareup.wire.ProtoAdapter
        public AnonymousLoginResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must go back to endMessageAndGetUnknownFields; nextTag
            // returns -1 once this message's bytes are used up.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag != -1) {
                    if (tag != 1) {
                        if (tag != 2) {
                            if (tag != 3) {
                                // Unrecognized tags are kept, so a later encode writes them back
                                // out after the known fields.
                                reader.readUnknownField(tag);
                            } else {
                                // If a tag appears more than once, each setter overwrites the
                                // earlier value, so the last occurrence wins; for tag 2 the later
                                // profile replaces the earlier one.
                                builder.setVerifyGiftHours(ProtoAdapter.INT64.decode(reader));
                            }
                        } else {
                            builder.setUser(VpnUserProfile.ADAPTER.decode(reader));
                        }
                    } else {
                        builder.setRet(ProtoAdapter.INT32.decode(reader));
                    }
                } else {
                    builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
                    // build() throws here if tag 1 never appeared, so a partly decoded reply
                    // cannot escape.
                    return builder.build();
                }
            }
        }

        @Override // com.squareup.wire.ProtoAdapter
        public AnonymousLoginResponse redact(AnonymousLoginResponse value) {
            Builder builder = value.newBuilder();
            // The nested profile is redacted by its own adapter, so a field hidden there stays
            // hidden in this reply.
            VpnUserProfile vpnUserProfile = builder.user;
            if (vpnUserProfile != null) {
                builder.user = VpnUserProfile.ADAPTER.redact(vpnUserProfile);
            }
            // Unknown fields are dropped because their contents cannot be checked for data that
            // should be hidden.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    @Override // com.squareup.wire.Message
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof AnonymousLoginResponse)) {
            return false;
        }
        AnonymousLoginResponse o = (AnonymousLoginResponse) other;
        // ret is compared directly because build() guarantees it is non-null. user and hours are
        // compared null-safely.
        return unknownFields().equals(o.unknownFields()) && this.ret.equals(o.ret) && Internal.equals(this.user, o.user) && Internal.equals(this.verifyGiftHours, o.verifyGiftHours);
    }

    @Override // com.squareup.wire.Message
    public int hashCode() {
        // Hash is ((u * 37 + ret) * 37 + userHash) * 37 + hoursHash, with null counting as 0. For
        // example, with u = 1, ret = 2, no user and 3 hours: ((37 + 2) * 37 + 0) * 37 + 3 = 53394.
        // A cached value of 0 means "not computed".
        int cached = this.hashCode;
        if (cached == 0) {
            // int arithmetic wraps silently on overflow, so large component hashes still yield a
            // valid, deterministic hash.
            int result = ((unknownFields().hashCode() * 37) + this.ret.hashCode()) * 37;
            VpnUserProfile vpnUserProfile = this.user;
            int hoursHash = 0;
            // A null user contributes 0, matching the null case that Internal.equals treats as
            // equal.
            int partial = (result + (vpnUserProfile != null ? vpnUserProfile.hashCode() : 0)) * 37;
            Long hours = this.verifyGiftHours;
            if (hours != null) {
                hoursHash = hours.hashCode();
            }
            int computed = partial + hoursHash;
            this.hashCode = computed;
            return computed;
        }
        return cached;
    }

    @Override // com.squareup.wire.Message
    public String toString() {
        // ret is appended unconditionally first, so replace always overwrites a real leading ", "
        // whichever optional fields are absent.
        StringBuilder builder = new StringBuilder();
        builder.append(", ret=");
        builder.append(this.ret);
        if (this.user != null) {
            builder.append(", user=");
            builder.append(this.user);
        }
        if (this.verifyGiftHours != null) {
            builder.append(", verifygifthours=");
            builder.append(this.verifyGiftHours);
        }
        // The first two characters are always the ", " from ret, so replace turns them into the
        // class name and opening brace, for example "AnonymousLoginResponse{ret=0}".
        builder.replace(0, 2, "AnonymousLoginResponse{");
        builder.append('}');
        return builder.toString();
    }
}
