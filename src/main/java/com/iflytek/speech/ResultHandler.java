/*
 * Unpacks messages posted by ResultDispatcher on this handler's looper and calls the owner's
 * SynthesizerListener: buffer goes to onBufferReceived, begin to onBegin, error to onEnd and end
 * to onCompleted. Unknown codes and a null listener are ignored.
 */
package com.iflytek.speech;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;

class ResultHandler extends Handler {
    final ResultDispatcher owner;

    ResultHandler(ResultDispatcher _owner, Looper looper) {
        super(looper);
        owner = _owner;
    }

    /**
     * 用来表示缓冲信息
     */
    public static final int MSG_BUFFER = 3;

    /**
     * 用来表示结束信息
     */
    public static final int MSG_END = 4;

    /**
     * 用来表示开始信息
     */
    public static final int MSG_BEGIN = 2;

    /**
     * 用来表示出错信息
     */
    public static final int MSG_ERROR = 1;


    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        // The listener is read from the owner for each message, so replacing it takes effect for
        // messages still queued.
        switch (msg.what) {
            case MSG_BUFFER:
                ArrayList<byte[]> buf = (ArrayList<byte[]>) msg.obj;
                if (owner.listener != null)
                    owner.listener.onBufferReceived(buf, owner.percent, msg.arg1, msg.arg2);

                break;
            case MSG_BEGIN:
                if (owner.listener != null)
                    owner.listener.onBegin();
                break;
            case MSG_ERROR:
                if (owner.listener != null)
                    owner.listener.onEnd((SpeechError) msg.obj);
                break;
            case MSG_END:
                if (owner.listener != null)
                    owner.listener.onCompleted();
                break;
            default:
                break;
        }
    }
}
