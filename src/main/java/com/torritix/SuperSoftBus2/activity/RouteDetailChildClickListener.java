/*
 * Toggles one route segment between two child lists when a child row is clicked: the shown list
 * for that group in activity.beforeClickChild is refilled from activity.childs if the segment was
 * closed or from activity.background if it was open, isOpens is flipped, and the adapter reloads
 * the shared lists.
 */
package com.torritix.SuperSoftBus2.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;

import com.torritix.SuperSoftBus2.R;

import java.util.ArrayList;

class RouteDetailChildClickListener implements ExpandableListView.OnChildClickListener {
	final RouteDetailActivity activity;
	
	RouteDetailChildClickListener(RouteDetailActivity routedetailactivity) {
		super();
		activity = routedetailactivity;
	}
	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		//展开或者隐藏子项
		
		ArrayList<String> shown = activity.beforeClickChild.get(groupPosition);
		// Clearing and refilling in place keeps the inner list object the adapter already holds.
		shown.clear();
		if(activity.isOpens[groupPosition])
		{
			shown.addAll(activity.background.get(groupPosition));
			activity.isOpens[groupPosition] = false;
		}
		else
		{
			shown.addAll(activity.childs.get(groupPosition));
			activity.isOpens[groupPosition] = true;
		}
		CheckBox cb = (CheckBox) v.findViewById(R.id.expandableListItemChange);
		cb.setChecked(activity.isOpens[groupPosition]);
		activity.adapter.updateData(activity.parents, activity.beforeClickChild);
		// Returning false reports the click as not consumed.
		return false;
	}

}
