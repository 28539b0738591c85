/*
 * On click, shows a progress dialog with the loading text and starts a background login thread for
 * the detail screen. LoveToSeeDetailHandler dismisses the dialog when the thread reports back.
 */
package com.torritix.SuperSoftBus2.activity;

import android.view.View;

import com.torritix.SuperSoftBus2.R;
import com.torritix.SuperSoftBus2.util.ProgDialogFactoryUtils;

class LoveToSeeDetailChatListener implements View.OnClickListener {
    final LoveToSeeDetailActivity loveToSeeDetailActivity;

    LoveToSeeDetailChatListener(final LoveToSeeDetailActivity activity) {
        super();
        this.loveToSeeDetailActivity = activity;
    }

    public void onClick(final View v) {
        // The dialog is shown before start(), so it is already up when the result message arrives
        // to dismiss it.
        ProgDialogFactoryUtils.createProgDialog(this.loveToSeeDetailActivity, "", this.loveToSeeDetailActivity.getResources().getString(R.string.tip_loading));
        new LoveToSeeDetailLoginThread(this.loveToSeeDetailActivity).start();
    }
}
