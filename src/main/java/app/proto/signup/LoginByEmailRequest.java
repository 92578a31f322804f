/*
 * Defines the email login request as a Wire protobuf message: an immutable value, a private
 * adapter that sizes, writes, reads and redacts it, and a mutable builder. Reading fills a builder
 * tag by tag and then calls build(), which enforces the two required strings. Writing emits the
 * known fields and then the unknown-field bytes. Every instance shares the static ADAPTER and
 * caches its own hash after first use.
 */
package app.proto.signup;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import java.io.IOException;
import okio.ByteString;

/**
 * Immutable request with two required strings, email and md5password, and an optional captcha.
 */
public final class LoginByEmailRequest extends Message<LoginByEmailRequest, LoginByEmailRequest.LoginByEmailRequestBuilder> {
  /**
   * Every constructor call hands this adapter to Message, so each instance serializes through
   * LoginByEmailRequestAdapter.
   */
  public static final ProtoAdapter<LoginByEmailRequest> ADAPTER = new LoginByEmailRequestAdapter();

  /**
   * Tag numbers identify fields on the wire, so renumbering them breaks compatibility with any
   * peer using the same schema.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String email;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String md5password;

  /**
   * A null captcha means absent: encode() writes nothing for it, and toString() leaves it out.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String captcha;

  /**
   * This constructor checks nothing, so callers must pass non-null email and md5password; equals
   * and hashCode dereference both.
   */
  public LoginByEmailRequest(String email, String md5password, String captcha,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.email = email;
    this.md5password = md5password;
    this.captcha = captcha;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LoginByEmailRequest)) return false;
    LoginByEmailRequest o = (LoginByEmailRequest) other;
    // email and md5password are dereferenced directly because build() ensures both are non-null.
    // Only captcha may be null.
    return unknownFields().equals(o.unknownFields())
        && email.equals(o.email)
        && md5password.equals(o.md5password)
        && Internal.equals(captcha, o.captcha);
  }

  @Override
  public int hashCode() {
    // Fields fold in as result * 37 plus the field's hash, in declaration order, and int overflow
    // simply wraps.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + email.hashCode();
      result = result * 37 + md5password.hashCode();
      result = result * 37 + (captcha != null ? captcha.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public LoginByEmailRequestBuilder newBuilder() {
    // Copies every field plus unknown fields, so calling build() on an unmodified builder yields
    // an equal message.
    LoginByEmailRequestBuilder builder = new LoginByEmailRequestBuilder();
    builder.email = email;
    builder.md5password = md5password;
    builder.captcha = captcha;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", email=").append(email);
    // The output contains md5password and captcha exactly as stored.
    builder.append(", md5password=").append(md5password);
    if (captcha != null) builder.append(", captcha=").append(captcha);
    // replace(0, 2, ...) swaps the leading ", " for the class prefix. For example, email "a" and
    // md5password "b" give LoginByEmailRequest{email=a, md5password=b}.
    return builder.replace(0, 2, "LoginByEmailRequest{").append('}').toString();
  }

  private static final class LoginByEmailRequestAdapter extends ProtoAdapter<LoginByEmailRequest> {
    public LoginByEmailRequestAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, LoginByEmailRequest.class);
    }

    @Override
    public int encodedSize(LoginByEmailRequest value) {
      // This total must equal the bytes encode() writes. For example, email "a@b" costs one tag
      // byte, one length byte and three data bytes, which is 5, and a null captcha adds 0.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.email)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.md5password)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.captcha)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LoginByEmailRequest value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.email);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.md5password);
      // Fields are written in tag order, but decode() accepts them in any order.
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.captcha);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LoginByEmailRequest redact(LoginByEmailRequest value) {
      LoginByEmailRequestBuilder builder = value.newBuilder();
      builder.clearUnknownFields();
      // Only unknown fields are dropped. email, md5password and captcha are copied unchanged into
      // the redacted copy.
      return builder.build();
    }

    @Override
    public LoginByEmailRequest decode(ProtoReader reader) throws IOException {
      LoginByEmailRequestBuilder builder = new LoginByEmailRequestBuilder();
      // The token from beginMessage must be passed to endMessageAndGetUnknownFields. nextTag()
      // returns -1 once this message's bytes are used up.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            // A repeated tag replaces the earlier value, so the last occurrence wins.
            builder.setEmail(ProtoAdapter.STRING.decode(reader));
            break;
          }
          case 2: {
            builder.setMd5password(ProtoAdapter.STRING.decode(reader));
            break;
          }
          case 3: {
            builder.setCaptcha(ProtoAdapter.STRING.decode(reader));
            break;
          }
          default: {
            // Unknown tags are kept so that re-encoding the message preserves them.
            reader.readUnknownField(tag);
          }
        }
      }
      // Unknown fields are attached before build() so they are carried into the new instance.
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      // Throws when tag 1 or tag 2 never appeared in the input.
      return builder.build();
    }
  }

  public static final class LoginByEmailRequestBuilder extends Message.Builder<LoginByEmailRequest, LoginByEmailRequestBuilder> {
    /**
     * Builder fields are public and mutable. Each setter returns this for chaining, and setting
     * null clears the field.
     */
    public String email;

    public String md5password;

    public String captcha;

    public LoginByEmailRequestBuilder setEmail(String email) {
      this.email = email;
      return this;
    }

    public LoginByEmailRequestBuilder setMd5password(String md5password) {
      this.md5password = md5password;
      return this;
    }

    public LoginByEmailRequestBuilder setCaptcha(String captcha) {
      this.captcha = captcha;
      return this;
    }

    @Override
    public LoginByEmailRequest build() {
      // Both required fields are checked together so the exception names every missing one. If
      // neither was set, it reports both "email" and "md5password".
      if (email == null
          || md5password == null) {
        throw Internal.missingRequiredFields(email, "email",
            md5password, "md5password");
      }
      // buildUnknownFields() turns the unknown bytes gathered by addUnknownFields into the
      // ByteString stored on the message.
      return new LoginByEmailRequest(email, md5password, captcha, super.buildUnknownFields());
    }
  }
}
