/*
 * Keeps the card's response from param[1] in card.response, where BillInfoCallback later compares
 * it with the saved copy.
 */
package com.torritix.SuperBusSoft2.control;

import com.mirotra.operator.base.BaseCallback;

class ResponseCallback implements BaseCallback {
    final AutoFlashCard card;

    ResponseCallback(AutoFlashCard card) {
        this.card = card;
    }

    public void callback(String serial, int status, String[] param) {
        this.card.response = param[1];
    }
}
