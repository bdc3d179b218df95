package cn.velmeno.shipper.lib.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 获取本应用的版本信息
 */
public class ApkInfoUtil {

    public static ApkInfo getApkInfo(Context context) {
        ApkInfo apkInfo = new ApkInfo();
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
            apkInfo.versionName = info.versionName;
            apkInfo.versionCode = info.versionCode;
            apkInfo.programName = info.applicationInfo.loadLabel(pm).toString();
        } catch (PackageManager.NameNotFoundException e) {
            Timber.e("获取版本信息失败：" + e.getMessage());
        }
        return apkInfo;
    }

    public static class ApkInfo {
        private String versionName;
        private int versionCode;
        private String programName;

        public String getVersionName() {
            return versionName;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public String getProgramName() {
            return programName;
        }
    }
}
