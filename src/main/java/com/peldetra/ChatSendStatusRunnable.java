/*
 * UI-thread outcome of ChatSendTextThread, read from audioPath: "1" shows a success toast, clears
 * the input and reloads from scratch; "0" or null shows a failure toast; any other value does
 * nothing.
 */
package com.peldetra;

import android.widget.Toast;

class ChatSendStatusRunnable implements Runnable
{
	final ChatDetailActivity owner;

	ChatSendStatusRunnable(ChatDetailActivity activity) {
		this.owner = activity;
	}

	public void run() {
		if (owner.audioPath != null) {
			if (owner.audioPath.equals("0")) {
				Toast.makeText(owner, "发送失败！", Toast.LENGTH_LONG).show();
			} else if (owner.audioPath.equals("1")) {
				Toast.makeText(owner, "发送成功！", Toast.LENGTH_LONG).show();
				owner.getNewFlag = "-1";
				owner.minMsgId = "-1";
				owner.newMsgId = "-1";
				owner.messages.clear();
				owner.inputEdit.setText("");
				owner.loadMessages();
			}
		} else {
			Toast.makeText(owner, "发送失败！", Toast.LENGTH_LONG).show();
		}
	}
}
