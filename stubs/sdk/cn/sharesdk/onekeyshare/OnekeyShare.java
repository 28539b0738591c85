// Stand-in for the ShareSDK social-sharing SDK (its jar and services are not available here):
// cn.sharesdk.onekeyshare.OnekeyShare. It shares nothing: no sharing service can be reached here.
package cn.sharesdk.onekeyshare;

import android.content.Context;

/**
 * One-step share of a text to a platform.
 */
public class OnekeyShare {

	public void setNotification(int icon, String title) {
	}

	public void setTitle(String title) {
	}

	public void setTitleUrl(String url) {
	}

	public void setText(String text) {
	}

	public void setUrl(String url) {
	}

	public void setComment(String comment) {
	}

	public void setSite(String site) {
	}

	public void setSiteUrl(String url) {
	}

	public void setSilent(boolean silent) {
	}

	public void setPlatform(String platform) {
	}

	public void show(Context context) {
	}
}
