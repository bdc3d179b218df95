package cn.velmeno.shipper.lib.utils;

import com.alibaba.fastjson.JSON;

/**
 * fastjson解析工具
 */
public class FastJsonUtils {

    /**
     * json 可以是JSON字符串或JSON对象（取其字符串形式）
     */
    public static <T> T parseToJavaObject(Object json, Class<T> clazz) {
        if (json == null) return null;
        return JSON.parseObject(json.toString(), clazz);
    }
}
