/*
 * Sets up the chat off the main thread; createXmppHandle must run first, because getNewchat
 * returns the chat it creates.
 */
package com.torritix.SuperSoftBus2.xiaoa;

class ChatInitThread extends Thread {
	final XiaoACustomerActivity activity;

	ChatInitThread(XiaoACustomerActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.cm = activity.xmppUtil.createXmppHandle();
		activity.newchat = activity.xmppUtil.getNewchat();
		activity.cm.addChatListener(new IncomingChatListener(activity));
	}
}
