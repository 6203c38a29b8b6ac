/*
 * Fetches the subscribe types into artList off the UI thread. For the "newspaperType" action with
 * a non-empty result, it puts an "all" entry at position 0 whose parent id is typeId. A message
 * with what 1 then goes to messageHandler, from the catch as well.
 */
package com.peldetra;

import android.os.Message;

import com.peldetra.model.TypeItem;

import java.util.ArrayList;

class LoadNewspaperTypeThread extends Thread{
	
	final DialogActivity owner;
	
	LoadNewspaperTypeThread(DialogActivity owner){
		this.owner = owner;
	}

	@Override
	public void run() {
		super.run();
		try {
			owner.artList = new ArrayList<TypeItem>();
			owner.artList.clear();
			owner.artList = owner.fetchSubscribeTypes();
			TypeItem all = null;
			if(owner.onClickAction.equals("newspaperType") && owner.artList != null && owner.artList.size()>0){						
				all = new TypeItem();
				all.setParentId(owner.typeId);
				all.setName("全部");
				// Inserting at 0 shifts each fetched item down by one row, which the click
				// listener's position lookup relies on.
				owner.artList.add(0, all);
			}
			Message msg = new Message();
			msg.what = 1;
			owner.messageHandler.sendMessage(msg);
			
		} catch (Exception e) {
			e.printStackTrace();
			Message msg = new Message();
			msg.what = 1;
			owner.messageHandler.sendMessage(msg);
		}
	}

}
