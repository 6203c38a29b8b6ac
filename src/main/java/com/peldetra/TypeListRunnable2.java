/*
 * Dismisses DialogActivity's loading dialog and, for a non-empty typeList, binds it with typeName
 * through an AppTypeAdapter.
 */
package com.peldetra;

import com.peldetra.adapter.AppTypeAdapter;

class TypeListRunnable2 implements Runnable{
	
	final DialogActivity owner;
	
	TypeListRunnable2(DialogActivity owner){
		this.owner = owner;
	}

	@Override
	public void run() {
		if(owner.loadingDialog!=null)
			owner.loadingDialog.dismiss();
		if(owner.typeList != null && owner.typeList.size()>0){
			AppTypeAdapter appInfoAdapter = new AppTypeAdapter(owner, owner.typeList, owner.typeName);
			owner.listView.setAdapter(appInfoAdapter);
		}
		// Set outside the check, so the listener is installed even when typeList is null or empty.
		owner.listView.setOnItemClickListener(new TypeListItemClickListener(this));
	}
}
