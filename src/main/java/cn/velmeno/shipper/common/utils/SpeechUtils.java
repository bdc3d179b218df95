/*
 * Speaks a text aloud with the iFlytek cloud speech synthesizer and logs how playback goes. Each
 * speech() call destroys the synthesizer kept from the call before, creates a new one bound to an
 * init listener, and sets voice, speed, volume, cloud engine and audio focus on it. Speaking
 * starts only inside that listener, and only once initialization reports success. The shared
 * mTtsListener then receives the playback callbacks, which it only logs. The mTts field is the
 * state shared between speech() and the init callback.
 */
package cn.velmeno.shipper.common.utils;

import android.content.Context;
import android.os.Bundle;

import cn.velmeno.shipper.lib.utils.Timber;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;

/**
 * Speaks a text through a cloud speech synthesizer. Each speech() call builds a fresh synthesizer
 * and releases the one before.
 */
public class SpeechUtils {

    //语音播放设置
    private SpeechSynthesizer mTts;

    /**
     * Context handed to createSynthesizer on every speech() call; only the constructor sets it.
     */
    private Context mContext;

    public SpeechUtils(Context context) {

        mContext = context;
    }

    /**
     * 播报信息
     * @param speechText 播报文字信息
     */
    public void speech(final String speechText){

        //语音播报
        InitListener mTtsInitListener = new InitListener() {

            // Reads the mTts field when the callback fires, so it speaks on whichever synthesizer
            // the field holds at that moment. A failed init code is only logged, and nothing is
            // spoken.
            public void onInit(int code) {
                Timber.d("InitListener init() code = " + code);
                if (code != ErrorCode.SUCCESS) {
                    Timber.d("初始化失败,错误码："+code);
                } else {
                    // 初始化成功，之后可以调用startSpeaking方法
                    int startCode = mTts.startSpeaking(speechText, mTtsListener);

                    // A failed start is only logged; there is no retry, and no error reaches the
                    // caller.
                    if (startCode != ErrorCode.SUCCESS) {
                        Timber.d("语音合成失败,错误码: "+startCode);
                    }

                }
            }

        };

        //1.创建SpeechSynthesizer对象（先释放上一次的）
        if (mTts != null) mTts.destroy();
        // The old instance was destroyed first, so this object never holds two synthesizers. The
        // parameter calls below all go to the new instance.
        mTts = SpeechSynthesizer.createSynthesizer(mContext, mTtsInitListener);

        //2.合成参数设置

        //设置发音人
        mTts.setParameter(SpeechConstant.VOICE_NAME, "xiaoyan");

        //设置合成语速
        mTts.setParameter(SpeechConstant.SPEED, "50");

        //设置合成音量
        mTts.setParameter(SpeechConstant.VOLUME, "80");

        //3.设置云端合成引擎
        mTts.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD);

        //4. 设置播报焦点
        mTts.setParameter(SpeechConstant.KEY_REQUEST_FOCUS, "true");
    }


    //语音播放结果回调
    private SynthesizerListener mTtsListener = new SynthesizerListener() {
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

    public interface MInitListener {
    }
}
