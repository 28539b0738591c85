/*
 * Applies the results posted to a BillAdInfoActivity to its views. After a load it fills in the ad
 * image, description, praise count, title and points button. It also raises the shown praise
 * count, reports a XiaoA login failure or opens the XiaoA customer screen, and says when no ad is
 * available. Every message first dismisses the shared progress dialog. mBillAdInfoData must
 * already hold the ad before SUCCESS or PRAISESUCCESS is posted.
 */
package com.torritix.SuperSoftBus2.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.torritix.SuperSoftBus2.R;
import com.torritix.SuperSoftBus2.util.ProgDialogFactoryUtils;
import com.torritix.SuperSoftBus2.xiaoa.XiaoACustomerActivity;

class AdInfoHandler extends Handler {
	final BillAdInfoActivity activity;

	AdInfoHandler(BillAdInfoActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		ProgDialogFactoryUtils.dismissDialog();
		switch (msg.what) {
		case BillAdInfoActivity.SUCCESS:
			// The image loads when the picture URL is non-empty or the ad id is nonzero; with an
			// empty URL and id 0 the view keeps whatever it showed.
			if (!activity.mBillAdInfoData.getAdvideopic().equals("")
					|| activity.mBillAdInfoData.getAdid() != 0) {
				activity.imageLoader.displayImage(
						activity.mBillAdInfoData.getAdvideopic(), activity.mAd_iv,
						activity.options);
			}
			activity.mAdInfo_tx.setText(activity.mBillAdInfoData.getAddesc());
			activity.mVisitNum_tx.setText(activity.mBillAdInfoData
					.getPraise_Cnt());
			activity.setTitle(activity.mBillAdInfoData.getAdname());
			// The present value gets the points suffix, e.g. 20 is shown as "20积分".
			activity.mAdPresent_bt.setText(activity.mBillAdInfoData
					.getPresent_value() + "积分");
			activity.mAd_Keep.setBackgroundResource(R.drawable.already_keep);
			break;
		case BillAdInfoActivity.PRAISESUCCESS:
			// Shows the stored count plus one without writing it back to mBillAdInfoData, so a
			// stored "7" displays 8; the count must be a decimal integer or parseInt throws
			// NumberFormatException.
			activity.mVisitNum_tx.setText(String.valueOf(Integer
					.parseInt(activity.mBillAdInfoData.getPraise_Cnt()) + 1));
			activity.mAd_Keep.setBackgroundResource(R.drawable.already_keep);
			break;
		case BillAdInfoActivity.XIAO_A_FAILED:
			Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.xiao_a_login_fail), Toast.LENGTH_SHORT).show();
			break;
		case BillAdInfoActivity.XIAO_A_SUCCESS:// 打开小A客服页面
			Intent serviceAd = new Intent(activity.getApplicationContext(),
					XiaoACustomerActivity.class);
			serviceAd.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(serviceAd);
			break;
		case 5:
			Toast.makeText(activity.getApplicationContext(), "无可用广告", Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	};
}
