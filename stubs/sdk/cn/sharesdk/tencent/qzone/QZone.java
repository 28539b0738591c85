// Stand-in for the ShareSDK social-sharing SDK (its jar is not available here): cn.sharesdk.tencent.qzone.QZone.
package cn.sharesdk.tencent.qzone;

/**
 * The Tencent QZone platform.
 */
public class QZone {
	public static final String NAME = "QZone";
}
