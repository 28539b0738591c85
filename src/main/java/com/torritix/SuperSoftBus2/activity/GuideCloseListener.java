/*
 * Click listener that finishes the guide activity, closing the guide screen when the attached view
 * is tapped.
 */
package com.torritix.SuperSoftBus2.activity;

import android.view.View;

class GuideCloseListener implements View.OnClickListener {
    
    final GuideActivity activity;
    
    GuideCloseListener(GuideActivity guideActivity) {
        activity = guideActivity;
    }
    
    public void onClick(View view) {
        activity.finish();
    }
}
