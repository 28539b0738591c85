// Stand-in for the ShareSDK social-sharing SDK (its jar is not available here): cn.sharesdk.wechat.moments.WechatMoments.
package cn.sharesdk.wechat.moments;

/**
 * The WeChat moments platform.
 */
public class WechatMoments {
	public static final String NAME = "WechatMoments";
}
