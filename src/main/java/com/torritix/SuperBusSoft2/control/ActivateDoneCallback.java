/*
 * Completion step of the open-application task: whatever serial, status or parameters arrive, it
 * moves on to the card's leftover-bill check.
 */
package com.torritix.SuperBusSoft2.control;

import com.mirotra.operator.base.BaseCallback;

class ActivateDoneCallback implements BaseCallback {
    final ActivateAppCallback owner;

    ActivateDoneCallback(ActivateAppCallback owner) {
        this.owner = owner;
    }

    public void callback(String serial, int status, String[] param) {
        this.owner.parent.card.checkLeftoverBill();
    }
}
