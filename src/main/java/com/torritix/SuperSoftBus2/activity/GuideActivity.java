/*
 * Shows full-screen guide images in a ViewPager, with four dot views and a page-change listener
 * tied to this activity. The intent action "guide" shows the back button and hides the last of the
 * five pages. The back key does nothing, and overridePendingTransition always applies no
 * animation.
 */
package com.torritix.SuperSoftBus2.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.torritix.SuperSoftBus2.R;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends Activity {
	private ViewPager guide_viewpager;
	private GuidePagerAdapter adapter;
	private ImageButton btnBack;
	private String action;
	ImageView guide_dot1, guide_dot2, guide_dot3, guide_dot4;

	private void initView() {
		guide_dot1 = (ImageView) findViewById(R.id.guide_dot1);
		guide_dot2 = (ImageView) findViewById(R.id.guide_dot2);
		guide_dot3 = (ImageView) findViewById(R.id.guide_dot3);
		guide_dot4 = (ImageView) findViewById(R.id.guide_dot4);
		btnBack = (ImageButton) findViewById(R.id.iv_title_back);
		btnBack.setOnClickListener(new GuideCloseListener(this));
		action = getIntent().getAction();
		if ("guide".equals(action)) {
			btnBack.setVisibility(View.VISIBLE);
		} else {
			btnBack.setVisibility(View.GONE);
		}
		guide_viewpager = (ViewPager) findViewById(R.id.guide_viewpager);
		ArrayList<ImageView> views = new ArrayList<ImageView>();
		// Each image is sized from the window's layout width and height and stretched with FIT_XY.
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(getWindow().getAttributes().width, getWindow().getAttributes().height);
		ImageView img1 = new ImageView(this);
		img1.setLayoutParams(params);
		img1.setImageResource(R.drawable.guide_1);
		img1.setScaleType(ImageView.ScaleType.FIT_XY);
		ImageView img2 = new ImageView(this);
		img2.setLayoutParams(params);
		img2.setImageResource(R.drawable.guide_2);
		img2.setScaleType(ImageView.ScaleType.FIT_XY);
		ImageView img3 = new ImageView(this);
		img3.setLayoutParams(params);
		img3.setImageResource(R.drawable.guide_3);
		img3.setScaleType(ImageView.ScaleType.FIT_XY);
		ImageView img4 = new ImageView(this);
		img4.setLayoutParams(params);
		img4.setImageResource(R.drawable.guide_4);
		img4.setScaleType(ImageView.ScaleType.FIT_XY);
		// The fifth page gets no image or layout params, so it is a blank view.
		ImageView img5 = new ImageView(this);
		views.add(img1);
		views.add(img2);
		views.add(img3);
		views.add(img4);
		views.add(img5);
		int count = views.size();
		// With action "guide", the adapter is given a count of 4, so the blank fifth page is left
		// out. Otherwise all 5 count.
		if ("guide".equals(action)) {
			count = views.size() - 1;
		}
		adapter = new GuidePagerAdapter(this, views, count);
		guide_viewpager.setAdapter(adapter);
		guide_viewpager.setOnPageChangeListener(new GuidePageChangeListener(this));
	}

	@Override
	public void onBackPressed() {
	}

	@Override
	public void overridePendingTransition(int enterAnim, int exitAnim) {
		// Whatever animations callers request, 0 and 0 are passed on, so transitions through this
		// activity are never animated.
		super.overridePendingTransition(0, 0);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		initView();
	}
}
