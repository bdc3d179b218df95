package cn.velmeno.shipper.lib.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences工具
 */
public class PreferencesUtils {

    private static final String PREFERENCE_NAME = "shipper";

    private static SharedPreferences get(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return get(context).getString(key, defaultValue);
    }

    public static boolean putString(Context context, String key, String value) {
        return get(context).edit().putString(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return get(context).getBoolean(key, defaultValue);
    }

    public static boolean putBoolean(Context context, String key, boolean value) {
        return get(context).edit().putBoolean(key, value).commit();
    }

    /**
     * 没有值时返回 -1
     */
    public static long getLong(Context context, String key) {
        return get(context).getLong(key, -1);
    }

    public static boolean putLong(Context context, String key, long value) {
        return get(context).edit().putLong(key, value).commit();
    }

    public static void remove(Context context, String key) {
        get(context).edit().remove(key).commit();
    }
}
