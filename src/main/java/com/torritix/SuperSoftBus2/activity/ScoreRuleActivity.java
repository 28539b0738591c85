/*
 * Shows the score rules passed in the "scoreRule" extra in a text view, with a fixed title and a
 * back button. A null or empty extra leaves the layout's default text.
 */
package com.torritix.SuperSoftBus2.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.torritix.SuperSoftBus2.R;
import com.torritix.SuperSoftBus2.main.BaseActivity;

/**
 * 公交卡积分规则界面
 */
public class ScoreRuleActivity extends BaseActivity {
	private TextView tv;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.score_rule);
		
		setTitle("积分规则");
		setLeftButton(new ScoreRuleFinishListener(this));
				
		tv = (TextView) findViewById(R.id.scorerule_content);
		//从Intent中获取积分规则
		String scoreRule = getIntent().getStringExtra("scoreRule");
		if (!TextUtils.isEmpty(scoreRule)) {
			tv.setText(scoreRule);
		}
	}
}
