/*
 * Fetches the art types into typeList off the UI thread and posts updateTask to updateHandler,
 * both after a successful fetch and after an exception.
 */
package com.peldetra;

import com.peldetra.model.TypeItem;

import java.util.ArrayList;

class LoadListThread extends Thread{
	
	final DialogActivity owner;
	
	LoadListThread(DialogActivity owner){
		this.owner = owner;
	}

	@Override
	public void run() {
		
		try {
			// If fetchArtTypes throws, typeList stays as this empty list when the task runs.
			owner.typeList = new ArrayList<TypeItem>();
			owner.typeList.clear();
			owner.typeList = owner.fetchArtTypes();			
			owner.updateHandler.post(owner.updateTask);
			
		} catch (Exception e) {
			e.printStackTrace();
			owner.updateHandler.post(owner.updateTask);
		}
	}
}
