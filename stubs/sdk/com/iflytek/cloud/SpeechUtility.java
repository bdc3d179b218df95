/*
 * Stand-in for the iFlytek speech SDK: the engine setup, made from an "appid=..." parameter
 * string. The stand-in engine needs no account, so the setup only records the string.
 */
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {

    private final String params;

    private SpeechUtility(String params) {
        this.params = params;
    }

    public static SpeechUtility createUtility(Context context, String params) {
        return new SpeechUtility(params);
    }

    @Override
    public String toString() {
        return params;
    }
}
