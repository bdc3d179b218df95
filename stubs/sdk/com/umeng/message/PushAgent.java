/*
 * Stand-in for the Umeng push SDK: the push agent, one per application. There is no push server:
 * deliverCustomMessage, deliverNotification and clickNotification play the part of a message
 * arriving or a notification being tapped, on the calling thread. Until the app enables the agent,
 * the device has no registration id and nothing is delivered.
 */
package com.umeng.message;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.provider.Settings;

import com.umeng.message.entity.UMessage;

import java.nio.charset.Charset;
import java.util.UUID;

public class PushAgent {

    private static PushAgent instance;

    private final Context context;
    private UmengMessageHandler messageHandler = new UmengMessageHandler();
    private UmengNotificationClickHandler clickHandler = new UmengNotificationClickHandler();
    private int lastNotificationId;
    private boolean enabled;

    private PushAgent(Context context) {
        this.context = context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new PushAgent(app);
        }
        return instance;
    }

    /**
     * The stand-in writes no push log, so the mode changes nothing.
     */
    public void setDebugMode(boolean debugMode) {
    }

    /**
     * Called by every screen as it starts; the stand-in keeps no statistics.
     */
    public void onAppStart() {
    }

    /**
     * Turns push on: the device is registered and messages are delivered from now on.
     */
    public void enable() {
        enabled = true;
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        this.messageHandler = handler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        this.clickHandler = handler;
    }

    /**
     * The device token: the same for every run on one device and app; empty until enabled.
     */
    public String getRegistrationId() {
        if (!enabled) return "";
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String seed = context.getPackageName() + "/" + androidId;
        return UUID.nameUUIDFromBytes(seed.getBytes(Charset.forName("UTF-8"))).toString().replace("-", "");
    }

    /**
     * A custom (payload only) message arrives: the message handler deals with it (not delivered,
     * and null, until enabled).
     */
    public UMessage deliverCustomMessage(String customJson) {
        if (!enabled) return null;
        UMessage msg = new UMessage(0, null, null, customJson);
        messageHandler.dealWithCustomMessage(context, msg);
        return msg;
    }

    /**
     * A notification message arrives: the message handler builds the notification, which is posted
     * under a new id and returned (null, and nothing posted, if the handler built none or the
     * agent is not enabled).
     */
    public Notification deliverNotification(UMessage msg) {
        if (!enabled) return null;
        Notification notification = messageHandler.getNotification(context, msg);
        if (notification != null) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.notify(++lastNotificationId, notification);
        }
        return notification;
    }

    /**
     * The user taps a pushed notification: the click handler acts on it.
     */
    public void clickNotification(UMessage msg) {
        clickHandler.dealWithCustomAction(context, msg);
    }
}
