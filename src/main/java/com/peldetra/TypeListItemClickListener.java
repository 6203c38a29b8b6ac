/*
 * Sends the tapped type back, reaching DialogActivity through the TypeListRunnable2 that installed
 * this listener. The position indexes typeList, and that item's id and name go back as "typeId"
 * and "typeName" with RESULT_OK.
 */
package com.peldetra;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.peldetra.model.TypeItem;

class TypeListItemClickListener implements AdapterView.OnItemClickListener{

	final TypeListRunnable2 owner;
	
	TypeListItemClickListener(TypeListRunnable2 owner){
		this.owner = owner;
	}
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		// A null typeList or a position outside it throws and is only printed, so the dialog stays
		// open.
		try {	
			Intent intent = new Intent();
			intent.putExtra("typeId", ((TypeItem)owner.owner.typeList.get(arg2)).getId());
			intent.putExtra("typeName", ((TypeItem)owner.owner.typeList.get(arg2)).getName());
			owner.owner.setResult(Activity.RESULT_OK, intent);
			owner.owner.finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
