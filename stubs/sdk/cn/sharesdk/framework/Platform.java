// Stand-in for the ShareSDK social-sharing SDK (its jar is not available here): cn.sharesdk.framework.Platform.
package cn.sharesdk.framework;

/**
 * A platform to share to (Weibo, WeChat...).
 */
public class Platform {
	private final String name;

	Platform(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
