/*
 * Lets the user switch the floating window on or off. The saved "isOn" flag is read from the
 * "busLogin" preferences first, then used to set the checkbox, and changes go to
 * SuspendSettingCheckListener. The preferences handle is kept in the package-visible sp field.
 */
package com.torritix.SuperSoftBus2.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.CheckBox;

import com.torritix.SuperSoftBus2.R;
import com.torritix.SuperSoftBus2.main.BaseActivity;

/**
 * 悬浮窗口设置界面
 */
public class SuspendSettingActivity extends BaseActivity {	
	// 开关按钮
	private CheckBox switch_suspend;		
	SharedPreferences sp;
	private boolean isOn;
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.suspend_setting);	
		loadSettings();
		initViews();
	}	

	private void loadSettings() {
		// 读取悬浮窗口是否开启
		sp = getSharedPreferences("busLogin", MODE_PRIVATE);
		isOn = sp.getBoolean("isOn", false);
	}

	private void initViews() {
		setLeftButton(new SuspendSettingFinishListener(this));
		setTitle("桌面助手");	
		
		switch_suspend = (CheckBox) findViewById(R.id.switch_suspend);
		// 根据现有状态设置
		switch_suspend.setChecked(isOn);
		// The listener is attached after setChecked, so restoring the saved state fires no change
		// event.
		switch_suspend.setOnCheckedChangeListener(new SuspendSettingCheckListener(this));
		
	}

}
