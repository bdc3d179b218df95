package cn.velmeno.shipper.lib.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间工具（服务端时间为秒）
 */
public class DateTimeUtils {

    /**
     * 秒数转为 yyyy-MM-dd HH:mm
     */
    public static String toDateStr(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(seconds * 1000));
    }

    /**
     * 解析 yyyy-MM-dd HH:mm:ss，格式不对时返回null
     */
    public static Date strToDate(String str) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(str);
        } catch (ParseException e) {
            return null;
        }
    }

    public static long getMillis(Date date) {
        return date.getTime();
    }
}
