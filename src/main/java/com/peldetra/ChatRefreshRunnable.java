/*
 * Runs on the UI thread after ChatLoadThread fills systemChats: merges that page into messages,
 * sets whether the list may load more, and either rebuilds or just refreshes the adapter.
 */
package com.peldetra;

import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import com.peldetra.adapter.ChatAdapter;

class ChatRefreshRunnable implements Runnable
{
	final ChatDetailActivity owner;
	ChatRefreshRunnable(ChatDetailActivity activity) {
		this.owner = activity;
	}

	public void run() {
		if (owner.loadingDialog != null) {
			owner.loadingDialog.dismiss();
		}
				
		if(owner.systemChats != null && owner.systemChats.size()>0){
			if(owner.messages != null && owner.messages.size()>0){			
				List<com.peldetra.model.ChatMessage> aList = new ArrayList<com.peldetra.model.ChatMessage>();
				aList.clear();
				// When messages are already shown, the page is reversed and inserted at indexes
				// 0..n-1, ahead of them; a fetched [c,b,a] becomes [a,b,c] at the top.
				for(int i = owner.systemChats.size()-1; i>= 0; i--){
					aList.add(owner.systemChats.get(i));
				}
				for(int j = 0; j< owner.systemChats.size(); j++){
					owner.messages.add(j, aList.get(j));
				}
			}else{
				// On the first page, rows are appended in the reverse of the order in which they
				// arrived.
				for(int m = owner.systemChats.size()-1; m>= 0; m--){
					owner.messages.add(owner.systemChats.get(m));
				}
			}
		}else{
			
			// For an empty page, a hint toast is shown; its text depends on whether the first
			// stored user has type "1".
			if(owner.userStore.getUsers() != null && owner.userStore.getUsers().size()>0){
				if(owner.userStore.getUsers().get(0).getUserType().equals("1")){
					Toast.makeText(owner, "在这里您可以与学员家长讨论课程问题", Toast.LENGTH_SHORT).show();
				}else{
					Toast.makeText(owner, "在这里您可以与代课老师及其他学员家长讨论课程问题", Toast.LENGTH_SHORT).show();
				}
			}else{
				Toast.makeText(owner, "在这里您可以与代课老师及其他学员家长讨论课程问题", Toast.LENGTH_SHORT).show();
			}
		}

		
		if(owner.messages != null && owner.messages.size()>0){
			// A page shorter than 20 is taken as the last one, so load-more is turned off; a page
			// of 20 or more leaves it on.
			if(owner.systemChats == null || owner.systemChats.size() < 20){
				owner.chatList.setRefreshEnabled(false);
				owner.chatList.setLoadMoreEnabled(false);
				owner.chatList.setOnLoadMoreListener(owner);
				owner.chatList.stopRefresh();
			}else{
				
				owner.chatList.setRefreshEnabled(false);
				owner.chatList.setLoadMoreEnabled(true);
				owner.chatList.setOnLoadMoreListener(owner);
				owner.chatList.stopRefresh();
			}
			
			// After a reset to "-1", the adapter is rebuilt and the list scrolls to the last row;
			// otherwise the existing adapter is only notified.
			if(owner.getNewFlag.equals("-1") ){
				owner.chatAdapter = new ChatAdapter(owner, owner.messages);
				owner.chatList.setAdapter(owner.chatAdapter);
				owner.chatList.setSelection(owner.messages.size()-1);
			}else{
				owner.chatAdapter.notifyDataSetChanged();
			}

		}else{
			
			owner.chatAdapter = new ChatAdapter(owner, owner.messages);
			owner.chatList.setAdapter(owner.chatAdapter);
			owner.chatList.setRefreshEnabled(false);
			owner.chatList.setLoadMoreEnabled(false);
			owner.chatList.setOnLoadMoreListener(owner);
			
		}	
	}
}
