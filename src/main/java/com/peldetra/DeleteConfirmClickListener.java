/*
 * Confirm button of the delete-collection dialog. With a network connection it asks the activity
 * to delete the collection at agencyIndex and closes the dialog. Without one it shows a toast and
 * leaves the dialog open.
 */
package com.peldetra;

import android.view.View;
import android.widget.Toast;

import com.peldetra.utils.AppUtils;

class DeleteConfirmClickListener implements
View.OnClickListener {

	final CollectionItemLongClickListener2 owner;
	
	/**
	 * The row is captured at long-press time, and areaList is read only when the button is
	 * clicked.
	 */
	private final int agencyIndex;
	
	DeleteConfirmClickListener(CollectionItemLongClickListener2 owner, int agencyIndex){
		this.owner = owner;
		this.agencyIndex = agencyIndex;
	}
		@Override
		public void onClick(View v) {
			
			if(!AppUtils.isNetworkConnected(owner.owner.activity)){
				Toast.makeText(owner.owner.activity, R.string.intent_f, Toast.LENGTH_LONG).show();
				return;
			} else {
				owner.owner.activity.deleteCollection(owner.owner.activity.areaList.get(agencyIndex).getAgencyID());
				owner.owner.activity.mapHelper.dismiss();
			}
		}};
