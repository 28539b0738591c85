// Stand-in for the iFlytek speech SDK (its jar is not available here): com.iflytek.ui.DotFrame.
package com.iflytek.ui;

import android.graphics.drawable.Drawable;

/**
 * Two dots, blinking in turn.
 */
class DotFrame extends ImageFrame {
    DotFrame(Drawable normal, Drawable highlight) {
        super(normal, highlight);
    }
}
