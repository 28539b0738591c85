package com.torritix.SuperSoftBus2.xiaoa;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.ChatManagerListener;
import org.jivesoftware.smack.MessageListener;
import org.jivesoftware.smack.packet.Message;

/**
 * Hands each incoming body to parseCommand (on Smack's thread) and its result to mHandler, with
 * mIsName as the code: 0 no agent, 1 text, 2 agent name. Smack delivers the peer's replies to the
 * chat the activity already opened, so the listener joins that chat as well as chats the peer
 * starts.
 */
class IncomingChatListener implements ChatManagerListener, MessageListener {
	final XiaoACustomerActivity activity;

	IncomingChatListener(XiaoACustomerActivity activity) {
		this.activity = activity;
		if (activity.newchat != null)
			activity.newchat.addMessageListener(this);
	}

	public void chatCreated(Chat chat, boolean createdLocally) {
		if (!createdLocally)
			chat.addMessageListener(this);
	}

	public void processMessage(Chat chat, Message message) {
		if (message.getBody() == null || message.getType() == Message.Type.error)
			return;
		String text = activity.parseCommand(message.getBody());
		activity.mHandler.obtainMessage(activity.mIsName, text).sendToTarget();
	}
}
