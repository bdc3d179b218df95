/*
 * Holds everything the shipper's order details screen needs for one order: waybill number,
 * consignor and consignee contacts, goods data, price flags, driver and broker data, a series of
 * status times, two image lists, a remark and an expiry flag. Callers fill it through the setters
 * and read it through the getters. Nearly every value is kept as a raw String, so any number or
 * date handling is left to the code that reads it. To pass the object between Android components,
 * writeToParcel writes all 44 fields in one fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order.
 */
package cn.velmeno.shipper.common.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 货主-订单管理-订单详情
 */

public class OrderDetailsVo extends BaseVo {

  private String order_sn;               //运单号
  private String consignor_name;         //发货人姓名
  private String consignor_tel;
  private String consignor_address;
  private String consignor_quote;
  private String consignee_name;
  private String consignee_tel;
  private String consignee_address;
  /**
   * Dates and times here and in the time fields below are kept as Strings with no parsing or
   * validation, so an empty or malformed value is stored and parcelled unchanged.
   */
  private String goods_delivery_date;
  private String cart_length;
  private String order_status;
  private String goods_arrival_date;
  private String goods_name;
  private String goods_attr;
  private String goods_attr_desc;
  private String volume;
  private String weight;
  private String total;
  private String include_tax;
  private String need_insurance;
  private String need_carry;
  private String driver_name;
  private String driver_tel;
  private String driver_portrait;
  private String driver_current_address;
  private String driver_comprehensive_assess;
  private String cart_no;
  private String broker_name;
  private String broker_tel;
  private String broker_portrait;
  private String broker_comprehensive_assess;
  private String complete_time;
  private String load_time;
  private String cancel_time;
  private String driver_coming_time;
  private String driver_accept_time;
  private String driver_reach_time;
  private String create_time;
  private String deal_time;
  private String enter_destination_time;
  private String remark;    //备注
  /**
   * Either image list may be null; the parcel code below keeps a null list as null instead of
   * turning it into an empty list.
   */
  private List<String> goods_image;
  private List<String> receipt_image;
  /**
   * A boxed Integer rather than an int, so "no value" stays null instead of defaulting to 0, and
   * writeValue/readValue keep that null across a Parcel.
   */
  private Integer is_expire;

  public String getRemark() {
    return remark;
  }

  /**
   * The result may be null, so unboxing it straight into an int, as in comparing with == 1, throws
   * a NullPointerException when the field was never set.
   */
  public Integer getIs_expire() {
    return is_expire;
  }

  public void setIs_expire(Integer is_expire) {
    this.is_expire = is_expire;
  }

  public void setRemark(String remark) {
        this.remark = remark;
    }

  public void setOrder_sn(String order_sn) {
    this.order_sn = order_sn;
  }

  public void setConsignor_name(String consignor_name) {
    this.consignor_name = consignor_name;
  }

  public void setConsignor_tel(String consignor_tel) {
    this.consignor_tel = consignor_tel;
  }

  public void setConsignor_address(String consignor_address) {
    this.consignor_address = consignor_address;
  }

  public void setConsignor_quote(String consignor_quote) {
    this.consignor_quote = consignor_quote;
  }

  public void setConsignee_name(String consignee_name) {
    this.consignee_name = consignee_name;
  }

  public void setConsignee_tel(String consignee_tel) {
    this.consignee_tel = consignee_tel;
  }

  public void setConsignee_address(String consignee_address) {
    this.consignee_address = consignee_address;
  }

  public void setGoods_delivery_date(String goods_delivery_date) {
    this.goods_delivery_date = goods_delivery_date;
  }

  public void setCart_length(String cart_length) {
    this.cart_length = cart_length;
  }

  public void setOrder_status(String order_status) {
    this.order_status = order_status;
  }

  public void setGoods_arrival_date(String goods_arrival_date) {
    this.goods_arrival_date = goods_arrival_date;
  }

  public void setGoods_name(String goods_name) {
    this.goods_name = goods_name;
  }

  public void setGoods_attr(String goods_attr) {
    this.goods_attr = goods_attr;
  }

  public void setGoods_attr_desc(String goods_attr_desc) {
    this.goods_attr_desc = goods_attr_desc;
  }

  public void setVolume(String volume) {
    this.volume = volume;
  }

  public void setWeight(String weight) {
    this.weight = weight;
  }

  public void setTotal(String total) {
    this.total = total;
  }

  public void setInclude_tax(String include_tax) {
    this.include_tax = include_tax;
  }

  public void setNeed_insurance(String need_insurance) {
    this.need_insurance = need_insurance;
  }

  public void setNeed_carry(String need_carry) {
    this.need_carry = need_carry;
  }

  public void setDriver_name(String driver_name) {
    this.driver_name = driver_name;
  }

  public void setDriver_tel(String driver_tel) {
    this.driver_tel = driver_tel;
  }

  public void setDriver_portrait(String driver_portrait) {
    this.driver_portrait = driver_portrait;
  }

  public void setDriver_current_address(String driver_current_address) {
    this.driver_current_address = driver_current_address;
  }

  public void setDriver_comprehensive_assess(String driver_comprehensive_assess) {
    this.driver_comprehensive_assess = driver_comprehensive_assess;
  }

  public void setCart_no(String cart_no) {
    this.cart_no = cart_no;
  }

  public void setBroker_name(String broker_name) {
    this.broker_name = broker_name;
  }

  public void setBroker_tel(String broker_tel) {
    this.broker_tel = broker_tel;
  }

  public void setBroker_portrait(String broker_portrait) {
    this.broker_portrait = broker_portrait;
  }

  public void setBroker_comprehensive_assess(String broker_comprehensive_assess) {
    this.broker_comprehensive_assess = broker_comprehensive_assess;
  }

  public void setComplete_time(String complete_time) {
    this.complete_time = complete_time;
  }

  public void setLoad_time(String load_time) {
    this.load_time = load_time;
  }

  public void setCancel_time(String cancel_time) {
    this.cancel_time = cancel_time;
  }
  public void setDriver_coming_time(String driver_coming_time) {
    this.driver_coming_time = driver_coming_time;
  }
  public void setDriver_accept_time(String driver_accept_time) {
    this.driver_accept_time = driver_accept_time;
  }

  public void setDriver_reach_time(String driver_reach_time) {
    this.driver_reach_time = driver_reach_time;
  }
  public void setCreate_time(String create_time) {
    this.create_time = create_time;
  }

  public void setDeal_time(String deal_time) {
    this.deal_time = deal_time;
  }

  public void setEnter_destination_time(String enter_destination_time) {
    this.enter_destination_time = enter_destination_time;
  }

  /**
   * Stores the caller's list itself, so later changes the caller makes to that list show up in
   * this object.
   */
  public void setGoods_image(List<String> goods_image) {
    this.goods_image = goods_image;
  }

  public void setReceipt_image(List<String> receipt_image) {
    this.receipt_image = receipt_image;
  }

  public String getOrder_sn() {
    return order_sn;
  }

  public String getConsignor_name() {
    return consignor_name;
  }

  public String getConsignor_tel() {
    return consignor_tel;
  }

  public String getConsignor_address() {
    return consignor_address;
  }

  public String getConsignor_quote() {
    return consignor_quote;
  }

  public String getConsignee_name() {
    return consignee_name;
  }

  public String getConsignee_tel() {
    return consignee_tel;
  }

  public String getConsignee_address() {
    return consignee_address;
  }

  public String getGoods_delivery_date() {
    return goods_delivery_date;
  }

  public String getCart_length() {
    return cart_length;
  }

  public String getOrder_status() {
    return order_status;
  }

  public String getGoods_arrival_date() {
    return goods_arrival_date;
  }

  public String getGoods_name() {
    return goods_name;
  }

  public String getGoods_attr() {
    return goods_attr;
  }

  public String getGoods_attr_desc() {
    return goods_attr_desc;
  }

  public String getVolume() {
    return volume;
  }

  public String getWeight() {
    return weight;
  }

  public String getTotal() {
    return total;
  }

  public String getInclude_tax() {
    return include_tax;
  }

  public String getNeed_insurance() {
    return need_insurance;
  }

  public String getNeed_carry() {
    return need_carry;
  }

  public String getDriver_name() {
    return driver_name;
  }

  public String getDriver_tel() {
    return driver_tel;
  }

  public String getDriver_portrait() {
    return driver_portrait;
  }

  public String getDriver_current_address() {
    return driver_current_address;
  }

  public String getDriver_comprehensive_assess() {
    return driver_comprehensive_assess;
  }

  public String getCart_no() {
    return cart_no;
  }

  public String getBroker_name() {
    return broker_name;
  }

  public String getBroker_tel() {
    return broker_tel;
  }

  public String getBroker_portrait() {
    return broker_portrait;
  }

  public String getBroker_comprehensive_assess() {
    return broker_comprehensive_assess;
  }

  public String getComplete_time() {
    return complete_time;
  }

  public String getLoad_time() {
    return load_time;
  }

  public String getCancel_time() {
    return cancel_time;
  }

  public String getDriver_coming_time() {
    return driver_coming_time;
  }

  public String getDriver_accept_time() {
    return driver_accept_time;
  }

  public String getDriver_reach_time() {
    return driver_reach_time;
  }

  public String getCreate_time() {
    return create_time;
  }

  public String getDeal_time() {
    return deal_time;
  }

  public String getEnter_destination_time() {
    return enter_destination_time;
  }

  /**
   * Returns the stored list, not a copy, so a caller that edits it also changes this object and
   * what the next writeToParcel writes.
   */
  public List<String> getGoods_image() {
    return goods_image;
  }

  public List<String> getReceipt_image() {
    return receipt_image;
  }

  /**
   * Creates an empty object whose fields are all null until the setters fill them.
   */
  public OrderDetailsVo() {
    super();
  }


  /**
   * Returns 0 because no field holds a file descriptor.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * The write order here is a contract with the Parcel constructor: the field at each position
   * must be read back at the same position there, and adding a field means adding it to both
   * methods at matching positions.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.order_sn);
    dest.writeString(this.consignor_name);
    dest.writeString(this.consignor_tel);
    dest.writeString(this.consignor_address);
    dest.writeString(this.consignor_quote);
    dest.writeString(this.consignee_name);
    dest.writeString(this.consignee_tel);
    dest.writeString(this.consignee_address);
    dest.writeString(this.goods_delivery_date);
    dest.writeString(this.cart_length);
    dest.writeString(this.order_status);
    dest.writeString(this.goods_arrival_date);
    dest.writeString(this.goods_name);
    dest.writeString(this.goods_attr);
    dest.writeString(this.goods_attr_desc);
    dest.writeString(this.volume);
    dest.writeString(this.weight);
    dest.writeString(this.total);
    dest.writeString(this.include_tax);
    dest.writeString(this.need_insurance);
    dest.writeString(this.need_carry);
    dest.writeString(this.driver_name);
    dest.writeString(this.driver_tel);
    dest.writeString(this.driver_portrait);
    dest.writeString(this.driver_current_address);
    dest.writeString(this.driver_comprehensive_assess);
    dest.writeString(this.cart_no);
    dest.writeString(this.broker_name);
    dest.writeString(this.broker_tel);
    dest.writeString(this.broker_portrait);
    dest.writeString(this.broker_comprehensive_assess);
    dest.writeString(this.complete_time);
    dest.writeString(this.load_time);
    dest.writeString(this.cancel_time);
    dest.writeString(this.driver_coming_time);
    dest.writeString(this.driver_accept_time);
    dest.writeString(this.driver_reach_time);
    dest.writeString(this.create_time);
    dest.writeString(this.deal_time);
    dest.writeString(this.enter_destination_time);
    // remark is declared after the time fields, and it is written after them here, in the same
    // place the constructor reads it.
    dest.writeString(this.remark);
    // writeStringList writes a length before the strings, or a null marker for a null list, and
    // createStringArrayList relies on that to rebuild the list or return null.
    dest.writeStringList(this.goods_image);
    dest.writeStringList(this.receipt_image);
    // writeValue writes a type tag before the value, so both a null and an Integer round-trip; the
    // read side has to use readValue to match.
    dest.writeValue(this.is_expire);
  }

  /**
   * Rebuilds the object by reading in exactly the order writeToParcel wrote. Because almost every
   * field is a String, a mismatch does not throw. For example, if consignor_name and consignor_tel
   * were swapped in only one of the two methods, the name would silently land in the phone field.
   * A mismatch before the last fields, though, would misalign the list and value reads.
   */
  protected OrderDetailsVo(Parcel in) {
    this.order_sn = in.readString();
    this.consignor_name = in.readString();
    this.consignor_tel = in.readString();
    this.consignor_address = in.readString();
    this.consignor_quote = in.readString();
    this.consignee_name = in.readString();
    this.consignee_tel = in.readString();
    this.consignee_address = in.readString();
    this.goods_delivery_date = in.readString();
    this.cart_length = in.readString();
    this.order_status = in.readString();
    this.goods_arrival_date = in.readString();
    this.goods_name = in.readString();
    this.goods_attr = in.readString();
    this.goods_attr_desc = in.readString();
    this.volume = in.readString();
    this.weight = in.readString();
    this.total = in.readString();
    this.include_tax = in.readString();
    this.need_insurance = in.readString();
    this.need_carry = in.readString();
    this.driver_name = in.readString();
    this.driver_tel = in.readString();
    this.driver_portrait = in.readString();
    this.driver_current_address = in.readString();
    this.driver_comprehensive_assess = in.readString();
    this.cart_no = in.readString();
    this.broker_name = in.readString();
    this.broker_tel = in.readString();
    this.broker_portrait = in.readString();
    this.broker_comprehensive_assess = in.readString();
    this.complete_time = in.readString();
    this.load_time = in.readString();
    this.cancel_time = in.readString();
    this.driver_coming_time = in.readString();
    this.driver_accept_time = in.readString();
    this.driver_reach_time = in.readString();
    this.create_time = in.readString();
    this.deal_time = in.readString();
    this.enter_destination_time = in.readString();
    this.remark = in.readString();
    // Creates a new ArrayList from the written strings, or returns null when a null list was
    // written.
    this.goods_image = in.createStringArrayList();
    this.receipt_image = in.createStringArrayList();
    // readValue returns Object, so the result is cast back. The class loader passed in is used to
    // resolve the type written by writeValue.
    this.is_expire = (Integer) in.readValue(Integer.class.getClassLoader());
  }
  /**
   * Android looks up this public static final field named CREATOR when it rebuilds an
   * OrderDetailsVo from a Parcel, so the name and modifiers must stay as they are.
   */
  public static final Parcelable.Creator<OrderDetailsVo> CREATOR = new Parcelable.Creator<OrderDetailsVo>() {
    @Override
    public OrderDetailsVo createFromParcel(Parcel source) {
      // Delegates to the protected Parcel constructor, which is the only path that reads the
      // parcel data.
      return new OrderDetailsVo(source);
    }

    @Override
    public OrderDetailsVo[] newArray(int size) {
      // Returns an array of the requested size filled with nulls, which the platform uses when it
      // unparcels arrays of this type.
      return new OrderDetailsVo[size];
    }
  };
}
