/*
 * Builds and shows the app's dialogs. Two of them use the custom CusDialog builder: a plain
 * message dialog and a score hint dialog. A text-entry dialog passes its EditText, context and
 * mobile to its confirm listener. A share picker anchored at the bottom uses a platform
 * AlertDialog whose icons carry ShareSDK Platform objects, and showOneKeyShare configures and
 * launches the ShareSDK one-key share screen. Each method builds and shows its dialog in one call
 * and keeps no state between calls, leaving click handling to the listener objects it attaches.
 */
package com.torritix.SuperSoftBus2.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.torritix.SuperSoftBus2.R;
import com.torritix.SuperSoftBus2.view.CusDialog;

/**
 * 对话框工具类
 * 
 */
public class DialogUtils {

	/**
	 * This method is package-private. info becomes the shared text, while the title, comment and
	 * site names come from string resources. silent goes straight to setSilent.
	 */
	static void showOneKeyShare(Context context, boolean silent,
			String platform, String info) {
		Log.d("Result", "platform:" + platform);
		OnekeyShare oks = new OnekeyShare();

		// 分享时Notification的图标和文字
		oks.setNotification(
				R.drawable.ic_launcher,
				context.getString(R.string.title_activity_scoreRank_details));
		// 标题
		oks.setTitle(context.getString(R.string.share));
			// titleUrl是标题的网络链接
			oks.setTitleUrl("http://sharesdk.cn");
			// text是分享文本
			oks.setText(info);
			oks.setUrl("http://sharesdk.cn");
			// comment是我对这条分享的评论
			oks.setComment(context.getString(R.string.share));
			// site是分享此内容的网站名称
			oks.setSite(context
					.getString(R.string.title_activity_scoreRank_details));
			// siteUrl是分享此内容的网站地址
			oks.setSiteUrl("http://sharesdk.cn");
		// 是否直接分享（true则直接分享）
		oks.setSilent(silent);
		// 指定分享平台
		if (platform != null) {
			// When platform is null, this call is skipped and OnekeyShare keeps its own platform
			// setting.
			oks.setPlatform(platform);
		}

		// 启动分享GUI
		oks.show(context);
	}

	/**
	 * 方法名：showMsgDialog
	 * @param context 上下文
	 * @param message　消息
	 * <p>
	 * 功能描述：显示消息对话框
	 */
	public static void showMsgDialog(Context context, String message) {
		CusDialog.Builder builder = new CusDialog.Builder(context);
		builder.setMessage(message);
		// Only a positive button is set, with ConfirmDialogListener as its handler.
		builder.setPositiveButton("", new ConfirmDialogListener());
		builder.create().show();
	}

	/**
	 * 方法名：showMyScoreTipDialog
	 * @param context 上下文
	 * @param hint 提示语　message 消息
	 * <p>
	 * 功能描述：显示我的积分提示对话框
	 */
	public static void showMyScoreTipDialog(Context context, String hint,
			String message, DialogInterface.OnClickListener clickListener) {
		CusDialog.Builder builder = new CusDialog.Builder(context);
		// hint and message are joined into one message string between literal pieces.
		builder.setMessage(""
				+ hint
				+ ""
				+ message
				+ "");
		// The caller's listener handles confirm, and the negative button always uses
		// CancelDialogListener.
		builder.setPositiveButton("",
				clickListener);
		builder.setNegativeButton(
				"",
				new CancelDialogListener());
		builder.create().show();
	}

	public static void showShareContentDialog(Context context, String mobile){
		CusDialog.Builder builder = new CusDialog.Builder(context);
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.dialog_welcome, null);
		EditText mEditText = (EditText) view.findViewById(R.id.et_welcome);
		builder.setContentView(view);
		// The confirm listener receives the EditText itself rather than its current text, together
		// with context and mobile.
		builder.setPositiveButton("", new ShareTextConfirmListener(mEditText, context, mobile));
		builder.setNegativeButton("", new CloseDialogListener());
		builder.create().show();
	}

	/**
	 * 方法名：showShareDialog
	 * @param context 上下文
	 * <p>
	 * 功能描述：分享对话框
	 */
	public static void showShareDialog(Context context) {
		AlertDialog myDialog = new AlertDialog.Builder(context).create();
		// show runs before the window is configured and setContentView is called. The inflated
		// layout then replaces the AlertDialog's default content, and the window is pinned to the
		// bottom at full width with the animDialog animation.
		myDialog.show();
		myDialog.getWindow().setGravity(Gravity.BOTTOM);
		myDialog.getWindow().setWindowAnimations(R.style.animDialog);
		myDialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.dialog_share, null);
		myDialog.setContentView(view);
		LinearLayout weiboShareIcon = (LinearLayout) view
				.findViewById(R.id.im_WeiBo);
		LinearLayout weixinShareIcon = (LinearLayout) view
				.findViewById(R.id.im_WeiXin);
		LinearLayout wxcircleShareIcon = (LinearLayout) view
				.findViewById(R.id.im_WxCircle);
		LinearLayout qzoneShareIcon = (LinearLayout) view
				.findViewById(R.id.im_QZone);

		// Each icon's tag holds the matching ShareSDK Platform object, which its click listener
		// can reach through the clicked view.
		weiboShareIcon.setTag(ShareSDK.getPlatform(context, SinaWeibo.NAME));
		qzoneShareIcon.setTag(ShareSDK.getPlatform(context, QZone.NAME));
		weixinShareIcon.setTag(ShareSDK.getPlatform(context, Wechat.NAME));
		wxcircleShareIcon.setTag(ShareSDK.getPlatform(context,
				WechatMoments.NAME));
		weixinShareIcon.setClickable(true);
		wxcircleShareIcon.setClickable(true);
		weiboShareIcon.setClickable(true);
		qzoneShareIcon.setClickable(true);

		Button cancelBtn = (Button) view
				.findViewById(R.id.mRegisterValCodeBtn);
		// The button with id mRegisterValCodeBtn is wired as the cancel button and closes through
		// DismissDialogListener.
		cancelBtn.setOnClickListener(new DismissDialogListener(myDialog));
		// weixinShareIcon and weiboShareIcon use ShareItemClickListener, while wxcircleShareIcon
		// and qzoneShareIcon use ShareOptionClickListener. All four get the same context and
		// dialog.
		weixinShareIcon.setOnClickListener(new ShareItemClickListener(context,
				myDialog));
		wxcircleShareIcon.setOnClickListener(new ShareOptionClickListener(context,
				myDialog));
		weiboShareIcon.setOnClickListener(new ShareItemClickListener(context,
				myDialog));
		qzoneShareIcon.setOnClickListener(new ShareOptionClickListener(context,
				myDialog));
	}

}
