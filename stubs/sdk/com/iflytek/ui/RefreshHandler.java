// Stand-in for the iFlytek speech SDK (its jar is not available here): com.iflytek.ui.RefreshHandler.
package com.iflytek.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Redraws a RecordingView: on message 1 its frame moves on and the view is invalidated.
 */
class RefreshHandler extends Handler {
    private final RecordingView view;

    RefreshHandler(RecordingView view) {
        super(Looper.getMainLooper());
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            if (view.frame != null)
                view.frame.update();
            view.invalidate();
        }
    }
}
