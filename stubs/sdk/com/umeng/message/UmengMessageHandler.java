/*
 * Stand-in for the Umeng push SDK: what happens to an arriving message. Custom messages are
 * ignored unless overridden; notifications get a plain title/text style.
 */
package com.umeng.message;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.app.NotificationCompat;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {

    private static final int LARGE_ICON_SIZE = 64;

    public void dealWithCustomMessage(Context context, UMessage msg) {
    }

    public Notification getNotification(Context context, UMessage msg) {
        return new NotificationCompat.Builder(context)
                .setSmallIcon(getSmallIconId(context, msg))
                .setLargeIcon(getLargeIcon(context, msg))
                .setContentTitle(msg.title)
                .setContentText(msg.text)
                .setAutoCancel(true)
                .build();
    }

    /**
     * A plain solid square.
     */
    public Bitmap getLargeIcon(Context context, UMessage msg) {
        Bitmap icon = Bitmap.createBitmap(LARGE_ICON_SIZE, LARGE_ICON_SIZE, Bitmap.Config.ARGB_8888);
        icon.eraseColor(Color.rgb(0x1e, 0x88, 0xe5));
        return icon;
    }

    public int getSmallIconId(Context context, UMessage msg) {
        return android.R.drawable.stat_notify_chat;
    }
}
