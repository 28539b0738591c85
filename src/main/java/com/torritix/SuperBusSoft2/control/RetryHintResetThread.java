/*
 * Five seconds after UploadRetryHint clears card.isHintShowing, sets it back to true so the retry
 * toast may show again.
 */
package com.torritix.SuperBusSoft2.control;

class RetryHintResetThread extends Thread {
    final UploadRetryHint hint;

    RetryHintResetThread(UploadRetryHint hint) {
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
