package com.mirotra.operator.baseimpl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mirotra.operator.base.BaseCallback;
import com.fenrinia.bluetooth43.GlobalConfig;

/**
 * Hands each answer of the card to the callback of the current step, then starts the next step.
 * A "1000" answer (link failure or timeout) ends the task.
 */
class TaskReceiver extends BroadcastReceiver {
	final Task task;

	TaskReceiver(Task task) {
		this.task = task;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String[] data = intent.getStringArrayExtra(GlobalConfig.EXTRA_RECEIVE_DATA);
		if (GlobalConfig.ACTION_RECEIVE_ERROR.equals(intent.getAction())) {
			data = new String[] { "1000", data != null && data.length > 1 ? data[1] : "error" };
		}
		if (task.stopped || task.stepIndex >= task.steps.size()) {
			task.stop();
			return;
		}
		if (data == null || data.length < 2) {
			return;
		}
		task.isAvable = false;
		int index = task.stepIndex++;
		if (task.callbacks != null && index < task.callbacks.size() && task.callbacks.get(index) != null) {
			((BaseCallback) task.callbacks.get(index)).callback(intent.getAction(), index, data);
		}
		if ("1000".equals(data[0]) || task.stepIndex >= task.steps.size()) {
			task.stop();
		} else if (!task.stopped) {
			new StepThread(task).start();
		}
	}
}
