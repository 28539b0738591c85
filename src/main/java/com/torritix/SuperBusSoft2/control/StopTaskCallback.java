/*
 * Unless the card reports "01" in param[1], shows the updating state, stops swiping and stops the
 * running card task. A "01" leaves everything running.
 */
package com.torritix.SuperBusSoft2.control;

import com.mirotra.operator.base.BaseCallback;

class StopTaskCallback implements BaseCallback {
    final AutoFlashCard card;

    StopTaskCallback(AutoFlashCard card) {
        this.card = card;
    }

    public void callback(String serial, int status, String[] param) {
        if (!param[1].equals("01")) {
            this.card.startUpdating();
            this.card.stopSwiping();
            this.card.simManager.stopTask();
        }
    }
}
