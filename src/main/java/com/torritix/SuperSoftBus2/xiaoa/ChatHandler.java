/*
 * Applies integer message codes to XiaoACustomerActivity on the thread whose looper the handler
 * was built on. Code 0 appends the no-agent notice, 1 appends message.obj's text, 2 fills the
 * customer number and name, 3 opens the wait dialog and 4 sends the typed text. Other codes change
 * nothing.
 */
package com.torritix.SuperSoftBus2.xiaoa;

import android.os.Handler;
import android.os.Message;

import com.torritix.SuperSoftBus2.R;
import com.torritix.SuperSoftBus2.util.ProgDialogFactoryUtils;
import com.torritix.SuperSoftBus2.util.StringUtils;

import org.jivesoftware.smack.XMPPException;

class ChatHandler extends Handler {

	final XiaoACustomerActivity activity;

	ChatHandler(XiaoACustomerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		// This runs for every code, unknown ones included, so whatever message arrives next closes
		// both the progress dialog and any open wait dialog.
		ProgDialogFactoryUtils.dismissDialog();
		if (activity.alertDialog != null)
			activity.alertDialog.dismiss();
		switch (message.what) {
		default:
			break;
		case 3:
			activity.dialogchatwait();
			break;
		case 4: {
			try {
				// This sends the box's text without the blank and length checks the send button
				// uses; the box is cleared only if sending succeeds.
				activity.newchat.sendMessage(activity.etContent.getText().toString());
				activity.etContent.setText("");
				break;
			} catch (XMPPException e) {
				e.printStackTrace();
				break;
			}
		}
		case 2: {
			activity.tvCustomerNum.setText(activity.mMemberNum);
			if (StringUtils.isNotBlank(activity.mMemberName)) {
				activity.tvCustomerName.setText(activity.mMemberName);
			}
			break;
		}
		case 0: {
			activity.appendMessages((String) activity.getText(R.string.noLinkAgent));

			break;
		}

		case 1: {
			if (message.obj != null) {
				String msgBody = message.obj.toString();
				if (StringUtils.isNotBlank(msgBody)) {
					activity.appendMessages(msgBody);
				}
			}
			break;
		}
		}
	}
}
