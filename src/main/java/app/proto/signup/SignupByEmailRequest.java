/*
 * Holds a protobuf message made of two strings, email and md5password, and converts it to and from
 * the wire format using the Wire library. The builder refuses to build while either field is null.
 * decode collects tags 1 and 2 into a builder, keeps unknown tags and finishes with build(), so
 * incomplete input fails. encode writes tag 1, then tag 2, then any retained unknown bytes.
 */
package app.proto.signup;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import okio.ByteString;

public final class SignupByEmailRequest extends Message<SignupByEmailRequest, SignupByEmailRequest.SignupByEmailRequestBuilder> {
    /**
     * Shared codec passed to the Message base by the constructor and used for encoding, decoding
     * and redaction.
     */
    public static final ProtoAdapter<SignupByEmailRequest> ADAPTER = new SignupByEmailRequestAdapter();

    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.REQUIRED,
        tag = 1
    )
    public final String email;

    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.REQUIRED,
        tag = 2
    )
    public final String md5password;

    /**
     * Does no null checks. equals, hashCode and the adapter assume both strings are set, which
     * build() guarantees.
     */
    public SignupByEmailRequest(String email, String md5password, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.email = email;
        this.md5password = md5password;
    }

    public boolean equals(Object other) {
        if(other == this) {
            return true;
        } else if(!(other instanceof SignupByEmailRequest)) {
            return false;
        } else {
            SignupByEmailRequest o = (SignupByEmailRequest)other;
            // Unknown fields are compared first, then email, then md5password. The first
            // difference returns false.
            return !this.unknownFields().equals(o.unknownFields())?false:(!this.email.equals(o.email)?false:this.md5password.equals(o.md5password));
        }
    }

    public int hashCode() {
        int result = this.hashCode;
        if(result == 0) {
            result = this.unknownFields().hashCode();
            // Hashing is order-dependent through the multiplier 37. The result is cached in the
            // base class field unless it comes out as 0.
            result = result * 37 + this.email.hashCode();
            result = result * 37 + this.md5password.hashCode();
            this.hashCode = result;
        }

        return result;
    }

    public SignupByEmailRequest.SignupByEmailRequestBuilder newBuilder() {
        SignupByEmailRequest.SignupByEmailRequestBuilder builder = new SignupByEmailRequest.SignupByEmailRequestBuilder();
        builder.email = this.email;
        builder.md5password = this.md5password;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", email=").append(this.email);
        builder.append(", md5password=").append(this.md5password);
        // The leading ", " is replaced by the type name, so email=x and md5password=y print as
        // SignupByEmailRequest{email=x, md5password=y}.
        return builder.replace(0, 2, "SignupByEmailRequest{").append('}').toString();
    }

    public static final class SignupByEmailRequestBuilder extends Message.Builder<SignupByEmailRequest, SignupByEmailRequest.SignupByEmailRequestBuilder> {
        public String email;
        public String md5password;

        public SignupByEmailRequest.SignupByEmailRequestBuilder setEmail(String email) {
            this.email = email;
            return this;
        }

        public SignupByEmailRequest.SignupByEmailRequestBuilder setMd5password(String md5password) {
            this.md5password = md5password;
            return this;
        }

        public SignupByEmailRequest build() {
            // Either field missing raises an exception that names the missing ones.
            if(this.email == null || this.md5password == null) {
                throw Internal.missingRequiredFields(this.email, "email", this.md5password, "md5password");
            } else {
                return new SignupByEmailRequest(this.email, this.md5password, super.buildUnknownFields());
            }
        }
    }

    private static final class SignupByEmailRequestAdapter extends ProtoAdapter<SignupByEmailRequest> {
        public SignupByEmailRequestAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, SignupByEmailRequest.class);
        }

        public int encodedSize(SignupByEmailRequest value) {
            // A 10-character ASCII email costs 1 tag byte, 1 length byte and 10 data bytes, 12 in
            // total. A string of 128 or more encoded bytes needs a 2-byte length.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, value.email) + ProtoAdapter.STRING.encodedSizeWithTag(2, value.md5password) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, SignupByEmailRequest value) throws java.io.IOException {
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.email);
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.md5password);
            writer.writeBytes(value.unknownFields());
        }

        public SignupByEmailRequest decode(ProtoReader reader) throws java.io.IOException {
            SignupByEmailRequest.SignupByEmailRequestBuilder builder = new SignupByEmailRequest.SignupByEmailRequestBuilder();
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                if(tag == -1) {
                    // If tag 1 or 2 was never seen, build() throws here, so partial input fails
                    // instead of producing a half-filled message.
                    builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
                    return builder.build();
                }

                switch(tag) {
                    case 1:
                        builder.setEmail(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.setMd5password(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // The skipped value is kept by the reader and returned as unknown fields
                        // at the end.
                        reader.readUnknownField(tag);
                }
            }
        }

        public SignupByEmailRequest redact(SignupByEmailRequest value) {
            SignupByEmailRequest.SignupByEmailRequestBuilder builder = value.newBuilder();
            // No field is marked for redaction, so only the unknown fields are removed. Both
            // strings are kept.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
