package com.torritix.SuperBusSoft2.control;

import com.mirotra.operator.base.BaseCallback;

import java.util.ArrayList;

/**
 * Posted on the main thread. As the poll, it reads the card's status byte every second while the
 * card is ready to swipe; StopTaskCallback takes the reply. After a swipe it reads the new bill.
 */
class SwipeWatcher implements Runnable {
    final AutoFlashCard card;
    private final boolean swiped;

    SwipeWatcher(AutoFlashCard card, boolean swiped) {
        this.card = card;
        this.swiped = swiped;
    }

    public void run() {
        if (swiped) {
            card.checkLeftoverBill();
        } else if (card.state == 1) {
            // while the link is down the poll waits, so a failed read is not taken for a swipe
            if (card.simManager.bConn.isConnect) {
                ArrayList<BaseCallback> callbacks = new ArrayList();
                callbacks.add(new StopTaskCallback(card));
                card.simManager.doTask(card.simManager.getStatusTask(AutoFlashCard.context, 1, callbacks));
            }
            card.handler.postDelayed(this, 1000);
        }
    }
}
