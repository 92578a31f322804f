/*
 * Defines a Wire protobuf message with final fields: a required int32 ret in field 1, an optional
 * int32 resendSeconds in field 2, and unrecognised fields kept as raw bytes. The nested adapter
 * sizes, writes and reads the message. Its decode feeds values into a builder whose build()
 * rejects input without ret. An absent optional field stays null throughout: equality compares it
 * null-safely, hashing counts it as 0, toString omits it and encoding skips it.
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

public final class ForgetPasswordResponse extends Message<ForgetPasswordResponse, ForgetPasswordResponse.ForgetPasswordResponseBuilder> {
  public static final ProtoAdapter<ForgetPasswordResponse> ADAPTER = new ForgetPasswordResponseAdapter();

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer ret;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer resendSeconds;

  public ForgetPasswordResponse(Integer ret, Integer resendSeconds, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.ret = ret;
    this.resendSeconds = resendSeconds;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ForgetPasswordResponse)) return false;
    ForgetPasswordResponse o = (ForgetPasswordResponse) other;
    // ret is compared with plain equals because build() guarantees it is set, while resendSeconds
    // goes through the null-safe Internal.equals, so two nulls match.
    return unknownFields().equals(o.unknownFields())
        && ret.equals(o.ret)
        && Internal.equals(resendSeconds, o.resendSeconds);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field, where 0 marks not computed. Each step multiplies by
    // 37 and adds the next field's hash, with a null field adding 0, so the order of these lines
    // fixes the value.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + ret.hashCode();
      result = result * 37 + (resendSeconds != null ? resendSeconds.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public ForgetPasswordResponseBuilder newBuilder() {
    ForgetPasswordResponseBuilder builder = new ForgetPasswordResponseBuilder();
    builder.ret = ret;
    builder.resendSeconds = resendSeconds;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", ret=").append(ret);
    // With resendSeconds null the output is "ForgetPasswordResponse{ret=0}"; with 60 it is
    // "ForgetPasswordResponse{ret=0, resend_seconds=60}". The label uses the wire field name
    // rather than the Java one.
    if (resendSeconds != null) builder.append(", resend_seconds=").append(resendSeconds);
    return builder.replace(0, 2, "ForgetPasswordResponse{").append('}').toString();
  }

  private static final class ForgetPasswordResponseAdapter extends ProtoAdapter<ForgetPasswordResponse> {
    public ForgetPasswordResponseAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, ForgetPasswordResponse.class);
    }

    @Override
    public int encodedSize(ForgetPasswordResponse value) {
      // A null resendSeconds adds 0 bytes. Example: ret=0 and resendSeconds=60 each take one key
      // byte and one varint byte, 4 bytes in total; a negative int32 takes ten varint bytes.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.ret)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.resendSeconds)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ForgetPasswordResponse value) throws IOException {
      // Fields are written in tag order and a null optional is skipped, which matches the sizes
      // counted in encodedSize.
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.ret);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.resendSeconds);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ForgetPasswordResponse redact(ForgetPasswordResponse value) {
      ForgetPasswordResponseBuilder builder = value.newBuilder();
      // Neither field is altered; only unknown fields are dropped, and build() still demands ret.
      builder.clearUnknownFields();
      return builder.build();
    }

    @Override
    public ForgetPasswordResponse decode(ProtoReader reader) throws IOException {
      ForgetPasswordResponseBuilder builder = new ForgetPasswordResponseBuilder();
      long token = reader.beginMessage();
      // Loops until nextTag() signals the end with -1; a later occurrence of a tag replaces the
      // earlier value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            builder.setRet(ProtoAdapter.INT32.decode(reader));
            break;
          }
          case 2: {
            builder.setResendSeconds(ProtoAdapter.INT32.decode(reader));
            break;
          }
          default: {
            // Tags other than 1 and 2 are kept by the reader rather than discarded.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      // Fails when field 1 never appeared, even if field 2 did.
      return builder.build();
    }
  }

  public static final class ForgetPasswordResponseBuilder extends Message.Builder<ForgetPasswordResponse, ForgetPasswordResponseBuilder> {
    public Integer ret;

    public Integer resendSeconds;

    public ForgetPasswordResponseBuilder setRet(Integer ret) {
      this.ret = ret;
      return this;
    }

    public ForgetPasswordResponseBuilder setResendSeconds(Integer resendSeconds) {
      this.resendSeconds = resendSeconds;
      return this;
    }

    @Override
    public ForgetPasswordResponse build() {
      // Only ret is checked; resendSeconds may stay null.
      if (ret == null) {
        throw Internal.missingRequiredFields(ret, "ret");
      }
      return new ForgetPasswordResponse(ret, resendSeconds, super.buildUnknownFields());
    }
  }
}
