// Stand-in for the ShareSDK social-sharing SDK (its jar and services are not available here):
// cn.sharesdk.framework.ShareSDK. It shares nothing.
package cn.sharesdk.framework;

import android.content.Context;

/**
 * Entry of the sharing SDK.
 */
public class ShareSDK {

	public static void initSDK(Context context) {
	}

	public static void stopSDK(Context context) {
	}

	/**
	 * @param name a platform's NAME, e.g. Wechat.NAME
	 */
	public static Platform getPlatform(Context context, String name) {
		return new Platform(name);
	}
}
