/*
 * Cancel button of the delete-collection dialog. It only dismisses the dialog kept in
 * activity.mapHelper.
 */
package com.peldetra;

import android.view.View;

class CancelClickListener2 implements View.OnClickListener {

	final CollectionItemLongClickListener2 owner;
	
	CancelClickListener2(CollectionItemLongClickListener2 owner){
		this.owner = owner;
	}
	
			@Override
			public void onClick(View v) {
				owner.owner.activity.mapHelper.dismiss();
				
				return;
			}};
