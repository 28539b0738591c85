/*
 * Bridges a synthesis session to the application's SynthesizerListener: each callback becomes a
 * message on a ResultHandler tied to the main looper, and that handler makes the listener calls
 * there. Buffers carry the text range in arg1 and arg2 and the byte list in obj. The progress
 * percent is stored in a shared field for the handler to read.
 */
package com.iflytek.speech;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.iflytek.msc.util.DebugLog;

import java.util.ArrayList;

/**
 * 把合成回调写入主线程的消息队列，再交给SynthesizerListener处理
 */
public class ResultDispatcher implements SynthesizerListener {

    /**
     * 接收回调的监听器
     */
    SynthesizerListener listener = null;
    private Handler handler;
    int percent = 0;
    final SpeechManager manager;

    public ResultDispatcher(SpeechManager speechmanager, SynthesizerListener listener) {

        this.manager = speechmanager;
        handler = new ResultHandler(this, Looper.getMainLooper());
        this.listener = listener;
    }

    /**
     * 把收到的音频数据封装成消息
     */
    @Override
    public void onBufferReceived(ArrayList<byte[]> buf, int percent, int beginPos, int endPos) {

        // The percent is not sent in the message; ResultHandler reads this field when it handles
        // each buffer, so it sees the latest value stored.
        this.percent = percent;

        DebugLog.log("BUFFER length = " + buf.size() + " percent=" + percent + " beginpos=" + beginPos + " endPos=" + endPos);

        Message msg = Message.obtain(handler, ResultHandler.MSG_BUFFER,
                beginPos, endPos, buf);
        msg.sendToTarget();
    }

    /**
     * 发送结束消息
     */
    @Override
    public void onCompleted() {

        Message msg = Message.obtain(handler, ResultHandler.MSG_END, null);
        msg.sendToTarget();
    }

    /**
     * 发送开始消息
     */
    @Override
    public void onBegin() {

        Message msg = Message.obtain(handler, ResultHandler.MSG_BEGIN, 0, 0);
        msg.sendToTarget();
    }

    /**
     * 发送出错消息
     */
    @Override
    public void onEnd(SpeechError error) {
        Message msg = Message.obtain(handler, ResultHandler.MSG_ERROR, error);
        msg.sendToTarget();
    }
}
