/*
 * Immutable Wire protobuf request whose only field is a required unsigned 64-bit user ID at tag 2.
 * Instances come from GetSelfUserRequestBuilder.build() or from the adapter's decode(), which
 * parses into a builder and then calls build(), so a missing uid is rejected either way. Unknown
 * tags read during decoding are kept and re-emitted after uid on encoding.
 */
package app.proto.account;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class GetSelfUserRequest extends Message<GetSelfUserRequest, GetSelfUserRequest.GetSelfUserRequestBuilder> {
    public static final ProtoAdapter<GetSelfUserRequest> ADAPTER = new GetSelfUserRequestAdapter();

    /**
     * Tag 1 is unused, so input carrying it is preserved as unknown bytes. As UINT64, a uid of 1
     * encodes as tag byte 16 plus varint 1, 2 bytes in total.
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED
    )
    public final Long uid;

    public GetSelfUserRequest(Long uid, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.uid = uid;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetSelfUserRequest)) return false;
        GetSelfUserRequest o = (GetSelfUserRequest) other;
        // Unknown fields take part in equality, so the same uid with different unrecognised bytes
        // is not equal.
        return unknownFields().equals(o.unknownFields()) && this.uid.equals(o.uid);
    }

    @Override
    public int hashCode() {
        // Cached after the first computation in the field inherited from Message; a zero result is
        // recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + this.uid.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public GetSelfUserRequestBuilder newBuilder() {
        GetSelfUserRequestBuilder builder = new GetSelfUserRequestBuilder();
        builder.uid = uid;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", uid=");
        builder.append(this.uid);
        // Swaps the leading comma and space for the prefix, giving, for example,
        // GetSelfUserRequest{uid=42}.
        return builder.replace(0, 2, "GetSelfUserRequest{").append('}').toString();
    }

    private static final class GetSelfUserRequestAdapter extends ProtoAdapter<GetSelfUserRequest> {
        public GetSelfUserRequestAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, GetSelfUserRequest.class);
        }

        @Override
        public int encodedSize(GetSelfUserRequest value) {
            // Must equal the number of bytes encode() writes: the tagged uid plus the raw unknown
            // bytes.
            return ProtoAdapter.UINT64.encodedSizeWithTag(2, value.uid) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GetSelfUserRequest value) throws IOException {
            ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.uid);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GetSelfUserRequest redact(GetSelfUserRequest value) {
            GetSelfUserRequestBuilder builder = value.newBuilder();
            // Keeps uid and drops only the unknown fields.
            builder.clearUnknownFields();
            return builder.build();
        }

        @Override
        public GetSelfUserRequest decode(ProtoReader reader) throws IOException {
            GetSelfUserRequestBuilder builder = new GetSelfUserRequestBuilder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    break;
                } else {
                    switch (tag) {
                        // A repeated tag 2 overwrites, so the last uid in the input wins; every
                        // other tag goes to unknown fields.
                        case 2:
                            builder.setUid(ProtoAdapter.UINT64.decode(reader));
                            break;
                        default:
                            reader.readUnknownField(tag);
                            break;
                    }
                }
            }
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            // Throws the missing-required-fields error if no tag 2 was present.
            return builder.build();
        }
    }

    /**
     * Holds uid with no check until build().
     */
    public static final class GetSelfUserRequestBuilder extends Message.Builder<GetSelfUserRequest, GetSelfUserRequestBuilder> {
        public Long uid;

        public GetSelfUserRequestBuilder setUid(Long uid) {
            this.uid = uid;
            return this;
        }

        @Override
        public GetSelfUserRequest build() {
            if (this.uid == null) {
                throw Internal.missingRequiredFields(this.uid, "uid");
            }
            return new GetSelfUserRequest(this.uid, super.buildUnknownFields());
        }
    }
}
