// Stand-in for the WeChat SDK as ShareSDK wraps it (its jar and the WeChat app are not available
// here): cn.sharesdk.wechat.utils.WechatHandlerActivity.
package cn.sharesdk.wechat.utils;

import android.app.Activity;

/**
 * The activity WeChat calls back. No WeChat app is here, so no message ever arrives; subclasses
 * override what they handle.
 */
public class WechatHandlerActivity extends Activity {

	public void onGetMessageFromWXReq(WXMediaMessage msg) {
	}

	public void onShowMessageFromWXReq(WXMediaMessage msg) {
	}
}
