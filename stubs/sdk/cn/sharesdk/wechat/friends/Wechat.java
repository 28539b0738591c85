// Stand-in for the ShareSDK social-sharing SDK (its jar is not available here): cn.sharesdk.wechat.friends.Wechat.
package cn.sharesdk.wechat.friends;

/**
 * The WeChat friends platform.
 */
public class Wechat {
	public static final String NAME = "Wechat";
}
