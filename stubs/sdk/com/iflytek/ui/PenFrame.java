// Stand-in for the iFlytek speech SDK (its jar is not available here): com.iflytek.ui.PenFrame.
package com.iflytek.ui;

import android.graphics.drawable.Drawable;

/**
 * A pen, shown while connecting.
 */
class PenFrame extends ImageFrame {
    PenFrame(Drawable pen) {
        super(pen);
    }
}
