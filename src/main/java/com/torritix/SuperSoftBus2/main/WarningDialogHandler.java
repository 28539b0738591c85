/*
 * Handler for WarningDialog: what 0 dismisses the ProgDialogFactoryUtils dialog and finishes it;
 * other codes are ignored.
 */
package com.torritix.SuperSoftBus2.main;

import android.os.Handler;
import android.os.Message;

import com.torritix.SuperSoftBus2.util.ProgDialogFactoryUtils;

class WarningDialogHandler extends Handler {
	final WarningDialog dialog;
	
	WarningDialogHandler(WarningDialog dialog){
		this.dialog = dialog;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			ProgDialogFactoryUtils.dismissDialog();
			dialog.finish();
			break;

		default:
			break;
		}
	}

}
