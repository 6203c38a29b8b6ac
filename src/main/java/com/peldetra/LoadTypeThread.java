/*
 * Builds subscribeList for DialogActivity. It fetches the train type groups, takes the types of
 * the first group, and keeps each type whose parent id equals areaCode; a message with what 1 then
 * goes to messageHandler on success and on failure.
 */
package com.peldetra;

import android.os.Message;

import com.peldetra.model.TypeGroup;
import com.peldetra.model.TypeItem;

import java.util.ArrayList;

class LoadTypeThread extends Thread{
	
	final DialogActivity owner;
	
	LoadTypeThread(DialogActivity owner){
		this.owner = owner;
	}

	@Override
	public void run() {
		super.run();
		try {
			owner.trainTypeList = owner.fetchTrainTypes();
			owner.firstTypeList = ((TypeGroup)owner.trainTypeList.get(0)).getTypes();
			
			// subscribeList is replaced before filtering, so an exception in the loop leaves a
			// partly filled list for the handler.
			owner.subscribeList = new ArrayList<TypeItem>();
			TypeItem typeItem = null;
			for(int i=0;i<owner.firstTypeList.size();i++){
				typeItem = (TypeItem)(owner.firstTypeList.get(i));
				// areaCode is the receiver, so a null areaCode throws on the first item.
				if(owner.areaCode.equals(typeItem.getParentId()))
					owner.subscribeList.add((typeItem));
			}
			
			Message msg = new Message();
			msg.what = 1;
			owner.messageHandler.sendMessage(msg);
			
		} catch (Exception e) {
			Message msg = new Message();
			msg.what = 1;
			owner.messageHandler.sendMessage(msg);
		}
	}
}
