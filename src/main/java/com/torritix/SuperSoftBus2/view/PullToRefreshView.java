/*
 * Wraps a scrollable first child and, once that child cannot scroll further down, turns an upward
 * drag into scrolling this layout, so a footer placed below its bottom edge slides into view. The
 * touch handlers move the footer through pull, release and refreshing states. Releasing in the
 * release state scrolls the whole footer into view and calls the listener. onFooterRefreshComplete
 * returns to pull and scrolls back, and interception decides when a drag is taken from the child.
 */
package com.torritix.SuperSoftBus2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torritix.SuperSoftBus2.R;

/**
 * 包住一个列表的布局：列表到底后继续上拉，露出底部"加载更多"，松开后通知监听加载下一页，
 * 直到 onFooterRefreshComplete。
 */
public class PullToRefreshView extends LinearLayout {

	/**
	 * Footer states; only REFRESHING blocks further pulls until onFooterRefreshComplete.
	 */
	private static final int PULL = 0;
	private static final int RELEASE = 1;
	private static final int REFRESHING = 2;

	private View footer;
	private ProgressBar footerProgress;
	private TextView footerText;
	private int footerState = PULL;
	private boolean footEnabled = true;
	private OnFooterRefreshListener footerListener;
	private final int touchSlop;
	/**
	 * Y of the last ACTION_DOWN, set by whichever handler saw it; the pull distance is measured
	 * from here.
	 */
	private float downY;

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// 底部视图高度为 0，不占列表的位置，布局时放在本视图下边缘之外
		footer = LayoutInflater.from(getContext()).inflate(R.layout.refresh_footer, this, false);
		footerProgress = (ProgressBar) footer.findViewById(R.id.pull_to_load_progress);
		footerText = (TextView) footer.findViewById(R.id.pull_to_load_text);
		addView(footer);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Measured with an unspecified height so it takes its natural height although it lies
		// outside this layout's bounds; that height is both the pull threshold and the refreshing
		// scroll distance.
		footer.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Placed just below the bottom edge in local coordinates and reached only by scrolling,
		// e.g. in an 800 px tall view a 60 px footer spans 800 to 860.
		footer.layout(0, b - t, r - l, b - t + footer.getMeasuredHeight());
	}

	/** 本应用没有下拉刷新的监听，头部从不显示 */
	public void setHeadViewEnable(boolean enable) {
	}

	public void setFootViewEnable(boolean enable) {
		footEnabled = enable;
		footer.setVisibility(enable ? VISIBLE : GONE);
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
		footerListener = listener;
	}

	/** 头部不显示，没有要复位的状态 */
	public void onHeaderRefreshComplete() {
	}

	/** 加载结束：收起底部视图 */
	public void onFooterRefreshComplete() {
		setFooterState(PULL);
		scrollTo(0, 0);
	}

	private boolean canPullUp() {
		// Needs the list plus the footer as children; the footer is appended last in
		// onFinishInflate, so child 0 is the first inflated child.
		if (!footEnabled || footerState == REFRESHING || getChildCount() < 2) {
			return false;
		}
		return !getChildAt(0).canScrollVertically(1);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = e.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Only an upward move beyond the touch slop while the list is at its bottom takes the
			// gesture; the following events then go to onTouchEvent.
			return downY - e.getY() > touchSlop && canPullUp();
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		if (footerState == REFRESHING || !footEnabled) {
			return super.onTouchEvent(e);
		}
		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = e.getY();
			return true;
		case MotionEvent.ACTION_MOVE:
			if (!canPullUp()) {
				scrollTo(0, 0);
				return true;
			}
			// 拉动距离的一半作为偏移，拉满底部高度后松开即加载
			int offset = Math.max(0, (int) (downY - e.getY()) / 2);
			scrollTo(0, offset);
			setFooterState(offset >= footer.getMeasuredHeight() ? RELEASE : PULL);
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (footerState == RELEASE) {
				startFooterRefresh();
			} else {
				scrollTo(0, 0);
			}
			return true;
		}
		return true;
	}

	private void startFooterRefresh() {
		setFooterState(REFRESHING);
		scrollTo(0, footer.getMeasuredHeight());
		if (footerListener != null) {
			footerListener.onFooterRefresh(this);
		}
	}

	private void setFooterState(int state) {
		footerState = state;
		footerProgress.setVisibility(state == REFRESHING ? VISIBLE : GONE);
		footerText.setText(state == REFRESHING ? R.string.pull_to_refresh_footer_refreshing_label
				: state == RELEASE ? R.string.pull_to_refresh_footer_release_label
						: R.string.pull_to_refresh_footer_pull_label);
	}

	public interface OnFooterRefreshListener {
		void onFooterRefresh(PullToRefreshView view);
	}
}
