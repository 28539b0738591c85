/*
 * Click listener that closes the payment screen by finishing the owning AliPayActivity.
 */
package com.torritix.SuperSoftBus2.activity;

import android.view.View;

class AliPayCloseListener  implements View.OnClickListener{
	final AliPayActivity activity;
	
	AliPayCloseListener(AliPayActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
}
