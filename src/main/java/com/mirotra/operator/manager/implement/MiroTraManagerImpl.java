/*
 * Implements MiroTraManager by wrapping one BluetoothConnection, created in the private
 * constructor that every public constructor chains to, and passing it to TaskFactory for each
 * task. The factory methods only build tasks; nothing runs until doTask, which stops the task held
 * in current before starting the new one, so each submitted task replaces the previous one.
 * Adapter and mode broadcasts reach onBluetoothOff and onChangeMode through a
 * BluetoothStateReceiver registered on the kept context. Registered activities are tracked so exit
 * can finish them and drop the link.
 */
package com.mirotra.operator.manager.implement;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.mirotra.operator.base.BaseCallback;
import com.mirotra.operator.base.BaseFlash;
import com.mirotra.operator.base.BaseKeyData;
import com.mirotra.operator.base.BaseUserStopBLE;
import com.mirotra.operator.baseimpl.Task;
import com.mirotra.operator.baseimpl.TaskFactory;
import com.mirotra.operator.manager.MiroTraManager;
import com.fenrinia.bluetooth43.BluetoothConnection;
import com.fenrinia.bluetooth43.FileOperation;
import com.fenrinia.bluetooth43.GlobalConfig;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Runs one task at a time on the shared BluetoothConnection; every factory builds its task with
 * TaskFactory. It also watches the adapter: Bluetooth switched off stops the task, drops the link,
 * broadcasts ACTION_USER_STOPBLE and tells doStopBLE; ACTION_CHANGE_MODE reconnects the saved card
 * when the link is down.
 */
public class MiroTraManagerImpl extends MiroTraManager {
	/**
	 * Null unless a constructor taking a BaseFlash sets it.
	 */
	public BaseFlash flash;
	/**
	 * May be null; onBluetoothOff checks it before calling.
	 */
	public BaseUserStopBLE doStopBLE;
	final Context context;
	/**
	 * The task last passed to doTask and not yet stopped; doTask and stopTask read and write it
	 * under this object's monitor.
	 */
	private Task current;
	/**
	 * Activities finished by exit; registeActivity adds each one only once.
	 */
	private final ArrayList<Activity> activities = new ArrayList<Activity>();

	public MiroTraManagerImpl(Context context, BaseFlash flash) {
		this(context);
		this.flash = flash;
	}

	public MiroTraManagerImpl(Context context, BaseFlash flash, BaseUserStopBLE doStopBLE) {
		this(context);
		this.flash = flash;
		this.doStopBLE = doStopBLE;
	}

	public MiroTraManagerImpl(Context context, BaseUserStopBLE doStopBLE) {
		this(context);
		this.doStopBLE = doStopBLE;
	}

	/**
	 * isSIM is ignored, so this builds the same manager as the bare private constructor.
	 */
	public MiroTraManagerImpl(Context context, boolean isSIM) {
		this(context);
	}

	private MiroTraManagerImpl(Context context) {
		// The application context is kept when available, so the connection and receiver are tied
		// to the application rather than to a caller's activity.
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		bConn = new BluetoothConnection(this.context);
		IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
		filter.addAction(GlobalConfig.ACTION_CHANGE_MODE);
		// Each constructed manager registers its own receiver, so every instance reacts to the
		// same adapter and mode broadcasts.
		this.context.registerReceiver(new BluetoothStateReceiver(this), filter);
	}

	/**
	 * 用户关闭了蓝牙
	 */
	void onBluetoothOff() {
		// The task is stopped before the link is reset, so its receiver is unregistered and no
		// further step is issued on the connection being reset.
		stopTask();
		bConn.ResetService();
		context.sendBroadcast(new Intent(GlobalConfig.ACTION_USER_STOPBLE));
		if (doStopBLE != null) {
			doStopBLE.doStopBLE();
		}
	}

	/**
	 * 连接断开时按保存的地址和配对密码重新连接
	 */
	void onChangeMode() {
		// If a link is already up, a mode change does nothing, so a connected card is not
		// reconnected.
		if (bConn.isConnect) {
			return;
		}
		// The saved address and verify code must both be present; a missing file or either missing
		// key skips the reconnect without notice.
		HashMap map = FileOperation.readBluetoothData();
		if (map == null || map.get(GlobalConfig.SAVE_KEY_ADDRESS) == null
				|| map.get(GlobalConfig.SAVE_KEY_VERIFY_CODE) == null) {
			return;
		}
		// TaskFactory.empty fills the first two callback slots, which answer the task's first two
		// steps, so TaskReceiver finds a callback for those answers.
		ArrayList<BaseCallback> cbs = new ArrayList<BaseCallback>();
		cbs.add(TaskFactory.empty);
		cbs.add(TaskFactory.empty);
		// This goes through doTask, so any running task is stopped before the reconnect starts.
		doTask(getConnectVerifyTask(context, (String) map.get(GlobalConfig.SAVE_KEY_ADDRESS),
				(String) map.get(GlobalConfig.SAVE_KEY_VERIFY_CODE), cbs));
	}

	@Override
	public Task getWriteResAndStatusTask(Context context, String response, byte[] sectionKey,
			byte type, ArrayList<BaseCallback> callbacks) {
		return TaskFactory.getWriteResAndStatusTask(bConn, context, response, sectionKey, type, callbacks);
	}

	@Override
	public Task getBillInfoAndResponse(Context context, int type, ArrayList<BaseCallback> callbacks) {
		return TaskFactory.getBillInfoAndResponse(bConn, context, type, callbacks);
	}

	@Override
	public Task getCheckBillTask(Context context, ArrayList<BaseCallback> callbacks) {
		// Unlike the other factories, this one takes the section key from getSectionkey rather
		// than from the caller.
		return TaskFactory.getCheckBillTask(bConn, context, getSectionkey(), callbacks);
	}

	@Override
	public Task getCheckIsOpenTask(Context context, ArrayList<BaseCallback> callbacks) {
		return TaskFactory.getCheckIsOpenTask(bConn, context, callbacks);
	}

	@Override
	public Task getEntranceGuardKey(MiroTraManager miroTraManager, Context context, BaseKeyData keyData) {
		// The task is built from this instance; the miroTraManager argument is ignored, here and
		// in getEntranceGuardKeySet.
		return TaskFactory.getEntranceGuardKey(this, context, keyData);
	}

	@Override
	public Task getEntranceGuardKeySet(MiroTraManager miroTraManager, Context context, BaseKeyData keyData) {
		return TaskFactory.getEntranceGuardKeySet(this, context, keyData);
	}

	@Override
	public Task getEntranceGuardKeyDelete(Context context, byte[] id, ArrayList<BaseCallback> callbacks) {
		return TaskFactory.getEntranceGuardKeyDelete(bConn, context, id, callbacks);
	}

	@Override
	public Task getEntranceGuardKeyModify(byte[] id, boolean canDo, Context context, int index,
			String name, String openTime, byte[] sectionKey, ArrayList<BaseCallback> callbacks) {
		return TaskFactory.getEntranceGuardModify(id, canDo, bConn, context, index, name,
				openTime, sectionKey, callbacks);
	}

	@Override
	public Task getEntranceGuardKeyResume(Context context, byte[] id, ArrayList<BaseCallback> callbacks) {
		return TaskFactory.getEntranceGuardKeyResume(bConn, context, id, callbacks);
	}

	@Override
	public Task getConnectVerifyTask(Context context, String address, String password, ArrayList<BaseCallback> callbacks) {
		return TaskFactory.getConnectVerifyTask(bConn, context, address, password, callbacks);
	}

	@Override
	public Task getEnsureLoginTask(Context context, byte[] AESKey, ArrayList<BaseCallback> callbacks) {
		return TaskFactory.getEnsureLoginTask(bConn, context, AESKey, callbacks);
	}

	@Override
	public Task getChooseSunfareTask(Context context, ArrayList<BaseCallback> callbacks) {
		return TaskFactory.getChooseSunfareTask(bConn, context, callbacks);
	}

	@Override
	public Task getClsAndIns(Context context, ArrayList<BaseCallback> callbacks) {
		return TaskFactory.getPhoneClsIns(bConn, context, callbacks);
	}

	@Override
	public Task getStatusTask(Context context, int appId, ArrayList<BaseCallback> callbacks) {
		return TaskFactory.getStatus(bConn, context, appId, callbacks);
	}

	@Override
	public Task getVerifyTask(Context context, String password, ArrayList<BaseCallback> callbacks) {
		return TaskFactory.getVerifyTask(bConn, context, password, callbacks);
	}

	@Override
	public Task getAuthTask(Context context, String password, ArrayList<BaseCallback> callbacks) {
		return TaskFactory.getAuthTask(bConn, context, password, callbacks);
	}

	@Override
	public Task getConnectTask(Context context, String address, ArrayList<BaseCallback> callbacks) {
		return TaskFactory.getConnectTask(bConn, context, address, callbacks);
	}

	@Override
	public Task getDisconnectResetTask() {
		return TaskFactory.getDisconnectResetTask(bConn);
	}

	@Override
	public Task getStopCCTask() {
		// It stops the task and resets the link directly, then returns null, so passing the result
		// to doTask does nothing.
		stopTask();
		bConn.ResetService();
		return null;
	}

	@Override
	public Task getInitSunfare(Context context, byte[] AESKey, BaseCallback baseCallback) {
		return TaskFactory.getInitSunfare(bConn, context, AESKey, baseCallback);
	}

	@Override
	public Task getSecondAuthTask(Context context, byte[] random, ArrayList<BaseCallback> callbacks) {
		return TaskFactory.getSecondAuthTask(bConn, context, random, callbacks);
	}

	@Override
	public Task getOpenApplicationTask(Context context, byte[] aesKey, byte appId, ArrayList<BaseCallback> callbacks) {
		// TaskFactory takes appId before aesKey, the reverse of this method's order.
		return TaskFactory.getOpenApplicationTask(bConn, context, appId, aesKey, callbacks);
	}

	@Override
	public Task getInitUserTask(Context context, String cardId, String name, byte[] sectionKey,
			byte type, ArrayList<BaseCallback> callbacks) {
		return TaskFactory.getInitUserTask(bConn, context, cardId, name, sectionKey, type, callbacks);
	}

	@Override
	public Task getPhoneReadAll(Context context, byte cla, byte ins, ArrayList<BaseCallback> callbacks) {
		return TaskFactory.getPhoneReadAll(bConn, context, cla, ins, callbacks);
	}

	@Override
	public Task getPhoneReadAppoint(Context context, ArrayList<BaseCallback> callbacks, byte cla,
			byte ins, int record) {
		return TaskFactory.getPhoneReadIndex(bConn, context, cla, ins, record, callbacks);
	}

	@Override
	public Task getPhoneDelAppoint(Context context, byte cla, byte ins, String code, int record,
			ArrayList<BaseCallback> callbacks) {
		return TaskFactory.getPhoneDelAppoint(bConn, context, cla, ins, record, code, callbacks);
	}

	@Override
	public Task getPhoneChangeAppoint(Context context, byte cla, byte ins, String code, int record,
			ArrayList<BaseCallback> callbacks) {
		return TaskFactory.getPhoneChangeAppoint(bConn, context, cla, ins, record, code, callbacks);
	}

	@Override
	public Task getPhoneAddNumber(Context context, byte cla, byte ins, byte type, byte[] key,
			byte[] number, byte[] code, int record, ArrayList<BaseCallback> callbacks) {
		// TaskFactory takes record right after ins, ahead of type, key, number and code.
		return TaskFactory.getPhoneAddNumber(bConn, context, cla, ins, record, type, key, number,
				code, callbacks);
	}

	@Override
	public Task getPhoneCardId(Context context, ArrayList<BaseCallback> callbacks) {
		return TaskFactory.getPhoneCardId(bConn, context, callbacks);
	}

	/**
	 * A null task (reset, or a task that submitted itself) does nothing; otherwise the running task
	 * stops and this one starts.
	 */
	@Override
	public synchronized void doTask(Task task) {
		if (task == null) {
			return;
		}
		// stop unregisters the old task's receiver, so later answers reach only the callbacks of
		// the task started next.
		stopTask();
		current = task;
		task.start();
	}

	@Override
	public synchronized void stopTask() {
		// With no current task this does nothing; a task its receiver already stopped just has its
		// flag set again.
		if (current != null) {
			current.stop();
			current = null;
		}
	}

	@Override
	public void exit(Context context) {
		// The loop runs over a copy, so an activity whose finish leads to unregisteActivity cannot
		// change the list while it is being looped over.
		for (Activity activity : new ArrayList<Activity>(activities)) {
			activity.finish();
		}
		activities.clear();
		// As in onBluetoothOff, the task stops before the link resets, but no ACTION_USER_STOPBLE
		// is sent and doStopBLE is not called.
		stopTask();
		bConn.ResetService();
	}

	@Override
	public void registeActivity(Activity activity) {
		// contains uses equals, so registering the same activity twice keeps one entry.
		if (!activities.contains(activity)) {
			activities.add(activity);
		}
	}

	@Override
	public void unregisteActivity(Activity activity) {
		// Removing an activity that was never registered leaves the list unchanged.
		activities.remove(activity);
	}
}
