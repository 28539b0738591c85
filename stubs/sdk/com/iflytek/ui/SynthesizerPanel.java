// Stand-in for the iFlytek speech SDK (its jar is not available here): com.iflytek.ui.SynthesizerPanel.
package com.iflytek.ui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.iflytek.speech.SpeechError;
import com.iflytek.speech.SynthesizerPlayerListener;

/**
 * Panel of the speech player: a progress bar and a play/pause button. Nothing plays here, so it
 * shows no state.
 */
class SynthesizerPanel extends LinearLayout {
    ProgressBar progressBar;
    SynthesizerPlayerListener playerListener;
    View controlButton;

    SynthesizerPanel(Context context) {
        super(context);
    }

    static void showError(SynthesizerPanel panel, SpeechError error) {
    }

    void showFinished() {
    }

    void showPlaying() {
    }

    void showPaused() {
    }
}
