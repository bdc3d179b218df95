/*
 * Stand-in for the Umeng push SDK: what a tap on a pushed notification does (nothing unless
 * overridden).
 */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {

    public void dealWithCustomAction(Context context, UMessage msg) {
    }
}
