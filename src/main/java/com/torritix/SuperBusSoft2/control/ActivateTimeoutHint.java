/*
 * Runs on the UI thread to tell the user that activation timed out and is being retried. The
 * message goes into the main hint view, which is made visible first, and also appears as a long
 * toast.
 */
package com.torritix.SuperBusSoft2.control;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.torritix.SuperBusSoft2.R;

class ActivateTimeoutHint implements Runnable {
    final ActivateAppCallback owner;

    ActivateTimeoutHint(ActivateAppCallback owner) {
        this.owner = owner;
    }

    public void run() {
        AutoFlashCard.main_hint_text.setVisibility(View.VISIBLE);
        ((TextView) AutoFlashCard.main_hint_text.findViewById(R.id.main_hint_text))
                .setText("激活应用超时，正在自动重试");
        Toast.makeText(AutoFlashCard.context, "激活应用超时，正在自动重试", Toast.LENGTH_LONG).show();
    }
}
