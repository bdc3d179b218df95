/*
 * Thin wrappers over android.util.Log. They log free-form messages at a given priority, falling
 * back to the CrashReport tag when none is given, and log throwables at error or warning level.
 */
package cn.velmeno.shipper.common.utils;

import android.util.Log;

/**
 * 错误报告：写入Android日志
 */
public class CrashReport {

    private static final String TAG = "CrashReport";

    public static void log(int priority, String tag, String message) {
        Log.println(priority, tag == null ? TAG : tag, message);
    }

    public static void logError(Throwable t) {
        Log.e(TAG, "error", t);
    }

    public static void logWarning(Throwable t) {
        Log.w(TAG, "warning", t);
    }
}
