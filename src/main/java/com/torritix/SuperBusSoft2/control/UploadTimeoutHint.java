/*
 * Posted on each upload timeout. The hint text is rewritten every time, but a toast needs
 * card.isHintShowing to be true. This hint clears the flag and HintResetThread restores it after
 * five seconds, so a burst of timeouts yields a single toast per five-second window.
 */
package com.torritix.SuperBusSoft2.control;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.torritix.SuperBusSoft2.R;

class UploadTimeoutHint implements Runnable {
    final BillUploadCallback owner;

    UploadTimeoutHint(BillUploadCallback owner) {
        this.owner = owner;
    }

    public void run() {
        AutoFlashCard.main_hint_text.setVisibility(View.VISIBLE);
        ((TextView) AutoFlashCard.main_hint_text.findViewById(R.id.main_hint_text))
                .setText("上传账单超时，正在自动重试");
        if (this.owner.card.isHintShowing) {
            this.owner.card.isHintShowing = false;
            new HintResetThread(this).start();
            Toast.makeText(AutoFlashCard.context, "上传账单超时，正在自动重试", Toast.LENGTH_LONG).show();
        }
    }
}
