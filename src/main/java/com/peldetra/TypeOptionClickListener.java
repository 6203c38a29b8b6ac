/*
 * Sends the tapped subscribe type back: the position indexes subscribeList, and that item's id and
 * name go back as "typeId" and "typeName" with RESULT_OK.
 */
package com.peldetra;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.peldetra.model.TypeItem;

class TypeOptionClickListener implements AdapterView.OnItemClickListener{

	final DialogActivity owner;
	
	TypeOptionClickListener(DialogActivity owner){
		this.owner = owner;
	}
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		// subscribeList holds only the types whose parent id matched areaCode, so positions follow
		// that filtered order; a bad position is only printed.
		try {
			Intent intent = new Intent();
			intent.putExtra("typeId", ((TypeItem)owner.subscribeList.get(arg2)).getId());
			intent.putExtra("typeName", ((TypeItem)owner.subscribeList.get(arg2)).getName());
			owner.setResult(Activity.RESULT_OK, intent);
			owner.finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}	
}
