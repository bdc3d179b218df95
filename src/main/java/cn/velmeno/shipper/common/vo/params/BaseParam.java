/*
 * Base of the request parameter classes, which all inherit its token field.
 */
package cn.velmeno.shipper.common.vo.params;

import cn.velmeno.shipper.lib.antonations.Param;

/**
 * 请求参数基类
 */
public class BaseParam {
    @Param(defaultValue = "", valueKey = "token")
    public String token;
}
