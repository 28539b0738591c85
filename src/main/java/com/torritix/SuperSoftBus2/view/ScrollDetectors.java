/*
 * Answers whether a view can still scroll horizontally with the finger. It uses a detector
 * registered for the view's class or its nearest registered superclass, and otherwise the view's
 * own canScrollHorizontally.
 */
package com.torritix.SuperSoftBus2.view;

import android.view.View;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

/**
 * 判断一个视图能否继续横向滚动，侧滑菜单据此决定拖动交给子视图还是自己。
 * 特殊的视图（如 WebView）登记自己的判断方法，其余的用 View.canScrollHorizontally。
 */
public class ScrollDetectors {

	public interface ScrollDetector {
		/** direction 为手指移动的方向：大于0向下（右），小于0向上（左） */
		boolean canScrollVertical(View target, int direction);

		boolean canScrollHorizontal(View target, int direction);
	}

	private static final Map<Class<?>, ScrollDetector> DETECTORS = new HashMap<Class<?>, ScrollDetector>();

	static {
		register(WebView.class, new WebViewScrollDetector());
	}

	public static void register(Class<?> clazz, ScrollDetector detector) {
		DETECTORS.put(clazz, detector);
	}

	/**
	 * 手指横向移动 direction 时 target 的内容能否跟着滚动
	 */
	public static boolean canScrollHorizontal(View target, int direction) {
		// Walks up from the runtime class, so a WebView subclass uses the WebView detector, and an
		// exact class match wins over one on a superclass.
		for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
			ScrollDetector detector = DETECTORS.get(c);
			if (detector != null) {
				return detector.canScrollHorizontal(target, direction);
			}
		}
		// 手指向右移动时内容向左滚
		return target.canScrollHorizontally(-direction);
	}
}
