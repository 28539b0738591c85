/*
 * When its card task completes, shows the ready-to-swipe state regardless of the serial, status or
 * parameters it receives.
 */
package com.torritix.SuperBusSoft2.control;

import com.mirotra.operator.base.BaseCallback;

class RefreshCallback implements BaseCallback {
    final MacAuthCallback parent;

    RefreshCallback(MacAuthCallback parent) {
        this.parent = parent;
    }

    public void callback(String serial, int status, String[] param) {
        this.parent.owner.card.showReadyToSwipe();
    }
}
