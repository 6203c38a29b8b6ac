/*
 * UI-thread check of a send result in historyList: only a first entry with status "1" resets the
 * paging markers, clears messages and reloads; an empty list or any other status shows the failure
 * toast.
 */
package com.peldetra;

import android.widget.Toast;

class ChatSendResultRunnable implements Runnable
{
	final ChatDetailActivity owner;

	ChatSendResultRunnable(ChatDetailActivity activity) {
		this.owner = activity;
	}

	public void run() {
		if(owner.historyList != null && owner.historyList.size()>0){
			if(owner.historyList.get(0).getStatus().toString().equals("0")){
				Toast.makeText(owner, "发送失败", Toast.LENGTH_LONG).show();
			}else if(owner.historyList.get(0).getStatus().equals("1")){
				owner.getNewFlag = "-1";
				owner.minMsgId = "-1";
				owner.newMsgId = "-1";
				owner.messages.clear();
				owner.loadMessages();
			}else{
				Toast.makeText(owner, "发送失败", Toast.LENGTH_LONG).show();
			}
		}else{
			Toast.makeText(owner, "发送失败", Toast.LENGTH_LONG).show();
		}
	}
}
