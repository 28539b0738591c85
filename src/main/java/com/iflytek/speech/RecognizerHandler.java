/*
 * Receives the messages that RecognizerEventDispatcher posts and turns each one back into the
 * matching RecognizerListener call on this handler's looper thread. The message code selects the
 * callback, arg1 carries the volume or the last-result flag, and obj carries the result list or
 * the error.
 */
package com.iflytek.speech;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;

/**
 * 在指定Looper的线程中把识别消息分发给RecognizerListener
 */
class RecognizerHandler extends Handler {

    /**
     * 音量变化的消息
     */
    public static final int ON_VOLUME = 1;

    /**
     * 开始录音的消息
     */
    public static final int ON_BEGIN = 2;

    /**
     * 结束录音的消息
     */
    public static final int ON_END = 3;

    /**
     * 识别结果的消息
     */
    public static final int ON_RESULT = 4;

    /**
     * 出错的消息
     */
    public static final int ON_ERROR = 0;

    /**
     * 取消的消息
     */
    public static final int ON_CANCEL = 5;

    final RecognizerEventDispatcher dispatcher;

    RecognizerHandler(RecognizerEventDispatcher dispatcher_, Looper looper) {
        super(looper);
        dispatcher = dispatcher_;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message
                                      message) {
        // The listener is read from the dispatcher at handling time; when it is null, the message
        // is dropped and the base handler is not called.
        if (dispatcher.listener == null) {
            return;
        }
        switch (message.what) {
            case ON_VOLUME:
                dispatcher.listener.onVolumeChanged(message.arg1);
                break;
            case ON_BEGIN:
                dispatcher.listener.onBeginOfSpeech();
                break;
            case ON_END:
                dispatcher.listener.onEndOfSpeech();
                break;
            case ON_RESULT:
                dispatcher.listener.onResults((ArrayList<RecognizerResult>) message.obj,
                        message.arg1 == 1);
                break;
            case ON_CANCEL:
                dispatcher.listener.onCancel();
                break;
            case ON_ERROR:
                dispatcher.listener.onError((SpeechError) message.obj);
                break;
        }
        super.handleMessage(message);
    }
}
