/*
 * Feeds a ListView from the route list given to the constructor, drawing each RouteItem's name,
 * time, stations and distance into a route_design_item row. The list is stored as given, not
 * copied, so getCount and getView always read its current contents.
 */
package com.torritix.SuperSoftBus2.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torritix.SuperSoftBus2.R;
import com.torritix.SuperSoftBus2.model.RouteItem;

import java.util.ArrayList;

class RouteAdapter  extends BaseAdapter{

	final RouteDesignActivity activity;

	private ArrayList<RouteItem> routes ;
	
	private Context context;
	
	public RouteAdapter(RouteDesignActivity activity, ArrayList<RouteItem> routes, Context context) {
		super();
		this.activity = activity;
		this.routes = routes;
		this.context = context;
	}

	/**
	 * Throws IndexOutOfBoundsException for a position outside 0..size-1, as ArrayList.get does.
	 */
	public RouteItem getRoute(int position){
		return routes.get(position);
	}
	@Override
	public int getCount() {
		return routes.size();
	}

	@Override
	public Object getItem(int position) {
		return getRoute(position);
	}

	@Override
	public long getItemId(int position) {
		 // The position doubles as the id, so ids shift when items are inserted or removed.
		 return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RouteViewHolder holder = null;
		// A recycled row keeps its RouteViewHolder in its tag; a new row gets a fresh holder
		// stored there before use.
		if (convertView == null) {
			holder = new RouteViewHolder(this);
	        convertView = LayoutInflater.from(context).inflate(R.layout.route_design_item, null);
	        convertView.setTag(holder);
		} else{
			 holder = (RouteViewHolder) convertView.getTag();
		}
		// The four views are looked up again on every call, for new and recycled rows alike, so
		// the holder's fields always match the row being drawn.
		holder.nameView = (TextView) convertView.findViewById(R.id.route_name_textView);
		holder.timeView = (TextView) convertView.findViewById(R.id.route_time_textView);
		holder.stationsView = (TextView) convertView.findViewById(R.id.route_counts_textView);
		holder.distanceView = (TextView) convertView.findViewById(R.id.route_distance_textView);
        holder.nameView.setText(routes.get(position).name);
        holder.timeView.setText(routes.get(position).time);
        holder.stationsView.setText(routes.get(position).stations);
        holder.distanceView.setText(routes.get(position).distance);
		return convertView;
	}

}
