/*
 * Holds one user profile record as an immutable Wire protocol-buffer message with sixteen tagged
 * fields, three of them required (uid, viptype, expiretime). Values are gathered in the nested
 * Builder, whose build() checks the required fields and passes itself to the constructor, while
 * newBuilder() goes the other way so a profile can be copied and altered. The nested
 * ProfileAdapter, exposed as ADAPTER, turns a message into bytes and back: decode fills a Builder
 * tag by tag and ends with build(), so a decoded message obeys the same required-field rule. Tags
 * the adapter does not know are kept as unknown fields, which take part in equality, hashing and
 * re-encoding.
 */
package app.proto.userdata;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class VpnUserProfile
extends Message<VpnUserProfile, VpnUserProfile.Builder> {
    /**
     * Required, tag 1. Each UINT64 field is held in a signed Long, so a wire value above
     * Long.MAX_VALUE reads back as a negative number.
     */
    @WireField(adapter="com.squareup.wire.ProtoAdapter#UINT64", label=WireField.Label.REQUIRED, tag=1)
    public final Long uid;
    /**
     * Optional fields such as this one stay null when their tag is absent; equals, hashCode,
     * toString and the adapter all treat null as not set.
     */
    @WireField(adapter="com.squareup.wire.ProtoAdapter#STRING", tag=2)
    public final String token;
    @WireField(adapter="com.squareup.wire.ProtoAdapter#UINT64", tag=3)
    public final Long created;
    /**
     * Required like uid and expiretime; equals and hashCode call methods on these three directly,
     * relying on build() never creating a message with any of them null.
     */
    @WireField(adapter="com.squareup.wire.ProtoAdapter#INT32", label=WireField.Label.REQUIRED, tag=4)
    public final Integer viptype;
    @WireField(adapter="com.squareup.wire.ProtoAdapter#UINT64", label=WireField.Label.REQUIRED, tag=5)
    public final Long expiretime;
    @WireField(adapter="com.squareup.wire.ProtoAdapter#STRING", tag=6)
    public final String regappkey;
    @WireField(adapter="com.squareup.wire.ProtoAdapter#INT32", tag=7)
    public final Integer regdevtype;
    @WireField(adapter="com.squareup.wire.ProtoAdapter#UINT64", tag=8)
    public final Long trafficused;
    @WireField(adapter="com.squareup.wire.ProtoAdapter#UINT64", tag=9)
    public final Long trafficlimit;
    @WireField(adapter="com.squareup.wire.ProtoAdapter#STRING", tag=10)
    public final String aesmd5key;
    @WireField(adapter="com.squareup.wire.ProtoAdapter#UINT64", tag=11)
    public final Long unfreezeTime;
    @WireField(adapter="com.squareup.wire.ProtoAdapter#STRING", tag=12)
    public final String appkey;
    @WireField(adapter="com.squareup.wire.ProtoAdapter#STRING", tag=13)
    public final String email;
    @WireField(adapter="com.squareup.wire.ProtoAdapter#INT32", tag=14)
    public final Integer emailVerified;
    @WireField(adapter="com.squareup.wire.ProtoAdapter#STRING", tag=15)
    public final String inviteCode;
    @WireField(adapter="com.squareup.wire.ProtoAdapter#STRING", tag=16)
    public final String recoverKey;
    /**
     * One shared codec for this message type; the constructor hands it to the Message superclass,
     * which uses it to serialize the instance.
     */
    public static final ProtoAdapter<VpnUserProfile> ADAPTER = new ProfileAdapter();
    private static final Long DEFAULT_UID = 0L;
    private static final Long DEFAULT_CREATED = 0L;
    private static final Integer DEFAULT_VIPTYPE = 0;
    private static final Long DEFAULT_EXPIRETIME = 0L;
    private static final Integer DEFAULT_REGDEVTYPE = 0;
    private static final Long DEFAULT_TRAFFICUSED = 0L;
    private static final Long DEFAULT_TRAFFICLIMIT = 0L;
    private static final Long DEFAULT_UNFREEZETIME = 0L;
    private static final Integer DEFAULT_EMAILVERIFIED = 0;

    /**
     * Copies each builder field as is, with no checks; callers are expected to arrive through
     * Builder.build(), which has already made sure uid, viptype and expiretime are non-null.
     */
    public VpnUserProfile(Builder builder, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.uid = builder.uid;
        this.token = builder.token;
        this.created = builder.created;
        this.viptype = builder.viptype;
        this.expiretime = builder.expiretime;
        this.regappkey = builder.regappkey;
        this.regdevtype = builder.regdevtype;
        this.trafficused = builder.trafficused;
        this.trafficlimit = builder.trafficlimit;
        this.aesmd5key = builder.aesmd5key;
        this.unfreezeTime = builder.unfreezeTime;
        this.appkey = builder.appkey;
        this.email = builder.email;
        this.emailVerified = builder.emailVerified;
        this.inviteCode = builder.inviteCode;
        this.recoverKey = builder.recoverKey;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof VpnUserProfile)) {
            return false;
        }
        VpnUserProfile o = (VpnUserProfile)other;
        // The chain of negated comparisons amounts to a plain AND: unknown fields first, then each
        // declared field in tag order. Required fields use equals directly; optional ones go
        // through Internal.equals so that two nulls count as equal.
        return !(!this.unknownFields().equals(o.unknownFields()) || !this.uid.equals(o.uid) || !Internal.equals(this.token, o.token) || !Internal.equals(this.created, o.created) || !this.viptype.equals(o.viptype) || !this.expiretime.equals(o.expiretime) || !Internal.equals(this.regappkey, o.regappkey) || !Internal.equals(this.regdevtype, o.regdevtype) || !Internal.equals(this.trafficused, o.trafficused) || !Internal.equals(this.trafficlimit, o.trafficlimit) || !Internal.equals(this.aesmd5key, o.aesmd5key) || !Internal.equals(this.unfreezeTime, o.unfreezeTime) || !Internal.equals(this.appkey, o.appkey) || !Internal.equals(this.email, o.email) || !Internal.equals(this.emailVerified, o.emailVerified) || !Internal.equals(this.inviteCode, o.inviteCode)) ? false : Internal.equals(this.recoverKey, o.recoverKey);
    }

    @Override
    public int hashCode() {
        // hashCode is the cache field inherited from Message; 0 means not yet computed, so a
        // profile whose hash happens to be 0 is recomputed on every call, always giving the same
        // result.
        int result = this.hashCode;
        if (result != 0) return result;
        result = this.unknownFields().hashCode();
        int n = this.uid.hashCode();
        int n2 = this.token != null ? this.token.hashCode() : 0;
        int n3 = this.created != null ? this.created.hashCode() : 0;
        int n4 = this.viptype.hashCode();
        int n5 = this.expiretime.hashCode();
        int n6 = this.regappkey != null ? this.regappkey.hashCode() : 0;
        int n7 = this.regdevtype != null ? this.regdevtype.hashCode() : 0;
        int n8 = this.trafficused != null ? this.trafficused.hashCode() : 0;
        int n9 = this.trafficlimit != null ? this.trafficlimit.hashCode() : 0;
        int n10 = this.aesmd5key != null ? this.aesmd5key.hashCode() : 0;
        int n11 = this.unfreezeTime != null ? this.unfreezeTime.hashCode() : 0;
        int n12 = this.appkey != null ? this.appkey.hashCode() : 0;
        int n13 = this.email != null ? this.email.hashCode() : 0;
        int n14 = this.emailVerified != null ? this.emailVerified.hashCode() : 0;
        int n15 = this.inviteCode != null ? this.inviteCode.hashCode() : 0;
        int n16 = this.recoverKey != null ? this.recoverKey.hashCode() : 0;
        // A 37-multiplier fold in tag order; the first term written as n2 + ((result*37 + n)*37)
        // equals ((result*37 + n)*37 + n2). With result 1, n 2 and n2 3 that is 39*37 + 3 = 1446,
        // and each later field then multiplies by 37 and adds its own hash, with absent optional
        // fields adding 0.
        this.hashCode = result = ((((((((((((((n2 + ((result * 37 + n) * 37)) * 37 + n3) * 37 + n4) * 37 + n5) * 37 + n6) * 37 + n7) * 37 + n8) * 37 + n9) * 37 + n10) * 37 + n11) * 37 + n12) * 37 + n13) * 37 + n14) * 37 + n15) * 37 + n16;
        return result;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.uid = this.uid;
        builder.token = this.token;
        builder.created = this.created;
        builder.viptype = this.viptype;
        builder.expiretime = this.expiretime;
        builder.regappkey = this.regappkey;
        builder.regdevtype = this.regdevtype;
        builder.trafficused = this.trafficused;
        builder.trafficlimit = this.trafficlimit;
        builder.aesmd5key = this.aesmd5key;
        builder.unfreezeTime = this.unfreezeTime;
        builder.appkey = this.appkey;
        builder.email = this.email;
        builder.emailVerified = this.emailVerified;
        builder.inviteCode = this.inviteCode;
        builder.recoverKey = this.recoverKey;
        // Unknown fields are copied too, so calling build() on an untouched builder gives a
        // profile equal to this one.
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        // Every field is written with a leading ", "; uid is always written first, so the closing
        // replace(0, 2, ...) swaps that first ", " for the opening label and brace.
        StringBuilder builder = new StringBuilder();
        builder.append(", uid=").append(this.uid);
        if (this.token != null) {
            builder.append(", token=").append(this.token);
        }
        if (this.created != null) {
            builder.append(", created=").append(this.created);
        }
        builder.append(", viptype=").append(this.viptype);
        builder.append(", expiretime=").append(this.expiretime);
        if (this.regappkey != null) {
            builder.append(", regappkey=").append(this.regappkey);
        }
        if (this.regdevtype != null) {
            builder.append(", regdevtype=").append(this.regdevtype);
        }
        if (this.trafficused != null) {
            builder.append(", trafficused=").append(this.trafficused);
        }
        if (this.trafficlimit != null) {
            builder.append(", trafficlimit=").append(this.trafficlimit);
        }
        if (this.aesmd5key != null) {
            builder.append(", aesmd5key=").append(this.aesmd5key);
        }
        // The printed labels for tags 11, 14, 15 and 16 are lower-case or snake_case forms that
        // differ from the Java field names.
        if (this.unfreezeTime != null) {
            builder.append(", unfreeze_time=").append(this.unfreezeTime);
        }
        if (this.appkey != null) {
            builder.append(", appkey=").append(this.appkey);
        }
        if (this.email != null) {
            builder.append(", email=").append(this.email);
        }
        if (this.emailVerified != null) {
            builder.append(", emailverified=").append(this.emailVerified);
        }
        if (this.inviteCode != null) {
            builder.append(", invitecode=").append(this.inviteCode);
        }
        if (this.recoverKey != null) {
            builder.append(", recoverkey=").append(this.recoverKey);
        }
        // With uid 5, viptype 1, expiretime 9 and nothing else set, the result is
        // VPNUserProfilePB{uid=5, viptype=1, expiretime=9}.
        return builder.replace(0, 2, "VPNUserProfilePB{").append('}').toString();
    }

    private static final class ProfileAdapter
    extends ProtoAdapter<VpnUserProfile> {
        public ProfileAdapter() {
            // LENGTH_DELIMITED because a message embedded in another is written as a
            // length-prefixed block of bytes.
            super(FieldEncoding.LENGTH_DELIMITED, VpnUserProfile.class);
        }

        @Override
        public int encodedSize(VpnUserProfile value) {
            // Has to add up to exactly the bytes encode writes, over the same set of fields; the
            // Wire adapters count a null field as 0 bytes, and the unknown-field bytes are added
            // at their raw length since they already carry their own tags.
            return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uid) + ProtoAdapter.STRING.encodedSizeWithTag(2, value.token) + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.created) + ProtoAdapter.INT32.encodedSizeWithTag(4, value.viptype) + ProtoAdapter.UINT64.encodedSizeWithTag(5, value.expiretime) + ProtoAdapter.STRING.encodedSizeWithTag(6, value.regappkey) + ProtoAdapter.INT32.encodedSizeWithTag(7, value.regdevtype) + ProtoAdapter.UINT64.encodedSizeWithTag(8, value.trafficused) + ProtoAdapter.UINT64.encodedSizeWithTag(9, value.trafficlimit) + ProtoAdapter.STRING.encodedSizeWithTag(10, value.aesmd5key) + ProtoAdapter.UINT64.encodedSizeWithTag(11, value.unfreezeTime) + ProtoAdapter.STRING.encodedSizeWithTag(12, value.appkey) + ProtoAdapter.STRING.encodedSizeWithTag(13, value.email) + ProtoAdapter.INT32.encodedSizeWithTag(14, value.emailVerified) + ProtoAdapter.STRING.encodedSizeWithTag(15, value.inviteCode) + ProtoAdapter.STRING.encodedSizeWithTag(16, value.recoverKey) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, VpnUserProfile value) throws IOException {
            // Fields go out in ascending tag order, with null ones skipped by the adapters,
            // followed by the saved unknown-field bytes verbatim, so decoding and re-encoding
            // keeps tags this class does not define.
            ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uid);
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.token);
            ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.created);
            ProtoAdapter.INT32.encodeWithTag(writer, 4, value.viptype);
            ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.expiretime);
            ProtoAdapter.STRING.encodeWithTag(writer, 6, value.regappkey);
            ProtoAdapter.INT32.encodeWithTag(writer, 7, value.regdevtype);
            ProtoAdapter.UINT64.encodeWithTag(writer, 8, value.trafficused);
            ProtoAdapter.UINT64.encodeWithTag(writer, 9, value.trafficlimit);
            ProtoAdapter.STRING.encodeWithTag(writer, 10, value.aesmd5key);
            ProtoAdapter.UINT64.encodeWithTag(writer, 11, value.unfreezeTime);
            ProtoAdapter.STRING.encodeWithTag(writer, 12, value.appkey);
            ProtoAdapter.STRING.encodeWithTag(writer, 13, value.email);
            ProtoAdapter.INT32.encodeWithTag(writer, 14, value.emailVerified);
            ProtoAdapter.STRING.encodeWithTag(writer, 15, value.inviteCode);
            ProtoAdapter.STRING.encodeWithTag(writer, 16, value.recoverKey);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public VpnUserProfile redact(VpnUserProfile value) {
            // Keeps every declared field, token, aesmd5key and recoverKey included, and drops only
            // the unknown fields.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }

        @Override
        public VpnUserProfile decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The returned value marks where this message began and has to be passed back to
            // endMessageAndGetUnknownFields once the loop ends.
            long token = reader.beginMessage();
            int nextTag;
            // nextTag returns -1 at the end of this message's bytes. A tag seen twice simply
            // overwrites the earlier value through the builder setter, so the last occurrence
            // wins.
            while ((nextTag = reader.nextTag()) != -1) {
                switch (nextTag) {
                    case 1: {
                        builder.uid(ProtoAdapter.UINT64.decode(reader));
                        break;
                    }
                    case 2: {
                        builder.token(ProtoAdapter.STRING.decode(reader));
                        break;
                    }
                    case 3: {
                        builder.created(ProtoAdapter.UINT64.decode(reader));
                        break;
                    }
                    case 4: {
                        builder.viptype(ProtoAdapter.INT32.decode(reader));
                        break;
                    }
                    case 5: {
                        builder.expiretime(ProtoAdapter.UINT64.decode(reader));
                        break;
                    }
                    case 6: {
                        builder.regappkey(ProtoAdapter.STRING.decode(reader));
                        break;
                    }
                    case 7: {
                        builder.regdevtype(ProtoAdapter.INT32.decode(reader));
                        break;
                    }
                    case 8: {
                        builder.trafficused(ProtoAdapter.UINT64.decode(reader));
                        break;
                    }
                    case 9: {
                        builder.trafficlimit(ProtoAdapter.UINT64.decode(reader));
                        break;
                    }
                    case 10: {
                        builder.aesmd5key(ProtoAdapter.STRING.decode(reader));
                        break;
                    }
                    case 11: {
                        builder.unfreezeTime(ProtoAdapter.UINT64.decode(reader));
                        break;
                    }
                    case 12: {
                        builder.appkey(ProtoAdapter.STRING.decode(reader));
                        break;
                    }
                    case 13: {
                        builder.email(ProtoAdapter.STRING.decode(reader));
                        break;
                    }
                    case 14: {
                        builder.emailVerified(ProtoAdapter.INT32.decode(reader));
                        break;
                    }
                    case 15: {
                        builder.inviteCode(ProtoAdapter.STRING.decode(reader));
                        break;
                    }
                    case 16: {
                        builder.recoverKey(ProtoAdapter.STRING.decode(reader));
                        break;
                    }
                    default: {
                        // Unrecognised tags are skipped over but remembered by the reader, so they
                        // reach unknownFields below instead of being lost.
                        reader.readUnknownField(nextTag);
                    }
                }
            }
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            // Throws through build() when the input lacked tag 1, 4 or 5; a missing optional tag
            // just leaves that field null.
            return builder.build();
        }
    }

    /**
     * Mutable accumulator for one profile; its fields are public and may be set directly or
     * through the chaining setters, which store any value, null included, without checks.
     */
    public static final class Builder
    extends Message.Builder<VpnUserProfile, Builder> {
        public Long uid;
        public String token;
        public Long created;
        public Integer viptype;
        public Long expiretime;
        public String regappkey;
        public Integer regdevtype;
        public Long trafficused;
        public Long trafficlimit;
        public String aesmd5key;
        public Long unfreezeTime;
        public String appkey;
        public String email;
        public Integer emailVerified;
        public String inviteCode;
        public String recoverKey;

        /**
         * Setters are not in tag order; each returns this so calls can be chained, for example new
         * Builder().uid(5L).viptype(1).expiretime(9L).build().
         */
        public Builder created(Long created) {
            this.created = created;
            return this;
        }

        public Builder token(String token) {
            this.token = token;
            return this;
        }

        public Builder uid(Long uid) {
            this.uid = uid;
            return this;
        }

        public Builder viptype(Integer viptype) {
            this.viptype = viptype;
            return this;
        }

        public Builder expiretime(Long expiretime) {
            this.expiretime = expiretime;
            return this;
        }

        public Builder regappkey(String regappkey) {
            this.regappkey = regappkey;
            return this;
        }

        public Builder regdevtype(Integer regdevtype) {
            this.regdevtype = regdevtype;
            return this;
        }

        public Builder trafficused(Long trafficused) {
            this.trafficused = trafficused;
            return this;
        }

        public Builder trafficlimit(Long trafficlimit) {
            this.trafficlimit = trafficlimit;
            return this;
        }

        public Builder aesmd5key(String aesmd5key) {
            this.aesmd5key = aesmd5key;
            return this;
        }

        public Builder unfreezeTime(Long unfreezeTime) {
            this.unfreezeTime = unfreezeTime;
            return this;
        }

        public Builder appkey(String appkey) {
            this.appkey = appkey;
            return this;
        }

        public Builder email(String email) {
            this.email = email;
            return this;
        }

        public Builder emailVerified(Integer emailVerified) {
            this.emailVerified = emailVerified;
            return this;
        }

        public Builder inviteCode(String inviteCode) {
            this.inviteCode = inviteCode;
            return this;
        }

        public Builder recoverKey(String recoverKey) {
            this.recoverKey = recoverKey;
            return this;
        }

        @Override
        public VpnUserProfile build() {
            // Only these three fields are checked. Internal.missingRequiredFields builds the
            // exception naming each of the three whose value is null, so with only uid set the
            // message lists viptype and expiretime.
            if (this.uid == null || this.viptype == null || this.expiretime == null) {
                throw Internal.missingRequiredFields(this.uid, "uid", this.viptype, "viptype", this.expiretime, "expiretime");
            }
            // buildUnknownFields returns whatever addUnknownFields collected, which becomes the
            // unknown fields of the new message.
            return new VpnUserProfile(this, super.buildUnknownFields());
        }
    }

}
