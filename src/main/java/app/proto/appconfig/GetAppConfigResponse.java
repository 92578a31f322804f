/*
 * Holds an app-configuration reply as an immutable protobuf message that a nested adapter converts
 * to and from the wire format. The adapter's decode reads tags into a mutable builder, and build()
 * then checks the required fields and freezes the lists into a new message. newBuilder() goes the
 * other way, copying a message back into a builder so it can be edited and rebuilt. Any tags the
 * adapter does not recognise are carried along as raw bytes and written back out by encode, so
 * they survive a decode and re-encode.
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
import java.util.List;

/**
 * Only build() checks that ret and flag are present; the public constructor does not check them,
 * and equals and hashCode call methods on both without a null check.
 */
public final class GetAppConfigResponse extends Message<GetAppConfigResponse, GetAppConfigResponse.GetAppConfigResponseBuilder> {
  /**
   * This single adapter instance is passed to the superclass in every constructor call, so each
   * message can find its own encoder and decoder.
   */
  public static final ProtoAdapter<GetAppConfigResponse> ADAPTER = new GetAppConfigResponseAdapter();

  /**
   * Required: build() throws when it is null, and a decoded message without tag 1 fails the same
   * way.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer ret;

  /**
   * Repeated nested messages; an empty list encodes to nothing, and the list is never null after
   * build().
   */
  @WireField(
      tag = 2,
      adapter = "com.calvania.solivpn.proto.appconfig.AppConfigDataPB#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<AppConfigDataPB> datas;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> unChanged;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> notFound;

  /**
   * Required like ret; when tag 5 appears more than once on the wire, decode keeps the last value.
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String flag;

  public GetAppConfigResponse(Integer ret, List<AppConfigDataPB> datas, List<String> unChanged,
                              List<String> notFound, String flag, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.ret = ret;
    // The lists are stored as unmodifiable copies, so adding to the builder's lists after build()
    // does not change this message.
    this.datas = Internal.immutableCopyOf("datas", datas);
    this.unChanged = Internal.immutableCopyOf("unChanged", unChanged);
    this.notFound = Internal.immutableCopyOf("notFound", notFound);
    this.flag = flag;
  }

  @Override
  public GetAppConfigResponseBuilder newBuilder() {
    // The builder gets fresh mutable list copies, so editing the builder leaves this message
    // unchanged.
    GetAppConfigResponseBuilder builder = new GetAppConfigResponseBuilder();
    builder.ret = ret;
    builder.datas = Internal.copyOf(datas);
    builder.unChanged = Internal.copyOf(unChanged);
    builder.notFound = Internal.copyOf(notFound);
    builder.flag = flag;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetAppConfigResponse)) return false;
    GetAppConfigResponse o = (GetAppConfigResponse) other;
    // Unknown fields are part of equality, so two replies with the same known fields but different
    // unrecognised bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && ret.equals(o.ret)
        && datas.equals(o.datas)
        && unChanged.equals(o.unChanged)
        && notFound.equals(o.notFound)
        && flag.equals(o.flag);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed; a hash
    // that really is 0 is simply recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + ret.hashCode();
      result = result * 37 + datas.hashCode();
      result = result * 37 + unChanged.hashCode();
      result = result * 37 + notFound.hashCode();
      result = result * 37 + flag.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", ret=").append(ret);
    if (!datas.isEmpty()) builder.append(", datas=").append(datas);
    if (!unChanged.isEmpty()) builder.append(", unChanged=").append(unChanged);
    if (!notFound.isEmpty()) builder.append(", notFound=").append(notFound);
    builder.append(", flag=").append(flag);
    // Every part starts with ", ", and the first two characters are replaced by the class name;
    // for example ret=0 and flag=x give "GetAppConfigResponse{ret=0, flag=x}".
    return builder.replace(0, 2, "GetAppConfigResponse{").append('}').toString();
  }

  public static final class GetAppConfigResponseBuilder extends Message.Builder<GetAppConfigResponse, GetAppConfigResponseBuilder> {
    public Integer ret;

    public List<AppConfigDataPB> datas;

    public List<String> unChanged;

    public List<String> notFound;

    public String flag;

    /**
     * The lists start empty rather than null, so decode can add elements straight away and build()
     * always has lists to copy.
     */
    public GetAppConfigResponseBuilder() {
      datas = Internal.newMutableList();
      unChanged = Internal.newMutableList();
      notFound = Internal.newMutableList();
    }

    public GetAppConfigResponseBuilder setRet(Integer ret) {
      this.ret = ret;
      return this;
    }

    public GetAppConfigResponseBuilder setFlag(String flag) {
      this.flag = flag;
      return this;
    }

    @Override
    public GetAppConfigResponse build() {
      // If ret is set and flag is not, the thrown error names only the missing field "flag".
      if (ret == null
          || flag == null) {
        throw Internal.missingRequiredFields(ret, "ret",
            flag, "flag");
      }
      return new GetAppConfigResponse(ret, datas, unChanged, notFound, flag, super.buildUnknownFields());
    }
  }

  private static final class GetAppConfigResponseAdapter extends ProtoAdapter<GetAppConfigResponse> {
    public GetAppConfigResponseAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, GetAppConfigResponse.class);
    }

    @Override
    public int encodedSize(GetAppConfigResponse value) {
      // The size has to match exactly what encode writes: it is the tagged size of each field plus
      // the raw length of the unknown bytes.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.ret)
          + AppConfigDataPB.ADAPTER.asRepeated().encodedSizeWithTag(2, value.datas)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(3, value.unChanged)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(4, value.notFound)
          + ProtoAdapter.STRING.encodedSizeWithTag(5, value.flag)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetAppConfigResponse value) throws IOException {
      // Fields are written in tag order, and the unknown bytes are appended last, exactly as they
      // were read.
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.ret);
      AppConfigDataPB.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.datas);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 3, value.unChanged);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 4, value.notFound);
      ProtoAdapter.STRING.encodeWithTag(writer, 5, value.flag);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetAppConfigResponse redact(GetAppConfigResponse value) {
      // Only the nested config entries are redacted, through their own adapter; ret, flag and the
      // string lists are kept, and unknown fields are dropped.
      GetAppConfigResponseBuilder builder = value.newBuilder();
      Internal.redactElements(builder.datas, AppConfigDataPB.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }

    @Override
    public GetAppConfigResponse decode(ProtoReader reader) throws IOException {
      GetAppConfigResponseBuilder builder = new GetAppConfigResponseBuilder();
      // The token from beginMessage must be handed back to endMessageAndGetUnknownFields, so that
      // the reader stops at this message's end and returns the bytes it skipped.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setRet(ProtoAdapter.INT32.decode(reader)); break;
          // Each occurrence of a repeated tag adds one element, so list order follows the order on
          // the wire.
          case 2: builder.datas.add(AppConfigDataPB.ADAPTER.decode(reader)); break;
          case 3: builder.unChanged.add(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.notFound.add(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.setFlag(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // An unrecognised tag is read and kept by the reader rather than being lost.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      // Decoding runs through build(), so input that lacks tag 1 or tag 5 is rejected here instead
      // of producing a partly filled message.
      return builder.build();
    }
  }
}
