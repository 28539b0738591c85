/*
 * Finishes SuspendSettingActivity on any click of the view it is registered on, without touching
 * the saved settings.
 */
package com.torritix.SuperSoftBus2.activity;

import android.view.View;

class SuspendSettingFinishListener implements View.OnClickListener {
	final SuspendSettingActivity activity;
	
	SuspendSettingFinishListener(SuspendSettingActivity suspendsettingactivity) {
		super();
		activity = suspendsettingactivity;
	}
	@Override
	public void onClick(View view){
		activity.finish();
	}
}
