/*
 * Collects the fields for publishing a goods posting: delivery and arrival dates, the consignor
 * and consignee address ids, goods details, service flags, quote, vehicle requirements, a form
 * token and a debug value, all held as strings.
 */
package cn.velmeno.shipper.common.vo.params;

import cn.velmeno.shipper.lib.antonations.Param;

/**
 * <strong>发布货源需要提交的参数</strong>
 */
public class PubGoodsParam extends BaseParam {
    /**
     * Delivery and arrival dates and both address ids default to "0"; the other fields default to
     * "".
     */
    @Param(defaultValue = "0", valueKey = "goods_delivery_date")
    public String uploadTime;

    @Param(defaultValue = "0", valueKey = "goods_arrival_date")
    public String arriveTime;

    @Param(defaultValue = "0", valueKey = "consignor_address_id")
    public String consignorAddressId;

    @Param(defaultValue = "0", valueKey = "consignee_address_id")
    public String consigneeAddressId;

    @Param(defaultValue = "", valueKey = "goods_name")
    public String goodsName;

    @Param(defaultValue = "", valueKey = "goods_attr")
    public String goodsAttr;

    /**
     * Free-text goods attribute, sent as other_goods_attr_input next to the coded goods_attr.
     */
    @Param(defaultValue = "", valueKey = "other_goods_attr_input")
    public String goodsAttrInput;

    @Param(defaultValue = "", valueKey = "weight")
    public String goodsWeight;

    @Param(defaultValue = "", valueKey = "volume")
    public String goodsVolume;

    @Param(defaultValue = "", valueKey = "need_carry")
    public String needCarry;

    @Param(defaultValue = "", valueKey = "need_insurance")
    public String needInsurance;

    @Param(defaultValue = "", valueKey = "remark")
    public String remark;

    @Param(defaultValue = "", valueKey = "consignor_quote")
    public String quote;

    /**
     * Vehicle length is sent as cart_length, with its id under cart_length_id in a separately
     * named field.
     */
    @Param(defaultValue = "", valueKey = "cart_length")
    public String carLenght;

    @Param(defaultValue = "", valueKey = "cart_length_id")
    public String cart_length_id;

    /**
     * Vehicle type codes go under cart_type, and any free-text type under cart_other_input.
     */
    @Param(defaultValue = "", valueKey = "cart_type")
    public String carTypeCodes;

    @Param(defaultValue = "", valueKey = "cart_other_input")
    public String carTypeInput;

    @Param(defaultValue = "", valueKey = "form_token")
    public String formToken;

    @Param(defaultValue = "", valueKey = "include_tax")
    public String includeTax;

    @Param(defaultValue = "", valueKey = "debug")
    public String debug;
}
