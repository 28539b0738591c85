/*
 * List adapter that shows the name of each LineData from the given list in a line_item row.
 * Recycled rows are reused through a holder stored as the view tag.
 */
package com.torritix.SuperSoftBus2.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torritix.SuperSoftBus2.R;
import com.torritix.SuperSoftBus2.model.LineData;

import java.util.ArrayList;

class BusstopLineAdapter extends BaseAdapter {
    final BusstopActivity activity;
    private Context context;
    /**
     * Raw list; every element must be a LineData, or the casts below throw ClassCastException.
     */
    private ArrayList lines;

    public BusstopLineAdapter(BusstopActivity busstopActivity, ArrayList lineList, Context adapterContext) {
        activity = busstopActivity;
        context = adapterContext;
        lines = lineList;
    }

    public LineData getLineData(int i) {
        return (LineData)lines.get(i);
    }

    public int getCount() {
        return lines.size();
    }

    public Object getItem(int i) {
        return getLineData(i);
    }

    public long getItemId(int i) {
        // The position doubles as the id, so ids change whenever the list changes.
        return i;
    }

    public View getView(int i, View convertView, ViewGroup viewgroup) {
        BusstopLineHolder viewholder;
        if (convertView == null) {
            viewholder = new BusstopLineHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.line_item, null);
            convertView.setTag(viewholder);
        } else {
            viewholder = (BusstopLineHolder)convertView.getTag();
        }
        // The TextView is looked up again on every bind, even for a reused row, so the holder only
        // keeps the last lookup.
        viewholder.nameView = (TextView)convertView.findViewById(R.id.line_name);
        viewholder.nameView.setText(((LineData)lines.get(i)).name);
        return convertView;
    }
}
