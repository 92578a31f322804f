/*
 * Immutable Wire protobuf response holding a required integer result code and a list of ClusterPB
 * entries. Decoding hands each tag-2 payload to ClusterPB.ADAPTER, so every cluster passes
 * ClusterPB's own required-field check before this message is built. Encoding and redaction
 * likewise pass each element to that adapter. Only ret is required, so a response with no clusters
 * is valid.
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
import java.util.List;

import okio.ByteString;

public final class GetClustersResponse extends Message<GetClustersResponse, GetClustersResponse.GetClustersResponseBuilder> {
    public static final ProtoAdapter<GetClustersResponse> ADAPTER = new GetClustersResponseAdapter();

    /**
     * Declared INT32, so a ret of 0 costs 2 bytes with its tag, while a negative ret is written as
     * a 10-byte varint.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer ret;

    /**
     * Each element is a complete nested ClusterPB, written as its own length-delimited tag-2
     * field.
     */
    @WireField(
            tag = 2,
            adapter = "com.calvania.solivpn.proto.account.ClusterPB#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<ClusterPB> clusters;

    public GetClustersResponse(Integer ret, List<ClusterPB> clusters, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.ret = ret;
        // Stored as an immutable copy, so the builder's list can keep changing after build()
        // without affecting this response.
        this.clusters = Internal.immutableCopyOf("clusters", clusters);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetClustersResponse)) return false;
        GetClustersResponse o = (GetClustersResponse) other;
        return unknownFields().equals(o.unknownFields())
                && this.ret.equals(o.ret)
                && this.clusters.equals(o.clusters);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + this.ret.hashCode();
            result = result * 37 + this.clusters.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public GetClustersResponseBuilder newBuilder() {
        GetClustersResponseBuilder builder = new GetClustersResponseBuilder();
        builder.ret = ret;
        // Mutable copy of the cluster list; the ClusterPB elements themselves are the same
        // objects, whose fields are final.
        builder.clusters = Internal.copyOf(clusters);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", ret=");
        builder.append(this.ret);
        // The clusters part is omitted when the list is empty, giving, for example,
        // GetClustersResponse{ret=0}.
        if (!this.clusters.isEmpty()) {
            builder.append(", clusters=");
            builder.append(this.clusters);
        }
        return builder.replace(0, 2, "GetClustersResponse{").append('}').toString();
    }

    private static final class GetClustersResponseAdapter extends ProtoAdapter<GetClustersResponse> {
        public GetClustersResponseAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, GetClustersResponse.class);
        }

        @Override
        public int encodedSize(GetClustersResponse value) {
            // Sizes each cluster together with its nested length prefix through the repeated
            // ClusterPB adapter; this must stay consistent with what encode() writes.
            return ProtoAdapter.INT32.encodedSizeWithTag(1, value.ret)
                    + ClusterPB.ADAPTER.asRepeated().encodedSizeWithTag(2, value.clusters)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GetClustersResponse value) throws IOException {
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.ret);
            ClusterPB.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.clusters);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GetClustersResponse redact(GetClustersResponse value) {
            GetClustersResponseBuilder builder = value.newBuilder();
            // Replaces each cluster in the builder's list with ClusterPB's redacted form, which
            // strips that cluster's unknown fields, before dropping this message's own unknown
            // fields.
            Internal.redactElements(builder.clusters, ClusterPB.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }

        @Override
        public GetClustersResponse decode(ProtoReader reader) throws IOException {
            GetClustersResponseBuilder builder = new GetClustersResponseBuilder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    break;
                } else {
                    switch (tag) {
                        case 1:
                            builder.setRet(ProtoAdapter.INT32.decode(reader));
                            break;
                        case 2:
                            // Each tag-2 occurrence decodes one nested cluster and appends it. A
                            // cluster missing a required field throws inside ClusterPB's build()
                            // and aborts decoding of the whole response.
                            builder.clusters.add(ClusterPB.ADAPTER.decode(reader));
                            break;
                        default:
                            reader.readUnknownField(tag);
                            break;
                    }
                }
            }
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            // Fails only when tag 1 was absent; zero clusters is accepted.
            return builder.build();
        }
    }

    public static final class GetClustersResponseBuilder extends Message.Builder<GetClustersResponse, GetClustersResponseBuilder> {
        public Integer ret;

        public List<ClusterPB> clusters;

        /**
         * Holds a non-null mutable list from the start, so decode() can append clusters and the
         * constructor always receives a list.
         */
        public GetClustersResponseBuilder() {
            this.clusters = Internal.newMutableList();
        }

        public GetClustersResponseBuilder setRet(Integer ret) {
            this.ret = ret;
            return this;
        }

        @Override
        public GetClustersResponse build() {
            if (this.ret == null) {
                throw Internal.missingRequiredFields(this.ret, "ret");
            }
            return new GetClustersResponse(this.ret, this.clusters, super.buildUnknownFields());
        }
    }
}
