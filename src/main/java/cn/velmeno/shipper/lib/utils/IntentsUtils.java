/*
 * Opens the system dialer, either empty or with a number filled in. ACTION_DIAL only shows the
 * number and does not place the call.
 */
package cn.velmeno.shipper.lib.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Intent常用操作工具类
 */
    public class IntentsUtils {
    /**
     * 系统提供的拨号界面
     * @param activity 上下文
     * */
    public static void dial(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        activity.startActivity(intent);
    }

    /**
     * 拨打指定电话号码
     * @param activity 上下文
     * @param phoneNumStr 电话号码
     * */
    public static void dial(Activity activity, String phoneNumStr) {
        // The number is joined to the tel: scheme as given, and Uri.parse does not validate it.
        Intent intent =new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+phoneNumStr));
        activity.startActivity(intent);
    }
}
