package cn.velmeno.shipper.common.vo.params;

import cn.velmeno.shipper.lib.antonations.Param;

/**
 * <strong>app升级参数</strong>
 */
public class AppUpdateParam extends BaseParam {
    /**
     * Tags the fields of an app-update request; os and channel have Java initializers that match
     * their annotation defaults.
     */
    @Param(defaultValue = "2", valueKey = "os")
    public int os = 2;

    /**
     * No initializer here, so versionCode stays 0 until set even though the annotation default is
     * "1".
     */
    @Param(defaultValue = "1", valueKey = "version_code")
    public int versionCode;

    @Param(defaultValue = "0", valueKey = "channel")
    public int channel = 0;
}
