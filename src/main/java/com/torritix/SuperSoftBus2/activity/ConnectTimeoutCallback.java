/*
 * Card callback that removes pending message 0 from the login handler, cancelling the
 * connect-timeout branch of LoginMessageHandler.
 */
package com.torritix.SuperSoftBus2.activity;

import com.mirotra.operator.base.BaseCallback;

class ConnectTimeoutCallback implements BaseCallback {
    final LoginActivity activity;

    ConnectTimeoutCallback(LoginActivity activity) {
        this.activity = activity;
    }

    public void callback(String asw, int resultFlag, String[] resultData) {
        activity.loginHandler.removeMessages(0);
    }
}
