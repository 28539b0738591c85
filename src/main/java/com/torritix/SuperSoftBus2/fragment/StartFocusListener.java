/*
 * When the start box gains focus, marks it as the active field with which = 1 and empties the
 * shared suggestion list, so the end box's suggestions are not shown under it.
 */
package com.torritix.SuperSoftBus2.fragment;

import android.view.View;

import java.util.ArrayList;

/**
*
* @ClassName: StartFocusListener
* @Description:起点输入框获得焦点时候后的响应事件
*/
class StartFocusListener implements View.OnFocusChangeListener {

	final FirstFragment fragment;

	StartFocusListener(FirstFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			fragment.which = 1;
			if (fragment.adapter != null) {
				fragment.adapter.setSuggestions(new ArrayList<String>());
			}
		}
	}
}
