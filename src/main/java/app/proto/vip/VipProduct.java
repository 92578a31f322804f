/*
 * Holds one VIP product record as an immutable Wire protobuf message in proto2 syntax, with three
 * required fields and eight optional ones on tags from 1 to 14. Instances come from
 * VipProductBuilder, whose build() rejects a missing product_id, duration or price, or from
 * VipProductAdapter.decode, which reads tags into a builder and then calls build(). The adapter
 * writes the known tags back in ascending order, followed by any unknown fields kept from
 * decoding, so bytes on tags this class does not declare survive a decode-encode round trip.
 * newBuilder() copies an instance back into a builder for edits.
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

import java.io.IOException;

import okio.ByteString;

public final class VipProduct extends Message<VipProduct, VipProduct.VipProductBuilder> {
  /**
   * Shared codec for this type; the constructor hands it to Message, and static initialization
   * assigns it before any instance can be built.
   */
  public static final ProtoAdapter<VipProduct> ADAPTER = new VipProductAdapter();

  /**
   * Required in proto2 terms: build() throws when it is null, so a decoded message without tag 1
   * is rejected.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String product_id;

  /**
   * Encoded as UINT64 but held in a signed Long, so unsigned values above Long.MAX_VALUE read back
   * as negative numbers.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long duration;

  /**
   * Required like product_id; as an INT32 varint, a negative price takes ten bytes on the wire.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer price;

  /**
   * This and the following fields are optional and stay null when absent; equals, hashCode and
   * toString treat null as unset.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer introductorys;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer hot;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String product_desc;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer origprice;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String productname;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer durationtype;

  /**
   * Tag numbers skip 10, 12 and 13; data on those tags is not dropped but lands in unknownFields
   * during decode.
   */
  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer rmbprice;

  @WireField(
      tag = 14,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer viptype;

  public VipProduct(String product_id, Long duration, Integer price, Integer introductorys,
      Integer hot, String product_desc, Integer origprice, String productname,
      Integer durationtype, Integer rmbprice, Integer viptype, ByteString unknownFields) {
    // Stores the adapter and the raw unknown-field bytes in Message; the constructor does no null
    // checks, so only build() enforces the required fields.
    super(ADAPTER, unknownFields);
    this.product_id = product_id;
    this.duration = duration;
    this.price = price;
    this.introductorys = introductorys;
    this.hot = hot;
    this.product_desc = product_desc;
    this.origprice = origprice;
    this.productname = productname;
    this.durationtype = durationtype;
    this.rmbprice = rmbprice;
    this.viptype = viptype;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof VipProduct)) return false;
    VipProduct o = (VipProduct) other;
    // Required fields use plain equals, relying on the non-null values that build() ensures;
    // optional fields go through null-safe Internal.equals. Unknown field bytes count too, so two
    // messages differing only in unrecognized tags are unequal.
    return unknownFields().equals(o.unknownFields())
        && product_id.equals(o.product_id)
        && duration.equals(o.duration)
        && price.equals(o.price)
        && Internal.equals(introductorys, o.introductorys)
        && Internal.equals(hot, o.hot)
        && Internal.equals(product_desc, o.product_desc)
        && Internal.equals(origprice, o.origprice)
        && Internal.equals(productname, o.productname)
        && Internal.equals(durationtype, o.durationtype)
        && Internal.equals(rmbprice, o.rmbprice)
        && Internal.equals(viptype, o.viptype);
  }

  @Override
  public int hashCode() {
    // hashCode is a cache field inherited from Message; 0 means not yet computed, so a message
    // whose hash really is 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Folds fields in declaration order, null optionals adding 0: for instance a running value
      // of 1 followed by a field hash of 5 gives 1*37+5 = 42.
      result = result * 37 + product_id.hashCode();
      result = result * 37 + duration.hashCode();
      result = result * 37 + price.hashCode();
      result = result * 37 + (introductorys != null ? introductorys.hashCode() : 0);
      result = result * 37 + (hot != null ? hot.hashCode() : 0);
      result = result * 37 + (product_desc != null ? product_desc.hashCode() : 0);
      result = result * 37 + (origprice != null ? origprice.hashCode() : 0);
      result = result * 37 + (productname != null ? productname.hashCode() : 0);
      result = result * 37 + (durationtype != null ? durationtype.hashCode() : 0);
      result = result * 37 + (rmbprice != null ? rmbprice.hashCode() : 0);
      result = result * 37 + (viptype != null ? viptype.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public VipProductBuilder newBuilder() {
    VipProductBuilder builder = new VipProductBuilder();
    builder.product_id = product_id;
    builder.duration = duration;
    builder.price = price;
    builder.introductorys = introductorys;
    builder.hot = hot;
    builder.product_desc = product_desc;
    builder.origprice = origprice;
    builder.productname = productname;
    builder.durationtype = durationtype;
    builder.rmbprice = rmbprice;
    builder.viptype = viptype;
    // Carries over unknown field bytes so a rebuilt message encodes them again; redact() starts
    // from this copy and then clears them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Every field is prefixed with ", "; product_id is always appended first, so the final replace
    // can swap the leading two characters for the type name.
    builder.append(", product_id=").append(Internal.sanitize(product_id));
    builder.append(", duration=").append(duration);
    builder.append(", price=").append(price);
    if (introductorys != null) builder.append(", introductorys=").append(introductorys);
    if (hot != null) builder.append(", hot=").append(hot);
    if (product_desc != null) builder.append(", product_desc=").append(Internal.sanitize(product_desc));
    if (origprice != null) builder.append(", origprice=").append(origprice);
    if (productname != null) builder.append(", productname=").append(Internal.sanitize(productname));
    if (durationtype != null) builder.append(", durationtype=").append(durationtype);
    if (rmbprice != null) builder.append(", rmbprice=").append(rmbprice);
    if (viptype != null) builder.append(", viptype=").append(viptype);
    // Example: product_id a, duration 30, price 600 gives ", product_id=a, duration=30,
    // price=600", and replacing the first two characters yields "VIPProductPB{product_id=a,
    // duration=30, price=600}".
    return builder.replace(0, 2, "VIPProductPB{").append('}').toString();
  }

  /**
   * Mutable counterpart with public fields and fluent setters; setters accept null and do no
   * checks, leaving validation to build().
   */
  public static final class VipProductBuilder extends Message.Builder<VipProduct, VipProductBuilder> {
    public String product_id;

    public Long duration;

    public Integer price;

    public Integer introductorys;

    public Integer hot;

    public String product_desc;

    public Integer origprice;

    public String productname;

    public Integer durationtype;

    public Integer rmbprice;

    public Integer viptype;

    public VipProductBuilder() {
    }

    public VipProductBuilder product_id(String product_id) {
      this.product_id = product_id;
      return this;
    }

    public VipProductBuilder duration(Long duration) {
      this.duration = duration;
      return this;
    }

    public VipProductBuilder price(Integer price) {
      this.price = price;
      return this;
    }

    public VipProductBuilder introductorys(Integer introductorys) {
      this.introductorys = introductorys;
      return this;
    }

    public VipProductBuilder hot(Integer hot) {
      this.hot = hot;
      return this;
    }

    public VipProductBuilder product_desc(String product_desc) {
      this.product_desc = product_desc;
      return this;
    }

    public VipProductBuilder origprice(Integer origprice) {
      this.origprice = origprice;
      return this;
    }

    public VipProductBuilder productname(String productname) {
      this.productname = productname;
      return this;
    }

    public VipProductBuilder durationtype(Integer durationtype) {
      this.durationtype = durationtype;
      return this;
    }

    public VipProductBuilder rmbprice(Integer rmbprice) {
      this.rmbprice = rmbprice;
      return this;
    }

    public VipProductBuilder viptype(Integer viptype) {
      this.viptype = viptype;
      return this;
    }

    @Override
    public VipProduct build() {
      // Only these three fields are checked; the exception names each missing one, so a builder
      // with only product_id set reports both duration and price.
      if (product_id == null
          || duration == null
          || price == null) {
        throw Internal.missingRequiredFields(product_id, "product_id",
            duration, "duration",
            price, "price");
      }
      // buildUnknownFields() collects the bytes added through addUnknownFields, as decode and
      // newBuilder do.
      return new VipProduct(product_id, duration, price, introductorys, hot, product_desc, origprice, productname, durationtype, rmbprice, viptype, super.buildUnknownFields());
    }
  }

  private static final class VipProductAdapter extends ProtoAdapter<VipProduct> {
    public VipProductAdapter() {
      // Declares the message as length-delimited when nested inside another message, with its type
      // URL and proto2 syntax.
      super(FieldEncoding.LENGTH_DELIMITED, VipProduct.class, "type.googleapis.com/app.VIPProductPB", Syntax.PROTO_2, null);
    }

    @Override
    public int encodedSize(VipProduct value) {
      // Must total exactly what encode writes: the same adapter and tag per field, where a null
      // optional field adds 0 bytes, plus the raw unknown bytes.
      return    ProtoAdapter.STRING.encodedSizeWithTag(1, value.product_id)
          + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.duration)
          + ProtoAdapter.INT32.encodedSizeWithTag(3, value.price)
          + ProtoAdapter.INT32.encodedSizeWithTag(4, value.introductorys)
          + ProtoAdapter.INT32.encodedSizeWithTag(5, value.hot)
          + ProtoAdapter.STRING.encodedSizeWithTag(6, value.product_desc)
          + ProtoAdapter.INT32.encodedSizeWithTag(7, value.origprice)
          + ProtoAdapter.STRING.encodedSizeWithTag(8, value.productname)
          + ProtoAdapter.INT32.encodedSizeWithTag(9, value.durationtype)
          + ProtoAdapter.INT32.encodedSizeWithTag(11, value.rmbprice)
          + ProtoAdapter.INT32.encodedSizeWithTag(14, value.viptype)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, VipProduct value) throws IOException {
      // Writes known fields in tag order, skipping null ones, then appends unknown fields
      // verbatim; changing an adapter or tag here requires the same change in encodedSize and
      // decode.
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.product_id);
      ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.duration);
      ProtoAdapter.INT32.encodeWithTag(writer, 3, value.price);
      ProtoAdapter.INT32.encodeWithTag(writer, 4, value.introductorys);
      ProtoAdapter.INT32.encodeWithTag(writer, 5, value.hot);
      ProtoAdapter.STRING.encodeWithTag(writer, 6, value.product_desc);
      ProtoAdapter.INT32.encodeWithTag(writer, 7, value.origprice);
      ProtoAdapter.STRING.encodeWithTag(writer, 8, value.productname);
      ProtoAdapter.INT32.encodeWithTag(writer, 9, value.durationtype);
      ProtoAdapter.INT32.encodeWithTag(writer, 11, value.rmbprice);
      ProtoAdapter.INT32.encodeWithTag(writer, 14, value.viptype);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public VipProduct redact(VipProduct value) {
      // Drops only the unknown fields; no known field is marked redacted, so all declared values
      // are kept, and build() still requires the three mandatory fields.
      VipProductBuilder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }

    public VipProduct decode(ProtoReader reader) throws IOException {
		  VipProductBuilder builder = new VipProductBuilder();
		  // The token from beginMessage must be passed to endMessageAndGetUnknownFields to close
		  // this message and collect the skipped fields.
		  long token = reader.beginMessage();
      int tag;
      // nextTag returns -1 at the end of this message; a tag seen twice overwrites the earlier
      // value because each setter replaces the field.
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          case 1:
            builder.product_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2:
            builder.duration(ProtoAdapter.UINT64.decode(reader)); break;
          case 3:
            builder.price(ProtoAdapter.INT32.decode(reader)); break;
          case 4:
            builder.introductorys(ProtoAdapter.INT32.decode(reader)); break;
          case 5:
            builder.hot(ProtoAdapter.INT32.decode(reader)); break;
          case 6:
            builder.product_desc(ProtoAdapter.STRING.decode(reader)); break;
          case 7:
            builder.origprice(ProtoAdapter.INT32.decode(reader)); break;
          case 8:
            builder.productname(ProtoAdapter.STRING.decode(reader)); break;
          case 9:
            builder.durationtype(ProtoAdapter.INT32.decode(reader)); break;
          case 11:
            builder.rmbprice(ProtoAdapter.INT32.decode(reader)); break;
          case 14:
            builder.viptype(ProtoAdapter.INT32.decode(reader)); break;
          default:
            // Tags not listed are read and buffered by the reader instead of failing, which keeps
            // them for re-encoding.
            reader.readUnknownField(tag); break;
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      // Throws here when tag 1, 2 or 3 never appeared in the input.
      return builder.build();
    }
  }
}
