/*
 * Main-thread receiver for send results from ChatSendThread: what 1 shows a failure toast, and
 * what 2 resets the paging markers to "-1", empties messages and reloads from scratch.
 */
package com.peldetra;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ChatHandler extends Handler
{
	final ChatDetailActivity owner;

	ChatHandler(ChatDetailActivity activity) {
		this.owner = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			Toast.makeText(owner, "发送失败", Toast.LENGTH_LONG).show();
			break;

		case 2:
			owner.getNewFlag = "-1";
			owner.minMsgId = "-1";
			owner.newMsgId = "-1";
			owner.messages.clear();
			owner.loadMessages();
			break;
		}
	}
}
