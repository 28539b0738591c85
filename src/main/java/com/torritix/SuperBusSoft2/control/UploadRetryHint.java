/*
 * Posted on each upload-retry timeout. The hint text updates every time, but the toast shows only
 * while card.isHintShowing is true. This hint clears the flag and RetryHintResetThread sets it
 * again after five seconds, so repeated timeouts raise at most one toast per five seconds.
 */
package com.torritix.SuperBusSoft2.control;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.torritix.SuperBusSoft2.R;

class UploadRetryHint implements Runnable {
    final BillUploadRetryCallback owner;

    UploadRetryHint(BillUploadRetryCallback owner) {
        this.owner = owner;
    }

    public void run() {
        AutoFlashCard.main_hint_text.setVisibility(View.VISIBLE);
        ((TextView) AutoFlashCard.main_hint_text.findViewById(R.id.main_hint_text))
                .setText("上传账单超时，正在自动重试");
        if (this.owner.card.isHintShowing) {
            this.owner.card.isHintShowing = false;
            new RetryHintResetThread(this).start();
            Toast.makeText(AutoFlashCard.context, "上传账单超时，正在自动重试", Toast.LENGTH_LONG).show();
        }
    }
}
