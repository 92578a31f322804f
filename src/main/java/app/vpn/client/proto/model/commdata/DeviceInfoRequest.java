/*
 * Immutable proto2 message built with Wire that holds ten device fields with tags 1 to 10, plus
 * raw unknown bytes. Values are set on the nested Builder. build() passes the builder and its
 * collected unknown bytes to the constructor, and newBuilder() copies a message back into a
 * builder for edits. The private adapter sizes, writes and reads the fields in tag order. equals,
 * hashCode and toString cover the same ten fields, so adding a field means touching every one of
 * these places.
 */
package app.vpn.client.proto.model.commdata;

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

/**
 * Device information sent with every RPC proxy request (SoliRpcProxyRequest.devInfo). All fields
 * are optional; unknown fields are preserved across decode and re-encode.
 */
public final class DeviceInfoRequest extends Message<DeviceInfoRequest, DeviceInfoRequest.Builder> {
    /**
     * One shared adapter instance. The constructor hands it to Message, which uses it when the
     * message is encoded.
     */
    public static final ProtoAdapter<DeviceInfoRequest> ADAPTER = new DeviceInfoRequestAdapter();
    /**
     * Each tag number in these annotations must match the numbers used in encodedSize, encode and
     * decode below. If only one of them changes, the message would be written under one tag and
     * read back under another.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String appVersion;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 2)
    public final Integer clientType;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String deviceId;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
    public final String language;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 5)
    public final String installKey;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 6)
    public final String model;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 7)
    public final String brand;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 8)
    public final Integer network;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 9)
    public final String osVersion;
    /**
     * timeZone, like the other INT32 fields, is written as a signed varint. A negative value takes
     * ten bytes on the wire.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 10)
    public final Integer timeZone;

    /**
     * Copies the builder's values as they are, null included. A field that was never set stays
     * null, and the adapter then writes nothing for it.
     */
    public DeviceInfoRequest(Builder b, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.appVersion = b.appVersion;
        this.clientType = b.clientType;
        this.deviceId = b.deviceId;
        this.language = b.language;
        this.installKey = b.installKey;
        this.model = b.model;
        this.brand = b.brand;
        this.network = b.network;
        this.osVersion = b.osVersion;
        this.timeZone = b.timeZone;
    }

    /**
     * Copies every field and the unknown bytes into a fresh builder, so calling build() on it
     * unchanged gives a message equal to this one.
     */
    @Override // com.squareup.wire.Message
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.appVersion = this.appVersion;
        builder.clientType = this.clientType;
        builder.deviceId = this.deviceId;
        builder.language = this.language;
        builder.installKey = this.installKey;
        builder.model = this.model;
        builder.brand = this.brand;
        builder.network = this.network;
        builder.osVersion = this.osVersion;
        builder.timeZone = this.timeZone;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Unchecked and mutable. Each setter stores its argument, null included, and returns this for
     * chaining, and build() succeeds with any subset of fields set.
     */
    public static final class Builder extends Message.Builder<DeviceInfoRequest, Builder> {
        public String appVersion;
        public Integer clientType;
        public String deviceId;
        public String language;
        public String installKey;
        public String model;
        public String brand;
        public Integer network;
        public String osVersion;
        public Integer timeZone;

        public Builder appVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public Builder clientType(Integer clientType) {
            this.clientType = clientType;
            return this;
        }

        public Builder deviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder language(String language) {
            this.language = language;
            return this;
        }

        public Builder installKey(String installKey) {
            this.installKey = installKey;
            return this;
        }

        public Builder model(String model) {
            this.model = model;
            return this;
        }

        public Builder brand(String brand) {
            this.brand = brand;
            return this;
        }

        public Builder network(Integer network) {
            this.network = network;
            return this;
        }

        public Builder osVersion(String osVersion) {
            this.osVersion = osVersion;
            return this;
        }

        public Builder timeZone(Integer timeZone) {
            this.timeZone = timeZone;
            return this;
        }

        /**
         * buildUnknownFields returns the bytes gathered through addUnknownFields, or an empty
         * ByteString when none were added.
         */
        @Override // com.squareup.wire.Message.Builder
        public DeviceInfoRequest build() {
            return new DeviceInfoRequest(this, super.buildUnknownFields());
        }
    }

    /**
     * Length-delimited proto2 adapter registered under the type URL given here.
     */
    private static final class DeviceInfoRequestAdapter extends ProtoAdapter<DeviceInfoRequest> {
        public DeviceInfoRequestAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, DeviceInfoRequest.class, "type.googleapis.com/app.DeviceInfoRequest", Syntax.PROTO_2, null);
        }

        /**
         * Adds each field's tagged size and the unknown bytes; a null field contributes 0.
         * Example: with only clientType = 1 set, the tag (2 << 3 = 16) takes one byte and the
         * varint 1 takes one byte, so the result is 2. This total must agree with what encode
         * writes, or a length prefix written for this message would be wrong.
         */
        @Override // com.squareup.wire.ProtoAdapter
        public int encodedSize(DeviceInfoRequest value) {
            return ProtoAdapter.STRING.encodedSizeWithTag(1, value.appVersion)
                    + ProtoAdapter.INT32.encodedSizeWithTag(2, value.clientType)
                    + ProtoAdapter.STRING.encodedSizeWithTag(3, value.deviceId)
                    + ProtoAdapter.STRING.encodedSizeWithTag(4, value.language)
                    + ProtoAdapter.STRING.encodedSizeWithTag(5, value.installKey)
                    + ProtoAdapter.STRING.encodedSizeWithTag(6, value.model)
                    + ProtoAdapter.STRING.encodedSizeWithTag(7, value.brand)
                    + ProtoAdapter.INT32.encodedSizeWithTag(8, value.network)
                    + ProtoAdapter.STRING.encodedSizeWithTag(9, value.osVersion)
                    + ProtoAdapter.INT32.encodedSizeWithTag(10, value.timeZone)
                    + value.unknownFields().size();
        }

        /**
         * Writes the fields in ascending tag order and then appends the unknown bytes unchanged.
         * Tags that decode did not recognize therefore come back after all the known ones,
         * whatever their first position was.
         */
        @Override // com.squareup.wire.ProtoAdapter
        public void encode(ProtoWriter writer, DeviceInfoRequest value) throws IOException {
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.appVersion);
            ProtoAdapter.INT32.encodeWithTag(writer, 2, value.clientType);
            ProtoAdapter.STRING.encodeWithTag(writer, 3, value.deviceId);
            ProtoAdapter.STRING.encodeWithTag(writer, 4, value.language);
            ProtoAdapter.STRING.encodeWithTag(writer, 5, value.installKey);
            ProtoAdapter.STRING.encodeWithTag(writer, 6, value.model);
            ProtoAdapter.STRING.encodeWithTag(writer, 7, value.brand);
            ProtoAdapter.INT32.encodeWithTag(writer, 8, value.network);
            ProtoAdapter.STRING.encodeWithTag(writer, 9, value.osVersion);
            ProtoAdapter.INT32.encodeWithTag(writer, 10, value.timeZone);
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Reads tags until nextTag returns -1 at the end of this message. A tag that appears twice
         * overwrites the builder's earlier value, so the last one wins. Unrecognized tags are
         * skipped by readUnknownField and kept by the reader. The token from beginMessage is
         * needed to close this same message and collect those kept bytes.
         */
        @Override // com.squareup.wire.ProtoAdapter
        public DeviceInfoRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag = reader.nextTag(); tag != -1; tag = reader.nextTag()) {
                switch (tag) {
                    case 1: builder.appVersion(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.clientType(ProtoAdapter.INT32.decode(reader)); break;
                    case 3: builder.deviceId(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.language(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.installKey(ProtoAdapter.STRING.decode(reader)); break;
                    case 6: builder.model(ProtoAdapter.STRING.decode(reader)); break;
                    case 7: builder.brand(ProtoAdapter.STRING.decode(reader)); break;
                    case 8: builder.network(ProtoAdapter.INT32.decode(reader)); break;
                    case 9: builder.osVersion(ProtoAdapter.STRING.decode(reader)); break;
                    case 10: builder.timeZone(ProtoAdapter.INT32.decode(reader)); break;
                    default: reader.readUnknownField(tag);
                }
            }
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            return builder.build();
        }

        /**
         * Keeps all ten declared fields and drops only the unknown bytes, since no field here is
         * marked as redacted.
         */
        @Override // com.squareup.wire.ProtoAdapter
        public DeviceInfoRequest redact(DeviceInfoRequest value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Equal only when the unknown bytes and all ten fields match, with null matching null. A
     * message carrying extra unknown bytes therefore differs from an otherwise identical one.
     */
    @Override // com.squareup.wire.Message
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof DeviceInfoRequest)) {
            return false;
        }
        DeviceInfoRequest o = (DeviceInfoRequest) other;
        return unknownFields().equals(o.unknownFields()) && Internal.equals(appVersion, o.appVersion)
                && Internal.equals(clientType, o.clientType) && Internal.equals(deviceId, o.deviceId)
                && Internal.equals(language, o.language) && Internal.equals(installKey, o.installKey)
                && Internal.equals(model, o.model) && Internal.equals(brand, o.brand)
                && Internal.equals(network, o.network) && Internal.equals(osVersion, o.osVersion)
                && Internal.equals(timeZone, o.timeZone);
    }

    /**
     * Caches the result in Message's hashCode field, where 0 means not yet computed; a hash that
     * truly works out to 0 is recomputed on each call, giving the same value. It starts from the
     * unknown bytes' hash and folds in each field, in declaration order, as result * 37 + field
     * hash, with null counting 0. This keeps it consistent with equals.
     */
    @Override // com.squareup.wire.Message
    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            for (Object field : new Object[]{appVersion, clientType, deviceId, language, installKey, model, brand, network, osVersion, timeZone}) {
                result = result * 37 + (field != null ? field.hashCode() : 0);
            }
            this.hashCode = result;
        }
        return result;
    }

    /**
     * Every set field is appended with a leading ", ", and replace(0, 2, ...) swaps that first
     * separator for the type name and brace. Example: with only appVersion "1.0" set, ",
     * appVersion=1.0" becomes "DeviceInfoRequest{appVersion=1.0}". Values are printed as they are,
     * deviceId and installKey included.
     */
    @Override // com.squareup.wire.Message
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Every field is optional and left out when null; with none set, replace clamps its end
        // and the text is "DeviceInfoRequest{}".
        if (appVersion != null) builder.append(", appVersion=").append(appVersion);
        if (clientType != null) builder.append(", clientType=").append(clientType);
        if (deviceId != null) builder.append(", deviceId=").append(deviceId);
        if (language != null) builder.append(", language=").append(language);
        if (installKey != null) builder.append(", installKey=").append(installKey);
        if (model != null) builder.append(", model=").append(model);
        if (brand != null) builder.append(", brand=").append(brand);
        if (network != null) builder.append(", network=").append(network);
        if (osVersion != null) builder.append(", osVersion=").append(osVersion);
        if (timeZone != null) builder.append(", timeZone=").append(timeZone);
        return builder.replace(0, 2, "DeviceInfoRequest{").append('}').toString();
    }
}
