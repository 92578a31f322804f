/*
 * Defines a Wire protobuf message with final fields: a required int32 ret, an optional nested
 * VpnUserProfile user, optional int32s maxRetry, curRetry and tfreeze, an optional string captcha,
 * and unrecognised fields kept as raw bytes. The nested adapter sizes, writes and reads the
 * message, passing the user field to VpnUserProfile.ADAPTER. Its decode collects values into a
 * builder whose build() rejects input lacking ret. An absent optional field stays null; equality
 * compares it null-safely, hashing counts it as 0, and toString and encoding leave it out.
 * redact() runs through newBuilder(), redacts the nested user with its own adapter and drops
 * unknown fields.
 */
package app.proto.signup;

import app.proto.userdata.VpnUserProfile;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import java.io.IOException;
import okio.ByteString;

public final class LoginByEmailResponse extends Message<LoginByEmailResponse, LoginByEmailResponse.LoginByEmailResponseBuilder> {
  public static final ProtoAdapter<LoginByEmailResponse> ADAPTER = new LoginByEmailResponseAdapter();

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
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer maxRetry;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer curRetry;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String captcha;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer tfreeze;

  public LoginByEmailResponse(Integer ret, VpnUserProfile user, Integer maxRetry, Integer curRetry, String captcha,
      Integer tfreeze, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.ret = ret;
    this.user = user;
    this.maxRetry = maxRetry;
    this.curRetry = curRetry;
    this.captcha = captcha;
    this.tfreeze = tfreeze;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LoginByEmailResponse)) return false;
    LoginByEmailResponse o = (LoginByEmailResponse) other;
    // Only ret uses plain equals, since build() requires it. The five optional fields use the
    // null-safe Internal.equals, so two nulls match, and user equality rests on VpnUserProfile's
    // own equals.
    return unknownFields().equals(o.unknownFields())
        && ret.equals(o.ret)
        && Internal.equals(user, o.user)
        && Internal.equals(maxRetry, o.maxRetry)
        && Internal.equals(curRetry, o.curRetry)
        && Internal.equals(captcha, o.captcha)
        && Internal.equals(tfreeze, o.tfreeze);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field, with 0 meaning unset. Fields are folded in
    // declaration order, each step being result*37 plus the field's hash, or 0 for null, so
    // reordering these lines changes the value.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + ret.hashCode();
      result = result * 37 + (user != null ? user.hashCode() : 0);
      result = result * 37 + (maxRetry != null ? maxRetry.hashCode() : 0);
      result = result * 37 + (curRetry != null ? curRetry.hashCode() : 0);
      result = result * 37 + (captcha != null ? captcha.hashCode() : 0);
      result = result * 37 + (tfreeze != null ? tfreeze.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public LoginByEmailResponseBuilder newBuilder() {
    LoginByEmailResponseBuilder builder = new LoginByEmailResponseBuilder();
    // Assigns the same references, so the nested user object is shared between this message and
    // the builder.
    builder.ret = ret;
    builder.user = user;
    builder.maxRetry = maxRetry;
    builder.curRetry = curRetry;
    builder.captcha = captcha;
    builder.tfreeze = tfreeze;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Only ret is always printed; each optional field appears only when non-null. For example,
    // ret=1 with curRetry=2 gives "LoginByEmailResponse{ret=1, curRetry=2}". The captcha string
    // and the user are printed in full.
    builder.append(", ret=").append(ret);
    if (user != null) builder.append(", user=").append(user);
    if (maxRetry != null) builder.append(", maxRetry=").append(maxRetry);
    if (curRetry != null) builder.append(", curRetry=").append(curRetry);
    if (captcha != null) builder.append(", captcha=").append(captcha);
    if (tfreeze != null) builder.append(", tfreeze=").append(tfreeze);
    return builder.replace(0, 2, "LoginByEmailResponse{").append('}').toString();
  }

  private static final class LoginByEmailResponseAdapter extends ProtoAdapter<LoginByEmailResponse> {
    public LoginByEmailResponseAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, LoginByEmailResponse.class);
    }

    @Override
    public int encodedSize(LoginByEmailResponse value) {
      // Sums each field's key-plus-value size, with null fields counting 0. user contributes its
      // key, a length prefix and its own encoded size from VpnUserProfile.ADAPTER. This must stay
      // in step with encode().
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.ret)
          + VpnUserProfile.ADAPTER.encodedSizeWithTag(2, value.user)
          + ProtoAdapter.INT32.encodedSizeWithTag(3, value.maxRetry)
          + ProtoAdapter.INT32.encodedSizeWithTag(4, value.curRetry)
          + ProtoAdapter.STRING.encodedSizeWithTag(5, value.captcha)
          + ProtoAdapter.INT32.encodedSizeWithTag(6, value.tfreeze)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LoginByEmailResponse value) throws IOException {
      // Writes tags 1 to 6 in order, skipping nulls, then the unknown bytes verbatim so they
      // survive a decode-encode round trip.
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.ret);
      VpnUserProfile.ADAPTER.encodeWithTag(writer, 2, value.user);
      ProtoAdapter.INT32.encodeWithTag(writer, 3, value.maxRetry);
      ProtoAdapter.INT32.encodeWithTag(writer, 4, value.curRetry);
      ProtoAdapter.STRING.encodeWithTag(writer, 5, value.captcha);
      ProtoAdapter.INT32.encodeWithTag(writer, 6, value.tfreeze);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LoginByEmailResponse redact(LoginByEmailResponse value) {
      LoginByEmailResponseBuilder builder = value.newBuilder();
      // The nested profile gets its own redaction, while the int and string fields here, captcha
      // included, are copied unchanged.
      if (builder.user != null) builder.user = VpnUserProfile.ADAPTER.redact(builder.user);
      builder.clearUnknownFields();
      return builder.build();
    }

    @Override
    public LoginByEmailResponse decode(ProtoReader reader) throws IOException {
      LoginByEmailResponseBuilder builder = new LoginByEmailResponseBuilder();
      long token = reader.beginMessage();
      // Reads until nextTag() returns -1. Each case stores into the builder, so a tag seen twice
      // keeps its last value, and a second user message replaces the first rather than merging
      // with it.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            builder.setRet(ProtoAdapter.INT32.decode(reader));
            break;
          }
          case 2: {
            builder.setUser(VpnUserProfile.ADAPTER.decode(reader));
            break;
          }
          case 3: {
            builder.setMaxRetry(ProtoAdapter.INT32.decode(reader));
            break;
          }
          case 4: {
            builder.setCurRetry(ProtoAdapter.INT32.decode(reader));
            break;
          }
          case 5: {
            builder.setCaptcha(ProtoAdapter.STRING.decode(reader));
            break;
          }
          case 6: {
            builder.setTfreeze(ProtoAdapter.INT32.decode(reader));
            break;
          }
          default: {
            // Tags outside 1 to 6 are buffered by the reader and attached below, so fields this
            // class does not define pass through.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      // Throws when field 1 was absent, even if other fields were read.
      return builder.build();
    }
  }

  public static final class LoginByEmailResponseBuilder extends Message.Builder<LoginByEmailResponse, LoginByEmailResponseBuilder> {
    /**
     * Builder fields are public and may be set directly, as newBuilder() does, bypassing the
     * setters.
     */
    public Integer ret;

    public VpnUserProfile user;

    public Integer maxRetry;

    public Integer curRetry;

    public String captcha;

    public Integer tfreeze;

    public LoginByEmailResponseBuilder setRet(Integer ret) {
      this.ret = ret;
      return this;
    }

    public LoginByEmailResponseBuilder setUser(VpnUserProfile user) {
      this.user = user;
      return this;
    }

    public LoginByEmailResponseBuilder setMaxRetry(Integer maxRetry) {
      this.maxRetry = maxRetry;
      return this;
    }

    public LoginByEmailResponseBuilder setCurRetry(Integer curRetry) {
      this.curRetry = curRetry;
      return this;
    }

    public LoginByEmailResponseBuilder setCaptcha(String captcha) {
      this.captcha = captcha;
      return this;
    }

    public LoginByEmailResponseBuilder setTfreeze(Integer tfreeze) {
      this.tfreeze = tfreeze;
      return this;
    }

    @Override
    public LoginByEmailResponse build() {
      // ret is the only required field; any mix of the other five may be null in the built
      // message.
      if (ret == null) {
        throw Internal.missingRequiredFields(ret, "ret");
      }
      return new LoginByEmailResponse(ret, user, maxRetry, curRetry, captcha, tfreeze,
              super.buildUnknownFields());
    }
  }
}
