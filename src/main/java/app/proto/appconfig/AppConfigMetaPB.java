/*
 * Models an immutable protobuf message pairing a required string secName with a required int32
 * version. The Builder gathers both values and build() rejects the message if either is null;
 * decode() fills a Builder from the wire and finishes through that same check. Unknown tags read
 * during decode are kept and re-emitted by encode() after the two known fields.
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

public final class AppConfigMetaPB extends Message<AppConfigMetaPB, AppConfigMetaPB.Builder> {
  public static final ProtoAdapter<AppConfigMetaPB> ADAPTER = new ProtoAdapter_AppConfigMetaPB();

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String secName;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer version;

  public AppConfigMetaPB(String secName, Integer version, ByteString unknownFields) {
    // Stores the values as given; the non-null check lives in Builder.build(), not here.
    super(ADAPTER, unknownFields);
    this.secName = secName;
    this.version = version;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.secName = secName;
    builder.version = version;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AppConfigMetaPB)) return false;
    AppConfigMetaPB o = (AppConfigMetaPB) other;
    // secName and version are compared without null guards, relying on build() having required
    // both.
    return unknownFields().equals(o.unknownFields())
        && secName.equals(o.secName)
        && version.equals(o.version);
  }

  @Override
  public int hashCode() {
    // The computed hash is stored in the inherited field, with 0 meaning "not yet computed".
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + secName.hashCode();
      result = result * 37 + version.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The first ", " is replaced by the class-name prefix below, so the result reads like
    // "AppConfigMetaPB{secName=x, version=1}".
    builder.append(", secName=").append(secName);
    builder.append(", version=").append(version);
    return builder.replace(0, 2, "AppConfigMetaPB{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<AppConfigMetaPB, Builder> {
    public String secName;

    public Integer version;

    public Builder() {
    }

    public Builder setVersion(Integer version) {
      this.version = version;
      return this;
    }

    public Builder setSecName(String secName) {
      this.secName = secName;
      return this;
    }

    @Override
    public AppConfigMetaPB build() {
      // Both fields are required, so a Builder left with either one null cannot produce a message.
      if (secName == null
          || version == null) {
        throw Internal.missingRequiredFields(secName, "secName",
            version, "version");
      }
      return new AppConfigMetaPB(secName, version, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_AppConfigMetaPB extends ProtoAdapter<AppConfigMetaPB> {
    public ProtoAdapter_AppConfigMetaPB() {
      super(FieldEncoding.LENGTH_DELIMITED, AppConfigMetaPB.class);
    }

    @Override
    public int encodedSize(AppConfigMetaPB value) {
      // Must match encode() exactly, since writers of an enclosing message use this size as the
      // length prefix.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.secName)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.version)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AppConfigMetaPB value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.secName);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.version);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AppConfigMetaPB redact(AppConfigMetaPB value) {
      Builder builder = value.newBuilder();
      // No field is redacted; only the unknown fields are dropped.
      builder.clearUnknownFields();
      return builder.build();
    }

    @Override
    public AppConfigMetaPB decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads until nextTag() returns -1; a repeated tag 1 or 2 overwrites the earlier value, and
      // unrecognised tags are skipped but retained.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setSecName(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.setVersion(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      // Throws when the input lacked secName or version.
      return builder.build();
    }
  }
}
