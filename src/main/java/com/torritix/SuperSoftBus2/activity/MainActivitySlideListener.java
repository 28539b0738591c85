/*
 * Hides the soft keyboard whenever the main screen's slide menu offset changes; plain state
 * changes are ignored.
 */
package com.torritix.SuperSoftBus2.activity;

import com.torritix.SuperSoftBus2.view.SlideMenu;

class MainActivitySlideListener implements SlideMenu.OnSlideStateChangeListener {
    final MainActivity mainActivity;

    MainActivitySlideListener(final MainActivity activity) {
        super();
        this.mainActivity = activity;
    }

    public void onSlideStateChange(final int state) {
    }

    public void onSlideOffsetChange(final float progress) {
        this.mainActivity.hideKeyboard();
    }
}
