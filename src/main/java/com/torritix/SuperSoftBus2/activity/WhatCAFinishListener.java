package com.torritix.SuperSoftBus2.activity;

import android.view.View;

/**
 * Click handler that only finishes the owning WhatCAActivity.
 */
class WhatCAFinishListener implements View.OnClickListener {

	final WhatCAActivity activity;
	
	WhatCAFinishListener(WhatCAActivity whatcaactivity) {
		super();
		activity = whatcaactivity;
	}
	@Override
	public void onClick(View view){
		activity.finish();
	}
}
