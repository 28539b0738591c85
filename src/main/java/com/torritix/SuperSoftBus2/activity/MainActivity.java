/*
 * Hosts the app's main screen: a slide menu opened from the left or right title button, three tab
 * fragments and exit and logout dialogs. setContentView in onCreate triggers onContentChanged,
 * which builds the views, starts the voice assistant and queries app info. onCreate then registers
 * an "AppFinish" receiver and registers with MiroTraManager. onResume updates the new-points dot
 * and broadcasts a mode change when MiroTraManager reports no connection. onDestroy undoes the
 * registrations, broadcasts a destroy action, cancels notification 0, runs a disconnect-reset task
 * and ends the process.
 */
package com.torritix.SuperSoftBus2.activity;

import android.app.Fragment;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;

import com.torritix.SuperBusSoft2.control.FlashCardFactory;
import com.torritix.SuperSoftBus2.R;
import com.torritix.SuperSoftBus2.fragment.FirstFragment;
import com.torritix.SuperSoftBus2.fragment.SecondFragment;
import com.torritix.SuperSoftBus2.fragment.ThirdFragment;
import com.torritix.SuperSoftBus2.main.MyApplication;
import com.torritix.SuperSoftBus2.model.DataGetter;
import com.torritix.SuperSoftBus2.util.DialogUtils;
import com.torritix.SuperSoftBus2.util.FileOperation;
import com.torritix.SuperSoftBus2.main.Util;
import com.torritix.SuperSoftBus2.util.ProgDialogFactoryUtils;
import com.torritix.SuperSoftBus2.util.ToastUtil;
import com.torritix.SuperSoftBus2.view.CusDialog;
import com.torritix.SuperSoftBus2.view.SlideMenu;
import com.torritix.SuperSoftBus2.xiaoa.XiaoACustomerUtil;
import com.mirotra.operator.manager.MiroTraManager;
import com.fenrinia.bluetooth43.GlobalConfig;

import java.util.HashMap;

/**
 * Description: 公交达人的主界面<br>
 * */
public class MainActivity extends FragmentActivity implements OnClickListener {
	/**
	 * mHandler message codes; each activity numbers its own codes, so XIAO_A_SUCCESS is 2 here but
	 * 3 in LoveToSeeDetailActivity.
	 */
	static final int XIAO_A_SUCCESS = 2;
	static final int XIAO_A_FAILED = 1;
	static final int APP_INFO_FAILED = 3;
	static final int APP_INFO_SUCCESS = 4;

	XiaoACustomerUtil customerUtil;
	/**
	 * Registered in onCreate for the "AppFinish" action and unregistered in onDestroy.
	 */
	private MainActivityFinishReceiver receiver;
	private SlideMenu main_slidemenu;

	/**
	 * @impledefined title
	 */
	private TextView title_tv_title, tvVersion; // 标题文字;

	/**
	 * @impledefined left imagebutton
	 */
	private ImageButton title_btn_left; // 左边图片按钮;

	/**
	 * @impledefined right button
	 */
	private ImageButton title_btn_right; // 右边图片按钮;

	// 小a和客服|关于|分享|公交攻略
	private Button btnXiaoA,
			btnAbout, btnShare, btnBusStrategy;

	private RelativeLayout text_layout;// 文本输入
	private TextView main_hint_text;// 按住说话
	private ImageView has_new_point; // 是否有新的积分提醒

	// 我的里面的控件
	private Button btnLoveToSee, btnMyPoint, btnTakeBusRecord, btnLeftCollectLine, desk_suspend, lock;

	private RadioGroup group;

	/**
	 * All three tab fragments are created in initViews, but only first is added there; the
	 * RadioGroup listener handles the rest.
	 */
	Fragment first;
	Fragment second;
	Fragment third;

	/**
	 * Obtained in onCreate with the application context; onDestroy unregisters this activity and
	 * runs the disconnect-reset task.
	 */
	private MiroTraManager simManager;

	/**
	 * Both dialogs are built once in initViews and reused on every show.
	 */
	CusDialog exitDialog, lockDialog;

	Handler	mHandler = new MainActivityHandler(this);

	private void initViews() {
		// 滑动菜单控制
		main_slidemenu = (SlideMenu) findViewById(R.id.main_slidemenu);
		// The three menu layouts are attached to the slide menu in this order.
		getLayoutInflater().inflate(R.layout.activity_menu, main_slidemenu,
				true);
		getLayoutInflater().inflate(R.layout.setting_menu, main_slidemenu,
				true);
		getLayoutInflater().inflate(R.layout.menu_setting, main_slidemenu,
				true);
		initButtons();
		// 语音提示信息
		text_layout = (RelativeLayout) findViewById(R.id.text_layout);
		main_hint_text = (TextView) findViewById(R.id.main_hint_text);
		title_tv_title = (TextView) findViewById(R.id.title_tv_title);

		// 头部标题栏控制
		title_btn_left = (ImageButton) findViewById(R.id.title_btn_left);
		title_btn_right = (ImageButton) findViewById(R.id.title_btn_right);
		title_btn_left.setOnClickListener(this);
		title_btn_right.setOnClickListener(this);

		first = new FirstFragment();
		second = new SecondFragment();
		third = new ThirdFragment();
		// The first tab goes into fragment_container under the tag "first".
		getFragmentManager().beginTransaction()
				.add(R.id.fragment_container, first, "first").commit();
		group = (RadioGroup) findViewById(R.id.main_radio);
		group.setOnCheckedChangeListener(new MainActivityTabListener(this));
		exitDialog = new CusDialog.Builder(this).setTitle("提示")
				.setMessage("您要退出程序吗？")
				.setPositiveButton("退出", new MainActivityExitListener(this))
				.setNegativeButton("取消", new MainActivityExitCancelListener(this))
				.create();
		// The exit dialog cannot be closed by the back key or an outside touch, only by its
		// buttons; lockDialog keeps the default cancel behaviour.
		exitDialog.setCancelable(false);
		exitDialog.setCanceledOnTouchOutside(false);
		lockDialog = new CusDialog.Builder(this).setTitle("提示")
				.setMessage("您要注销登录吗？")
				.setPositiveButton("注销", new MainActivityLockConfirmListener(this))
				.setNegativeButton("取消",
						new MainActivityLockCancelListener(this)).create();
	}

	final void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Uses the RadioGroup's window token, so this only works after initViews has set group;
		// onClick calls it before every action.
		imm.hideSoftInputFromWindow(group.getWindowToken(), 0);// 隐藏
	}

	private void initButtons() {
		// 小a和客服
		btnXiaoA = (Button) findViewById(R.id.btn_xiaoa);
		btnXiaoA.setOnClickListener(this);
		// 分享
		btnShare = (Button) findViewById(R.id.btn_share);
		btnShare.setOnClickListener(this);
		// 我要收藏路线
		btnLeftCollectLine = (Button) findViewById(R.id.btn_left_collect_line);
		btnLeftCollectLine.setOnClickListener(this);
		// 设置浮窗
		desk_suspend = (Button) findViewById(R.id.desk_suspend);
		desk_suspend.setOnClickListener(this);
		// 公交攻略
		btnBusStrategy = (Button) findViewById(R.id.btn_left_bus_strategy);
		btnBusStrategy.setOnClickListener(this);
		// 注销登录
		lock = (Button) findViewById(R.id.btn_lock);
		lock.setOnClickListener(this);
		// 版本号
		tvVersion = (TextView) findViewById(R.id.version_name);
		tvVersion.setText("V" + Util.getVersionInfo(this));
		// 关于
		btnAbout = (Button) findViewById(R.id.btn_about);
		btnAbout.setOnClickListener(this);
		// 我要看
		btnLoveToSee = (Button) findViewById(R.id.btn_love_see);
		btnLoveToSee.setOnClickListener(this);
		// 我的上下车记录
		btnTakeBusRecord = (Button) findViewById(R.id.btn_take_bus_record);
		btnTakeBusRecord.setOnClickListener(this);
		// 我的积分
		btnMyPoint = (Button) findViewById(R.id.btn_my_point);
		btnMyPoint.setOnClickListener(this);
		has_new_point = (ImageView) findViewById(R.id.has_new_point);

		// User info is read from the SD card; when it is null the name view keeps its layout
		// default.
		HashMap userInfo = FileOperation.readDataFromSDcard(this
				.getApplicationContext());
		TextView username = (TextView) findViewById(R.id.user_name);
		ImageView userphoto = (ImageView) findViewById(R.id.user_photo);
		if (userInfo != null) {
			username.setText((CharSequence) userInfo.get("username"));
		}
		// 设置菜单侧滑事件监听相关

		main_slidemenu
				.setOnSlideStateChangeListener(new MainActivitySlideListener(
						this));
	}

	// 加载程序的版本
	private void loadAppInfo() {
		DataGetter getter = new DataGetter(this);
		getter.queryAppInfo(new MainActivityUpdateCallback(this));
	}

	// 点击回退键
	@Override
	public void onBackPressed() {
		// When "isOn" is stored as true in the "busLogin" preferences, the destroy action is
		// broadcast before the dialog is handled.
		SharedPreferences sp = getSharedPreferences("busLogin",
				Context.MODE_PRIVATE);
		boolean status = sp.getBoolean("isOn", false);
		if (status) {
			Intent intent = new Intent("com.torritix.SuperSofeBus2.destroy");
			sendBroadcast(intent);
		}
		// The back key toggles the exit dialog: a second press while it shows dismisses it.
		if (exitDialog.isShowing()) {
			exitDialog.dismiss();
		} else {
			exitDialog.show();
		}
	}

	@Override
	public void onClick(View v) {
		hideKeyboard();// 隐藏键盘
		switch (v.getId()) {
		case R.id.title_btn_left:// 侧滑,左侧栏
			// Both title buttons close an open menu; to open it, the left button passes false and
			// the right passes true as the first argument.
			if (main_slidemenu.isOpen()) {
				main_slidemenu.close(true);
			} else {
				main_slidemenu.open(false, true);
			}
			break;
		case R.id.title_btn_right:// 侧滑,右侧栏
			if (main_slidemenu.isOpen()) {
				main_slidemenu.close(true);
			} else {
				main_slidemenu.open(true, true);
			}
			break;
		case R.id.btn_xiaoa:// 客服
			// The loading dialog is shown before the login thread starts.
			ProgDialogFactoryUtils.createProgDialog(this, "",
					getResources().getString(R.string.dataloading));
			new MainActivityLoginThread(this).start();
			break;
		case R.id.btn_share:// 分享
			DialogUtils.showShareDialog(this);
			break;
		case R.id.btn_left_collect_line:// 我要收藏
			Intent inte = new Intent(this, CollectRouteActivity.class);
			startActivity(inte);
			break;
		case R.id.desk_suspend:// 设置
			Intent intent = new Intent(this, SuspendSettingActivity.class);
			startActivity(intent);
			break;
		case R.id.btn_left_bus_strategy:// 公交攻略
			Intent guideIntent = new Intent(MainActivity.this,
					GuideActivity.class);
			// The guide screen receives the action "guide" on its intent.
			guideIntent.setAction("guide");
			startActivity(guideIntent);
			break;
		case R.id.btn_about:// 关于
			startActivity(new Intent(this, AboutActivity.class));
			break;
		case R.id.btn_lock:// 注销登录
			lockDialog.show();

			break;
		case R.id.btn_love_see:
			Intent timeIntent = new Intent(MainActivity.this,
					LoveToSeeActivity.class);
			startActivity(timeIntent);
			break;
		case R.id.btn_take_bus_record:
			Intent takebusIntent = new Intent(MainActivity.this,
					TakeBusRecordActivity.class);
			startActivity(takebusIntent);
			break;
		case R.id.btn_my_point:

			Intent pointIntent = new Intent(MainActivity.this,
					MyScoreActivity.class);
			startActivity(pointIntent);
			break;
		default:
			break;
		}
	}

	// 当布局改变时全部重新加载
	@Override
	public void onContentChanged() {
		super.onContentChanged();
		// Runs from setContentView inside onCreate, so views, the voice assistant and the app-info
		// request are set up before the receiver is registered; each later content change rebuilds
		// all of them, fragments included.
		initViews();
		// 初始化语音助手
		final FlashCardFactory afc = FlashCardFactory.getDefaultAFC(this,
				title_btn_right, text_layout);
		afc.start();
		// 加载app信息
		loadAppInfo();
	}

	// 注册被杀的广播
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		receiver = new MainActivityFinishReceiver(this);
		registerReceiver(receiver, new IntentFilter("AppFinish"));
		simManager = MiroTraManager.getInstance(this.getApplicationContext(), true);
		// Registers this activity with the shared manager; onDestroy undoes this.
		simManager.registeActivity(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
		ShareSDK.stopSDK(this);
		// Sends the same destroy action that onBackPressed sends for a logged-in user.
		Intent intent = new Intent("com.torritix.SuperSofeBus2.destroy");
		sendBroadcast(intent);
		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// Removes the notification with id 0.
		notificationManager.cancel(0);
		simManager.unregisteActivity(this);
		// 执行断开复位任务
		simManager.doTask(simManager.getDisconnectResetTask());
		// Ends the whole process after the cleanup above, so it must stay the last step.
		System.exit(0);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The flag is read from the application singleton on each resume, so the dot reflects
		// changes made on other screens.
		if (MyApplication.getInstance().isShowValueTip) {
			has_new_point.setVisibility(View.VISIBLE);
		} else {
			has_new_point.setVisibility(View.GONE);
		}
		MiroTraManager m = MiroTraManager.getInstance(getApplicationContext(), true);
		// While the manager reports no connection, ACTION_CHANGE_MODE is broadcast on every
		// resume.
		if (!m.bConn.isConnect) {
			Log.i("发送常驻接受的广播", "ACTION_CHANGE_MODE");
			sendBroadcast(new Intent(GlobalConfig.ACTION_CHANGE_MODE));
		}
	}
}
