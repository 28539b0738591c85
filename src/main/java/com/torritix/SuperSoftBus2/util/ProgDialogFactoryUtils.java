/*
 * Shows one indeterminate progress dialog at a time with a custom layout. The dialog is held in a
 * static field so any caller can later close it with dismissDialog, and creating a new one first
 * dismisses a previous one that is still showing.
 */
package com.torritix.SuperSoftBus2.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torritix.SuperSoftBus2.R;

/**
 * 等待时候的提示框
 */
public class ProgDialogFactoryUtils {
	public static ProgressDialog dialog = null;

	/*
	 * 创建进度框，titleID为-1时不显示标题
	 */
	public static void createProgDialog(Context context, int titleID, int msgID) {
		// -1 maps to an empty title, which the String overload treats as no title.
		if (titleID == -1) {
			createProgDialog(context, "", context.getResources()
				.getString(msgID));
		} else {
			createProgDialog(context, context.getResources()
				.getString(titleID),
				context.getResources().getString(msgID));
		}
	}

	public static void createProgDialog(Context context, String title, String msg) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}

		dialog = new ProgressDialog(context, R.style.progprass_dialog);
		LayoutInflater inflater = LayoutInflater.from(context);

		View v = inflater.inflate(R.layout.activity_prog_dialog, null);
		LinearLayout layout = (LinearLayout) v.findViewById(R.id.LinearLayout);
		TextView text_title = (TextView) v.findViewById(R.id.dia_title);
		TextView tv = (TextView) v.findViewById(R.id.tv);
		ImageView line = (ImageView) v.findViewById(R.id.iv_line);
		// A blank or whitespace-only title hides both the title row and its divider line.
		if (TextUtils.isEmpty(title.trim())) {
			line.setVisibility(View.GONE);
			layout.setVisibility(View.GONE);
		}
		text_title.setText(title);
		tv.setText(msg);
		dialog.setIndeterminate(true);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(false);

		dialog.show();
		// Content is set after show() because the dialog installs its own layout when first shown,
		// which would otherwise replace v.
		dialog.setContentView(v);
	}

	/*
	 * 销毁进度框
	 */
	public static void dismissDialog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
			dialog = null;
		}
	}
}
