/*
 * Click listener that closes AliPayWebViewActivity when the view it is attached to is tapped.
 */
package com.torritix.SuperSoftBus2.activity;

import android.view.View;

class AliPayWebViewFinishListener implements View.OnClickListener {
	final AliPayWebViewActivity activity;

	AliPayWebViewFinishListener(AliPayWebViewActivity activity) {
		this.activity = activity;
	}

	// 点击后关闭页面
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
