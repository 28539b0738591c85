/*
 * Drives BillAdGetTicketActivity's watch-an-ad-for-a-ticket screen from posted messages. Message
 * 11 sets the video path, and 2 starts playback and the progress timer. Message 1 moves the
 * secondary progress and sends watch status "1" at exactly 100. Message 3 marks the ad watched and
 * stops the timer. Message 4 completes payment and shows the end dialog, 5 toasts a message, and
 * 10 only closes the progress dialog. AdWatchStatusCallback posts 2 or 3 on success, 5 on a server
 * error, and 10 on failure.
 */
package com.torritix.SuperSoftBus2.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.torritix.SuperBusSoft2.control.FlashCardFactory;
import com.torritix.SuperSoftBus2.main.MyApplication;
import com.torritix.SuperSoftBus2.util.ProgDialogFactoryUtils;

/**
 * 处理发送的已如广告进度
 *
 */
class VideoProgressHandler extends Handler {
	final BillAdGetTicketActivity activity;

	VideoProgressHandler(BillAdGetTicketActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:// 广告现在进度
			int position = activity.mVideoView.getCurrentPosition();
			int duration = activity.mVideoView.getDuration();
			Log.i("position=====duration=====",
					activity.mVideoView.getCurrentPosition() + "=====" + activity.mVideoView.getDuration());
			if (duration > 0) {
				// 计算进度（获取进度条最大刻度*当前视频播放位置 / 当前视频时长）
				long pos = activity.progressBar_lookAd.getMax() * position
						/ duration;
				Log.i("pos============", pos + "");
				// The loading spinner stays visible until the computed progress first rises above
				// zero.
				if (pos > 0)
					activity.progress.setVisibility(View.GONE);
				activity.progressBar_lookAd.setSecondaryProgress((int) pos);
				// Only an exact value of 100 calls sendWatchStatus("1").
				if (pos == 100) {
					activity.sendWatchStatus("1");
				}
			}
			break;
		case 3:// 说明成功看完
			ProgDialogFactoryUtils.dismissDialog();
			// Setting this flag makes LookAdClickListener finish the screen instead of showing
			// mLookingAd_Dg.
			activity.mIsLookEndAd = true;
			// A cancelled Timer cannot be scheduled again, so a later what 2 would throw
			// IllegalStateException.
			activity.mTimer.cancel();
			activity.progressBar_lookAd.setClickable(true);
			break;
		case 10:
			ProgDialogFactoryUtils.dismissDialog();
			break;
		case 2:// 说明开始播放
			ProgDialogFactoryUtils.dismissDialog();
			Log.i("gary========", "REQUSTLOOKINGSUCCESS");
			new VideoStartThread(this).start();
			activity.mVideoView.setVisibility(View.VISIBLE);
			activity.mAd_iv.setVisibility(View.GONE);
			activity.progress.setVisibility(View.VISIBLE);
			// Runs adTimerTask at once and then every 100 ms; scheduling the same TimerTask twice
			// throws, so what 2 must arrive only once.
			activity.mTimer.schedule(activity.adTimerTask, 0, 100);
			Log.i("gary========", "REQUSTLOOKINGSUCCESS-111");
			break;
		case 4:// 支付成功
			ProgDialogFactoryUtils.dismissDialog();
			MyApplication.getInstance().mBillGetAdInfo = "";
			activity.progressBar_lookAd.setClickable(false);
			FlashCardFactory
					.getDefaultAFC(null, null, null).setBillEnsure(MyApplication
							.getInstance().mCasimUserresp);
			activity.mLookEndAd_Dg.show();

			break;
		case 5:// 支付及支付结果提示
			ProgDialogFactoryUtils.dismissDialog();
			// msg.obj must not be null here, or toString throws NullPointerException.
			Toast.makeText(activity.getApplicationContext(), msg.obj.toString(),
					Toast.LENGTH_LONG).show();
			break;
		case 11:
			// msg.obj carries the path resolved by AdVideoLoadThread and must not be null.
			activity.mVideoView.setVideoPath(msg.obj.toString());
			break;
		default:
			break;
		}
	};
}
