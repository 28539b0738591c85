// Stand-in for the iFlytek speech SDK (its jar is not available here): com.iflytek.ui.DialogPanel.
package com.iflytek.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Panel of the SDK's dialogs: a notice and an action button.
 */
class DialogPanel extends LinearLayout {
    View noticeView;
    View actionButton;
    Drawable buttonBackground;

    DialogPanel(Context context) {
        super(context);
    }

    void setErrorShown(boolean shown) {
    }
}
