/*
 * Supplies a ListView with one row per bus stop of a line, showing each stop's number and name.
 * Every getView call inflates line_busstop_item and fills a new BusStopViewHolder. Stops at either
 * end of the list get special badges. The list is held by reference, so size changes show up on
 * the next getCount.
 */
package com.torritix.SuperSoftBus2.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torritix.SuperSoftBus2.R;
import com.torritix.SuperSoftBus2.model.BusstopList;

import java.util.ArrayList;

class BusStopAdapter extends BaseAdapter {
    final LineDetailActivity activity;
    private ArrayList<BusstopList> busStops;
    private Context context;

    /**
     * busStops arrives as a raw ArrayList; its elements are expected to be BusstopList, since
     * getBusStop returns them as that type.
     */
    public BusStopAdapter(LineDetailActivity activity, ArrayList busStops, Context context) {
        super();
        this.activity = activity;
        this.context = context;
        this.busStops = busStops;
    }

    @Override
    public int getCount() {
        //条目的个数
        return busStops.size();
    }

    @Override
    public Object getItem(int position) {
        return getBusStop(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        BusStopViewHolder holder = new BusStopViewHolder(this);
        LayoutInflater mInflater = LayoutInflater.from(context);
        view = mInflater.inflate(
                R.layout.line_busstop_item, null);
        holder.numberView = (TextView) view.findViewById(R.id.busstop_number);
        holder.nameView = (TextView) view.findViewById(R.id.busstop_name);
        holder.numberView.setText(String.valueOf(getBusStop(position).number));
        holder.nameView.setText(getBusStop(position).name);

        // Stop number 0 is marked as the start with a white "起" on the first-stop dot. A stop
        // whose number equals size minus one, e.g. 11 in a 12-stop list, gets the end dot and "终".
        // Both overwrite the number text set above.
        if (getBusStop(position).number == 0) {
            holder.numberView.setBackground(activity.getResources()
                    .getDrawable(R.drawable.zt_dotim2x));
            holder.numberView.setTextColor(activity.getResources().getColor(R.color.white));
            holder.numberView.setText("起");
        } else if (getBusStop(position).number == busStops.size() - 1) {
            holder.numberView.setBackground(activity.getResources()
                    .getDrawable(R.drawable.zt_dotim12x));
            holder.numberView.setText("终");
            holder.numberView.setTextColor(activity.getResources().getColor(R.color.white));
        }
        return view;
    }

    public BusstopList getBusStop(int position) {
        return busStops.get(position);
    }
}
