/*
 * Base for the parcelable value objects; toString renders each as fastjson JSON.
 */
package cn.velmeno.shipper.common.vo;

import android.os.Parcelable;

import com.alibaba.fastjson.JSON;

public abstract class BaseVo implements Parcelable {

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
