// Stand-in for the iFlytek speech SDK (its jar is not available here): com.iflytek.ui.RecordingImageFrame.
package com.iflytek.ui;

import android.graphics.drawable.Drawable;

/**
 * The recording animation: the image for the current volume, the louder the later.
 */
class RecordingImageFrame extends ImageFrame {
    RecordingImageFrame(Drawable[] images) {
        super(images);
    }

    public void setVolume(int volume) {
        index = Math.max(0, Math.min(volume, images.length - 1));
    }

    @Override
    public void update() {
    }
}
