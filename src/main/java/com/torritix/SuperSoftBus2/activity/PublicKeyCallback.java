/*
 * Card callback that keeps resultData[1] from character 16 onward as the public key, which
 * RandomCallback later sends at login.
 */
package com.torritix.SuperSoftBus2.activity;

import com.mirotra.operator.base.BaseCallback;

class PublicKeyCallback implements BaseCallback {
    final LoginActivity activity;

    PublicKeyCallback(LoginActivity activity) {
        this.activity = activity;
    }

    public void callback(String asw, int resultFlag, String[] resultData) {
        activity.publickey = resultData[1].substring(16);
    }
}
