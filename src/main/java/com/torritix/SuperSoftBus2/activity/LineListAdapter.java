/*
 * Lists bus lines by name in a ListView. Rows are recycled: a new view is inflated only when
 * convertView is null, and its LineViewHolder is kept as the view tag.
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

class LineListAdapter extends BaseAdapter {
    final LineListActivity activity;
    private ArrayList<LineData> lines;
    private Context context;

    public LineListAdapter(LineListActivity activity, ArrayList lines, Context context) {
        super();
        this.activity = activity;
        this.context = context;
        this.lines = lines;
    }

    @Override
    public int getCount() {
        //条目的个数
        return lines.size();
    }

    @Override
    public Object getItem(int position) {
        return getLineData(position);
    }

    @Override
    public long getItemId(int position) {
        // Position is used as the item id.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LineViewHolder holder;
        if (view == null) {
            holder = new LineViewHolder(this);
            LayoutInflater mInflater = LayoutInflater.from(context);
            view = mInflater.inflate(
                    R.layout.line_item, null);

            view.setTag(holder);
        } else {
            holder = (LineViewHolder) view.getTag();
        }
        // The name TextView is looked up on every call, so a recycled view is refilled with the
        // current row's name.
        holder.nameView = (TextView) view.findViewById(R.id.line_name);
        holder.nameView.setText(lines.get(position).name);

        return view;

    }

    /**
     * Same lookup as getItem, but typed as LineData; an out-of-range position throws from
     * ArrayList.get.
     */
    public LineData getLineData(int position) {
        return lines.get(position);
    }
}
