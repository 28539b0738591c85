package com.iflytek.ui;

import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * 可绘制在视图上的动画帧。
 */
public interface AnimationFrame {
    /**
     * 绘制当前帧
     *
     * @param canvas 绘制目标{@link Canvas}
     * @param rect   绘制区域{@link Rect}
     */
    public void drawFrame(Canvas canvas, Rect rect);

    /**
     * 获取此动画的帧数
     *
     * @return 帧数
     */
    public int getFrameCount();

    /**
     * 更新动画数据，供下次{@link #drawFrame(Canvas, Rect)}使用
     */
    public void update();

    /**
     * 停止动画
     */
    public void stop();

    /**
     * 开始
     */
    public void start();

}
