/*
 * Animates a clockwise pie-shaped reveal of an icon in an ImageView. StartCountdown turns a
 * current and a maximum count into a start angle and a per-step angle, draws the first frame, and
 * posts myTimeOutThread on myTimeOutHandler one second later. drawProgressFrame advances angle by
 * one step per call and sets finished once a full circle is reached. Stop cancels the pending task
 * and puts back the unmasked icon.
 */
package com.torritix.SuperSoftBus2.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.ImageView;

/**
 * 圆形进度条操作
 *
 */
public class ArcProgress {
	Context context;
	Bitmap bitmap;
	ImageView imageView;
	int width = 0;
	int height;
	int resId;
	double angle = 0;
	double angleStep = 0;
	boolean finished = false;
	public Handler myTimeOutHandler = new Handler();
	public Runnable myTimeOutThread = new ArcProgressRefreshTask(this);

	final Bitmap drawProgressFrame(int actualWidth, int actualHeight,
			Bitmap icon) {
		// angle grows before drawing, so every frame, including the first, shows one step past the
		// stored value.
		angle += angleStep;// 每一步进行加

		if (angle >= 360) {
			finished = true;
		}

		Drawable mask = new BitmapDrawable(icon);

		Bitmap result = Bitmap.createBitmap(actualWidth, actualHeight,
				Bitmap.Config.ARGB_8888);

		Canvas c = new Canvas(result);
		RectF rectf = new RectF(0, 0, actualWidth, actualHeight);
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		// The sweep starts at 270 degrees, the top of the oval, and runs clockwise. At 360 or more
		// a full circle is drawn, so overshooting the last step is harmless.
		if (angle >= 360)
			c.drawArc(rectf, 0, 360, true, p);
		else
			c.drawArc(rectf, 270, (int) angle, true, p);

		// intersect masking with arc
		p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		mask.setBounds(0, 0, actualWidth, actualHeight);
		// The layer uses the SRC_IN paint, so on restore the icon drawn into it is kept only where
		// the arc has already drawn pixels. The icon therefore appears cut to the pie slice.
		c.saveLayer(rectf, p, Canvas.ALL_SAVE_FLAG);
		mask.draw(c);
		c.restore();

		return result;
	}

	public ArcProgress(Context context, ImageView img, int width, int height) {
		this.context = context;
		this.imageView = img;
		this.width = width;
		this.height = height;
	}

	/**
	 * 方法描述：开始倒计时
	 * 
	 * @param bgResourceId
	 *            :背景资源id
	 * @param resourceId
	 *            :前景资源id
	 * @param revCount
	 *            ：当前值
	 * @param maxCount
	 *            ：最大值
	 */
	public void StartCountdown(int bgResourceId, int resourceId,
			double revCount, double maxCount) {
		resId = resourceId;
		// Example: revCount 15 and maxCount 60 give angle 90 and angleStep 6. The first frame
		// shows 96 degrees, and the circle completes after 44 more steps.
		angle = revCount / maxCount * 360;
		angleStep = (360 / maxCount);
		finished = false;
		imageView.setBackgroundResource(bgResourceId);

		bitmap = BitmapFactory.decodeResource(context.getResources(), resId);

		imageView.setImageBitmap(drawProgressFrame(width, height, bitmap));
		// Removing first leaves a single pending task when StartCountdown is called again while a
		// countdown is still running.
		myTimeOutHandler.removeCallbacks(myTimeOutThread);
		myTimeOutHandler.postDelayed(myTimeOutThread, 1000);// 每秒中触发，更新图片
	}

	/**
	 * 方法描述：进度条结束
	 */
	public void Stop() {
		myTimeOutHandler.removeCallbacks(myTimeOutThread);
		// resId stays 0 until StartCountdown runs, so calling Stop before any start leaves the
		// image untouched.
		if (resId != 0) {
			bitmap = BitmapFactory
					.decodeResource(context.getResources(), resId);
			imageView.setImageBitmap(bitmap);
		}
	}

}
