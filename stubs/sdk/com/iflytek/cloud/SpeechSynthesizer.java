/*
 * Stand-in for the iFlytek speech SDK: the text-to-speech engine. There is no audio: speaking
 * logs the text, tells the listener it began and completed, and records the text with the
 * parameters it was spoken with, which lastSpokenText and lastSpokenParameters read back.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {

    private static final String TAG = "SpeechSynthesizer";

    private static String lastText;
    private static Map<String, String> lastParameters = Collections.emptyMap();

    private final Map<String, String> parameters = new HashMap<String, String>();
    private boolean destroyed;

    private SpeechSynthesizer() {
    }

    /**
     * Returns the synthesizer at once; the listener hears ErrorCode.SUCCESS later, on the main
     * looper, so the caller can keep the returned object before onInit runs.
     */
    public static SpeechSynthesizer createSynthesizer(Context context, final InitListener listener) {
        SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(ErrorCode.SUCCESS);
                }
            });
        }
        return synthesizer;
    }

    public boolean setParameter(String key, String value) {
        parameters.put(key, value);
        return true;
    }

    public int startSpeaking(String text, SynthesizerListener listener) {
        if (destroyed) return -1;
        Log.i(TAG, "speak: " + text + " " + parameters);
        lastText = text;
        lastParameters = Collections.unmodifiableMap(new HashMap<String, String>(parameters));
        if (listener != null) {
            listener.onSpeakBegin();
            listener.onCompleted(null);
        }
        return ErrorCode.SUCCESS;
    }

    /**
     * Releases this synthesizer; it speaks no more.
     */
    public boolean destroy() {
        destroyed = true;
        return true;
    }

    /**
     * The text of the last startSpeaking call in this process, or null.
     */
    public static String lastSpokenText() {
        return lastText;
    }

    /**
     * The parameters the last text was spoken with (empty if none).
     */
    public static Map<String, String> lastSpokenParameters() {
        return lastParameters;
    }

    /**
     * Forgets the last spoken text and parameters.
     */
    public static void reset() {
        lastText = null;
        lastParameters = Collections.emptyMap();
    }
}
