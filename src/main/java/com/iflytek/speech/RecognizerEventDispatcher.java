/*
 * Sits between the recognition session and the application's RecognizerListener. Each callback
 * posts a message to a RecognizerHandler bound to the main looper, so the listener always runs on
 * the main thread, whatever thread the session calls from. Along the way it stamps recordTime at
 * the start and end of speech. It also measures the first-result delay when logging is on and
 * records session statistics when the session ends.
 */
package com.iflytek.speech;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.iflytek.Setting;
import com.iflytek.msc.iat.IatSession;
import com.iflytek.msc.util.DebugLog;
import com.iflytek.msc.util.PerfLog;
import com.iflytek.msc.util.SessionStats;

import java.util.ArrayList;

/**
 * 记录识别过程的统计信息，并把识别回调转到主线程的RecognizerListener
 */
final class RecognizerEventDispatcher implements RecognizerListener {
    /**
     * RecognizerHandler reads this when each message is handled, not when it is posted; a null
     * listener makes the handler drop messages.
     */
    RecognizerListener listener = null;
    private Handler handler;
    final Recognizer recognizer;

    public RecognizerEventDispatcher(Recognizer recognizer_, RecognizerListener listener_) {
        this.recognizer = recognizer_;
        this.handler = new RecognizerHandler(this, Looper.getMainLooper());
        this.listener = listener_;
    }

    @Override
    public void onEndOfSpeech() {
        PerfLog.mark("end record", false);
        // This overwrites the start-of-speech stamp, so any result delay measured after this point
        // counts from the end of recording.
        recognizer.recordTime = SystemClock.elapsedRealtime();
        {
            Message message = handler.obtainMessage(RecognizerHandler.ON_END, 0, 0, null);
            handler.sendMessage(message);
        }
    }

    @Override
    public void onVolumeChanged(int volume) {
        Message message = handler.obtainMessage(RecognizerHandler.ON_VOLUME,
                volume, 0, null);
        handler.sendMessage(message);
    }

    /**
     * 会话结束：记录会话统计信息，再把错误转到主线程
     */
    @Override
    public void onError(SpeechError error) {
        // The session is assumed to be an IatSession, and the cast fails otherwise. Statistics are
        // recorded only when the session params carry a non-empty aap value.
        recognizer.sessionInfo = ((IatSession) recognizer.session).getSessionInfo();
        String aap = recognizer.session.getParams().getString("aap");
        if (!TextUtils.isEmpty(aap))
            SessionStats.record(recognizer.sessionInfo, aap);

        PerfLog.mark("session end", true);
        PerfLog.flush(recognizer.context, "iat_");
        Message message = handler.obtainMessage(RecognizerHandler.ON_ERROR,
                error);
        handler.sendMessage(message);

    }

    /**
     * 记录结果到达的日志，再把结果转到主线程
     */
    @Override
    public void onResults(ArrayList<RecognizerResult> results, boolean isLast) {
        if (Setting.logEnabled) {
            // Zero means not yet measured, so only the first result is timed. Recording that ends
            // at 10000 ms with a first result at 10450 ms gives 450 ms, and later results leave
            // that value alone.
            if (recognizer.resultDelay == 0) {
                recognizer.resultDelay = SystemClock.elapsedRealtime()
                        - recognizer.recordTime;
                PerfLog.recordDelay(recognizer.resultDelay);
            }
            for (int i = 0; i < results.size(); i++) {
                if (isLast == false)
                    PerfLog.log("result arrived:",
                            results.get(i).text);
                else
                    PerfLog.log("all result arrived:", results.get(i)
                            .text);
            }
        }
        Message message = handler.obtainMessage(RecognizerHandler.ON_RESULT, isLast ? 1 : 0, 0, results);
        handler.sendMessage(message);
    }

    /**
     * 开始录音
     */
    @Override
    public void onBeginOfSpeech() {
        DebugLog.log("onBeginOfSpeech");
        PerfLog.mark("start record", true);
        recognizer.recordTime = SystemClock.elapsedRealtime();
        {
            Message message = handler.obtainMessage(RecognizerHandler.ON_BEGIN,
                    0, 0, null);
            handler.sendMessage(message);
        }
    }

    /**
     * 把取消通知转到主线程
     */
    @Override
    public void onCancel() {
        Message message = handler.obtainMessage(RecognizerHandler.ON_CANCEL);
        handler.sendMessage(message);
    }

}
