/*
 * Holds app-wide constants: SharedPreferences key names, the list page size, timer intervals, a
 * network hint string, a list-load mode enum and file paths built on FILE_SAVEPATH inherited from
 * IConstant.
 */
package cn.velmeno.shipper.common.app;

import cn.velmeno.shipper.lib.app.IConstant;

/**
 * @ClassName: Constants
 * @Description: 常量文件
 */
public class Constants extends IConstant {

    /**
     * Private, so Constants is used only through its static members.
     */
    private Constants() {
    }

    /**
     * Key names passed to PreferencesUtils by the MyApplication getters; changing a value leaves
     * data already saved under the old key unreachable through the new one.
     */
    public static final class preferencesKey {
        /**
         * SIGN键值
         */
        public static final String SIGN_KEY = "sign";
        /**
         * TOKEN键值
         */
        public static final String TOKEN_KEY = "token";

        /**
         * 登录用户手机号键
         */
        public static final String LOGIN_MOBILE_KEY = "login_mobile";

        /**
         * 是否登录成功键值
         */
        public final static String IS_LOGIN_KEY = "is_login";

        public static final String REGIST_DEVICE_TOKEN_KEY = "regist_device_token";//推送用

        public static final String UMENG_MSG_PUSH_ALIAS = "umeng_msg_push_alias";// 用户别名键值（umeng）

        /**
         * 是否打开消息提醒
         */
        public static final String IS_OPEN_VOICE_KEY = "is_open_voice";
    }

    public static final int pageSize = 10;

    //定时获取未读消息数时间（ms）
    public static final long TIME_COUNT = 60 * 1000;


    /**
     * Five times TIME_COUNT: 5 × 60000 = 300000 ms.
     */
    public static final long TIME_COUNT_AUTHCODE = TIME_COUNT * 5;


    public static final class NetHint {
        public static final String NO_LOCAL_NET = "请确认是否已经打开WiFi或者流量网络";
    }

    public enum LoadNetListDataType {
        EMPTY, MORE, REFRESH
    }

    /**
     * FILE_SAVEPATH comes from IConstant, so APK_PATH is FILE_SAVEPATH + "/cn.velmeno.shipper/apk"
     * and IMG_PATH ends in "/img".
     */
    public static class Path {
        //路径
        public static final String FILE_PATH_SHIPPER = FILE_SAVEPATH + "/cn.velmeno.shipper";
        //apk下载路径
        public static final String APK_PATH = Path.FILE_PATH_SHIPPER + "/apk";
        public static final String IMG_PATH = Path.FILE_PATH_SHIPPER + "/img";
    }
}
