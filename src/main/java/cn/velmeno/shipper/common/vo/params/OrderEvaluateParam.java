/*
 * Carries an order evaluation: the order_sn and form_token, broker ratings and text, and driver
 * ratings and text; field names repeat their request keys.
 */
package cn.velmeno.shipper.common.vo.params;

import cn.velmeno.shipper.lib.antonations.Param;

/**
 * <strong>评价参数</strong>
 */
public class OrderEvaluateParam extends BaseParam {
    @Param(defaultValue = "", valueKey = "form_token")
    public String form_token;

    @Param(defaultValue = "", valueKey = "order_sn")
    public String order_sn;

    /**
     * Broker_item_1 is the only field marked required = true.
     */
    @Param(defaultValue = "", required = true, valueKey = "broker_item_1")
    public String broker_item_1;

    @Param(defaultValue = "", valueKey = "broker_item_4")
    public String broker_item_4;

    @Param(defaultValue = "", valueKey = "broker_content")
    public String broker_content;

    @Param(defaultValue = "", valueKey = "driver_item_2")
    public String driver_item_2;

    @Param(defaultValue = "", valueKey = "driver_item_3")
    public String driver_item_3;

    /**
     * Unlike broker_content, whose default is "", driver_content defaults to "0".
     */
    @Param(defaultValue = "0", valueKey = "driver_content")
    public String driver_content;

}
