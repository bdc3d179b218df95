package cn.velmeno.shipper.lib.utils;

import java.util.regex.Pattern;

/**
 * 正则校验
 */
public class RegexUtil {

    /**
     * 整个字符串匹配正则时返回true
     */
    public static boolean Validate(String regex, String input) {
        return input != null && Pattern.compile(regex).matcher(input).matches();
    }
}
