/*
 * Row holder for BusstopLineAdapter that caches the line name TextView of one row.
 */
package com.torritix.SuperSoftBus2.activity;

import android.widget.TextView;

class BusstopLineHolder {
    final BusstopLineAdapter adapter;
    TextView nameView;

    BusstopLineHolder(BusstopLineAdapter busstopLineAdapter) {
        adapter = busstopLineAdapter;
    }
}
