package com.torritix.SuperSoftBus2.xiaoa;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.AdapterView;

/**
 * Inserts the tapped face's code at the cursor, drawn as its image. The text keeps the code, so the
 * code is what is sent and what the message rows draw again.
 */
class FaceItemClickListener implements AdapterView.OnItemClickListener {
	final XiaoACustomerActivity activity;

	FaceItemClickListener(XiaoACustomerActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String code = XiaoAExpressionItemsContant.ITEMS[position];
		SpannableString face = new SpannableString(code);
		face.setSpan(new ImageSpan(activity, XiaoAExpressionItemsContant.ICONS[position]), 0, code.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		int start = Math.max(activity.etContent.getSelectionStart(), 0);
		int end = Math.max(activity.etContent.getSelectionEnd(), 0);
		activity.etContent.getText().replace(Math.min(start, end), Math.max(start, end), face);
	}
}
