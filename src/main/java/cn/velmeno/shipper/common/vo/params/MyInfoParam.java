/*
 * Holds the profile fields for an info update; except fax, each defaults to an empty string.
 */
package cn.velmeno.shipper.common.vo.params;

import cn.velmeno.shipper.lib.antonations.Param;

/**
 * 更新信息接口
 */
public class MyInfoParam extends BaseParam {
    @Param(defaultValue = "", valueKey = "email")
    public String email;

    /**
     * Fax is the only field here whose annotation default is "0" rather than "".
     */
    @Param(defaultValue = "0", valueKey = "fax")
    public String fax;

    @Param(defaultValue = "", valueKey = "province")
    public String province;

    @Param(defaultValue = "", valueKey = "city")
    public String city;

    @Param(defaultValue = "", valueKey = "district")
    public String district;

    @Param(defaultValue = "", valueKey = "address")
    public String address;
}
