/*
 * Handles the result of the pair verify task. Status "9000" in resultData[0] posts 60 to the
 * connection handler, which returns the device, and any other status posts 5 to report failure.
 */
package com.torritix.SuperSoftBus2.activity;

import com.mirotra.operator.base.BaseCallback;

class PairVerifyCallback implements BaseCallback {
    final PairConfirmListener confirmListener;
	
    PairVerifyCallback(PairConfirmListener pairConfirmListener) {
        confirmListener = pairConfirmListener;
    }
	
    public void callback(String asw, int resultFlag, String[] resultData) {
        if(resultData[0].equals("9000")) {
            confirmListener.activity.conHandler.sendEmptyMessage(60);
		} else {
            confirmListener.activity.conHandler.sendEmptyMessage(5);
        }
    }
}
