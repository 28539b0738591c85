/*
 * Draws the recording animation as three WaveBar objects, each built with its own count, position
 * and color from the recordingdrawercolor resource. Each update advances every bar and eases
 * smoothedVolume toward the latest volume. drawFrame then draws the bars into the given rect.
 */
package com.iflytek.ui;

import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

/**
 * 绘制录音UI
 */
public class RecordingDrawer implements AnimationFrame {

    static Path wavePath = null;

    public RecordingDrawer() {
        final int interval = 36;

        int max = 50;

        // 每次构造都重建波形路径
        wavePath = new Path();

        final int offsetY = 0;
        wavePath.moveTo(0, offsetY);
        for (int i = 0; i < max; i++) {
            // The y values follow the sine at quarter turns times 24: i=0 gives 0, i=1 gives 24,
            // i=2 gives 0 and i=3 gives -24, with points spaced 36 apart across 50 points.
            wavePath.lineTo(i * interval, (int) (Math.sin(i * Math.PI / 2) * 24));
        }

        volume = 1;
        smoothedVolume = 1;
        bars = new WaveBar[3];

        barColors = ResourceManager.getInstance().getColors("recordingdrawercolor");

        for (int i = 0; i < 3; i++) {
            WaveBar bar = new WaveBar(this,
                    barCounts[i], barPositions[i], barColors[i]);
            bars[i] = bar;
        }
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setPathEffect(new CornerPathEffect(15));
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.STROKE);
    }

    private int[] barColors;

    Paint paint;

    private WaveBar[] bars;

    private static final int[] barCounts = new int[]{
            6, 4, 9};

    private static final float[] barPositions = new float[]{
            2f / 6f, 4f / 6f, 3f / 4f};

    float smoothedVolume;

    private int volume;

    @Override
    public int getFrameCount() {
        return 100;
    }

    public void setVolume(int volume) {

        // Values below 1 are raised to 1, so the setVolume(0) call from showRecording stores 1.
        if (volume < 1) {
            this.volume = 1;
        } else {
            this.volume = volume;
        }
    }

    @Override
    public void drawFrame(Canvas canvas, Rect rect) {
        for (int i = 0; i < 3; i++) {
            bars[i].draw(canvas, rect);
        }
    }

    @Override
    public void update() {
        for (int i = 0; i < 3; i++) {
            bars[i].update();
        }

        // smoothedVolume moves a quarter of the way toward volume on each update: starting at 1
        // with volume 9, it becomes 3 and then 4.5.
        smoothedVolume = (smoothedVolume * 3 + volume) / 4;
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    protected void finalize() throws Throwable {
        paint = null;
        bars = null;
        super.finalize();
    }

}
