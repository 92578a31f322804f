/*
 * Holds a VIP product-list reply as an immutable protobuf message, which a nested adapter decodes
 * from bytes and encodes back. Decoding fills a mutable builder tag by tag, and build() then
 * requires only ret before copying both product lists into a frozen message. Every field except
 * ret and the two lists is optional and may stay null, and equals, hashCode and toString each
 * handle those nulls. newBuilder() copies a message back into a builder for editing. Tags the
 * adapter does not recognise are kept as raw bytes and re-emitted when the message is encoded.
 */
package app.proto.vip;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

import java.io.IOException;
import java.util.List;

/**
 * The two product lists share the same element adapter and are handled the same way in every
 * method, so a change to one usually needs the matching change to the other.
 */
public final class GetVIPListResponse extends Message<GetVIPListResponse, GetVIPListResponse.GetVIPListResponseBuilder> {
  /**
   * This one adapter instance is handed to the superclass by the constructor, and it does all
   * encoding, decoding and redaction for this type.
   */
  public static final ProtoAdapter<GetVIPListResponse> ADAPTER = new GetVIPListResponseAdapter();

  /**
   * The only required field: build() throws when it is null, so every decoded reply carries it.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer ret;

  @WireField(
      tag = 2,
      adapter = "com.calvania.solivpn.proto.charge.VipProduct#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<VipProduct> product_list;

  /**
   * This field is optional: it stays null when tag 3 is absent, and encode then writes nothing for
   * it.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String androidData;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer showPriceType;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String payUrl;

  /**
   * A second list that uses the same product message type as product_list, stored under tag 6.
   */
  @WireField(
      tag = 6,
      adapter = "com.calvania.solivpn.proto.charge.VipProduct#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<VipProduct> subscriptList;

  public GetVIPListResponse(Integer ret, List<VipProduct> product_list, String androidData,
      Integer showPriceType, String payUrl, List<VipProduct> subscriptList,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.ret = ret;
    // Both lists are stored as unmodifiable copies, so changes made later to the builder's lists
    // do not reach this message.
    this.product_list = Internal.immutableCopyOf("product_list", product_list);
    this.androidData = androidData;
    this.showPriceType = showPriceType;
    this.payUrl = payUrl;
    this.subscriptList = Internal.immutableCopyOf("subscriptList", subscriptList);
  }

  @Override
  public GetVIPListResponseBuilder newBuilder() {
    GetVIPListResponseBuilder builder = new GetVIPListResponseBuilder();
    builder.ret = ret;
    // The builder names this field productList while the message uses product_list; newBuilder,
    // build, redact and decode all have to use the builder's name.
    builder.productList = Internal.copyOf(product_list);
    builder.androidData = androidData;
    builder.showPriceType = showPriceType;
    builder.payUrl = payUrl;
    builder.subscriptList = Internal.copyOf(subscriptList);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetVIPListResponse)) return false;
    GetVIPListResponse o = (GetVIPListResponse) other;
    // The optional fields are compared with Internal.equals so that two nulls count as equal; ret
    // and the lists are compared directly, which relies on build() having filled them.
    return unknownFields().equals(o.unknownFields())
        && ret.equals(o.ret)
        && product_list.equals(o.product_list)
        && Internal.equals(androidData, o.androidData)
        && Internal.equals(showPriceType, o.showPriceType)
        && Internal.equals(payUrl, o.payUrl)
        && subscriptList.equals(o.subscriptList);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited field, with 0 meaning not yet computed; a null optional
    // field adds 0 after the multiply, so a null and an unset field hash the same.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + ret.hashCode();
      result = result * 37 + product_list.hashCode();
      result = result * 37 + (androidData != null ? androidData.hashCode() : 0);
      result = result * 37 + (showPriceType != null ? showPriceType.hashCode() : 0);
      result = result * 37 + (payUrl != null ? payUrl.hashCode() : 0);
      result = result * 37 + subscriptList.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", ret=").append(ret);
    if (!product_list.isEmpty()) builder.append(", product_list=").append(product_list);
    // The string values pass through Internal.sanitize before they are appended, and any field
    // that is null or an empty list is left out of the text.
    if (androidData != null) builder.append(", androidData=").append(Internal.sanitize(androidData));
    if (showPriceType != null) builder.append(", showpricetype=").append(showPriceType);
    if (payUrl != null) builder.append(", payurl=").append(Internal.sanitize(payUrl));
    if (!subscriptList.isEmpty()) builder.append(", subscriptList=").append(subscriptList);
    // The leading ", " is replaced by the class name; for example ret=1 with payUrl=u gives
    // "GetVIPListResponse{ret=1, payurl=u}".
    return builder.replace(0, 2, "GetVIPListResponse{").append('}').toString();
  }

  public static final class GetVIPListResponseBuilder extends Message.Builder<GetVIPListResponse, GetVIPListResponseBuilder> {
    public Integer ret;

    public List<VipProduct> productList;

    public String androidData;

    public Integer showPriceType;

    public String payUrl;

    public List<VipProduct> subscriptList;

    /**
     * Both lists start empty so that decode can add to them and build() never sees a null list.
     */
    public GetVIPListResponseBuilder() {
      productList = Internal.newMutableList();
      subscriptList = Internal.newMutableList();
    }

    public GetVIPListResponseBuilder setRet(Integer ret) {
      this.ret = ret;
      return this;
    }

    public GetVIPListResponseBuilder setAndroidData(String androidData) {
      this.androidData = androidData;
      return this;
    }

    public GetVIPListResponseBuilder setShowPriceType(Integer showPriceType) {
      this.showPriceType = showPriceType;
      return this;
    }

    public GetVIPListResponseBuilder setPayUrl(String payUrl) {
      this.payUrl = payUrl;
      return this;
    }

    @Override
    public GetVIPListResponse build() {
      // Only ret is checked here; a builder with just setRet(0) builds successfully, with every
      // optional field null and both lists empty.
      if (ret == null) {
        throw Internal.missingRequiredFields(ret, "ret");
      }
      return new GetVIPListResponse(ret, productList, androidData, showPriceType, payUrl, subscriptList, super.buildUnknownFields());
    }
  }

  private static final class GetVIPListResponseAdapter extends ProtoAdapter<GetVIPListResponse> {
    public GetVIPListResponseAdapter() {
      // Besides the class, the adapter records a type URL and proto2 syntax, which the protobuf
      // runtime can use to identify this message type.
      super(FieldEncoding.LENGTH_DELIMITED, GetVIPListResponse.class, "type.googleapis.com/app.GetVIPListResponse",
          Syntax.PROTO_2, null);
    }

    @Override
    public int encodedSize(GetVIPListResponse value) {
      // A null optional field and an empty list each add zero bytes, which keeps this total in
      // step with what encode writes.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.ret)
          + VipProduct.ADAPTER.asRepeated().encodedSizeWithTag(2, value.product_list)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.androidData)
          + ProtoAdapter.INT32.encodedSizeWithTag(4, value.showPriceType)
          + ProtoAdapter.STRING.encodedSizeWithTag(5, value.payUrl)
          + VipProduct.ADAPTER.asRepeated().encodedSizeWithTag(6, value.subscriptList)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetVIPListResponse value) throws IOException {
      // Writing in tag order and then appending the unknown bytes reproduces input that arrived in
      // tag order.
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.ret);
      VipProduct.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.product_list);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.androidData);
      ProtoAdapter.INT32.encodeWithTag(writer, 4, value.showPriceType);
      ProtoAdapter.STRING.encodeWithTag(writer, 5, value.payUrl);
      VipProduct.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.subscriptList);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetVIPListResponse redact(GetVIPListResponse value) {
      // Both product lists are redacted element by element through their adapter, and unknown
      // fields are dropped; the scalar fields and payUrl are kept unchanged.
      GetVIPListResponseBuilder builder = value.newBuilder();
      Internal.redactElements(builder.productList, VipProduct.ADAPTER);
      Internal.redactElements(builder.subscriptList, VipProduct.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }

    @Override
    public GetVIPListResponse decode(ProtoReader reader) throws IOException {
      GetVIPListResponseBuilder builder = new GetVIPListResponseBuilder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message, which ends the loop; a scalar tag that
      // repeats overwrites the earlier value, while tags 2 and 6 add a new element each time.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setRet(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.productList.add(VipProduct.ADAPTER.decode(reader)); break;
          case 3: builder.setAndroidData(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.setShowPriceType(ProtoAdapter.INT32.decode(reader)); break;
          case 5: builder.setPayUrl(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.subscriptList.add(VipProduct.ADAPTER.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      // Because build() checks ret, input without tag 1 throws here rather than returning a reply
      // with a null ret.
      return builder.build();
    }
  }
}
