/*
 * Plain holder for order data: a sender block and a receiver block, an image list, vehicle, goods,
 * price and option fields, and a remark. The receiver type extends the sender type without adding
 * anything, so both blocks carry the same name, phone, three region pairs and street address.
 * Every scalar is a String, including weight, volume and the option fields, so any conversion
 * happens where the values are used. Accessors store and return references as given, without
 * copying.
 */
package cn.velmeno.shipper.common.vo;

import java.util.List;

/**
 * 重新发布/修改运单时获取的运单信息
 */
public class RePubOrderVo {
    /**
     * Because ConsigneeEntity is a subclass, one can also be stored here, but setConsignee accepts
     * only ConsigneeEntity.
     */
    private ConsignorEntity consignor;
    private ConsigneeEntity consignee;
    /**
     * Null when absent; the list returned is the stored one, so changes made through it change
     * this object.
     */
    private List<String> goods_images;
    /**
     * cart, cart_type, cart_length and cart_length_id are four independent strings; nothing here
     * keeps the length text and its id in step.
     */
    private String cart;
    private String cart_type;
    private String cart_length;
    private String cart_length_id;
    private String goods_attr;
    private String goods_attr_desc;
    private String goods_name;
    /**
     * weight and volume are kept as text; no unit or format is enforced.
     */
    private String weight;
    private String volume;
    /**
     * consignor_quote is kept as text; no numeric check happens here.
     */
    private String consignor_quote;
    /**
     * These three options are strings, not booleans, so a check must compare against the exact
     * text used for each value.
     */
    private String need_insurance;
    private String include_tax;
    private String need_carry;
    private String remark;

    /**
     * Returns the stored object itself; edits to it are seen by every holder of this RePubOrderVo.
     */
    public ConsignorEntity getConsignor() {
        return consignor;
    }

    public void setConsignor(ConsignorEntity consignor) {
        this.consignor = consignor;
    }

    public ConsigneeEntity getConsignee() {
        return consignee;
    }

    public void setConsignee(ConsigneeEntity consignee) {
        this.consignee = consignee;
    }

    public List<String> getGoods_images() {
        return goods_images;
    }

    public void setGoods_images(List<String> goods_images) {
        this.goods_images = goods_images;
    }

    public String getCart() {
        return cart;
    }

    public void setCart(String cart) {
        this.cart = cart;
    }

    public String getCart_type() {
        return cart_type;
    }

    public void setCart_type(String cart_type) {
        this.cart_type = cart_type;
    }

    public String getCart_length() {
        return cart_length;
    }

    public void setCart_length(String cart_length) {
        this.cart_length = cart_length;
    }

    public String getCart_length_id() {
        return cart_length_id;
    }

    public void setCart_length_id(String cart_length_id) {
        this.cart_length_id = cart_length_id;
    }

    public String getGoods_attr() {
        return goods_attr;
    }

    public void setGoods_attr(String goods_attr) {
        this.goods_attr = goods_attr;
    }

    public String getGoods_attr_desc() {
        return goods_attr_desc;
    }

    public void setGoods_attr_desc(String goods_attr_desc) {
        this.goods_attr_desc = goods_attr_desc;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getConsignor_quote() {
        return consignor_quote;
    }

    public void setConsignor_quote(String consignor_quote) {
        this.consignor_quote = consignor_quote;
    }

    public String getNeed_insurance() {
        return need_insurance;
    }

    public void setNeed_insurance(String need_insurance) {
        this.need_insurance = need_insurance;
    }

    public String getInclude_tax() {
        return include_tax;
    }

    public void setInclude_tax(String include_tax) {
        this.include_tax = include_tax;
    }

    public String getNeed_carry() {
        return need_carry;
    }

    public void setNeed_carry(String need_carry) {
        this.need_carry = need_carry;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * 发货人
     */
    public static class ConsignorEntity {
        /**
         * Fields here also serve ConsigneeEntity, so a field added to this class appears in both
         * blocks.
         */
        private String name;
        private String tel;
        /**
         * Region fields come in pairs (province and province_name, and so on) that are set
         * independently.
         */
        private String province;
        private String province_name;
        private String city;
        private String city_name;
        private String district;
        private String district_name;
        /**
         * Street-level address text, separate from the three region pairs.
         */
        private String address;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getProvince_name() {
            return province_name;
        }

        public void setProvince_name(String province_name) {
            this.province_name = province_name;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getDistrict_name() {
            return district_name;
        }

        public void setDistrict_name(String district_name) {
            this.district_name = district_name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }

    /**
     * 收货人（字段与发货人相同）
     */
    public static class ConsigneeEntity extends ConsignorEntity {
    }
}
