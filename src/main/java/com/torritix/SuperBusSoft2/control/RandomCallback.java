/*
 * Stores the value returned in param[1] as card.random, so param must hold at least two entries.
 */
package com.torritix.SuperBusSoft2.control;

import com.mirotra.operator.base.BaseCallback;

class RandomCallback implements BaseCallback {
    final MacAuthCallback parent;

    RandomCallback(MacAuthCallback parent) {
        this.parent = parent;
    }

    public void callback(String serial, int status, String[] param) {
        this.parent.owner.card.random = param[1];
    }
}
