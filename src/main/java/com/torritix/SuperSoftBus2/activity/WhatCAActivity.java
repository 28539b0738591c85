/*
 * Shows a static CA certificate introduction layout whose left image button closes it through
 * WhatCAFinishListener.
 */
package com.torritix.SuperSoftBus2.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageButton;

import com.torritix.SuperSoftBus2.R;

//CA证书简介
public class WhatCAActivity extends Activity {
	private ImageButton btn_left;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.what_ca);
		
		initViews();
	}

	private void initViews() {
		btn_left = (ImageButton) findViewById(R.id.btn_leftbtn);
		btn_left.setOnClickListener(new WhatCAFinishListener(this));		
	}
}
