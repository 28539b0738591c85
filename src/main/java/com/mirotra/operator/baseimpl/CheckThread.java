package com.mirotra.operator.baseimpl;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.fenrinia.bluetooth43.GlobalConfig;

/**
 * Watchdog of a check task: when the step it was started for is still unanswered after five
 * seconds, the task gets {"1000", "timeout"} as that step's answer.
 */
class CheckThread extends Thread {
	static final long TIMEOUT = 5000L;
	final StepThread stepThread;

	CheckThread(StepThread stepThread) {
		this.stepThread = stepThread;
	}

	@Override
	public void run() {
		final Task task = stepThread.task;
		final int index = task.stepIndex;
		try {
			Thread.sleep(TIMEOUT);
		} catch (InterruptedException e) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				TaskReceiver receiver = task.taskReceiver;
				if (task.isAvable && task.stepIndex == index && !task.stopped && receiver != null) {
					Intent intent = new Intent(GlobalConfig.ACTION_RECEIVE_DATA);
					intent.putExtra(GlobalConfig.EXTRA_RECEIVE_DATA, new String[] { "1000", "timeout" });
					receiver.onReceive(task.context, intent);
				}
			}
		});
	}
}
