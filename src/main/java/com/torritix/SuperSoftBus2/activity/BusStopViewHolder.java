/*
 * Holds the number and name TextViews of one bus-stop row, plus its owning adapter.
 */
package com.torritix.SuperSoftBus2.activity;

import android.widget.TextView;

class BusStopViewHolder {
    TextView numberView;
    TextView nameView;
    final BusStopAdapter adapter;

    BusStopViewHolder(BusStopAdapter adapter) {
        this.adapter = adapter;
    }
}
