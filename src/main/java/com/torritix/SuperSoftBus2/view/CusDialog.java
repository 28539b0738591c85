package com.torritix.SuperSoftBus2.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.torritix.SuperSoftBus2.R;

/**
 * 自定义提示框。按钮只调用各自的监听，由监听决定是否关闭；没有监听的按钮直接关闭。
 */
public class CusDialog extends Dialog {

	public CusDialog(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder {
		private final Context context;
		private String title;
		private String message;
		private View contentView;
		private String positiveText;
		private String negativeText;
		private DialogInterface.OnClickListener positiveListener;
		private DialogInterface.OnClickListener negativeListener;
		private boolean hasPositive, hasNegative;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setContentView(View v) {
			this.contentView = v;
			return this;
		}

		/** 文字为空时显示"确定" */
		public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
			this.positiveText = text;
			this.positiveListener = listener;
			hasPositive = true;
			return this;
		}

		/** 文字为空时显示"取消" */
		public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
			this.negativeText = text;
			this.negativeListener = listener;
			hasNegative = true;
			return this;
		}

		public CusDialog create() {
			final CusDialog dialog = new CusDialog(context, R.style.cus_dialog);
			// 非 Activity 的 Context（如 getApplicationContext()）没有窗口令牌，以悬浮窗显示
			if (!(context instanceof Activity)) {
				dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
			}
			View layout = LayoutInflater.from(dialog.getContext()).inflate(R.layout.cusdialog, null);
			TextView titleView = (TextView) layout.findViewById(R.id.title);
			TextView msgView = (TextView) layout.findViewById(R.id.tv_msg);
			if (TextUtils.isEmpty(title)) {
				titleView.setVisibility(View.GONE);
				layout.findViewById(R.id.iv_titleDivider).setVisibility(View.GONE);
			} else {
				titleView.setText(title);
			}
			if (TextUtils.isEmpty(message)) {
				msgView.setVisibility(View.GONE);
			} else {
				msgView.setText(message);
			}
			if (contentView != null) {
				ViewGroup content = (ViewGroup) layout.findViewById(R.id.content);
				content.addView(contentView);
				content.setVisibility(View.VISIBLE);
			}
			setButton(dialog, (Button) layout.findViewById(R.id.positiveButton), hasPositive,
					TextUtils.isEmpty(positiveText) ? "确定" : positiveText, positiveListener,
					DialogInterface.BUTTON_POSITIVE);
			setButton(dialog, (Button) layout.findViewById(R.id.negativeButton), hasNegative,
					TextUtils.isEmpty(negativeText) ? "取消" : negativeText, negativeListener,
					DialogInterface.BUTTON_NEGATIVE);
			if (!hasPositive || !hasNegative) {
				layout.findViewById(R.id.iv_btnDivider).setVisibility(View.GONE);
			}
			dialog.setContentView(layout);
			return dialog;
		}

		private static void setButton(final CusDialog dialog, Button button, boolean shown,
				String text, final DialogInterface.OnClickListener listener, final int which) {
			if (!shown) {
				button.setVisibility(View.GONE);
				return;
			}
			button.setText(text);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onClick(dialog, which);
					} else {
						dialog.dismiss();
					}
				}
			});
		}
	}
}
