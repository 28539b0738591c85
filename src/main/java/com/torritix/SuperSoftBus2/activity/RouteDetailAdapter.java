/*
 * Backs an ExpandableListView in RouteDetailActivity: each group is a segment title from groups,
 * and its children are the strings at the same index in children, so both lists must line up one
 * to one. Group rows pick an icon from the title text, and a first child row whose own text lacks
 * 步行 or 米 shows a checkbox mirroring activity.isOpens for that group. updateData swaps both lists
 * and calls notifyDataSetChanged, which RouteDetailChildClickListener uses after toggling a
 * segment.
 */
package com.torritix.SuperSoftBus2.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.torritix.SuperSoftBus2.R;

import java.util.ArrayList;

class RouteDetailAdapter extends BaseExpandableListAdapter{

	final RouteDetailActivity activity;
	private Context context;
	private ArrayList<String> groups;
	private ArrayList<ArrayList<String>> children;
	
	public RouteDetailAdapter(RouteDetailActivity activity, Context context,
			ArrayList<String> groups, ArrayList<ArrayList<String>> children) {
		super();
		this.activity = activity;
		this.context = context;
		this.groups = groups;
		this.children = children;
	}

	public String getGroupName(int groupPosition){
		return groups.get(groupPosition);
	}

	/**
	 * Both indexes must be in range: the outer list is indexed by group, the inner one by child.
	 */
	public String getChildName(int groupPosition, int childPosition){
		return children.get(groupPosition).get(childPosition);
	}
    /**
     * 动态改变数据项
     *
     * @param groups
     * @param children
     */
	public void updateData(ArrayList<String> groups, ArrayList<ArrayList<String>> children){
		// The lists replace the old ones without copying, so later in-place edits to these same
		// lists are read on the next draw.
		this.groups = groups;
		this.children = children;
		this.notifyDataSetChanged();
	}
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return getChildName(groupPosition, childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		// A new row is inflated on every call and convertView is ignored, so no checkbox state
		// carries over from a recycled view; the code only ever sets it VISIBLE.
		convertView = LayoutInflater.from(context).inflate(R.layout.route_detail_expandable_item, null);

		TextView countView = (TextView) convertView.findViewById(R.id.expandableListCount);
		TextView textView = (TextView) convertView.findViewById(R.id.expandableListItemTitle);
		String name = children.get(groupPosition).get(childPosition);
		textView.setText(name);
		// Only child 0 can carry the checkbox: e.g. a child 0 text without 米 shows it, checked
		// when isOpens[groupPosition] is true, while text with both 步行 and 米 leaves it as
		// inflated.
		if(childPosition==0){
			if(!(name.contains("步行")&&name.contains("米"))){//判断是否是步行信息，因为步行时没有选择框
				CheckBox cb = (CheckBox) convertView.findViewById(R.id.expandableListItemChange);
				cb.setVisibility(View.VISIBLE);
				cb.setChecked(activity.isOpens[groupPosition]);
			}
		}
	

		
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return children.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return getGroupName(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		convertView = LayoutInflater.from(context).inflate(R.layout.route_detail_expandable_item_title, null);
		
		TextView iconView = (TextView) convertView.findViewById(R.id.route_detail_item_image);
		TextView nameView = (TextView) convertView.findViewById(R.id.route_detail_item_textView);
		String name = groups.get(groupPosition);
		// Tests run in order, so a title containing 地铁 gets the subway icon even if it also has 步行
		// and 米; a title with both 步行 and 米 gets show_navi_bus_fount; anything else gets
		// show_navi_bus.
		if(name.contains("地铁")){
			iconView.setBackground(activity.getResources().getDrawable(R.drawable.show_navi_subway));

		} else if(name.contains("步行")&&name.contains("米")){

			iconView.setBackground(activity.getResources().getDrawable(R.drawable.show_navi_bus_fount));

		} else{

			iconView.setBackground(activity.getResources().getDrawable(R.drawable.show_navi_bus));

		}    
		nameView.setText(name);

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Child 0 is selectable when the title contains 地铁, or contains neither 步行 nor 米; every
		// other child is never selectable. E.g. a title holding only 米 and no 地铁 makes all its
		// children unselectable.
		if(groups.get(groupPosition).contains("地铁")) {
			if(childPosition==0)
				return true;
			else
				return false;
		} else if(groups.get(groupPosition).contains("步行")||groups.get(groupPosition).contains("米")) {
			return false;
		} else {
			if(childPosition==0){
				return true;
			}
			return false;
		}
	}



}
