/*
 * Dismisses DialogActivity's loading dialog and, only for a non-empty areaList, binds it with
 * typeName through an AppTypeAdapter. It then installs a TypeItemClickListener2 that reads
 * areaList by position.
 */
package com.peldetra;

import com.peldetra.adapter.AppTypeAdapter;

class TypeListRunnable implements Runnable{
	
	final DialogActivity owner;
	
	TypeListRunnable(DialogActivity owner){
		this.owner = owner;
	}

	@Override
	public void run() {
		
		if(owner.loadingDialog != null)
			owner.loadingDialog.dismiss();
		
		// The click listener is set only inside this branch, so an empty list leaves the view
		// without one.
		if(owner.areaList != null && owner.areaList.size()>0){
			AppTypeAdapter appInfoAdapter = new AppTypeAdapter(owner, owner.areaList, owner.typeName);
			owner.listView.setAdapter(appInfoAdapter);
			owner.listView.setOnItemClickListener(new TypeItemClickListener2(this));
		}
	}
}
