/*
 * Models an immutable protobuf message whose three fields, an int32 version, a string secName and
 * a string content, are all required. The Builder collects values and build() rejects any missing
 * one, so every built instance has all three set; the adapter's decode() reads tags into a Builder
 * and ends with the same build() call. encode() and encodedSize() handle the fields in tag order
 * followed by any unknown fields kept from decoding, and redact() rebuilds the message without
 * those unknown fields.
 */
package app.proto.appconfig;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

import java.io.IOException;

public final class AppConfigDataPB extends Message<AppConfigDataPB, AppConfigDataPB.Builder> {
  public static final ProtoAdapter<AppConfigDataPB> ADAPTER = new ProtoAdapter_AppConfigDataPB();

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer version;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String secName;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String content;

  public AppConfigDataPB(Integer version, String secName, String content, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.version = version;
    this.secName = secName;
    this.content = content;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.version = version;
    builder.secName = secName;
    builder.content = content;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AppConfigDataPB)) return false;
    AppConfigDataPB o = (AppConfigDataPB) other;
    // All three fields are dereferenced directly, relying on build() having refused nulls.
    return unknownFields().equals(o.unknownFields())
        && version.equals(o.version)
        && secName.equals(o.secName)
        && content.equals(o.content);
  }

  @Override
  public int hashCode() {
    // Zero doubles as the "not computed" marker for the cached hash, so it is recomputed whenever
    // the result works out to 0; each step multiplies by 37 before adding the next field's hash.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + version.hashCode();
      result = result * 37 + secName.hashCode();
      result = result * 37 + content.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each field is appended unconditionally because none can be null; the leading ", " of the
    // first part is then replaced by the prefix, giving for example "AppConfigDataPB{version=3,
    // secName=a, content=b}".
    builder.append(", version=").append(version);
    builder.append(", secName=").append(secName);
    builder.append(", content=").append(content);
    return builder.replace(0, 2, "AppConfigDataPB{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<AppConfigDataPB, Builder> {
    public Integer version;

    public String secName;

    public String content;

    public Builder() {
    }

    public Builder setVersion(Integer version) {
      this.version = version;
      return this;
    }

    public Builder setContent(String content) {
      this.content = content;
      return this;
    }

    public Builder setSecName(String secName) {
      this.secName = secName;
      return this;
    }

    @Override
    public AppConfigDataPB build() {
      // Any one null field blocks the build; all three value and name pairs are passed so that the
      // exception can name each field that is missing.
      if (version == null
          || secName == null
          || content == null) {
        throw Internal.missingRequiredFields(version, "version",
            secName, "secName",
            content, "content");
      }
      return new AppConfigDataPB(version, secName, content, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_AppConfigDataPB extends ProtoAdapter<AppConfigDataPB> {
    public ProtoAdapter_AppConfigDataPB() {
      super(FieldEncoding.LENGTH_DELIMITED, AppConfigDataPB.class);
    }

    @Override
    public int encodedSize(AppConfigDataPB value) {
      // Mirrors encode() field for field, because the total becomes the length prefix when this
      // message is written inside another.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.version)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.secName)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.content)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AppConfigDataPB value) throws IOException {
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.version);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.secName);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.content);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AppConfigDataPB redact(AppConfigDataPB value) {
      Builder builder = value.newBuilder();
      // No field is marked redacted, so redaction only drops the unknown fields and keeps version,
      // secName and content intact.
      builder.clearUnknownFields();
      return builder.build();
    }

    @Override
    public AppConfigDataPB decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Tags 1 to 3 map onto the setters in whatever order they arrive on the wire; any other tag
      // is skipped by readUnknownField and gathered into the unknown fields when the message ends.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setVersion(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.setSecName(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.setContent(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      // Throws if any of the three tags was absent from the input.
      return builder.build();
    }
  }
}
