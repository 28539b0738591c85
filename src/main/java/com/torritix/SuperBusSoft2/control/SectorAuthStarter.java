package com.torritix.SuperBusSoft2.control;

/**
 * Asks the server (ywcode 4000) to refresh the MAC authorisation of the user sector after a
 * response was written, sending the card value kept from the last refresh and the bill just
 * settled. MacAuthCallback takes the reply.
 */
class SectorAuthStarter {
    final AutoFlashCard card;

    SectorAuthStarter(AutoFlashCard card) {
        this.card = card;
    }

    void start() {
        this.card.dg.writeSector(this.card.random, this.card.localBill, new MacAuthCallback(this));
    }
}
