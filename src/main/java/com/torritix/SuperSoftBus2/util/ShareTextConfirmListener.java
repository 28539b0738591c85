package com.torritix.SuperSoftBus2.util;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

/**
 * 分享文字对话框的确定按钮：把输入的文字直接分享到选定的平台
 */
class ShareTextConfirmListener implements DialogInterface.OnClickListener {
	private final EditText editText;
	private final Context context;
	private final String platform;

	ShareTextConfirmListener(EditText editText, Context context, String platform) {
		this.editText = editText;
		this.context = context;
		this.platform = platform;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		DialogUtils.showOneKeyShare(context, true, platform, editText.getText().toString());
		dialog.dismiss();
	}
}
