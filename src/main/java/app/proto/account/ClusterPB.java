/*
 * Immutable protobuf message for one server cluster, built on the Wire runtime. Instances come
 * from ClusterPBBuilder.build() or from ClusterPBAdapter.decode(), which reads tags into a builder
 * and then calls build(), so both routes enforce the same required-field check. The adapter writes
 * fields in tag order 1 to 7, followed by any unknown fields carried over from decoding.
 * newBuilder() and redact() let callers derive modified copies without touching the original.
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

/**
 * VPN服务器集群
 */
public final class ClusterPB extends Message<ClusterPB, ClusterPB.ClusterPBBuilder> {
    /**
     * Shared codec instance passed to the Message superclass by every constructor call;
     * GetClustersResponse also uses it to read and write nested clusters under its tag 2.
     */
    public static final ProtoAdapter<ClusterPB> ADAPTER = new ClusterPBAdapter();

    /**
     * 集群名称
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String clusterName;

    /**
     * VPN服务器地址
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REPEATED
    )
    public final List<String> address;

    /**
     * 集群VPN区域名称
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String region;

    /**
     * VIP类型
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer viptype;

    /**
     * 集群VPN协议类型
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer prototype;

    /**
     * 集群ID
     */
    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer clusterId;

    /**
     * 展示的服务器名字
     */
    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String showname;

    /**
     * unknownFields carries the bytes of tags this class does not recognise, so they survive a
     * decode and re-encode round trip.
     */
    public ClusterPB(String clusterName, List<String> address, String region, Integer viptype, Integer prototype, Integer clusterId, String showname, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.clusterName = clusterName;
        // Stores an immutable copy made by Wire's Internal helper, so adding to the builder's list
        // after build() does not change this message.
        this.address = Internal.immutableCopyOf("address", address);
        this.region = region;
        this.viptype = viptype;
        this.prototype = prototype;
        this.clusterId = clusterId;
        this.showname = showname;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ClusterPB)) return false;
        ClusterPB o = (ClusterPB) other;
        // Compares unknown fields first, then every declared field, dereferencing each one
        // directly; this relies on build() having rejected null required values and on address
        // being a non-null list.
        return unknownFields().equals(o.unknownFields())
                && this.clusterName.equals(o.clusterName)
                && this.address.equals(o.address)
                && this.region.equals(o.region)
                && this.viptype.equals(o.viptype)
                && this.prototype.equals(o.prototype)
                && this.clusterId.equals(o.clusterId)
                && this.showname.equals(o.showname);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the hashCode field inherited from Message, where zero means not
        // yet computed, so a message whose hash happens to be zero is recomputed on each call.
        // Each step multiplies by 37 before adding the next field's hash, so field order affects
        // the result.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + this.clusterName.hashCode();
            result = result * 37 + this.address.hashCode();
            result = result * 37 + this.region.hashCode();
            result = result * 37 + this.viptype.hashCode();
            result = result * 37 + this.prototype.hashCode();
            result = result * 37 + this.clusterId.hashCode();
            result = result * 37 + this.showname.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public ClusterPBBuilder newBuilder() {
        ClusterPBBuilder builder = new ClusterPBBuilder();
        builder.clusterName = clusterName;
        // Copies the immutable address list into a mutable one so the returned builder can be
        // edited without affecting this message; unknown fields are carried over so that
        // rebuilding keeps them.
        builder.address = Internal.copyOf(address);
        builder.region = region;
        builder.viptype = viptype;
        builder.prototype = prototype;
        builder.clusterId = clusterId;
        builder.showname = showname;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Every part starts with a comma and space; the final replace swaps the first two
        // characters for the class prefix, so clusterName a and region r yield
        // ClusterPB{clusterName=a, region=r, ...}. The address part is skipped when the list is
        // empty.
        builder.append(", clusterName=");
        builder.append(this.clusterName);
        if (!this.address.isEmpty()) {
            builder.append(", address=");
            builder.append(this.address);
        }
        builder.append(", region=");
        builder.append(this.region);
        builder.append(", viptype=");
        builder.append(this.viptype);
        builder.append(", prototype=");
        builder.append(this.prototype);
        builder.append(", clusterId=");
        builder.append(this.clusterId);
        builder.append(", showname=");
        builder.append(this.showname);
        return builder.replace(0, 2, "ClusterPB{").append('}').toString();
    }

    private static final class ClusterPBAdapter extends ProtoAdapter<ClusterPB> {
        public ClusterPBAdapter() {
            // LENGTH_DELIMITED is the wire type used when a ClusterPB is embedded as a field of
            // another message, as GetClustersResponse does.
            super(FieldEncoding.LENGTH_DELIMITED, ClusterPB.class);
        }

        @Override
        public int encodedSize(ClusterPB value) {
            // Sums the tagged size of each field plus the raw unknown-field bytes, and must match
            // what encode() writes. For example, clusterName "ab" costs 1 tag byte, 1 length byte
            // and 2 data bytes, 4 in total. Each address costs its own tag and length, because
            // repeated strings are written as one field per element.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, value.clusterName)
                    + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, value.address)
                    + ProtoAdapter.STRING.encodedSizeWithTag(3, value.region)
                    + ProtoAdapter.INT32.encodedSizeWithTag(4, value.viptype)
                    + ProtoAdapter.INT32.encodedSizeWithTag(5, value.prototype)
                    + ProtoAdapter.INT32.encodedSizeWithTag(6, value.clusterId)
                    + ProtoAdapter.STRING.encodedSizeWithTag(7, value.showname)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ClusterPB value) throws IOException {
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.clusterName);
            // Writes one tag-2 field per address in list order; an empty list writes nothing.
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.address);
            ProtoAdapter.STRING.encodeWithTag(writer, 3, value.region);
            ProtoAdapter.INT32.encodeWithTag(writer, 4, value.viptype);
            ProtoAdapter.INT32.encodeWithTag(writer, 5, value.prototype);
            ProtoAdapter.INT32.encodeWithTag(writer, 6, value.clusterId);
            ProtoAdapter.STRING.encodeWithTag(writer, 7, value.showname);
            // Unknown fields are appended after the known ones, not at their original positions in
            // the input.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ClusterPB redact(ClusterPB value) {
            ClusterPBBuilder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }

        @Override
        public ClusterPB decode(ProtoReader reader) throws IOException {
            ClusterPBBuilder builder = new ClusterPBBuilder();
            // The token from beginMessage must be handed back to endMessageAndGetUnknownFields to
            // close this message's bounds and collect the unknown bytes read inside them.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                // nextTag() returns -1 once this message's bytes are exhausted, which ends the
                // loop.
                if (tag == -1) {
                    break;
                } else {
                    // Scalar tags overwrite the builder value, so if a tag repeats, the last value
                    // wins; tag 2 appends instead, keeping every address in input order.
                    switch (tag) {
                        case 1:
                            builder.setClusterName(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 2:
                            builder.address.add(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 3:
                            builder.setRegion(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 4:
                            builder.setViptype(ProtoAdapter.INT32.decode(reader));
                            break;
                        case 5:
                            builder.setPrototype(ProtoAdapter.INT32.decode(reader));
                            break;
                        case 6:
                            builder.setClusterId(ProtoAdapter.INT32.decode(reader));
                            break;
                        case 7:
                            builder.setShowname(ProtoAdapter.STRING.decode(reader));
                            break;
                        default:
                            // Unrecognised tags are consumed so reading can continue, and the
                            // reader keeps them for return when the message ends.
                            reader.readUnknownField(tag);
                            break;
                    }
                }
            }
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            // Fails with the missing-required-fields error if any of the six required tags was
            // absent from the input, so a truncated payload never yields a partial ClusterPB.
            return builder.build();
        }
    }

    /**
     * Mutable, publicly writable staging area for ClusterPB. Fields can be set directly or through
     * the chained setters, and nothing is checked until build(). No setter adds a single address,
     * so decode() appends to the public list.
     */
    public static final class ClusterPBBuilder extends Message.Builder<ClusterPB, ClusterPBBuilder> {
        public String clusterName;

        public List<String> address;

        public String region;

        public Integer viptype;

        public Integer prototype;

        public Integer clusterId;

        public String showname;

        public ClusterPBBuilder() {
            // Starts with an empty mutable list so that decode() can append addresses and build()
            // always sees a non-null list.
            this.address = Internal.newMutableList();
        }

        public ClusterPBBuilder setClusterId(Integer clusterId) {
            this.clusterId = clusterId;
            return this;
        }

        public ClusterPBBuilder setClusterName(String clusterName) {
            this.clusterName = clusterName;
            return this;
        }

        public ClusterPBBuilder setAddress(List<String> address) {
            // Rejects a list that contains null elements, then keeps the caller's list itself, so
            // later changes the caller makes to it show up until build() copies it.
            Internal.checkElementsNotNull(address);
            this.address = address;
            return this;
        }

        public ClusterPBBuilder setPrototype(Integer prototype) {
            this.prototype = prototype;
            return this;
        }

        public ClusterPBBuilder setRegion(String region) {
            this.region = region;
            return this;
        }

        @Override
        public ClusterPB build() {
            // All six scalar fields are required, while address may be left empty.
            // Internal.missingRequiredFields receives each value paired with its name so that it
            // can report the absent ones.
            if (this.clusterName == null
                    || this.region == null
                    || this.viptype == null
                    || this.prototype == null
                    || this.clusterId == null
                    || this.showname == null) {
                throw Internal.missingRequiredFields(
                        this.clusterName, "clusterName",
                        this.region, "region",
                        this.viptype, "viptype",
                        this.prototype, "prototype",
                        this.clusterId, "clusterId",
                        this.showname, "showname");
            }
            // The constructor makes its own immutable copy of address, so this builder can go on
            // being reused after build().
            return new ClusterPB(
                    this.clusterName,
                    this.address,
                    this.region,
                    this.viptype,
                    this.prototype,
                    this.clusterId,
                    this.showname,
                    super.buildUnknownFields());
        }

        public ClusterPBBuilder setViptype(Integer viptype) {
            this.viptype = viptype;
            return this;
        }

        public ClusterPBBuilder setShowname(String showname) {
            this.showname = showname;
            return this;
        }
    }
}
