/*
 * Models the anonymous-login request as an immutable Wire protobuf message that carries one
 * required string, the developer key, at tag 1. Instances come either from the Builder or from
 * ADAPTER.decode, which feeds each parsed field into a fresh Builder and finishes with build(), so
 * both paths share the same null check on the key. ADAPTER also sizes, writes and redacts
 * messages. Fields with unrecognised tags are kept as unknownFields, so decoding and then
 * re-encoding keeps them.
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

import okio.ByteString;

public final class AnonymousLoginRequest extends Message<AnonymousLoginRequest, AnonymousLoginRequest.Builder> {
    /**
     * Created once when the class loads; every instance passes this same adapter to Message, which
     * uses it to serialise the message.
     */
    public static final ProtoAdapter<AnonymousLoginRequest> ADAPTER = new AnonymousLoginRequestAdapter();
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REQUIRED, tag = 1)
    public final String devKey;

    public AnonymousLoginRequest(String devKey, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.devKey = devKey;
    }

    @Override // com.squareup.wire.Message
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.devKey = this.devKey;
        // Copying the unknown bytes lets a message rebuilt from this builder still re-encode
        // fields that this class does not model.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class Builder extends Message.Builder<AnonymousLoginRequest, Builder> {
        public String devKey;

        public Builder setDevKey(String devKey) {
            this.devKey = devKey;
            return this;
        }

        @Override // com.squareup.wire.Message.Builder
        public AnonymousLoginRequest build() {
            String key = this.devKey;
            if (key != null) {
                return new AnonymousLoginRequest(key, super.buildUnknownFields());
            }
            // Reached only when devKey is null; the Wire helper throws an exception that names the
            // field as devkey, so build() never returns a message with a null key.
            throw Internal.missingRequiredFields(key, "devkey");
        }
    }

    private static final class AnonymousLoginRequestAdapter extends ProtoAdapter<AnonymousLoginRequest> {
        public AnonymousLoginRequestAdapter() {
            // Registers a type URL and proto2 syntax along with the length-delimited encoding that
            // message types use when they are nested.
            super(FieldEncoding.LENGTH_DELIMITED, AnonymousLoginRequest.class, "type.googleapis.com/app.AnonymousLoginRequest", Syntax.PROTO_2, null);
        }

        @Override // com.squareup.wire.ProtoAdapter
        public int encodedSize(AnonymousLoginRequest value) {
            // Must agree byte for byte with encode: the tagged key followed by the raw unknown
            // bytes.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, value.devKey) + 0 + value.unknownFields().size();
        }

        @Override // com.squareup.wire.ProtoAdapter
        public void encode(ProtoWriter writer, AnonymousLoginRequest value) throws IOException {
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.devKey);
            writer.writeBytes(value.unknownFields());
        }

        @Override // com.squareup.wire.ProtoAdapter
        public AnonymousLoginRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                // A tag of -1 from nextTag marks the end of this message's bytes. Only then are
                // unknown fields collected and build() run, so input without tag 1 fails at that
                // point.
                if (tag != -1) {
                    if (tag != 1) {
                        reader.readUnknownField(tag);
                    } else {
                        builder.setDevKey(ProtoAdapter.STRING.decode(reader));
                    }
                } else {
                    builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
                    return builder.build();
                }
            }
        }

        @Override // com.squareup.wire.ProtoAdapter
        public AnonymousLoginRequest redact(AnonymousLoginRequest value) {
            Builder builder = value.newBuilder();
            // Only the unknown fields are dropped; the key is kept because its field is not marked
            // as redacted.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    @Override // com.squareup.wire.Message
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof AnonymousLoginRequest)) {
            return false;
        }
        AnonymousLoginRequest o = (AnonymousLoginRequest) other;
        // The key is compared with plain equals, which depends on the non-null key that build()
        // enforces.
        return unknownFields().equals(o.unknownFields()) && this.devKey.equals(o.devKey);
    }

    @Override // com.squareup.wire.Message
    public int hashCode() {
        int cached = this.hashCode;
        // Zero means the hash has not been computed yet, so a hash that really is zero is
        // recomputed on every call. The cached value stays valid because every field is final.
        if (cached == 0) {
            int result = (unknownFields().hashCode() * 37) + this.devKey.hashCode();
            this.hashCode = result;
            return result;
        }
        return cached;
    }

    @Override // com.squareup.wire.Message
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", devkey=");
        builder.append(Internal.sanitize(this.devKey));
        // Replaces the leading ", " with the class name; for example, key abc gives
        // AnonymousLoginRequest{devkey=abc}. The key passes through Internal.sanitize first, which
        // the proxy messages do not do.
        builder.replace(0, 2, "AnonymousLoginRequest{");
        builder.append('}');
        return builder.toString();
    }
}
