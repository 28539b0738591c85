/*
 * Base screen class that builds the shared frame around every subclass screen. setContentView
 * inflates activity_base, puts the subclass layout inside its standView container, and stores the
 * title-bar widgets; the setLeftButton, setRightButton, setTitle and progress-dialog helpers then
 * change those widgets. onCreate registers a FinishReceiver for "AppFinish" and adds the screen to
 * the MiroTraManager singleton, and onDestroy undoes both. onResume sends
 * GlobalConfig.ACTION_CHANGE_MODE while the manager reports no connection. The title-bar and
 * dialog helpers use fields that only setContentView(int) sets, so a subclass must call it before
 * using any of them.
 */
package com.torritix.SuperSoftBus2.main;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torritix.SuperSoftBus2.R;
import com.mirotra.operator.manager.MiroTraManager;
import com.fenrinia.bluetooth43.GlobalConfig;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Base screen that wraps every subclass layout in the shared activity_base frame and ties the
 * screen's lifetime to the "AppFinish" broadcast and the MiroTraManager registry.
 */
public class BaseActivity extends Activity {

	/**
	 * Holds the subclass layout inside activity_base. It is set by setContentView(int) and is
	 * public, so subclasses can reach it.
	 */
	public LinearLayout standView;
	private ImageButton btnLeft;
	private Button btnRight;
	private Button btnRight2;
	private TextView tvTitle;
	private RelativeLayout layoutBar;
	/**
	 * Set in setContentView from MyApplication.getInstance(), so it stays null until that call.
	 */
	public MyApplication mApp;
	/**
	 * Built in setContentView with memory and disc caching and RGB_565 decoding; null before that
	 * call.
	 */
	public DisplayImageOptions options;
	/**
	 * Shared ImageLoader singleton, configured once by MyApplication.initImageLoader from
	 * MyApplication.onCreate.
	 */
	public ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Created but not shown in setContentView; onDestroy dismisses it and sets it to null, so the
	 * show and dismiss helpers need setContentView to have run and onDestroy not yet.
	 */
	public ProgressDialog mProgressDialog;
	
	/**
	 * Kept so onDestroy can unregister the same instance that onCreate registered.
	 */
	private FinishReceiver receiver;
	private MiroTraManager manager;
	
	/**
	 * Empty hook that subclasses override; nothing in this class calls it.
	 */
	public void bluetoothReturn(Intent intent){
		
	}
	
	/**
	 * Called from onCreate only after manager is assigned; the protected methods let subclasses
	 * change how the screen joins or leaves the manager.
	 */
	protected void registerToManager(){
		manager.registeActivity(this);
		
	}
	protected void unregisterFromManager(){
		manager.unregisteActivity(this);
		
	}
	/**
	 * Requires mProgressDialog to exist, which means after setContentView and before onDestroy.
	 */
	public final void dismissProgressDialog() {
		mProgressDialog.dismiss();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		receiver = new FinishReceiver(this);
		// The filter matches only the "AppFinish" action, which WarningDialog.exitApp broadcasts,
		// so that broadcast finishes every open BaseActivity.
		registerReceiver(receiver, new IntentFilter("AppFinish"));
		
		// The application context is passed rather than this activity; the manager is a
		// process-wide singleton.
		manager = MiroTraManager.getInstance(getApplicationContext(), true);
		// Must follow the assignment above, because registerToManager dereferences manager.
		registerToManager();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
		unregisterFromManager();
		// The dialog is null when setContentView was never called.
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
	}


	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, including returns from other screens, and broadcasts only while
		// manager.bConn.isConnect is false.
		if(!manager.bConn.isConnect){
			Log.i( "\u53d1\u9001\u5e38\u9a7b\u63a5\u53d7\u7684\u5e7f\u64ad" , "ACTION_CHANGE_MODE");
			this.sendBroadcast(new Intent(GlobalConfig.ACTION_CHANGE_MODE));
		}
		
		
	}

	/**
	 * Declared final so every subclass layout ends up nested in activity_base. Because both
	 * layouts are inflated with a null parent, their XML root layout params are not applied; the
	 * subclass view is given MATCH_PARENT in both directions instead.
	 */
	public final void setContentView(int resID) {

		LayoutInflater inflater = LayoutInflater.from(this);
		LinearLayout rootView = (LinearLayout) inflater.inflate(
				R.layout.activity_base, null);
		standView = (LinearLayout) rootView.findViewById(R.id.standView);
		View subView = inflater.inflate(resID, null);
		standView.addView(subView,
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT));

		btnLeft = (ImageButton) rootView.findViewById(R.id.btnLeft);
		btnRight = (Button) rootView.findViewById(R.id.btnRight);
		btnRight2 = (Button) rootView.findViewById(R.id.btnRight2);
		tvTitle = (TextView) rootView.findViewById(R.id.tvTitle);
		layoutBar = (RelativeLayout) rootView.findViewById(R.id.layoutBar);

		// Calls the View overload of the superclass, not the int overload, so this final method is
		// not re-entered.
		super.setContentView(rootView);

		mApp = MyApplication.getInstance();

		// Creates the dialog with the loading text; the showProgressDialog methods display it
		// later.
		mProgressDialog = Util.showProgressDialog(this, R.string.loading);

		// 显示图片的配置
		options = new DisplayImageOptions.Builder().cacheInMemory()
				.cacheOnDisc().bitmapConfig(Bitmap.Config.RGB_565)// 设置图片的解码类型
				.build();
	}

	public void setLeftButton(int resID) {
		btnLeft.setImageResource(resID);
	}

	public void setLeftButton(int resID, OnClickListener listener) {
		btnLeft.setImageResource(resID);
		btnLeft.setOnClickListener(listener);
	}

	public void setLeftButton(OnClickListener listener) {
		btnLeft.setOnClickListener(listener);
	}

	/**
	 * false sets GONE, not INVISIBLE, so the button gives up its space in the bar.
	 */
	public void setLeftButton(boolean visibility) {
		if (visibility) {
			btnLeft.setVisibility(View.VISIBLE);
		} else {
			btnLeft.setVisibility(View.GONE);
		}
	}

	public void setRightButton(int resID) {
		btnRight.setBackgroundResource(resID);
	}

	public void setRightButton(int resID, int colorId, String text,
			OnClickListener listener) {
		btnRight.setOnClickListener(listener);
		btnRight.setBackgroundResource(resID);
		btnRight.setTextColor(colorId);
		btnRight.setText(text);
	}

	public void setRightButton(int resID, String text, OnClickListener listener) {
		btnRight.setOnClickListener(listener);
		btnRight.setBackgroundResource(resID);
		btnRight.setText(text);
	}

	public void setRightButton(OnClickListener listener) {
		btnRight.setOnClickListener(listener);
	}

	public void setRightButton(String text) {
		btnRight.setText(text);
	}

	public void setRightButton(boolean visibility) {
		if (visibility) {
			btnRight.setVisibility(View.VISIBLE);
		} else {
			btnRight.setVisibility(View.GONE);
		}
	}

	public void setRightButton2(int resID, String text, OnClickListener listener) {
		btnRight2.setOnClickListener(listener);
		btnRight2.setBackgroundResource(resID);
		btnRight2.setText(text);
	}

	public void setRightButton2(boolean visibility) {
		if (visibility) {
			btnRight2.setVisibility(View.VISIBLE);
		} else {
			btnRight2.setVisibility(View.GONE);
		}
	}

	/**
	 * A String overload that writes to tvTitle in the custom bar, not to the window title. A null
	 * or empty title leaves the current text, so passing "" cannot clear the title.
	 */
	public void setTitle(String title) {
		if (!TextUtils.isEmpty(title)) {
			tvTitle.setText(title);
		}
	}

	/**
	 * Needs setContentView to have run, because layoutBar is set there.
	 */
	public final void setTitleBarBackground(int resID) {
		layoutBar.setBackgroundResource(resID);
	}

	public void setTitleVisible(boolean visibility) {
		if (visibility) {
			layoutBar.setVisibility(View.VISIBLE);
		} else {
			layoutBar.setVisibility(View.GONE);
		}
	}

	public final void showProgressDialog() {
		mProgressDialog.show();
	}

	/**
	 * Resolves the string resource and delegates to the String overload.
	 */
	public final void showProgressDialog(int resid) {
		showProgressDialog(getString(resid));
	}

	public final void showProgressDialog(String msg) {
		// The message stays on the shared dialog, so a later showProgressDialog() without
		// arguments shows this text, not the original loading text.
		mProgressDialog.setMessage(msg);
		mProgressDialog.show();
	}

}
