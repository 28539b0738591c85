// Stand-in for the ShareSDK social-sharing SDK (its jar is not available here): cn.sharesdk.sina.weibo.SinaWeibo.
package cn.sharesdk.sina.weibo;

/**
 * The Sina Weibo platform.
 */
public class SinaWeibo {
	public static final String NAME = "SinaWeibo";
}
