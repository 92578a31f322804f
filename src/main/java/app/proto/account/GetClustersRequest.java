/*
 * Immutable Wire protobuf request that carries a user ID and a section name, both required.
 * Instances are made by GetClustersRequestBuilder.build() or by the adapter's decode(), which
 * feeds parsed tags into a builder and then builds it, so both routes reject a missing field.
 * Encoding writes tag 2, then tag 3, then appends any preserved unknown fields.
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

public final class GetClustersRequest extends Message<GetClustersRequest, GetClustersRequest.GetClustersRequestBuilder> {
    public static final ProtoAdapter<GetClustersRequest> ADAPTER = new GetClustersRequestAdapter();

    /**
     * Field numbering starts at 2, so a tag 1 found in the input falls into unknown fields and is
     * written back out unchanged. Because the field is declared UINT64, the Long is written as an
     * unsigned varint, and a negative Long takes the full 10 bytes.
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED
    )
    public final Long uid;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String sectionName;

    public GetClustersRequest(Long uid, String sectionName, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.uid = uid;
        this.sectionName = sectionName;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetClustersRequest)) return false;
        GetClustersRequest o = (GetClustersRequest) other;
        // Equality needs the same unknown bytes as well as the same uid and sectionName, so two
        // requests that differ only in unrecognised fields are unequal.
        return unknownFields().equals(o.unknownFields())
                && this.uid.equals(o.uid)
                && this.sectionName.equals(o.sectionName);
    }

    @Override
    public int hashCode() {
        // Cached in the inherited hashCode field after the first call and computed as the
        // unknownFields hash times 37 plus the uid hash, then times 37 plus the sectionName hash.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + this.uid.hashCode();
            result = result * 37 + this.sectionName.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public GetClustersRequestBuilder newBuilder() {
        GetClustersRequestBuilder builder = new GetClustersRequestBuilder();
        builder.uid = uid;
        builder.sectionName = sectionName;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", uid=");
        builder.append(this.uid);
        builder.append(", sectionName=");
        builder.append(this.sectionName);
        // The leading comma and space written before uid are replaced by the prefix, giving, for
        // example, GetClustersRequest{uid=7, sectionName=s}.
        return builder.replace(0, 2, "GetClustersRequest{").append('}').toString();
    }

    private static final class GetClustersRequestAdapter extends ProtoAdapter<GetClustersRequest> {
        public GetClustersRequestAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, GetClustersRequest.class);
        }

        @Override
        public int encodedSize(GetClustersRequest value) {
            // uid 300 takes 3 bytes (tag byte 16, then varint bytes 172 and 2), and sectionName
            // "ab" takes 4 (tag byte 26, length 2, then two data bytes), so with no unknown fields
            // the total is 7.
            return ProtoAdapter.UINT64.encodedSizeWithTag(2, value.uid)
                    + ProtoAdapter.STRING.encodedSizeWithTag(3, value.sectionName)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GetClustersRequest value) throws IOException {
            ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.uid);
            ProtoAdapter.STRING.encodeWithTag(writer, 3, value.sectionName);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GetClustersRequest redact(GetClustersRequest value) {
            // Drops only the unknown fields; uid and sectionName are kept as they are.
            GetClustersRequestBuilder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }

        @Override
        public GetClustersRequest decode(ProtoReader reader) throws IOException {
            GetClustersRequestBuilder builder = new GetClustersRequestBuilder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    break;
                } else {
                    // Only tags 2 and 3 are understood, and a repeated tag overwrites the earlier
                    // value.
                    switch (tag) {
                        case 2:
                            builder.setUid(ProtoAdapter.UINT64.decode(reader));
                            break;
                        case 3:
                            builder.setSectionName(ProtoAdapter.STRING.decode(reader));
                            break;
                        default:
                            reader.readUnknownField(tag);
                            break;
                    }
                }
            }
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            // Throws the missing-required-fields error when the input lacked tag 2 or tag 3.
            return builder.build();
        }
    }

    /**
     * Builder with no validation until build(); both fields start null and must be set.
     */
    public static final class GetClustersRequestBuilder extends Message.Builder<GetClustersRequest, GetClustersRequestBuilder> {
        public Long uid;

        public String sectionName;

        public GetClustersRequestBuilder setUid(Long uid) {
            this.uid = uid;
            return this;
        }

        public GetClustersRequestBuilder setSectionName(String sectionName) {
            this.sectionName = sectionName;
            return this;
        }

        @Override
        public GetClustersRequest build() {
            if (this.uid == null
                    || this.sectionName == null) {
                throw Internal.missingRequiredFields(this.uid, "uid", this.sectionName, "sectionName");
            }
            return new GetClustersRequest(this.uid, this.sectionName, super.buildUnknownFields());
        }
    }
}
