/*
 * Turns a message hint into a system notification that opens MainActivity. showNotification reads
 * the message type and content, picks a title and ticker text by type, and marks the action as
 * "msg_hint". customOnPostDirect then builds the notification with sound, vibration and
 * auto-cancel, attaches the action string to the intent and posts it under the info's id.
 */
package cn.velmeno.shipper.common.ui.helper;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import cn.velmeno.shipper.R;
import cn.velmeno.shipper.common.vo.MsgHintVo;
import cn.velmeno.shipper.logic.main.MainActivity;

/**
 * 弹出通知类
 */
public class NotificationHelper {

    /**
     * 显示通知
     *
     * @param context
     * @param msgHintVo
     */
    public static void showNotification(Context context, MsgHintVo msgHintVo) {

        String type = msgHintVo.getData().getMsgtype();
        msgHintVo.getData().getSource().getSrc().getOrder_sn();
        String hintContent = msgHintVo.getData().getSource().getData();

        NotificationInfo notificationInfo = new NotificationInfo();
        notificationInfo.setActionCustomJsonStr("msg_hint");
        notificationInfo.setLogoImgResId(R.drawable.ic_launcher_logo);
        notificationInfo.setContent(hintContent);

        // Types 5, 8, 10, 11 and 12 get their own title and ticker. Any other type, null included,
        // gets the general one, since calling equals on the literal tolerates null.
        if ("5".equals(type)) {
            notificationInfo.setTitle("运单评价");
            notificationInfo.setTickerText("运单等待评价提醒！");
        } else if ("8".equals(type)) {
            notificationInfo.setTitle("未报价提醒");
            notificationInfo.setTickerText("您的新运单还没收到报价，去看看！");
        } else if ("10".equals(type)) {
            notificationInfo.setTitle("走空申告提醒");
            notificationInfo.setTickerText("运单走空申告提醒！");
        } else if ("11".equals(type)) {
            notificationInfo.setTitle("异常提醒（在途）");
            notificationInfo.setTickerText("运单异常提醒！");
        } else if ("12".equals(type)) {
            notificationInfo.setTitle("拒签申告");
            notificationInfo.setTickerText("运单拒签申告提醒！");
        } else {
            notificationInfo.setTitle("网车消息提醒");
            notificationInfo.setTickerText("您有新的消息来了！");
        }


        // The id is never set here, so it stays 0 and each new hint replaces the one before.
        Intent intent = new Intent(context, MainActivity.class);
        customOnPostDirect(context, intent, notificationInfo);
    }


    /**
     * Posts the notification under info.getId(). With request code 0 and FLAG_UPDATE_CURRENT, a
     * new post for the same activity intent updates the extras of the pending intent already
     * issued.
     */
    public static void customOnPostDirect(Context mContext, Intent intent, NotificationInfo notificationInfo) {
        NotificationManager manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        int icon = notificationInfo.getLogoImgResId();
        long when = System.currentTimeMillis();
        final Notification notification = new Notification(icon, notificationInfo.getTickerText(), when);
        // Auto-cancel removes the notification once it is tapped; the defaults add the system
        // sound and vibration.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.defaults |= Notification.DEFAULT_SOUND;
        notification.number = 1;
        notification.defaults |= Notification.DEFAULT_VIBRATE;
        // A null action becomes an empty string, so the extra is always present.
        String actionCustomJsonStr = notificationInfo.getActionCustomJsonStr() == null ? "" : notificationInfo.getActionCustomJsonStr();
        intent.putExtra(NotificationInfo.ACTION_CONTENT_KEY, actionCustomJsonStr);
        /** 3将action加入intent */
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        /** 4，定义显示的消息 */
        notification.setLatestEventInfo(mContext, notificationInfo.getTitle(), notificationInfo.getContent(), pendingIntent);
        /** 5,发送 */
        manager.notify(notificationInfo.getId(), notification);

    }


    /**
     * Plain settings holder. An unset id is 0, which makes such posts share one slot in the
     * manager.
     */
    public static class NotificationInfo {

        /**
         * Extra key under which the action string reaches the launched activity.
         */
        public static final String ACTION_CONTENT_KEY = "actionContent";

        private int id;
        private int logoImgResId;
        private String tickerText;
        private String title;
        private String content;
        private String actionCustomJsonStr;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getLogoImgResId() {
            return logoImgResId;
        }

        public void setLogoImgResId(int logoImgResId) {
            this.logoImgResId = logoImgResId;
        }

        public String getTickerText() {
            return tickerText;
        }

        public void setTickerText(String tickerText) {
            this.tickerText = tickerText;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getActionCustomJsonStr() {
            return actionCustomJsonStr;
        }

        public void setActionCustomJsonStr(String actionCustomJsonStr) {
            this.actionCustomJsonStr = actionCustomJsonStr;
        }
    }


}
