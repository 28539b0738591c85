package com.torritix.SuperBusSoft2.control;

import android.view.View;
import android.widget.TextView;

class StatusUpdatingHint implements Runnable {
    final AutoFlashCard card;

    StatusUpdatingHint(AutoFlashCard card) {
        this.card = card;
    }

    public void run() {
        AutoFlashCard.main_hint_text.setVisibility(View.VISIBLE);
        ((TextView) AutoFlashCard.main_hint_text.findViewById(2131165226))
                .setText("更新公交状态中...");
        // Turns clicks off so an earlier unpaid-bill listener cannot fire while updating.
        AutoFlashCard.main_hint_text.setClickable(false);
        AutoFlashCard.target.setImageDrawable(AutoFlashCard.context.getResources().getDrawable(2130837529));
    }
}
