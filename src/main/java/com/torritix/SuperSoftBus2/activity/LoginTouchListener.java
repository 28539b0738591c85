/*
 * Touching the view reopens the device dialog only when command is still 0 and no authExtras were
 * supplied. Returning false lets the touch reach normal handling.
 */
package com.torritix.SuperSoftBus2.activity;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

class LoginTouchListener implements View.OnTouchListener {
    final LoginActivity activity;

    LoginTouchListener(LoginActivity activity) {
        this.activity = activity;
    }

    public boolean onTouch(View view, MotionEvent event) {
        Log.i("command", "" + activity.command);
        if (activity.command == 0 && activity.authExtras == null)
            activity.dialog.show();
        return false;
    }
}
