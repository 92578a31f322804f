/*
 * Wraps a remote call sent through a proxy. The app key, method name, call parameters as opaque
 * bytes and device information are required; a user id and a token are optional. The Builder
 * collects values, and its build() checks the four required ones for null; the public constructor
 * does no such check. RequestAdapter writes fields in tag order 1 to 6, leaving out absent
 * optional ones, then appends any unknown bytes. Its decode accepts tags in any order and keeps
 * unrecognised ones. Nested device information is sized, encoded, decoded and redacted through
 * DeviceInfoRequest.ADAPTER.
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

import app.vpn.client.proto.model.commdata.DeviceInfoRequest;
import okio.ByteString;

public final class SoliRpcProxyRequest extends Message<SoliRpcProxyRequest, SoliRpcProxyRequest.Builder> {
    /**
     * Shared by all instances and handed to Message in the constructor, so encoding any request
     * goes through RequestAdapter.
     */
    public static final ProtoAdapter<SoliRpcProxyRequest> ADAPTER = new RequestAdapter();
    @WireField(adapter = "com.calvania.solivpn.proto.commdata.VPNClientInfoPB#ADAPTER", label = WireField.Label.REQUIRED, tag = 6)
    public final DeviceInfoRequest devInfo;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REQUIRED, tag = 1)
    public final String appKey;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REQUIRED, tag = 4)
    public final String rpcMethod;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BYTES", label = WireField.Label.REQUIRED, tag = 5)
    public final ByteString rpcParam;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String token;
    /**
     * Carried as a protobuf uint64 in a signed Long, so values on the wire above 2^63-1 read back
     * as negative numbers.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 2)
    public final Long uid;

    /**
     * Stores the values as given without null checks; required fields are enforced only in
     * Builder.build().
     */
    public SoliRpcProxyRequest(String appKey, Long uid, String token, String rpcMethod, ByteString rpcParam, DeviceInfoRequest devInfo, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.appKey = appKey;
        this.uid = uid;
        this.token = token;
        this.rpcMethod = rpcMethod;
        this.rpcParam = rpcParam;
        this.devInfo = devInfo;
    }

    @Override // com.squareup.wire.Message
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.appKey = this.appKey;
        builder.uid = this.uid;
        builder.token = this.token;
        builder.rpcMethod = this.rpcMethod;
        builder.rpcParam = this.rpcParam;
        builder.devInfo = this.devInfo;
        // Carrying the unknown bytes over means a copy made through the builder encodes the same
        // extra fields as the original.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class Builder extends Message.Builder<SoliRpcProxyRequest, Builder> {
        public String appKey;
        public DeviceInfoRequest devInfo;
        public String rpcMethod;
        public ByteString rpcParam;
        public String token;
        public Long uid;

        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder setUid(Long uid) {
            this.uid = uid;
            return this;
        }

        public Builder setToken(String token) {
            this.token = token;
            return this;
        }

        public Builder setRpcMethod(String rpcMethod) {
            this.rpcMethod = rpcMethod;
            return this;
        }

        public Builder setRpcParam(ByteString rpcParam) {
            this.rpcParam = rpcParam;
            return this;
        }

        public Builder setDevInfo(DeviceInfoRequest devInfo) {
            this.devInfo = devInfo;
            return this;
        }

        @Override // com.squareup.wire.Message.Builder
        public SoliRpcProxyRequest build() {
            String method;
            ByteString param;
            DeviceInfoRequest info;
            String key = this.appKey;
            // Each assignment runs only if the checks before it passed, so the locals are set
            // exactly when all four required fields are present. uid and token may stay null.
            if (key != null && (method = this.rpcMethod) != null && (param = this.rpcParam) != null && (info = this.devInfo) != null) {
                return new SoliRpcProxyRequest(key, this.uid, this.token, method, param, info, super.buildUnknownFields());
            }
            // Holds pairs of value and field name. The helper reports the names whose value is
            // null; for example, with rpcMethod and devInfo null the exception lists rpcmethod and
            // devInfo.
            Object[] missing = new Object[8];
            missing[0] = this.appKey;
            missing[1] = "appkey";
            missing[2] = this.rpcMethod;
            missing[3] = "rpcmethod";
            missing[4] = this.rpcParam;
            missing[5] = "rpcparam";
            missing[6] = this.devInfo;
            missing[7] = "devInfo";
            throw Internal.missingRequiredFields(missing);
        }
    }

    private static final class RequestAdapter extends ProtoAdapter<SoliRpcProxyRequest> {
        public RequestAdapter() {
            // Only the encoding and class are given here, so unlike the login request no type URL
            // or syntax is registered.
            super(FieldEncoding.LENGTH_DELIMITED, SoliRpcProxyRequest.class);
        }

        @Override // com.squareup.wire.ProtoAdapter
        public int encodedSize(SoliRpcProxyRequest value) {
            // A null uid or token adds zero bytes because Wire's tagged sizing treats null as an
            // unset field. This sum must match exactly what encode writes.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, value.appKey) + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.uid) + ProtoAdapter.STRING.encodedSizeWithTag(3, value.token) + ProtoAdapter.STRING.encodedSizeWithTag(4, value.rpcMethod) + ProtoAdapter.BYTES.encodedSizeWithTag(5, value.rpcParam) + DeviceInfoRequest.ADAPTER.encodedSizeWithTag(6, value.devInfo) + value.unknownFields().size();
        }

        @Override // com.squareup.wire.ProtoAdapter
        public void encode(ProtoWriter writer, SoliRpcProxyRequest value) throws IOException {
            // Fields are written in ascending tag order, each with its own wire type;
            // encodeWithTag writes nothing for null optional fields.
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.appKey);
            ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.uid);
            ProtoAdapter.STRING.encodeWithTag(writer, 3, value.token);
            ProtoAdapter.STRING.encodeWithTag(writer, 4, value.rpcMethod);
            ProtoAdapter.BYTES.encodeWithTag(writer, 5, value.rpcParam);
            DeviceInfoRequest.ADAPTER.encodeWithTag(writer, 6, value.devInfo);
            writer.writeBytes(value.unknownFields());
        }

        @Override // com.squareup.wire.ProtoAdapter
        public SoliRpcProxyRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag != -1) {
                    // Each setter overwrites the builder field, so if a tag repeats in the input
                    // the last occurrence wins, including for the nested devInfo.
                    switch (tag) {
                        case 1:
                            builder.setAppKey(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 2:
                            builder.setUid(ProtoAdapter.UINT64.decode(reader));
                            break;
                        case 3:
                            builder.setToken(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 4:
                            builder.setRpcMethod(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 5:
                            builder.setRpcParam(ProtoAdapter.BYTES.decode(reader));
                            break;
                        case 6:
                            builder.setDevInfo(DeviceInfoRequest.ADAPTER.decode(reader));
                            break;
                        default:
                            // The reader buffers unrecognised tags and returns them from
                            // endMessageAndGetUnknownFields below, so they survive a later
                            // re-encode.
                            reader.readUnknownField(tag);
                            break;
                    }
                } else {
                    builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
                    // Throws if any of tags 1, 4, 5 or 6 was missing from the input.
                    return builder.build();
                }
            }
        }

        @Override // com.squareup.wire.ProtoAdapter
        public SoliRpcProxyRequest redact(SoliRpcProxyRequest value) {
            Builder builder = value.newBuilder();
            // The nested device info is redacted by its own adapter before the rebuild; the other
            // fields are kept as they are.
            builder.devInfo = DeviceInfoRequest.ADAPTER.redact(builder.devInfo);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    @Override // com.squareup.wire.Message
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof SoliRpcProxyRequest)) {
            return false;
        }
        SoliRpcProxyRequest o = (SoliRpcProxyRequest) other;
        // Required fields use plain equals. The optional uid and token go through Internal.equals,
        // which treats two nulls as equal.
        return unknownFields().equals(o.unknownFields()) && this.appKey.equals(o.appKey) && Internal.equals(this.uid, o.uid) && Internal.equals(this.token, o.token) && this.rpcMethod.equals(o.rpcMethod) && this.rpcParam.equals(o.rpcParam) && this.devInfo.equals(o.devInfo);
    }

    @Override // com.squareup.wire.Message
    public int hashCode() {
        int cached = this.hashCode;
        if (cached == 0) {
            // Fields are folded in tag order with a factor of 37, and null optional fields add 0.
            // With unknown hash U, appKey hash A and both uid and token null, partial is
            // (U*37+A)*37, and the method, parameter and device hashes are then chained on.
            int result = ((unknownFields().hashCode() * 37) + this.appKey.hashCode()) * 37;
            Long uidValue = this.uid;
            int tokenHash = 0;
            int partial = (result + (uidValue != null ? uidValue.hashCode() : 0)) * 37;
            String tokenValue = this.token;
            if (tokenValue != null) {
                tokenHash = tokenValue.hashCode();
            }
            int computed = ((((((partial + tokenHash) * 37) + this.rpcMethod.hashCode()) * 37) + this.rpcParam.hashCode()) * 37) + this.devInfo.hashCode();
            this.hashCode = computed;
            return computed;
        }
        return cached;
    }

    @Override // com.squareup.wire.Message
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", appkey=");
        // Values are appended as they are, without sanitizing, and the uid and token entries
        // appear only when set.
        builder.append(this.appKey);
        if (this.uid != null) {
            builder.append(", uid=");
            builder.append(this.uid);
        }
        if (this.token != null) {
            builder.append(", token=");
            builder.append(this.token);
        }
        builder.append(", rpcmethod=");
        builder.append(this.rpcMethod);
        builder.append(", rpcparam=");
        builder.append(this.rpcParam);
        builder.append(", devInfo=");
        builder.append(this.devInfo);
        // The first two characters are the ", " of the appkey entry, so appkey k with method m
        // prints as SoliRpcProxyRequest{appkey=k, rpcmethod=m, ...}.
        builder.replace(0, 2, "SoliRpcProxyRequest{");
        builder.append('}');
        return builder.toString();
    }
}
