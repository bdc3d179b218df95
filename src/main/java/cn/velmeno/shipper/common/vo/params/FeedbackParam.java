/*
 * Carries a feedback request: the client's os, channel and version plus the feedback text, along
 * with the inherited token.
 */
package cn.velmeno.shipper.common.vo.params;

import cn.velmeno.shipper.lib.antonations.Param;

/**
 * 反馈请求参数
 */
public class FeedbackParam extends BaseParam{
    @Param(defaultValue = "2", valueKey = "os")
    public int os = 2;

    @Param(defaultValue = "0", valueKey = "channel")
    public int channel = 0;

    /**
     * Field names differ from the keys: name is sent as version_name and version as version_code,
     * both as strings.
     */
    @Param(defaultValue = "", valueKey = "version_name")
    public String name;

    @Param(defaultValue = "", valueKey = "version_code")
    public String version;

    @Param(defaultValue = "", valueKey = "content")
    public String content;
}
