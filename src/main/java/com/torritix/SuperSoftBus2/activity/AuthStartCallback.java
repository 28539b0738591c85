/*
 * Card callback that ignores its result and starts the card authentication task, passing the
 * activity's safe-area key and loginCallback_1 as the next callback.
 */
package com.torritix.SuperSoftBus2.activity;

import com.mirotra.operator.base.BaseCallback;

class AuthStartCallback implements BaseCallback {
    final LoginActivity activity;

    AuthStartCallback(LoginActivity activity) {
        this.activity = activity;
    }

    public void callback(String asw, int resultFlag, String[] resultData) {
        activity.simManager.doTask(activity.simManager.getAuthTask(activity.getApplicationContext(),
                activity.safeAreaKey, activity.loginCallback_1));
    }
}
