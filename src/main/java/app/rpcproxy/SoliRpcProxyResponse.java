/*
 * Carries the reply to a proxied remote call: a required integer result code at tag 1 and optional
 * response bytes at tag 2. Messages are built through Builder, whose build() refuses a null result
 * code. ResponseAdapter sizes, writes, parses and redacts them, keeping unrecognised fields as
 * unknownFields so they survive a round trip. equals, hashCode and toString treat the response
 * bytes as possibly null and the result code as present.
 */
package app.rpcproxy;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class SoliRpcProxyResponse extends Message<SoliRpcProxyResponse, SoliRpcProxyResponse.Builder> {
    public static final ProtoAdapter<SoliRpcProxyResponse> ADAPTER = new ResponseAdapter();
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.REQUIRED, tag = 1)
    public final Integer ret;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BYTES", tag = 2)
    public final ByteString rpcRsp;

    /**
     * Does no null check itself; the required result code is enforced only by Builder.build().
     */
    public SoliRpcProxyResponse(Integer ret, ByteString rpcRsp, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.ret = ret;
        this.rpcRsp = rpcRsp;
    }

    @Override // com.squareup.wire.Message
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.ret = this.ret;
        builder.rpcRsp = this.rpcRsp;
        // Keeps unknown bytes, so a message rebuilt from this builder encodes the same extra
        // fields.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class Builder extends Message.Builder<SoliRpcProxyResponse, Builder> {
        public Integer ret;
        public ByteString rpcRsp;

        public Builder setRet(Integer ret) {
            this.ret = ret;
            return this;
        }

        public Builder setRpcRsp(ByteString rpcRsp) {
            this.rpcRsp = rpcRsp;
            return this;
        }

        @Override // com.squareup.wire.Message.Builder
        public SoliRpcProxyResponse build() {
            Integer retValue = this.ret;
            // Only ret is required; rpcRsp may stay null, and then it is left out of the encoding.
            if (retValue != null) {
                return new SoliRpcProxyResponse(retValue, this.rpcRsp, super.buildUnknownFields());
            }
            // Reached only with a null ret; the Wire helper throws an exception that names the
            // field ret.
            throw Internal.missingRequiredFields(retValue, "ret");
        }
    }

    private static final class ResponseAdapter extends ProtoAdapter<SoliRpcProxyResponse> {
        public ResponseAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, SoliRpcProxyResponse.class);
        }

        @Override // com.squareup.wire.ProtoAdapter
        public int encodedSize(SoliRpcProxyResponse value) {
            // Must equal the bytes encode writes; a null rpcRsp adds 0.
            return ProtoAdapter.INT32.encodedSizeWithTag(1, value.ret) + ProtoAdapter.BYTES.encodedSizeWithTag(2, value.rpcRsp) + value.unknownFields().size();
        }

        @Override // com.squareup.wire.ProtoAdapter
        public void encode(ProtoWriter writer, SoliRpcProxyResponse value) throws IOException {
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.ret);
            ProtoAdapter.BYTES.encodeWithTag(writer, 2, value.rpcRsp);
            writer.writeBytes(value.unknownFields());
        }

        @Override // com.squareup.wire.ProtoAdapter
        public SoliRpcProxyResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag != -1) {
                    // The nested checks send tag 1 to ret and tag 2 to rpcRsp and keep anything
                    // else as an unknown field. A repeated tag overwrites the earlier value.
                    if (tag != 1) {
                        if (tag != 2) {
                            reader.readUnknownField(tag);
                        } else {
                            builder.setRpcRsp(ProtoAdapter.BYTES.decode(reader));
                        }
                    } else {
                        builder.setRet(ProtoAdapter.INT32.decode(reader));
                    }
                } else {
                    // If the input ends without tag 1, build() throws, so a reply without a result
                    // code cannot be decoded.
                    builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
                    return builder.build();
                }
            }
        }

        @Override // com.squareup.wire.ProtoAdapter
        public SoliRpcProxyResponse redact(SoliRpcProxyResponse value) {
            Builder builder = value.newBuilder();
            // No field is marked as redacted, so redaction only drops the unknown fields.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    @Override // com.squareup.wire.Message
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof SoliRpcProxyResponse)) {
            return false;
        }
        SoliRpcProxyResponse o = (SoliRpcProxyResponse) other;
        // ret is compared with plain equals because build() guarantees it is set; rpcRsp uses
        // Internal.equals, which accepts nulls.
        return unknownFields().equals(o.unknownFields()) && this.ret.equals(o.ret) && Internal.equals(this.rpcRsp, o.rpcRsp);
    }

    @Override // com.squareup.wire.Message
    public int hashCode() {
        int cached = this.hashCode;
        if (cached == 0) {
            // The hash is (U*37 + ret hash)*37 + R, where U is the unknown-fields hash and R is 0
            // when rpcRsp is null. For example, ret 0 has hash 0, giving U*37*37 + R.
            int result = ((unknownFields().hashCode() * 37) + this.ret.hashCode()) * 37;
            ByteString rspValue = this.rpcRsp;
            int computed = result + (rspValue != null ? rspValue.hashCode() : 0);
            this.hashCode = computed;
            return computed;
        }
        return cached;
    }

    @Override // com.squareup.wire.Message
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", ret=");
        builder.append(this.ret);
        // The entry is left out when the payload is null, so ret 0 with no payload prints
        // SoliRpcProxyResponse{ret=0}.
        if (this.rpcRsp != null) {
            builder.append(", rpcrsp=");
            builder.append(this.rpcRsp);
        }
        // The replaced two characters are the ", " in front of ret=.
        builder.replace(0, 2, "SoliRpcProxyResponse{");
        builder.append('}');
        return builder.toString();
    }
}
