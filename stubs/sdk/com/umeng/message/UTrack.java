/*
 * Stand-in for the Umeng push SDK: message statistics, one tracker per application. It counts
 * the clicks and dismissals the app reports.
 */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UTrack {

    private static UTrack instance;

    private final Context context;
    private int clickCount;
    private int dismissedCount;

    private UTrack(Context context) {
        this.context = context;
    }

    public static synchronized UTrack getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new UTrack(app);
        }
        return instance;
    }

    public void trackMsgClick(UMessage msg) {
        clickCount++;
    }

    public void trackMsgDismissed(UMessage msg) {
        dismissedCount++;
    }

    public int getClickCount() {
        return clickCount;
    }

    public int getDismissedCount() {
        return dismissedCount;
    }
}
