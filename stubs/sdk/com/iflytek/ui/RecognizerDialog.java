// Stand-in for the iFlytek speech SDK (its jar is not available here): com.iflytek.ui.RecognizerDialog.
package com.iflytek.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.iflytek.speech.RecognizerResult;
import com.iflytek.speech.SpeechConfig;

import java.util.ArrayList;

/**
 * Dictation dialog. There is no recogniser here (no cloud service): a shown dialog ends at once
 * with no text, told to the listener on the main thread as the last (empty) results and an end
 * without error.
 */
public class RecognizerDialog extends BaseDialog {
    private final String params;
    private RecognizerDialogListener listener;
    private String engine;
    private SpeechConfig.RATE rate = SpeechConfig.RATE.rate16k;

    /**
     * @param params "appid=..."
     */
    public RecognizerDialog(Context context, String params) {
        super(context);
        this.params = params;
    }

    public void setListener(RecognizerDialogListener listener) {
        this.listener = listener;
    }

    /**
     * @param engine  engine name ("sms", "poi"...)
     * @param params  extra parameters of the engine, e.g. "search_area=...,"
     * @param grammar grammar text, or null
     */
    public void setEngine(String engine, String params, String grammar) {
        this.engine = engine;
    }

    public void setSampleRate(SpeechConfig.RATE rate) {
        this.rate = rate;
    }

    @Override
    public void show() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onResults(new ArrayList<RecognizerResult>(), true);
                    listener.onEnd(null);
                }
            }
        });
    }
}
