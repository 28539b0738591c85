/*
 * Adapter that lists saved route records (QryResult) in item_collect_route rows. It splits each
 * record's line name into a main name and a bracketed detail.
 */
package com.torritix.SuperSoftBus2.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torritix.SuperSoftBus2.R;
import com.torritix.SuperSoftBus2.model.CollectRouteData.QryResult;

import java.util.List;

class CollectRouteAdapter extends BaseAdapter {
    final CollectRouteActivity activity;
    private List records;

    public CollectRouteAdapter(CollectRouteActivity collectRouteActivity, List list) {
        activity = collectRouteActivity;
        records = list;
    }

    public int getCount() {
        return records.size();
    }

    public Object getItem(int i) {
        return records.get(i);
    }

    public long getItemId(int i) {
        return i;
    }

    /**
     * New rows are inflated once and their two TextViews are cached in a holder tag that recycled
     * rows reuse.
     */
    public View getView(int i, View view, ViewGroup viewgroup) {
        if (view == null) {
            CollectRouteHolder newHolder = new CollectRouteHolder(this);
            view = activity.getLayoutInflater().inflate(R.layout.item_collect_route, null);
            newHolder.routeNameView = (TextView)view.findViewById(R.id.tv_bus);
            newHolder.lineDetailView = (TextView)view.findViewById(R.id.tv_route);
            view.setTag(newHolder);
        }
        CollectRouteHolder holder = (CollectRouteHolder)view.getTag();
        QryResult result = (QryResult)records.get(i);
        // Both texts are cleared first, so a recycled row never keeps the previous record's text
        // when this record is null or has no detail.
        holder.routeNameView.setText("");
        holder.lineDetailView.setText("");
        if (result != null && result.record != null) {
            // linename must be non-null here, or the contains call throws.
            String linename = result.record.linename;
            String parts[] = {linename};
            // Example: "B5(Station-Park)" splits into "B5" and "Station-Park)", and dropping the
            // last character gives "Station-Park".
            if (linename.contains("("))
                parts = linename.split("[(]");
            if (parts.length > 0)
                holder.routeNameView.setText(parts[0]);
            // text inside the parentheses, without the closing ")"
            if (parts.length > 1 && parts[1].length() > 1)
                holder.lineDetailView.setText(parts[1].substring(0, parts[1].length() - 1));
        }
        return view;
    }
}
