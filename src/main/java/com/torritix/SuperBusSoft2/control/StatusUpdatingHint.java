/*
 * Posted to the UI thread to show the bus-status update in progress. It makes the main hint
 * unclickable and swaps the target button to its disabled image while the update runs.
 */
package com.torritix.SuperBusSoft2.control;

import android.view.View;
import android.widget.TextView;

import com.torritix.SuperBusSoft2.R;

class StatusUpdatingHint implements Runnable {
    final AutoFlashCard card;

    StatusUpdatingHint(AutoFlashCard card) {
        this.card = card;
    }

    public void run() {
        AutoFlashCard.main_hint_text.setVisibility(View.VISIBLE);
        ((TextView) AutoFlashCard.main_hint_text.findViewById(R.id.main_hint_text))
                .setText("更新公交状态中...");
        AutoFlashCard.main_hint_text.setClickable(false);
        AutoFlashCard.target.setImageDrawable(AutoFlashCard.context.getResources().getDrawable(R.drawable.btn_main_right_can_not));
    }
}
