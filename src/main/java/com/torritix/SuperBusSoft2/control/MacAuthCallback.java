package com.torritix.SuperBusSoft2.control;

import android.util.Log;

import com.torritix.SuperSoftBus2.model.NetCallback;
import com.mirotra.operator.base.BaseCallback;
import com.mirotra.operator.base.DataSave;

import java.util.ArrayList;

class MacAuthCallback implements NetCallback {
    final SectorAuthStarter owner;

    MacAuthCallback(SectorAuthStarter owner) {
        this.owner = owner;
    }

    /**
     * A reply of -2 means a timeout: the hint shows and the request goes out again. Otherwise the
     * user sector is read back: its response block becomes the value the next refresh sends
     * (RandomCallback) and the card is ready again (RefreshCallback).
     */
    public void receive(String response) {
        Log.i("MAC认证", response);
        if ("-2".equals(response)) {
            AutoFlashCard.context.runOnUiThread(new MacAuthTimeoutHint(this));
            this.owner.start();
            return;
        }
        ArrayList<BaseCallback> callbacks = new ArrayList();
        callbacks.add(new RandomCallback(this));
        callbacks.add(new RefreshCallback(this));
        this.owner.card.simManager.doTask(this.owner.card.simManager.getBillInfoAndResponse(AutoFlashCard.context, DataSave.getInstance().sectionPos, callbacks));
    }
}
