/*
 * Disconnects and resets the card-reader link through MiroTraManager when a close-system-dialogs
 * broadcast carries the reason "homekey". One shared instance owns a single receiver. startWatch
 * registers that receiver on the given context and keeps the context, so stopWatch can unregister
 * it from the same one.
 */
package com.torritix.SuperBusSoft2.control;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.mirotra.operator.manager.MiroTraManager;

/**
 * 监听HOME键：桌面助手关闭时，按HOME键切到后台就断开蓝牙卡。
 */
public class HomeWatcher {

	private static HomeWatcher instance;
	private final HomeKeyReceiver receiver = new HomeKeyReceiver();
	/** 注册了接收器的 Context，没有监听时为 null */
	private Context watching;

	/**
	 * The context argument is not used. The instance is created on the first call and returned on
	 * every later call.
	 */
	public static synchronized HomeWatcher getInstance(Context context) {
		if (instance == null) {
			instance = new HomeWatcher();
		}
		return instance;
	}

	public void startWatch(Context context) {
		// While the receiver is already registered, further startWatch calls are ignored, so the
		// receiver is not registered a second time.
		if (watching == null) {
			context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
			watching = context;
		}
	}

	public void stopWatch(Context context) {
		// The context passed in is ignored. Unregistering uses the stored one, and clearing it
		// lets a later startWatch register again.
		if (watching != null) {
			watching.unregisterReceiver(receiver);
			watching = null;
		}
	}

	static class HomeKeyReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if ("homekey".equals(intent.getStringExtra("reason"))) {
				Log.i("info", "切换后台断掉蓝牙");
				MiroTraManager manager = MiroTraManager.getInstance(context, true);
				manager.doTask(manager.getDisconnectResetTask());
			}
		}
	}
}
