/*
 * Dialog-styled screen with a title, a message and two buttons. Confirm sets isClick and closes
 * the screen. Cancel has MiroTraManager run its stop task, sends the diagnostic-finish, app-finish
 * and operation-end broadcasts from GlobalConfig, clears notification 0 and closes. onDestroy
 * unregisters the "finish" receiver and, unless confirm was pressed, calls exitApp. exitApp stops
 * ShareSDK, sends the destroy broadcast and "AppFinish" (which closes every BaseActivity), clears
 * notification 0 and queues the manager's disconnect-reset task, so cancel runs both its own steps
 * and exitApp.
 */
package com.torritix.SuperSoftBus2.main;

import android.app.Activity;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.torritix.SuperSoftBus2.R;
import com.mirotra.operator.manager.MiroTraManager;
import com.fenrinia.bluetooth43.GlobalConfig;

public class WarningDialog extends Activity {

	BluetoothAdapter adapter;
	private TextView tv_title, tv_content;
	private Button negativeButton, positiveButton;
	/**
	 * Defaults to false and is set only by the confirm listener; onDestroy reads it to decide
	 * whether exitApp runs.
	 */
	boolean isClick;
	private MiroTraManager simManager;
	/**
	 * A message whose what is 0 dismisses the ProgDialogFactoryUtils dialog and finishes this
	 * screen.
	 */
	Handler handler = new WarningDialogHandler(this);
	private WarningFinishReceiver receiver;

	class CancelClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			
			// Queues the stop task before the broadcasts that end diagnostics and operations.
			simManager.doTask(simManager.getStopCCTask());
			sendBroadcast(new Intent(GlobalConfig.ACTION_APP_DIANOSTIC_FINISH));
			sendBroadcast(new Intent(GlobalConfig.ACTION_APP_FINISH));
			sendBroadcast(new Intent(GlobalConfig.ACTION_APP_OPERATION_END));
			NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			manager.cancel(0);
			finish();
		}

	}

	class EnableBluetoothClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			isClick = true;
			finish();
		}

	}

	private void initViews() {
		tv_title = (TextView) findViewById(R.id.tvTitle);
		tv_content = (TextView) findViewById(R.id.tv_content);

		negativeButton = (Button) findViewById(R.id.btnDialogCancel);
		positiveButton = (Button) findViewById(R.id.btnDialogConfirm);
		tv_title.setText("\u8b66\u544a");
		tv_content.setText("\u8be5\u670d\u52a1\u9700\u8981\u84dd\u7259\u8bbe\u5907\u652f\u6301,\u4e3b\u52a8\u65ad\u5f00\u84dd\u7259\u53ef\u80fd\u5bfc\u81f4SIM\u5361\u51fa\u9519,\u70b9\u51fb\u91cd\u8fde\u68c0\u67e5");
		negativeButton.setOnClickListener(new CancelClickListener());
		positiveButton.setOnClickListener(new EnableBluetoothClickListener());
	}
	
	final void exitApp() {
		ShareSDK.stopSDK(this);
		sendBroadcast(new Intent("com.torritix.SuperSofeBus2.destroy"));
		// Matches the filter each BaseActivity registers in onCreate, so every open BaseActivity
		// finishes.
		sendBroadcast(new Intent("AppFinish"));
		NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		manager.cancel(0);
		// Queued last, after the broadcasts have gone out.
		simManager.doTask(simManager.getDisconnectResetTask());
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_warning_dialog);
		simManager = MiroTraManager.getInstance(getApplicationContext(), true);
		receiver = new WarningFinishReceiver(this);
		IntentFilter finishFilter = new IntentFilter();
		// Registered for the plain action "finish"; onDestroy unregisters it.
		finishFilter.addAction("finish");
		registerReceiver(receiver, finishFilter);
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
		// Closing without choosing to reconnect exits the app
		if (!isClick)
			exitApp();
	}
}
