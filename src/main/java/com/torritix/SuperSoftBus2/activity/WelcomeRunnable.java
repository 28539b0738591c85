package com.torritix.SuperSoftBus2.activity;

/**
 * Runs startSuspendIfEnabled on the thread it is posted to.
 */
class WelcomeRunnable implements Runnable {

	final WelcomeActivity activity;
	
	
	WelcomeRunnable(WelcomeActivity welcomeactivity) {
		super();
		activity = welcomeactivity;
	}
	
	@Override
	public void run() {
		activity.startSuspendIfEnabled();
	}
}
