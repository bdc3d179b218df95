/*
 * Application entry point that sets up logging, push message handling and speech synthesis, and
 * exposes login and settings values kept in SharedPreferences. Push setup registers a message
 * handler and a click handler on PushAgent. Custom messages are parsed as JSON and, for selected
 * msgtype values, become a MsgHintVo shown through NotificationHelper. Notification messages may
 * first start text-to-speech: a new SpeechSynthesizer is created, and its init callback speaks
 * speechText, so mTts and speechText are state shared between getNotification and
 * mTtsInitListener. Tapping a notification opens MainActivity or LoginActivity depending on
 * isLogin.
 */
package cn.velmeno.shipper.common.app;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.RemoteViews;

import butterknife.ButterKnife;

import cn.velmeno.shipper.R;
import cn.velmeno.shipper.common.ui.helper.NotificationHelper;
import cn.velmeno.shipper.common.utils.CrashReport;
import cn.velmeno.shipper.common.vo.MsgHintVo;
import cn.velmeno.shipper.lib.app.IApplication;
import cn.velmeno.shipper.lib.utils.FastJsonUtils;
import cn.velmeno.shipper.lib.utils.PreferencesUtils;
import cn.velmeno.shipper.lib.utils.Timber;
import cn.velmeno.shipper.logic.main.MainActivity;
import cn.velmeno.shipper.logic.my.LoginActivity;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.SynthesizerListener;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

/**
 * @ClassName: MyApplication
 * @Description: 应用程序入口
 */
public class MyApplication extends IApplication {

    /**
     * Intent extra key under which the click handler passes the raw custom payload; receiving
     * activities must read the same key.
     */
    final public String NOTIFICATION_CUSTOM_MSG = "notification_custom_msg";

    /**
     * Set in dealPushCustomMsg; null until onCreate has run it.
     */
    private PushAgent mPushAgent;

    /**
     * The logging tree is planted first so later Timber calls go through it; SpeechUtility is
     * created here, before any push can reach getNotification and create a SpeechSynthesizer.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        //注册log日志工具
        Timber.plant(new CrashReportingTree());

        //注册ButterKnife工具
        ButterKnife.setDebug(false);

        //处理推送自定义消息
        dealPushCustomMsg();

        //注册语音工具
        SpeechUtility.createUtility(this, "appid=" + getString(R.string.app_id));
    }

    /**
     * 处理推送自定义消息
     */
    private void dealPushCustomMsg() {
        // Both handlers built below are registered on this PushAgent.
        mPushAgent = PushAgent.getInstance(this);
        mPushAgent.setDebugMode(false);

        //自定义消息处理
        UmengMessageHandler messageHandler = new UmengMessageHandler() {

            // Defers the work with a Handler created on the calling thread, so the Runnable runs
            // on that thread's Looper after this method returns.
            @Override
            public void dealWithCustomMessage(final Context context, final UMessage uMessage) {

                new Handler().post(new Runnable() {

                    @Override
                    public void run() {

                        // 对自定义消息的处理方式，点击或者忽略
                        boolean isClickOrDismissed = true;
                        if (isClickOrDismissed) {
                            //自定义消息的点击统计
                            UTrack.getInstance(getApplicationContext())
                                    .trackMsgClick(uMessage);
                        } else {
                            //自定义消息的忽略统计
                            UTrack.getInstance(getApplicationContext())
                                    .trackMsgDismissed(uMessage);
                        }

                        // Logged at debug level, which CrashReportingTree drops, so this line
                        // never reaches CrashReport.
                        Timber.d("++++++++++++++++++++成功接到推送消息:" + uMessage.builder_id + uMessage.custom);
                        String jsonStr = uMessage.custom;
                        // custom must be JSON holding a "data" object with "msgtype"; anything else
                        // (empty, not JSON, no "data") shows no notification.
                        JSONObject json = null;
                        try {
                            json = JSONObject.parseObject(jsonStr);
                        } catch (JSONException e) {
                            // 不是JSON，json 保持 null
                        }
                        // Example: {"data":{"msgtype":"8"}} gives msgType "8" and shows a
                        // notification; {"data":{"msgtype":"3"}} passes this check but shows
                        // nothing.
                        JSONObject data = json == null ? null : json.getJSONObject("data");
                        if (data == null) return;
                        String msgType = data.getString("msgtype");
                        // 这些消息类型弹出通知
                        if ("5".equals(msgType) ||
                                "8".equals(msgType) ||
                                "10".equals(msgType) ||
                                "11".equals(msgType) ||
                                "12".equals(msgType)
                                ) {
                            // Parses the whole payload, not only data, into MsgHintVo; a null
                            // result shows nothing.
                            MsgHintVo msgHintVo = FastJsonUtils.parseToJavaObject(jsonStr, MsgHintVo.class);
                            if (msgHintVo != null) {
                                NotificationHelper.showNotification(getApplicationContext(), msgHintVo);
                            }
                        }
                    }
                });
            }

            /**
             * 自定义通知栏样式的回调方法
             * */
            @Override
            public Notification getNotification(Context context, UMessage msg) {
                // Returns the custom-view notification for builder_id 1 or the superclass default
                // otherwise; speech is started regardless of which one is built.
                Notification mNotification = null;

                Timber.d("---------通知消息来了" + msg.custom);

                //语音合成监听
                if (isOpenVoice()) {
                    //通知消息转语音
                    speechText = "网车货主信息提醒！";
                    // Destroys the synthesizer left by the previous notification before replacing
                    // it, so one instance is held at a time.
                    if (mTts != null) mTts.destroy();// 释放上一条提醒的合成对象
                    // speechText must be set before this call because mTtsInitListener reads it,
                    // and mTts, when init finishes; speaking starts there, not here.
                    mTts = SpeechSynthesizer.createSynthesizer(MyApplication.this, mTtsInitListener);// 初始化合成对象
                    // 设置参数
                    mTts.setParameter(SpeechConstant.VOICE_NAME, "xiaoyan"); // 设置发音人
                    mTts.setParameter(SpeechConstant.SPEED, "50");// 设置语速
                    mTts.setParameter(SpeechConstant.VOLUME, "80");// 设置音量，范围0~100
                    mTts.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD); //设置云端
                    // 设置播放合成音频打断音乐播放
                    mTts.setParameter(SpeechConstant.KEY_REQUEST_FOCUS, "true");
                }

                // Example: builder_id 1 gives the notification_view layout filled with msg.title,
                // msg.text and the two icons; builder_id 0 or any other value falls to the
                // default.
                switch (msg.builder_id) {
                    case 1:
                        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
                        RemoteViews myNotificationView = new RemoteViews(context.getPackageName(), R.layout.notification_view);
                        myNotificationView.setTextViewText(R.id.notification_title, msg.title);
                        myNotificationView.setTextViewText(R.id.notification_text, msg.text);
                        myNotificationView.setImageViewBitmap(R.id.notification_large_icon, getLargeIcon(context, msg));
                        myNotificationView.setImageViewResource(R.id.notification_small_icon, getSmallIconId(context, msg));
                        builder.setContent(myNotificationView);
                        builder.setAutoCancel(true);

                        mNotification = builder.build();
                        mNotification.contentView = myNotificationView;
                        break;
                    default:
                        //其他builder_id使用默认样式
                        mNotification = super.getNotification(context, msg);
                        break;
                }
                return mNotification;
            }
        };
        mPushAgent.setMessageHandler(messageHandler);

        //自定义消息打开动作
        UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {

            // Passes the raw custom payload on to whichever screen the login state selects.
            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                String customMsg = msg.custom;
                Intent intent = new Intent();

                // isLogin reads the stored flag, false if never saved, so a tap before any login
                // opens LoginActivity.
                if (isLogin()) {
                    intent.setClass(getApplicationContext(), MainActivity.class);
                } else {
                    intent.setClass(getApplicationContext(), LoginActivity.class);
                }

                // Required because startActivity is called on the application context, not on an
                // Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(NOTIFICATION_CUSTOM_MSG, customMsg);
                startActivity(intent);
            }
        };
        mPushAgent.setNotificationClickHandler(notificationClickHandler);
    }

    /**
     * Each getter reads SharedPreferences through PreferencesUtils at call time; a missing key
     * returns the default given in the call.
     */
    public String getToken() {
        return PreferencesUtils.getString(this, Constants.preferencesKey.TOKEN_KEY, "");
    }

    public String getSign() {
        return PreferencesUtils.getString(this, Constants.preferencesKey.SIGN_KEY, "");
    }

    public String getLoginMobile() {
        return PreferencesUtils.getString(this, Constants.preferencesKey.LOGIN_MOBILE_KEY, "");
    }

    /**
     * Writes through the given context rather than this application; getLoginMobile reads the
     * value back.
     */
    public void updateLoginMobile(Context context, final String mobile) {
        PreferencesUtils.putString(context, Constants.preferencesKey.LOGIN_MOBILE_KEY, mobile);
    }

    public boolean isLogin() {
        return PreferencesUtils.getBoolean(this, Constants.preferencesKey.IS_LOGIN_KEY, false);
    }

    /**
     * 是否打开消息提醒
     *
     * @return
     */
    public boolean isOpenVoice() {
        // Gates speech in getNotification; off until the key is stored as true.
        return PreferencesUtils.getBoolean(this, Constants.preferencesKey.IS_OPEN_VOICE_KEY, false);
    }

    /**
     * 获取用户umeng推送通知的别名
     *
     * @return
     */
    public String getUserUmengAlias() {
        return PreferencesUtils.getString(this, Constants.preferencesKey.UMENG_MSG_PUSH_ALIAS, "");
    }

    /**
     * 封装错误信息的类
     */
    public static class CrashReportingTree extends Timber.Tree {
        /**
         * Example: Timber.d or Timber.v return at once; Timber.i("x") sends only the message;
         * Timber.e(t, "x") sends the message and then the Throwable to logError; a WARN with a
         * Throwable goes to logWarning.
         */
        @Override
        protected void log(int priority, String tag, String message, Throwable t) {
            if (priority == Log.VERBOSE || priority == Log.DEBUG) {
                return;
            }

            CrashReport.log(priority, tag, message);

            // A Throwable at INFO or ASSERT is not forwarded; only its message was logged above.
            if (t != null) {
                if (priority == Log.ERROR) {
                    CrashReport.logError(t);
                } else if (priority == Log.WARN) {
                    CrashReport.logWarning(t);
                }
            }
        }
    }

    /**
     * 初始化语音合成监听
     */
    private InitListener mTtsInitListener = new InitListener() {
        // Called after createSynthesizer in getNotification; on success it speaks the current
        // speechText with mTtsListener, on failure it only logs the code.
        @Override
        public void onInit(int code) {
            Timber.d("InitListener init() code = " + code);
            if (code != ErrorCode.SUCCESS) {
                Timber.d("初始化失败,错误码：" + code);
            } else {
                // 初始化成功，之后可以调用startSpeaking方法
                int ret = mTts.startSpeaking(speechText, mTtsListener);
                if (ret != ErrorCode.SUCCESS) {
                    Timber.d("语音合成失败,错误码: " + ret);
                }
            }
        }
    };

    /**
     * Shared between getNotification and mTtsInitListener; both are set only when voice is on.
     */
    private String speechText;
    private SpeechSynthesizer mTts;

    /**
     * 合成回调监听。
     */
    private SynthesizerListener mTtsListener = new SynthesizerListener() {
        // These callbacks only log; onEvent does nothing.
        @Override
        public void onSpeakBegin() {
            Timber.d("开始播放");
        }

        @Override
        public void onSpeakPaused() {
            Timber.d("暂停播放");
        }

        @Override
        public void onSpeakResumed() {
            Timber.d("继续播放");
        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos,
                                     String info) {
            Timber.d("---------合成进度");
        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
            Timber.d("---------播放进度");
        }

        @Override
        public void onCompleted(SpeechError error) {
            // A null error means playback ended normally; otherwise the plain description is
            // appended to the log.
            if (error == null) {
                Timber.d("---------播放完成");
            } else if (error != null) {
                Timber.d("---------播放完成" + error.getPlainDescription(true));
            }
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };
}
