// Stand-in for the WeChat SDK as ShareSDK wraps it (its jar is not available here):
// cn.sharesdk.wechat.utils.WXAppExtendObject.
package cn.sharesdk.wechat.utils;

/**
 * App data in a WeChat message.
 */
public class WXAppExtendObject implements WXMediaMessage.IMediaObject {
	public String extInfo;
}
