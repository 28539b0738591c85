/*
 * Handles the server reply to an application-activation request made with the stored password. A
 * "-2" reply posts the timeout hint to the UI thread and asks again with this same callback, so
 * each "-2" starts another round. Any other reply runs the card's open-application task with the
 * section key, and that task's completion hands off to ActivateDoneCallback.
 */
package com.torritix.SuperBusSoft2.control;

import android.util.Log;

import com.torritix.SuperSoftBus2.main.MyApplication;
import com.torritix.SuperSoftBus2.model.NetCallback;
import com.mirotra.operator.base.BaseCallback;

import java.util.ArrayList;

class ActivateAppCallback implements NetCallback {
    final ServiceOpenCheckCallback parent;

    ActivateAppCallback(ServiceOpenCheckCallback parent) {
        this.parent = parent;
    }

    public void receive(String response) {
        Log.i("激活应用", response);
        if ("-2".equals(response)) {
            AutoFlashCard.context.runOnUiThread(new ActivateTimeoutHint(this));
            this.parent.card.dg.getApply(MyApplication.getInstance().password, this);
            return;
        }
        ArrayList<BaseCallback> callbacks = new ArrayList();
        callbacks.add(new ActivateDoneCallback(this));
        this.parent.card.simManager.doTask(this.parent.card.simManager.getOpenApplicationTask(AutoFlashCard.context, this.parent.card.simManager.getSectionkey(), (byte) 1, callbacks));
    }
}
