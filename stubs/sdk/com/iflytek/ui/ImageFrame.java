// Stand-in for the iFlytek speech SDK (its jar is not available here): the common part of its
// animation frames (DotFrame, PenFrame, RotateFrame, ConnectingFrame, RecordingImageFrame, WarningFrame).
package com.iflytek.ui;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A frame that shows one of its images at a time, the next one on each update.
 */
class ImageFrame implements AnimationFrame {
    final Drawable[] images;
    int index;

    ImageFrame(Drawable... images) {
        this.images = images;
    }

    @Override
    public void drawFrame(Canvas canvas, Rect rect) {
        Drawable d = images[index];
        d.setBounds(rect);
        d.draw(canvas);
    }

    @Override
    public int getFrameCount() {
        return images.length;
    }

    @Override
    public void update() {
        index = (index + 1) % images.length;
    }

    @Override
    public void start() {
        index = 0;
    }

    @Override
    public void stop() {
    }
}
