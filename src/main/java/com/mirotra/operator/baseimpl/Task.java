package com.mirotra.operator.baseimpl;

import android.content.Context;

import java.util.ArrayList;

/**
 * An ordered list of steps and the callbacks that answer them (callbacks[i] answers steps[i]).
 * start() runs the first step; each answer runs the next one until the last step, a "1000"
 * answer or stop().
 */
public class Task {
	final Context context;
	final boolean isCheck;
	final ArrayList steps;
	final ArrayList callbacks;
	volatile int stepIndex;
	TaskReceiver taskReceiver;
	volatile int simState;
	// set while a check task waits for the answer of its current step
	volatile boolean isAvable;
	volatile boolean stopped;

	public Task(Context context, boolean isCheck, ArrayList steps, ArrayList callbacks) {
		this.context = context;
		this.isCheck = isCheck;
		this.steps = steps;
		this.callbacks = callbacks;
	}

	public void start() {
		new StepThread(this).start();
	}

	/**
	 * Stops the task: no further step runs and no further answer reaches its callbacks.
	 */
	public synchronized void stop() {
		stopped = true;
		if (taskReceiver != null) {
			try {
				context.unregisterReceiver(taskReceiver);
			} catch (IllegalArgumentException e) {
				// already unregistered
			}
			taskReceiver = null;
		}
	}

	public boolean isStopped() {
		return stopped;
	}
}
