/*
 * Models an immutable protobuf message holding a required int32 ret, an optional nested
 * VpnUserProfile and an optional boolean isExpired, with Wire handling the byte format. Instances
 * come from the Builder, whose build() insists on ret, or from the adapter's decode(), which fills
 * a Builder tag by tag and ends with that same build(). redact() goes through newBuilder() to
 * produce a scrubbed copy, and unknown tags kept from decoding are written back out by encode().
 */
package app.proto.account;

import app.proto.userdata.VpnUserProfile;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

import java.io.IOException;

public final class GetSelfUserResponse extends Message<GetSelfUserResponse, GetSelfUserResponse.Builder> {
  public static final ProtoAdapter<GetSelfUserResponse> ADAPTER = new ProtoAdapter_GetSelfUserResponse();

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer ret;

  @WireField(
      tag = 2,
      adapter = "com.calvania.solivpn.proto.userdata.VPNUserProfilePB#ADAPTER"
  )
  public final VpnUserProfile user;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean isExpired;

  public GetSelfUserResponse(Integer ret, VpnUserProfile user, Boolean isExpired, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.ret = ret;
    this.user = user;
    this.isExpired = isExpired;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.ret = ret;
    builder.user = user;
    builder.isExpired = isExpired;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetSelfUserResponse)) return false;
    GetSelfUserResponse o = (GetSelfUserResponse) other;
    // ret is compared with plain equals because build() never produces a null ret, while the
    // optional fields go through Internal.equals, which treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && ret.equals(o.ret)
        && Internal.equals(user, o.user)
        && Internal.equals(isExpired, o.isExpired);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field; because 0 marks "not yet computed", a
    // message whose hash happens to be 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + ret.hashCode();
      result = result * 37 + (user != null ? user.hashCode() : 0);
      result = result * 37 + (isExpired != null ? isExpired.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Every part starts with ", " and replace(0, 2, ...) swaps the first one for the prefix, e.g.
    // ", ret=0, isexpired=true" becomes "GetSelfUserResponse{ret=0, isexpired=true}".
    builder.append(", ret=").append(ret);
    if (user != null) builder.append(", user=").append(user);
    if (isExpired != null) builder.append(", isexpired=").append(isExpired);
    return builder.replace(0, 2, "GetSelfUserResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetSelfUserResponse, Builder> {
    public Integer ret;

    public VpnUserProfile user;

    public Boolean isExpired;

    public Builder() {
    }

    public Builder setUser(VpnUserProfile user) {
      this.user = user;
      return this;
    }

    public Builder setIsExpired(Boolean isExpired) {
      this.isExpired = isExpired;
      return this;
    }

    public Builder setRet(Integer ret) {
      this.ret = ret;
      return this;
    }

    @Override
    public GetSelfUserResponse build() {
      // Only ret is required; a missing user or isExpired stays null and is simply not encoded.
      if (ret == null) {
        throw Internal.missingRequiredFields(ret, "ret");
      }
      return new GetSelfUserResponse(ret, user, isExpired, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GetSelfUserResponse extends ProtoAdapter<GetSelfUserResponse> {
    public ProtoAdapter_GetSelfUserResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, GetSelfUserResponse.class);
    }

    @Override
    public int encodedSize(GetSelfUserResponse value) {
      // Must agree byte for byte with encode(), since Wire uses this size as the length prefix
      // when the message is nested; a null optional field adds zero.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.ret)
          + VpnUserProfile.ADAPTER.encodedSizeWithTag(2, value.user)
          + ProtoAdapter.BOOL.encodedSizeWithTag(3, value.isExpired)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetSelfUserResponse value) throws IOException {
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.ret);
      VpnUserProfile.ADAPTER.encodeWithTag(writer, 2, value.user);
      ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.isExpired);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetSelfUserResponse redact(GetSelfUserResponse value) {
      Builder builder = value.newBuilder();
      // The nested profile is redacted through its own adapter, ret and isExpired are kept as they
      // are, and the unknown fields are dropped because this class cannot inspect them.
      if (builder.user != null) builder.user = VpnUserProfile.ADAPTER.redact(builder.user);
      builder.clearUnknownFields();
      return builder.build();
    }

    @Override
    public GetSelfUserResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag() returns -1 once the message's bytes are used up; a tag seen twice overwrites the
      // earlier value, so the last occurrence wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setRet(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.setUser(VpnUserProfile.ADAPTER.decode(reader)); break;
          case 3: builder.setIsExpired(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      // build() throws if tag 1 never appeared, so a payload lacking ret fails to decode rather
      // than yielding a partial message.
      return builder.build();
    }
  }
}
