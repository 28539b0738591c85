/*
 * Per-row cache for the line name TextView, stored as a recycled view's tag.
 */
package com.torritix.SuperSoftBus2.activity;

import android.widget.TextView;

class LineViewHolder {
    TextView nameView;
    final LineListAdapter adapter;

    LineViewHolder(LineListAdapter adapter) {
        this.adapter = adapter;
    }
}
