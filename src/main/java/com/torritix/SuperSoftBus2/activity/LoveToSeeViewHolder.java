/*
 * Holds the five views of one list row, so LoveToSeeAdapter can rebind a recycled row without
 * looking them up again.
 */
package com.torritix.SuperSoftBus2.activity;

import android.widget.ImageView;
import android.widget.TextView;

class LoveToSeeViewHolder {
    final LoveToSeeAdapter adapter;
    ImageView thumbnail;
    TextView pointsText;
    TextView nameText;
    TextView descText;
    TextView praiseText;

    LoveToSeeViewHolder(final LoveToSeeAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
