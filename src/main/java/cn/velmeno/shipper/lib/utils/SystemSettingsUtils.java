/*
 * Opens the system Settings, Wi-Fi or wireless screens by starting an Intent with the matching
 * android.settings action.
 */
package cn.velmeno.shipper.lib.utils;

import android.content.Context;
import android.content.Intent;

public class SystemSettingsUtils {

	private SystemSettingsUtils() {

	}

	/**
	 * No FLAG_ACTIVITY_NEW_TASK is added, so pass an Activity context.
	 */
	public static void openSettingUI(Context context) {
		context.startActivity(new Intent("android.settings.SETTINGS"));
	}

	public static void openWiFiSettingUI(Context context) {
		context.startActivity(new Intent("android.settings.WIFI_SETTINGS"));
	}

	public static void openWIRELESSSettingUI(Context context) {
		context.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
	}

}
