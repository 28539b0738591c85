// Stand-in for the iFlytek speech SDK (its jar is not available here): com.iflytek.ui.SpeechPanel.
package com.iflytek.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Panel of the dictation dialog: a network hint and an action button.
 */
class SpeechPanel extends LinearLayout {
    View networkHintView;
    View actionButton;
    Drawable actionDrawable;

    SpeechPanel(Context context) {
        super(context);
    }

    void showError(boolean shown) {
    }
}
