/*
 * Holds a protobuf message made of three strings (email, code, md5passwd) and converts it to and
 * from the wire format using the Wire library. Instances come from the nested builder, whose
 * build() refuses any unset field. The nested adapter handles both directions. On encode it writes
 * tags 1 to 3 and then any retained unknown bytes. On decode it feeds each tag into a fresh
 * builder and finishes with build(). Unknown fields kept from decoding stay on the instance, count
 * in equals and hashCode, and are written back out on encode.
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

public final class ResetPasswordRequest extends Message<ResetPasswordRequest, ResetPasswordRequest.ResetPasswordRequestBuilder> {
    /**
     * Shared codec for this type. The constructor hands it to the Message base, and decoding,
     * encoding and redaction all run through it.
     */
    public static final ProtoAdapter<ResetPasswordRequest> ADAPTER = new ResetPasswordRequestAdapter();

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
    public final String code;

    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.REQUIRED,
        tag = 3
    )
    public final String md5passwd;

    /**
     * Does no null checks of its own. equals, hashCode and the adapter call methods on all three
     * strings directly, so instances are expected to come from the builder, which refuses nulls.
     */
    public ResetPasswordRequest(String email, String code, String md5passwd, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.email = email;
        this.code = code;
        this.md5passwd = md5passwd;
    }

    public boolean equals(Object other) {
        if(other == this) {
            return true;
        } else if(!(other instanceof ResetPasswordRequest)) {
            return false;
        } else {
            ResetPasswordRequest o = (ResetPasswordRequest)other;
            // Compares unknown fields first, then the three strings in tag order. The first
            // mismatch returns false without checking the rest.
            return !this.unknownFields().equals(o.unknownFields())?false:(!this.email.equals(o.email)?false:(!this.code.equals(o.code)?false:this.md5passwd.equals(o.md5passwd)));
        }
    }

    public int hashCode() {
        // The Message base stores the hash in an int field where 0 means "not yet computed". A
        // result that happens to be 0 is therefore recomputed on every call.
        int result = this.hashCode;
        if(result == 0) {
            result = this.unknownFields().hashCode();
            // Multiplying by 37 before each addition makes the hash depend on order, so swapping
            // the values of email and code gives a different hash.
            result = result * 37 + this.email.hashCode();
            result = result * 37 + this.code.hashCode();
            result = result * 37 + this.md5passwd.hashCode();
            this.hashCode = result;
        }

        return result;
    }

    public ResetPasswordRequest.ResetPasswordRequestBuilder newBuilder() {
        ResetPasswordRequest.ResetPasswordRequestBuilder builder = new ResetPasswordRequest.ResetPasswordRequestBuilder();
        builder.email = this.email;
        builder.code = this.code;
        builder.md5passwd = this.md5passwd;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", email=").append(this.email);
        builder.append(", code=").append(this.code);
        builder.append(", md5passwd=").append(this.md5passwd);
        // Each field was appended with a leading comma and space, so the first two characters are
        // replaced by the type name. For example, email=a, code=b, md5passwd=c becomes
        // ResetPasswordRequest{email=a, code=b, md5passwd=c}.
        return builder.replace(0, 2, "ResetPasswordRequest{").append('}').toString();
    }

    public static final class ResetPasswordRequestBuilder extends Message.Builder<ResetPasswordRequest, ResetPasswordRequest.ResetPasswordRequestBuilder> {
        public String email;
        public String code;
        public String md5passwd;

        public ResetPasswordRequest.ResetPasswordRequestBuilder setCode(String code) {
            this.code = code;
            return this;
        }

        public ResetPasswordRequest.ResetPasswordRequestBuilder setEmail(String email) {
            this.email = email;
            return this;
        }

        public ResetPasswordRequest.ResetPasswordRequestBuilder setMd5passwd(String md5passwd) {
            this.md5passwd = md5passwd;
            return this;
        }

        public ResetPasswordRequest build() {
            // Any null among the three fields stops construction with an exception naming the
            // missing ones. decode relies on this to reject input that lacks one of the tags.
            if(this.email == null || this.code == null || this.md5passwd == null) {
                throw Internal.missingRequiredFields(this.email, "email", this.code, "code", this.md5passwd, "md5passwd");
            } else {
                return new ResetPasswordRequest(this.email, this.code, this.md5passwd, super.buildUnknownFields());
            }
        }
    }

    private static final class ResetPasswordRequestAdapter extends ProtoAdapter<ResetPasswordRequest> {
        public ResetPasswordRequestAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, ResetPasswordRequest.class);
        }

        public int encodedSize(ResetPasswordRequest value) {
            // Must equal the number of bytes encode writes. A 3-character ASCII string under tag 1
            // costs 1 tag byte, 1 length byte and 3 data bytes, 5 in total.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, value.email) + ProtoAdapter.STRING.encodedSizeWithTag(2, value.code) + ProtoAdapter.STRING.encodedSizeWithTag(3, value.md5passwd) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, ResetPasswordRequest value) throws java.io.IOException {
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.email);
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.code);
            ProtoAdapter.STRING.encodeWithTag(writer, 3, value.md5passwd);
            // Unknown bytes are already in tag-plus-value form and are written last, so extra tags
            // from a decoded message are re-encoded unchanged.
            writer.writeBytes(value.unknownFields());
        }

        public ResetPasswordRequest decode(ProtoReader reader) throws java.io.IOException {
            ResetPasswordRequest.ResetPasswordRequestBuilder builder = new ResetPasswordRequest.ResetPasswordRequestBuilder();
            // The token marks this message's bounds. It must be passed back to
            // endMessageAndGetUnknownFields to close the message.
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                if(tag == -1) {
                    builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
                    return builder.build();
                }

                // A tag seen twice overwrites the earlier value through the setter, so the last
                // occurrence wins.
                switch(tag) {
                    case 1:
                        builder.setEmail(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.setCode(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.setMd5passwd(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // The reader buffers skipped values and returns them when the message
                        // ends.
                        reader.readUnknownField(tag);
                }
            }
        }

        public ResetPasswordRequest redact(ResetPasswordRequest value) {
            ResetPasswordRequest.ResetPasswordRequestBuilder builder = value.newBuilder();
            // No field is marked for redaction, so only the unknown fields are dropped. build()
            // still runs and still needs all three strings.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
