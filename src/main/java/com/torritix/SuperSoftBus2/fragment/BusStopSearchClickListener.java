package com.torritix.SuperSoftBus2.fragment;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.torritix.SuperSoftBus2.util.ProgDialogFactoryUtils;

/**
 * 
 * 公交站搜索按钮的点击事件
 */
class BusStopSearchClickListener implements View.OnClickListener {

	final ThirdFragment fragment;

	BusStopSearchClickListener(ThirdFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		String text = fragment.search_busstop.getText().toString();
		// Empty input or a leading space is rejected with a toast and no search runs.
		if (text.startsWith(" ") || text.equals("")) {
			Toast.makeText(fragment.getActivity(), "请输入合法内容", Toast.LENGTH_LONG).show();
			return;
		}
		// 隐藏键盘
		InputMethodManager imm = (InputMethodManager) fragment.getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(fragment.search_busstop.getWindowToken(), 0);

		// The callback toasts errors for button searches, records the history on success and
		// closes this dialog.
		fragment.fromBtn = true;
		ProgDialogFactoryUtils.createProgDialog(fragment.getActivity(), "", "数据加载中");
		fragment.searchBusStops();
	}
}
