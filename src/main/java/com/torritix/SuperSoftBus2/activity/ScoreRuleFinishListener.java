/*
 * Finishes ScoreRuleActivity on any click of the view it is registered on.
 */
package com.torritix.SuperSoftBus2.activity;

import android.view.View;

class ScoreRuleFinishListener implements View.OnClickListener {
	final ScoreRuleActivity activity;
	
	ScoreRuleFinishListener(ScoreRuleActivity activity) {
		super();
		this.activity = activity;
	}
	@Override
	public void onClick(View view){
		activity.finish();
	}
}
