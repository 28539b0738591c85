/*
 * Backs the face grid with one ImageView per drawable id, in array order; positions also serve as
 * item ids.
 */
package com.torritix.SuperSoftBus2.xiaoa;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * The face grid: one image per drawable id, in the order of the array.
 */
class GridViewAdapter extends BaseAdapter {
	private final Context context;
	private final int[] icons;

	GridViewAdapter(Context context, int[] icons) {
		this.context = context;
		this.icons = icons;
	}

	public int getCount() {
		return icons.length;
	}

	public Object getItem(int position) {
		return icons[position];
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses a recycled cell only when it is an ImageView, otherwise creates one; the image is
		// always reset to this position's id.
		ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
		view.setImageResource(icons[position]);
		return view;
	}
}
