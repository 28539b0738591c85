// Stand-in for the iFlytek speech SDK (its jar is not available here): com.iflytek.ui.WarningFrame.
package com.iflytek.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A warning image with a line of text under it.
 */
class WarningFrame extends ImageFrame {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";

    WarningFrame(Drawable image) {
        super(image);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTextSize(float size) {
        paint.setTextSize(size);
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public void drawFrame(Canvas canvas, Rect rect) {
        super.drawFrame(canvas, rect);
        canvas.drawText(text, rect.centerX(), rect.bottom - paint.descent(), paint);
    }
}
