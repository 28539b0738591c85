/*
 * Saves the switch state as the isOn preference, then either, when on, broadcasts the create
 * action tagged with create_flag and stops the HOME-key watcher, or, when off, broadcasts the
 * destroy action and starts the watcher.
 */
package com.torritix.SuperSoftBus2.activity;

import android.content.Intent;
import android.util.Log;
import android.widget.CompoundButton;

import com.torritix.SuperBusSoft2.control.HomeWatcher;

class SuspendSettingCheckListener implements CompoundButton.OnCheckedChangeListener {
	final SuspendSettingActivity activity;
	
	SuspendSettingCheckListener(SuspendSettingActivity suspendsettingactivity) {
		super();
		activity = suspendsettingactivity;
	}
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    	// commit writes synchronously, so the preference is stored before either broadcast goes
    	// out.
    	activity.sp.edit().putBoolean("isOn", isChecked).commit();
    	if(isChecked)
    	{
    		Intent createIntent = new Intent("com.torritix.SuperSofeBus2.create");
    		createIntent.putExtra("create_flag", "SuspendSettingActivity");
    		activity.sendBroadcast(createIntent);
    		
    		//切换到后台时保持蓝牙连接，停止监听HOME键
    		Log.i("info", "切换后台不断掉蓝牙，保持连接");
    	
    		// Both the stop and the start of the watcher are given the application context, not
    		// the activity.
    		HomeWatcher.getInstance(activity).stopWatch(activity.getApplicationContext());
    	}
    	else
    	{
    		Log.i("info", "切换后台断掉蓝牙，监听HOME键");

    		Intent destroyIntent = new Intent("com.torritix.SuperSofeBus2.destroy");
    		activity.sendBroadcast(destroyIntent);
    		//开始监听HOME键
        	HomeWatcher.getInstance(activity).startWatch(activity.getApplicationContext());

    	}
    }
}
