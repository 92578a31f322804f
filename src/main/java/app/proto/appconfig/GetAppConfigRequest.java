/*
 * Models an immutable protobuf request carrying a repeated list of AppConfigMetaPB entries, an
 * optional string prevFlag and an optional unsigned 64-bit uid. No field is required, so an empty
 * Builder yields a message with an empty metas list and two null fields. The constructor freezes
 * the list, newBuilder() hands out a mutable copy, and decode() appends each tag-1 entry to the
 * Builder's list before building.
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

public final class GetAppConfigRequest extends Message<GetAppConfigRequest, GetAppConfigRequest.Builder> {
  public static final ProtoAdapter<GetAppConfigRequest> ADAPTER = new ProtoAdapter_GetAppConfigRequest();

  @WireField(
      tag = 1,
      adapter = "com.calvania.solivpn.proto.appconfig.AppConfigMetaPB#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<AppConfigMetaPB> metas;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String prevFlag;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uid;

  public GetAppConfigRequest(List<AppConfigMetaPB> metas, String prevFlag, Long uid, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // immutableCopyOf gives the message its own read-only list, so later changes to a builder's
    // list do not reach a built message.
    this.metas = Internal.immutableCopyOf("metas", metas);
    this.prevFlag = prevFlag;
    this.uid = uid;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // A mutable copy, so adding to the builder's list leaves this message's frozen list untouched.
    builder.metas = Internal.copyOf(metas);
    builder.prevFlag = prevFlag;
    builder.uid = uid;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetAppConfigRequest)) return false;
    GetAppConfigRequest o = (GetAppConfigRequest) other;
    // metas is compared directly because builders start it as an empty list rather than null,
    // while the optional fields use the null-aware Internal.equals.
    return unknownFields().equals(o.unknownFields())
        && metas.equals(o.metas)
        && Internal.equals(prevFlag, o.prevFlag)
        && Internal.equals(uid, o.uid);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + metas.hashCode();
      result = result * 37 + (prevFlag != null ? prevFlag.hashCode() : 0);
      result = result * 37 + (uid != null ? uid.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Empty lists and null fields are left out; with nothing set the buffer is empty, and
    // replace(0, 2, ...) on it still yields "GetAppConfigRequest{}".
    if (!metas.isEmpty()) builder.append(", metas=").append(metas);
    if (prevFlag != null) builder.append(", prevFlag=").append(prevFlag);
    if (uid != null) builder.append(", uid=").append(uid);
    return builder.replace(0, 2, "GetAppConfigRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetAppConfigRequest, Builder> {
    public List<AppConfigMetaPB> metas;

    public String prevFlag;

    public Long uid;

    public Builder() {
      // Starts with an empty mutable list so decode() can add entries directly and a request built
      // without metas carries an empty list, not null.
      metas = Internal.newMutableList();
    }

    public Builder setUid(Long uid) {
      this.uid = uid;
      return this;
    }

    public Builder setPrevFlag(String prevFlag) {
      this.prevFlag = prevFlag;
      return this;
    }

    public Builder setMetas(List<AppConfigMetaPB> metas) {
      // Rejects a list that contains null elements; the list itself is held by reference until
      // build() copies it.
      Internal.checkElementsNotNull(metas);
      this.metas = metas;
      return this;
    }

    @Override
    public GetAppConfigRequest build() {
      return new GetAppConfigRequest(metas, prevFlag, uid, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GetAppConfigRequest extends ProtoAdapter<GetAppConfigRequest> {
    public ProtoAdapter_GetAppConfigRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, GetAppConfigRequest.class);
    }

    @Override
    public int encodedSize(GetAppConfigRequest value) {
      // asRepeated() sizes and writes each element as its own tag-1 field, so three entries give
      // three length-delimited fields and an empty list gives none.
      return AppConfigMetaPB.ADAPTER.asRepeated().encodedSizeWithTag(1, value.metas)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.prevFlag)
          + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uid)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetAppConfigRequest value) throws IOException {
      AppConfigMetaPB.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.metas);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.prevFlag);
      // UINT64 writes uid as an unsigned varint; in a Java Long, values above Long.MAX_VALUE show
      // up as negative numbers.
      ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uid);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetAppConfigRequest redact(GetAppConfigRequest value) {
      Builder builder = value.newBuilder();
      // Each meta is redacted in place on the builder's copy through its own adapter; prevFlag and
      // uid are kept.
      Internal.redactElements(builder.metas, AppConfigMetaPB.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }

    @Override
    public GetAppConfigRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 occurrence appends one decoded meta, so entries keep their wire order; a
          // repeated tag 2 or 3 instead overwrites.
          case 1: builder.metas.add(AppConfigMetaPB.ADAPTER.decode(reader)); break;
          case 2: builder.setPrevFlag(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.setUid(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }
  }
}
