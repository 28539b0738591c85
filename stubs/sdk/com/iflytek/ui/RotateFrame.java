// Stand-in for the iFlytek speech SDK (its jar is not available here): com.iflytek.ui.RotateFrame.
package com.iflytek.ui;

import android.graphics.drawable.Drawable;

/**
 * An image, shown while connecting.
 */
class RotateFrame extends ImageFrame {
    RotateFrame(Drawable image) {
        super(image);
    }
}
