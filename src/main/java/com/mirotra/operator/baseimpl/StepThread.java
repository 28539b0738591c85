package com.mirotra.operator.baseimpl;

import android.content.IntentFilter;

import com.mirotra.operator.base.BaseStep;
import com.fenrinia.bluetooth43.GlobalConfig;

/**
 * Runs the task's current step on its own thread. When the task is a check task, it also starts a
 * CheckThread.
 */
class StepThread extends Thread {

	final Task task;

	StepThread(Task task) {
		super();
		this.task = task;
	}

	@Override
	public void run() {
		// the receiver is registered once, when the first step runs
		if (task.stepIndex == 0) {
			task.taskReceiver = new TaskReceiver(task);
			IntentFilter filter = new IntentFilter();
			filter.addAction(GlobalConfig.ACTION_RECEIVE_DATA);
			filter.addAction(GlobalConfig.ACTION_RECEIVE_ERROR);
			task.context.registerReceiver(task.taskReceiver, filter);
		}


		task.simState = 1;
		try {
			// There is a 100 ms pause before every step. An interrupt is only logged and the step
			// still runs.
			Thread.sleep(100L);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		// A null step list or null entry skips the step. get still throws if stepIndex is past the
		// end.
		// A task stopped meanwhile sends nothing, so its answer cannot reach the next task.
		if(!task.stopped && task.steps != null && task.steps.get(task.stepIndex) != null){
			((BaseStep) task.steps.get(task.stepIndex)).doStep();
		}

		if (task.isCheck) {
			// Set before the CheckThread starts, so that thread sees the task as available.
			task.isAvable = true;
			new CheckThread(this).start();
		}

	}
}
