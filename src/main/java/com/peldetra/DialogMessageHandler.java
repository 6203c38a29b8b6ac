/*
 * Dismisses DialogActivity's loading dialog on any message and then chooses which list to build
 * from onClickAction. The two type actions call setupTypeAdapter, the area action calls
 * setupAreaAdapter, and the two newspaper actions call setupArtAdapter.
 */
package com.peldetra;

import android.os.Handler;
import android.os.Message;

class DialogMessageHandler extends Handler{
	
	final DialogActivity owner;
	
	DialogMessageHandler(DialogActivity owner){
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		if(owner.loadingDialog != null)
			owner.loadingDialog.dismiss();
		
		// msg.what is never read, so every message leads to the same rebuild. A value matching
		// none of the five only dismisses the dialog, and a null onClickAction throws and is
		// printed.
		try {
			if(owner.onClickAction.equals("train_type_btn")){
				owner.setupTypeAdapter();
			}else if(owner.onClickAction.equals("train_area_btn")){			
				owner.setupAreaAdapter();
			}else if (owner.onClickAction.equals("education_type")) {
				
				owner.setupTypeAdapter();
			} else if (owner.onClickAction.equals("newspaper")) {
				owner.setupArtAdapter();
			} else if (owner.onClickAction.equals("newspaperType")) {
				
				owner.setupArtAdapter();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
