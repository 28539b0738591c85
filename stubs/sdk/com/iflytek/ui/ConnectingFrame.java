// Stand-in for the iFlytek speech SDK (its jar is not available here): com.iflytek.ui.ConnectingFrame.
package com.iflytek.ui;

import android.graphics.drawable.Drawable;

/**
 * The connecting animation: its images in turn, one per update.
 */
class ConnectingFrame extends ImageFrame {
    /**
     * @param speed milliseconds per image; here the view's refreshes set the pace
     */
    ConnectingFrame(Drawable[] images, int speed) {
        super(images);
    }
}
