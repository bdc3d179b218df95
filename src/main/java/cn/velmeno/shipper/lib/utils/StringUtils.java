package cn.velmeno.shipper.lib.utils;

import java.util.UUID;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * 不足两位时前面补0
     */
    public static String pan(int value) {
        return value < 10 && value >= 0 ? "0" + value : String.valueOf(value);
    }

    public static String uuidGenerator() {
        return UUID.randomUUID().toString();
    }
}
