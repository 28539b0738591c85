// Stand-in for the iFlytek speech SDK (its jar is not available here): com.iflytek.ui.WaveBar.
package com.iflytek.ui;

import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * One wave of RecordingDrawer's recording picture. The stand-in draws no waves.
 */
class WaveBar {
    WaveBar(RecordingDrawer drawer, int count, float position, int color) {
    }

    void draw(Canvas canvas, Rect rect) {
    }

    void update() {
    }
}
