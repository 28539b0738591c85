// Stand-in for the WeChat SDK as ShareSDK wraps it (its jar is not available here):
// cn.sharesdk.wechat.utils.WXMediaMessage.
package cn.sharesdk.wechat.utils;

/**
 * A message WeChat hands to the app.
 */
public class WXMediaMessage {
	/**
	 * What a message carries (text, app data...).
	 */
	public interface IMediaObject {
	}

	public IMediaObject mediaObject;
}
