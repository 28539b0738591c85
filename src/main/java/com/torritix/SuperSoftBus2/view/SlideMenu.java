/*
 * Lays a content child over up to two menus and moves it horizontally by offset: a positive offset
 * uncovers the primary menu on the left, a negative one the secondary on the right. Touch handling
 * chooses between letting the content's children scroll and dragging. A drag moves offset
 * directly, and release snaps to open or closed through slideTo, which animates offset toward
 * target. Only the uncovered menu is visible, and a shadow is drawn along the content's exposed
 * edge.
 */
package com.torritix.SuperSoftBus2.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.torritix.SuperSoftBus2.R;

/**
 * 侧滑菜单：内容视图盖在两个菜单上面，向右滑开露出左边的主菜单，向左滑开露出右边的副菜单。
 * 子视图的角色由 layout_role 给出：content、primaryMenu、secondaryMenu。
 */
public class SlideMenu extends ViewGroup {

	/**
	 * The listener receives one of these whenever state changes; setState drops repeats.
	 */
	public static final int STATE_CLOSE = 1;
	public static final int STATE_OPEN_LEFT = 2;
	public static final int STATE_OPEN_RIGHT = 4;
	public static final int STATE_DRAG = 8;
	public static final int STATE_SCROLL = 16;

	/** 内容可以向左滑（露出右边菜单） */
	public static final int FLAG_DIRECTION_LEFT = 1;
	/** 内容可以向右滑（露出左边菜单） */
	public static final int FLAG_DIRECTION_RIGHT = 2;

	private static final int DURATION = 250;

	public interface OnSlideStateChangeListener {
		void onSlideStateChange(int state);

		/** 滑开的比例，露出左边菜单为正，右边为负 */
		void onSlideOffsetChange(float offsetPercent);
	}

	public static class LayoutParams extends MarginLayoutParams {
		public static final int ROLE_CONTENT = 0;
		public static final int ROLE_PRIMARY_MENU = 1;
		public static final int ROLE_SECONDARY_MENU = 2;

		public int role;

		public LayoutParams(Context c, AttributeSet attrs) {
			super(c, attrs);
			TypedArray a = c.obtainStyledAttributes(attrs, R.styleable.SlideMenu_Layout);
			role = a.getInt(R.styleable.SlideMenu_Layout_layout_role, ROLE_CONTENT);
			a.recycle();
		}

		public LayoutParams(int width, int height, int role) {
			super(width, height);
			this.role = role;
		}

		/**
		 * Keeps the role when copying another SlideMenu.LayoutParams; any other source gets role
		 * 0, content.
		 */
		public LayoutParams(ViewGroup.LayoutParams source) {
			super(source);
			if (source instanceof LayoutParams) {
				role = ((LayoutParams) source).role;
			}
		}
	}

	private View content, primaryMenu, secondaryMenu;
	/** 内容视图的左边位置 */
	private int offset;
	/** 正在去的位置，不动时等于 offset */
	private int target;
	private int state = STATE_CLOSE;
	/**
	 * Bit set of FLAG_DIRECTION_LEFT and FLAG_DIRECTION_RIGHT, both by default; a cleared bit
	 * makes the matching bound 0, so that side cannot open.
	 */
	private int slideDirection;
	private int primaryShadowWidth, secondaryShadowWidth;
	private Drawable primaryShadow, secondaryShadow;
	private ValueAnimator animator;
	private OnSlideStateChangeListener listener;
	private final int touchSlop;
	private float downX, downY, lastX;
	private boolean dragging;

	public SlideMenu(Context context) {
		this(context, null);
	}

	public SlideMenu(Context context, AttributeSet attrs) {
		this(context, attrs, R.attr.slideMenuStyle);
	}

	public SlideMenu(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlideMenu, defStyle, 0);
		primaryShadowWidth = a.getDimensionPixelSize(R.styleable.SlideMenu_primaryShadowWidth, 0);
		secondaryShadowWidth = a.getDimensionPixelSize(R.styleable.SlideMenu_secondaryShadowWidth, 0);
		primaryShadow = a.getDrawable(R.styleable.SlideMenu_primaryShadowDrawable);
		secondaryShadow = a.getDrawable(R.styleable.SlideMenu_sencondaryShadowDrawable);
		slideDirection = a.getInt(R.styleable.SlideMenu_slideDirection, FLAG_DIRECTION_LEFT | FLAG_DIRECTION_RIGHT);
		a.recycle();
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setOnSlideStateChangeListener(OnSlideStateChangeListener l) {
		listener = l;
	}

	/**
	 * Uses target, so a menu that is still animating shut already counts as closed.
	 */
	public boolean isOpen() {
		return target != 0;
	}

	/**
	 * @param isSlideLeft true 内容左滑露出右边菜单，false 右滑露出左边菜单
	 */
	public void open(boolean isSlideLeft, boolean animate) {
		slideTo(isSlideLeft ? minOffset() : maxOffset(), animate);
	}

	public void close(boolean animate) {
		slideTo(0, animate);
	}

	/**
	 * Upper bound for offset: the primary menu's measured width, or 0 when that menu is absent,
	 * right sliding is disabled, or nothing has been measured yet.
	 */
	private int maxOffset() {
		return primaryMenu != null && (slideDirection & FLAG_DIRECTION_RIGHT) != 0 ? primaryMenu.getMeasuredWidth() : 0;
	}

	private int minOffset() {
		return secondaryMenu != null && (slideDirection & FLAG_DIRECTION_LEFT) != 0 ? -secondaryMenu.getMeasuredWidth() : 0;
	}

	/**
	 * Cancels any running animation first so only one animator moves offset; a new open or close
	 * can take over mid-slide.
	 */
	private void slideTo(int to, boolean animate) {
		if (animator != null) {
			animator.cancel();
		}
		target = to;
		// No animation when not asked for or already there, e.g. close(true) while closed just
		// reapplies offset 0 and state CLOSE.
		if (!animate || to == offset) {
			setOffset(to);
			setState(stateOf(to));
			return;
		}
		setState(STATE_SCROLL);
		animator = ValueAnimator.ofInt(offset, to);
		animator.setDuration(DURATION);
		animator.setInterpolator(new EaseOutQuintInterpolator());
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				setOffset((Integer) animation.getAnimatedValue());
			}
		});
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				// Cancel also ends the animator, and this check keeps a cut-short slide from
				// reporting an open or closed state.
				if (offset == target) {
					setState(stateOf(target));
				}
			}
		});
		animator.start();
	}

	private static int stateOf(int offset) {
		// Offset 80 gives STATE_OPEN_LEFT, -80 gives STATE_OPEN_RIGHT, 0 gives STATE_CLOSE.
		return offset > 0 ? STATE_OPEN_LEFT : offset < 0 ? STATE_OPEN_RIGHT : STATE_CLOSE;
	}

	private void setState(int s) {
		if (state != s) {
			state = s;
			if (listener != null) {
				listener.onSlideStateChange(s);
			}
		}
	}

	private void setOffset(int o) {
		// Clamps to the current bounds, so a drag past the menu width stops there and a disabled
		// side stays at 0.
		o = Math.max(minOffset(), Math.min(maxOffset(), o));
		if (content != null) {
			// Shifts the laid-out content by the difference instead of requesting a layout;
			// onLayout places it at offset again on the next pass.
			content.offsetLeftAndRight(o - content.getLeft());
		}
		offset = o;
		// 只显示露出来的那个菜单
		if (primaryMenu != null) {
			primaryMenu.setVisibility(o > 0 ? VISIBLE : INVISIBLE);
		}
		if (secondaryMenu != null) {
			secondaryMenu.setVisibility(o < 0 ? VISIBLE : INVISIBLE);
		}
		invalidate();
		if (listener != null) {
			// Fraction of the uncovered menu's width: offset 120 with a 240 px primary menu gives
			// 0.5, and offset -60 with a 240 px secondary menu gives -0.25.
			float percent = o > 0 ? o / (float) maxOffset() : o < 0 ? o / (float) -minOffset() : 0;
			listener.onSlideOffsetChange(percent);
		}
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		// Every child ends up with SlideMenu.LayoutParams and so has a role; a later child with
		// the same role takes over the field.
		LayoutParams lp = params instanceof LayoutParams ? (LayoutParams) params : new LayoutParams(params);
		if (lp.role == LayoutParams.ROLE_CONTENT) {
			content = child;
			// 内容最后画，盖在菜单上面
			index = -1;
		} else {
			if (lp.role == LayoutParams.ROLE_PRIMARY_MENU) {
				primaryMenu = child;
			} else {
				secondaryMenu = child;
			}
			child.setVisibility(INVISIBLE);
			// Menus go to the front of the child list, so they are drawn under the content, and
			// they start hidden until setOffset uncovers one.
			index = 0;
		}
		super.addView(child, index, lp);
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		return p instanceof LayoutParams;
	}

	@Override
	public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new LayoutParams(getContext(), attrs);
	}

	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		return new LayoutParams(p);
	}

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, LayoutParams.ROLE_CONTENT);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int w = child.getLayoutParams().width;
			// Content always fills the width, and a menu with MATCH_PARENT or WRAP_CONTENT
			// (negative widths) does too; a fixed width is capped at the available width.
			if (child == content || w < 0) {
				w = width;
			}
			child.measure(MeasureSpec.makeMeasureSpec(Math.min(w, width), MeasureSpec.EXACTLY), heightSpec);
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		int height = b - t;
		if (primaryMenu != null) {
			primaryMenu.layout(0, 0, primaryMenu.getMeasuredWidth(), height);
		}
		if (secondaryMenu != null) {
			secondaryMenu.layout(width - secondaryMenu.getMeasuredWidth(), 0, width, height);
		}
		if (content != null) {
			content.layout(offset, 0, offset + width, height);
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (content == null) {
			return;
		}
		// 内容边上的阴影
		if (offset > 0 && primaryShadow != null) {
			primaryShadow.setBounds(offset - primaryShadowWidth, 0, offset, getHeight());
			primaryShadow.draw(canvas);
		} else if (offset < 0 && secondaryShadow != null) {
			// Right edge of content that has slid left; the shadow extends right from it, over the
			// secondary menu.
			int right = offset + getWidth();
			secondaryShadow.setBounds(right, 0, right + secondaryShadowWidth, getHeight());
			secondaryShadow.draw(canvas);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		float x = ev.getX();
		float y = ev.getY();
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = x;
			downY = y;
			dragging = false;
			// 菜单开着时，点在内容上的手势都归菜单（点一下就关上）
			return offset != 0 && x >= offset && x <= offset + getWidth();
		case MotionEvent.ACTION_MOVE:
			int dx = (int) (x - downX);
			// A drag starts only for a mostly horizontal move past the slop and, while closed,
			// only if nothing under the finger in the content can scroll that way; e.g. dx 30 with
			// dy 10 qualifies when the slop is 16.
			if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(y - downY)
					&& (offset != 0 || !canScroll(content, dx, (int) x, (int) y))) {
				dragging = true;
				lastX = x;
				return true;
			}
			break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		float x = ev.getX();
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = x;
			downY = ev.getY();
			return true;
		case MotionEvent.ACTION_MOVE:
			// Reached when events come straight here, as after an intercepted down on open
			// content; the slop test starts the drag.
			if (!dragging && Math.abs(x - downX) > touchSlop) {
				dragging = true;
				lastX = x;
			}
			if (dragging) {
				if (animator != null) {
					animator.cancel();
				}
				setState(STATE_DRAG);
				// Applies only the movement since the last event, which setOffset clamps; target
				// follows so isOpen reflects the dragged position.
				setOffset(offset + (int) (x - lastX));
				target = offset;
				lastX = x;
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (dragging) {
				// 滑过一半就打开，否则关上
				if (offset > 0 && offset > maxOffset() / 2) {
					open(false, true);
				} else if (offset < 0 && offset < minOffset() / 2) {
					open(true, true);
				} else {
					close(true);
				}
			} else if (offset != 0) {
				// A tap without a drag on open content closes the menu.
				close(true);
			}
			dragging = false;
			return true;
		}
		return false;
	}

	/**
	 * (x, y) 处的子视图（一层层往里找）能否随手指横向移动 dx 滚动
	 */
	private boolean canScroll(View v, int dx, int x, int y) {
		if (v == null) {
			return false;
		}
		if (v instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) v;
			// Converts the point into v's content coordinates, where its children's bounds live,
			// then tries the children topmost first.
			int cx = x + v.getScrollX() - v.getLeft();
			int cy = y + v.getScrollY() - v.getTop();
			for (int i = group.getChildCount() - 1; i >= 0; i--) {
				View child = group.getChildAt(i);
				if (child.getVisibility() == VISIBLE && cx >= child.getLeft() && cx < child.getRight()
						&& cy >= child.getTop() && cy < child.getBottom() && canScroll(child, dx, cx, cy)) {
					return true;
				}
			}
		}
		// Used when no child under the point can scroll, or when v has no children.
		return ScrollDetectors.canScrollHorizontal(v, dx);
	}
}
