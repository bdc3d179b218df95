/*
 * Holds the fields sent when adding or editing an address; each public field carries @Param with
 * its request key (valueKey) and a string default, and token is inherited from BaseParam.
 */
package cn.velmeno.shipper.common.vo.params;

import cn.velmeno.shipper.lib.antonations.Param;

/**
 * <strong>添加/编辑地址 参数</strong>
 */
public class AddAdrParam extends BaseParam {
    /**
     * The id is sent under the key address_id with default "0", unlike the empty-string defaults
     * of the text fields.
     */
    @Param(defaultValue = "0", valueKey = "address_id")
    public String id;

    @Param(defaultValue = "", valueKey = "name")
    public String name;

    @Param(defaultValue = "", valueKey = "tel")
    public String tel;

    @Param(defaultValue = "0", valueKey = "province")
    public String province;

    @Param(defaultValue = "0", valueKey = "city")
    public String city;

    @Param(defaultValue = "0", valueKey = "district")
    public String district;

    /**
     * Address is the only field in this class marked required = true.
     */
    @Param(defaultValue = "", valueKey = "address", required = true)
    public String address;

    @Param(defaultValue = "", valueKey = "lng")
    public String lng;

    @Param(defaultValue = "", valueKey = "lat")
    public String lat;
}
