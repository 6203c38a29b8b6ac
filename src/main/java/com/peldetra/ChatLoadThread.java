/*
 * Background load of one page of chat messages through startSessionCheck into systemChats, then
 * posts recordTask to recordHandler so the UI merges them.
 */
package com.peldetra;

import java.util.ArrayList;

class ChatLoadThread extends Thread
{
	final ChatDetailActivity owner;

	ChatLoadThread(ChatDetailActivity activity) {
		this.owner = activity;
	}

	public void run() {
		super.run();
		owner.systemChats = new ArrayList<com.peldetra.model.ChatMessage>();
		owner.systemChats.clear();
		owner.systemChats = owner.startSessionCheck();
		owner.recordHandler.post(owner.recordTask);
	}
}
