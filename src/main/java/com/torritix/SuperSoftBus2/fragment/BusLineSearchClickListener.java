/*
 * Handles the line search button. Input that is empty or starts with a space gets a warning toast;
 * otherwise the keyboard is hidden, the text is recorded in history and the search starts.
 */
package com.torritix.SuperSoftBus2.fragment;

import android.view.View;
import android.widget.Toast;

/**
 * 
 * 线路搜索按钮的点击事件
 */
class BusLineSearchClickListener implements View.OnClickListener {

	final SecondFragment fragment;

	BusLineSearchClickListener(SecondFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {

		// Only a leading space is checked, so "12 " passes while " 12" shows the warning.
		if (fragment.search_busline.getText().toString().startsWith(" ")
				|| fragment.search_busline.getText().toString().equals("")) {
			Toast.makeText(fragment.getActivity(), "请输入合法内容", Toast.LENGTH_LONG).show();
		}

		// 隐藏键盘
		else {
			fragment.hideKeyboard();
			// 记录每一次成功点击搜索时候的条目
			fragment.recordBusLineHistory();

			// Marks the coming result as button-triggered, so onBusLineSearched shows error toasts
			// and then resets the flag.
			if (fragment.fromBtn == false) {
				fragment.fromBtn = true;
			}

			fragment.searchBusLines();
		}
	}
}
