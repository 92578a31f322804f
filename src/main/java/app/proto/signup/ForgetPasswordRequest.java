/*
 * Defines a Wire protobuf message with final fields: one required string, email, in field 1, plus
 * unrecognised fields kept as raw bytes. The nested adapter turns it to and from the wire format.
 * Its decode path fills a builder tag by tag, and the builder's build() then checks that email
 * arrived. newBuilder() and build() let callers copy and change an instance, and redact() reuses
 * that round trip to drop the unknown fields.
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

public final class ForgetPasswordRequest extends Message<ForgetPasswordRequest, ForgetPasswordRequest.ForgetPasswordRequestBuilder> {
  public static final ProtoAdapter<ForgetPasswordRequest> ADAPTER = new ForgetPasswordRequestAdapter();

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String email;

  public ForgetPasswordRequest(String email, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.email = email;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ForgetPasswordRequest)) return false;
    ForgetPasswordRequest o = (ForgetPasswordRequest) other;
    // Calls email.equals directly, relying on email being non-null as build() requires. Unknown
    // fields count too, so two messages with the same email but different extra bytes are unequal.
    return unknownFields().equals(o.unknownFields())
        && email.equals(o.email);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed; a
    // result that happens to be 0 is simply recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + email.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public ForgetPasswordRequestBuilder newBuilder() {
    ForgetPasswordRequestBuilder builder = new ForgetPasswordRequestBuilder();
    builder.email = email;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", email=").append(email);
    // Each field is appended with a leading ", " and the first two characters are then swapped for
    // the class prefix, so ", email=x" becomes "ForgetPasswordRequest{email=x}".
    return builder.replace(0, 2, "ForgetPasswordRequest{").append('}').toString();
  }

  private static final class ForgetPasswordRequestAdapter extends ProtoAdapter<ForgetPasswordRequest> {
    public ForgetPasswordRequestAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, ForgetPasswordRequest.class);
    }

    @Override
    public int encodedSize(ForgetPasswordRequest value) {
      // Must agree with encode(). For email "ab" that is one key byte, one length byte and two
      // data bytes, 4 in all, plus the raw unknown-field bytes.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.email)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ForgetPasswordRequest value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.email);
      // Unknown fields are written back verbatim after the known ones, so a message that is
      // decoded and re-encoded keeps them.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ForgetPasswordRequest redact(ForgetPasswordRequest value) {
      ForgetPasswordRequestBuilder builder = value.newBuilder();
      // email is kept; only the unknown fields are removed.
      builder.clearUnknownFields();
      return builder.build();
    }

    @Override
    public ForgetPasswordRequest decode(ProtoReader reader) throws IOException {
      ForgetPasswordRequestBuilder builder = new ForgetPasswordRequestBuilder();
      long token = reader.beginMessage();
      // nextTag() returns -1 at the end of this message; a repeated tag 1 simply overwrites the
      // earlier email.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            builder.setEmail(ProtoAdapter.STRING.decode(reader));
            break;
          }
          default: {
            // Unrecognised tags are consumed and buffered by the reader, to be handed back by
            // endMessageAndGetUnknownFields below.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      // Throws when the input carried no field 1.
      return builder.build();
    }
  }

  public static final class ForgetPasswordRequestBuilder extends Message.Builder<ForgetPasswordRequest, ForgetPasswordRequestBuilder> {
    public String email;

    public ForgetPasswordRequestBuilder setEmail(String email) {
      this.email = email;
      return this;
    }

    @Override
    public ForgetPasswordRequest build() {
      // email is the only required field, and instances from decode, redact and newBuilder all
      // pass through this check.
      if (email == null) {
        throw Internal.missingRequiredFields(email, "email");
      }
      return new ForgetPasswordRequest(email, super.buildUnknownFields());
    }
  }
}
