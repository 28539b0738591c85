package com.torritix.SuperSoftBus2.xiaoa;

class ReconnectThread extends Thread {
	final XiaoACustomerActivity activity;

	ReconnectThread(XiaoACustomerActivity activity) {
		this.activity = activity;
	}

	/**
	 * Logs in again on a new connection and opens a new chat there, as ChatInitThread does (the old
	 * chat belongs to the closed connection); then ChatHandler resends the box text (what 4). If
	 * the chat still cannot be opened, only the progress dialog is closed and the text stays in the
	 * box.
	 */
	public void run() {
		activity.xmppUtil.keepOnlineAgain(activity);
		try {
			activity.cm = activity.xmppUtil.createXmppHandle();
			activity.newchat = activity.xmppUtil.getNewchat();
			activity.cm.addChatListener(new IncomingChatListener(activity));
			activity.mHandler.sendEmptyMessage(4);
		} catch (IllegalStateException e) {
			activity.mHandler.sendEmptyMessage(-1);
		}
	}
}
