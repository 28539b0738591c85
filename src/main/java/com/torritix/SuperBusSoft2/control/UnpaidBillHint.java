/*
 * Posted to the UI thread when a bill is unpaid. It shows the cannot-swipe message, makes the hint
 * clickable with an UnpaidBillClickListener carrying the bill string, and sets the disabled target
 * image.
 */
package com.torritix.SuperBusSoft2.control;

import android.view.View;
import android.widget.TextView;

import com.torritix.SuperBusSoft2.R;

class UnpaidBillHint implements Runnable {
    final AutoFlashCard card;
    private final String message;

    UnpaidBillHint(AutoFlashCard card, String billInfo) {
        this.card = card;
        // The field named message holds the billInfo string, which the click listener forwards to
        // PayActivity.
        this.message = billInfo;
    }

    public void run() {
        AutoFlashCard.main_hint_text.setVisibility(View.VISIBLE);
        ((TextView) AutoFlashCard.main_hint_text.findViewById(R.id.main_hint_text))
                .setText("你有未支付的账单，现在你无法刷卡");
        AutoFlashCard.main_hint_text.setClickable(true);
        AutoFlashCard.main_hint_text.setOnClickListener(new UnpaidBillClickListener(this, this.message));
        AutoFlashCard.target.setImageDrawable(AutoFlashCard.context.getResources().getDrawable(R.drawable.btn_main_right_can_not));
    }
}
