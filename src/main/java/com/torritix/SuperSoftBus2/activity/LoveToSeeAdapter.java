/*
 * Binds a list of query records to rows inflated from item_lovetosee. Recycled rows are reused
 * through a view holder kept in each row's tag. Each row shows praise count, name, description and
 * points with a fixed suffix, and a thumbnail loaded by the activity's imageLoader with its
 * options.
 */
package com.torritix.SuperSoftBus2.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torritix.SuperSoftBus2.R;
import com.torritix.SuperSoftBus2.model.LoveToSeeData;

import java.util.List;

class LoveToSeeAdapter extends BaseAdapter {
    /**
     * Raw list held by reference. Each element is cast to LoveToSeeData.QryResult in getView, so
     * other element types fail there.
     */
    private List items;
    final LoveToSeeActivity loveToSeeActivity;

    public LoveToSeeAdapter(final LoveToSeeActivity activity, final List items) {
        super();
        this.loveToSeeActivity = activity;
        this.items = items;
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(final int position) {
        return this.items.get(position);
    }

    public long getItemId(final int position) {
        // The position doubles as the id, so an id follows the slot, not the record.
        return position;
    }

    public View getView(final int position, View convertView, final ViewGroup parent) {
        LoveToSeeViewHolder holder;
        if (convertView == null) {
            holder = new LoveToSeeViewHolder(this);
            // Inflated with a null parent, so layout_ attributes on the item layout's root are not
            // applied.
            convertView = this.loveToSeeActivity.getLayoutInflater().inflate(R.layout.item_lovetosee, null);
            holder.thumbnail = (ImageView)convertView.findViewById(R.id.iv);
            holder.pointsText = (TextView)convertView.findViewById(R.id.tv_score);
            holder.nameText = (TextView)convertView.findViewById(R.id.tv_title);
            holder.descText = (TextView)convertView.findViewById(R.id.tv_content);
            holder.praiseText = (TextView)convertView.findViewById(R.id.tv_collect);
            // Storing the holder in the tag lets a recycled row skip these five findViewById
            // lookups.
            convertView.setTag(holder);
        }
        else {
            holder = (LoveToSeeViewHolder)convertView.getTag();
        }
        final LoveToSeeData.QryResult info = (LoveToSeeData.QryResult)this.items.get(position);
        // A null item or record leaves a recycled row showing whatever values it last held.
        if (info != null && info.record != null) {
            holder.praiseText.setText(info.record.praise_cnt);
            holder.nameText.setText(info.record.adname);
            holder.descText.setText(info.record.addesc);
            // The number is turned into text with a fixed suffix appended, e.g. present_value 50
            // gives "50" followed by that suffix.
            holder.pointsText.setText(String.valueOf(info.record.present_value) + "\u79ef\u5206");
            this.loveToSeeActivity.imageLoader.displayImage(info.record.adpic, holder.thumbnail, this.loveToSeeActivity.options);
        }
        return convertView;
    }
}
