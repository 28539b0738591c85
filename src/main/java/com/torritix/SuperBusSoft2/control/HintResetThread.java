/*
 * Five seconds after UploadTimeoutHint clears card.isHintShowing, sets it back to true so the
 * timeout toast can appear again.
 */
package com.torritix.SuperBusSoft2.control;

class HintResetThread extends Thread {
    final UploadTimeoutHint hint;

    HintResetThread(UploadTimeoutHint hint) {
        this.hint = hint;
    }

    public void run() {
        try {
            Thread.sleep(5000);
            this.hint.owner.card.isHintShowing = true;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
