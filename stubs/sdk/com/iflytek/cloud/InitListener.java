/*
 * Stand-in for the iFlytek speech SDK: told when a synthesizer is ready (code ErrorCode.SUCCESS).
 */
package com.iflytek.cloud;

public interface InitListener {

    void onInit(int code);
}
