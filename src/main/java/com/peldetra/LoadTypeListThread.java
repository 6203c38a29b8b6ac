/*
 * Fetches the first-level types into areaList off the UI thread, puts an "all" entry with parent
 * id "-1" at the front of a non-empty result, and posts showTask to uiHandler whether or not the
 * fetch throws.
 */
package com.peldetra;

import com.peldetra.model.TypeItem;

import java.util.ArrayList;

class LoadTypeListThread extends Thread{

	final DialogActivity owner;
	
	LoadTypeListThread(DialogActivity owner){
		this.owner = owner;
	}

	@Override
	public void run() {
		super.run();
		try {
			owner.areaList = new ArrayList<TypeItem>();
			owner.areaList.clear();
			owner.areaList = owner.fetchFirstTypes();
			// A null or empty result gets no "all" entry, so the runnable that shows the list
			// finds nothing to bind.
			TypeItem all = null;
			// prepend an "all" entry to a non-empty list
			if(owner.areaList != null && owner.areaList.size()>0){						
				all = new TypeItem();
				all.setParentId("-1");
				all.setName("全部");
				owner.areaList.add(0, all);
			}
			owner.uiHandler.post(owner.showTask);
		} catch (Exception e) {
			e.printStackTrace();
			owner.uiHandler.post(owner.showTask);
		}
	}
}
