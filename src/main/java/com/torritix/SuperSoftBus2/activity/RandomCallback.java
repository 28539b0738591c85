/*
 * Stores the card random from resultData[1] and starts the server login with it; publickey and
 * cardId must already be set by earlier callbacks.
 */
package com.torritix.SuperSoftBus2.activity;

import com.mirotra.operator.base.BaseCallback;

class RandomCallback implements BaseCallback {
    final LoginActivity activity;

    RandomCallback(LoginActivity activity) {
        this.activity = activity;
    }

    public void callback(String asw, int resultFlag, String[] resultData) {
        activity.random = resultData[1];
        activity.login.login(activity.publickey, activity.cardId, activity.random);
    }
}
