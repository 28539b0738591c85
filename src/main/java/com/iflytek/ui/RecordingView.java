/*
 * Shows one AnimationFrame at a time (recording, connecting, dots or a warning), as chosen by the
 * show methods. Each frame is built lazily from ResourceManager resources, kept for reuse and made
 * current in frame. draw paints whatever frame is current into the full view bounds before the
 * standard view drawing. Refreshes go through message 1 on a RefreshHandler, and any failure while
 * building a frame leaves frame null, so nothing custom is drawn.
 */
package com.iflytek.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.iflytek.msc.util.UnitUtils;

/**
 * 用于显示录音、连接等动画的自定义View。
 */
public class RecordingView extends View {

    private WarningFrame warningFrame;
    private RecordingDrawer drawer;
    /**
     * This is the current frame; null means draw paints only the standard view.
     */
    AnimationFrame frame;
    private RecordingImageFrame recordingFrame;
    private DotFrame dotFrame;
    Handler handler = new RefreshHandler(
            this);

    /**
     * {@link View#View(Context)}
     *
     * @param context
     */
    public RecordingView(Context context) {
        super(context);
    }

    /**
     * {@link View#View(Context, AttributeSet)}
     *
     * @param context
     */
    public RecordingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * {@link View#View(Context, AttributeSet, int)}
     *
     * @param context
     */

    public RecordingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 显示圆点动画
     */
    public void showDotFrame() {

        try {
            if (this.dotFrame == null) {
                dotFrame = new DotFrame(ResourceManager.getInstance().getDrawable(getContext(), "drawabledotnomal"), ResourceManager
                        .getInstance()
                        .getDrawable(getContext(), "drawabledothightlight"));
            }
            // start runs on every call, including when an existing dot frame is reused.
            this.dotFrame.start();
            this.frame = this.dotFrame;
        } catch (Exception e) {
            e.printStackTrace();
            frame = null;
        }
        // Clearing queued refresh messages first leaves a single pending refresh after the switch,
        // even when earlier ones were waiting.
        handler.removeMessages(1);
        handler.sendEmptyMessage(1);
    }

    /**
     * 设置音量
     *
     * @param volume
     */
    public void setVolume(int volume) {
        // The volume goes to whichever recording frames exist, and each is followed by a refresh
        // without clearing pending ones, so when both frames exist two refreshes are queued.
        if (this.drawer != null) {
            drawer.setVolume(volume);
            handler.sendEmptyMessage(1);
        }

        if (this.recordingFrame != null) {
            recordingFrame.setVolume(volume);
            handler.sendEmptyMessage(1);
        }

    }

    /**
     * 显示警告图片和文字
     *
     * @param warning
     */
    public void showWarning(String warning) {
        try {
            if (this.warningFrame == null) {
                warningFrame = new WarningFrame(ResourceManager.getInstance().getDrawable(
                        getContext(), "drawablewarning"));
                // The text size is set only when the warning frame is first built; later calls
                // change just the text.
                warningFrame.setTextSize(UnitUtils.toPixels(getContext(),
                        ResourceManager.getInstance().getDimension(getContext(), "fontsizeerror")));
            }
            warningFrame.setText(warning);
            frame = this.warningFrame;
        } catch (Exception e) {
            e.printStackTrace();
            frame = null;
        }
        handler.removeMessages(1);
        handler.sendEmptyMessage(1);
    }

    /**
     * 显示录音动画
     */
    public void showRecording() {
        try {

            // Picks the image-based recording frame for the default style and the drawn
            // RecordingDrawer otherwise; either one is reset to volume 0 before it is shown.
            if (ResourceManager.getInstance().getStyle("recordingframestyle") == "recordingframestyledefault") {

                if (this.recordingFrame == null) {
                    recordingFrame = new RecordingImageFrame(ResourceManager.getInstance().getRecordingDrawables(getContext()));
                }
                recordingFrame.setVolume(0);
                frame = this.recordingFrame;

            } else {
                if (this.drawer == null) {
                    drawer = new RecordingDrawer();
                }
                drawer.setVolume(0);
                frame = this.drawer;
            }
        } catch (Exception e) {
            e.printStackTrace();
            frame = null;
        }
        handler.removeMessages(1);
        handler.sendEmptyMessage(1);
    }

    /**
     * 显示连接中的动画
     */
    public void showConnecting() {
        try {
            // The style is read only when the connecting frame is first built, so later style
            // changes do not replace an existing frame.
            if (this.connectingFrame == null) {
                String style = ResourceManager.getInstance().getStyleValue(
                        "connectingframestyle");
                if (style == "connectingframestyledefault") {
                    connectingFrame = new PenFrame(ResourceManager.getInstance().getDrawable(
                            getContext(), "drawablepen"));
                } else if (style == "connectingframestylerotate") {
                    connectingFrame = new RotateFrame(ResourceManager.getInstance()
                            .getDrawable(getContext(), "connectingframestylerotate"));
                } else {
                    // Other styles fall back to the frame-sequence animation, which runs at the
                    // configured speed.
                    connectingFrame = new ConnectingFrame(
                            ResourceManager.getInstance()
                                    .getConnectingDrawables(getContext()),
                            ResourceManager.getInstance().getInteger(
                                    getContext(),
                                    "connectinganimationspeed"));
                }

            }
            connectingFrame.start();
            frame = connectingFrame;
        } catch (Exception e) {
            e.printStackTrace();
            frame = null;
        }
        handler.removeMessages(1);
        handler.sendEmptyMessage(1);
    }

    /**
     * Built once by showConnecting and reused on every later call.
     */
    private AnimationFrame connectingFrame;

    /**
     * 重画画面：先绘制当前动画帧{@link View#draw(Canvas)}
     */
    @Override
    public void draw(Canvas canvas) {
        if (this.frame != null) {
            // The rect spans the whole view from the top-left corner and is sized from the current
            // width and height.
            Rect rect = new Rect(0, 0, getWidth(), getHeight());
            frame.drawFrame(canvas, rect);
        }
        super.draw(canvas);
    }

    /**
     * 触摸时停止当前动画
     *
     * @param event
     * @return 父类的处理结果
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The current frame is stopped but stays set as frame, so draw still calls it; View still
        // handles the touch itself.
        if (this.frame != null)
            this.frame.stop();
        return super.onTouchEvent(event);

    }
}
