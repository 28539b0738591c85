/*
 * Click handler that opens WhatCAActivity from the login screen, as a plain start with no extras
 * and no result expected.
 */
package com.torritix.SuperSoftBus2.activity;

import android.content.Intent;
import android.view.View;

class WhatCaClickListener implements View.OnClickListener {
    final LoginActivity activity;

    WhatCaClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Intent intent = new Intent(activity, WhatCAActivity.class);
        activity.startActivity(intent);
    }
}
