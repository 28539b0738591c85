/*
 * Opens ScoreRuleActivity with the activity's score_rule text under the scoreRule extra.
 * MyScoreCallback fills score_rule from a successful score reply, so a click before that sends
 * whatever the field held.
 */
package com.torritix.SuperSoftBus2.activity;

import android.content.Intent;
import android.view.View;

/**
 * 
 * My score page - click listener for score rule
 *
 */
class ScoreRuleClickListener implements View.OnClickListener {
	final MyScoreActivity activity;
	
	ScoreRuleClickListener(MyScoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ScoreRuleActivity.class);
		intent.putExtra("scoreRule", activity.score_rule);
		activity.startActivity(intent);
	}
}
