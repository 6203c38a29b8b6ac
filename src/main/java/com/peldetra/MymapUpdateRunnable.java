/*
 * On the UI thread, closes the loading dialog. It then shows the type list when searchType is
 * map_type_btn, and otherwise the area list.
 */
package com.peldetra;

class MymapUpdateRunnable implements Runnable {

	final MymapActivity activity;
	
	MymapUpdateRunnable(MymapActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		
		if(activity.loadingDialog != null){
			activity.loadingDialog.dismiss();
		}
			
		if(activity.searchType.equals("map_type_btn")){
			activity.showTypeList(activity.typeData);
		} else {
			activity.showAreaList();
		}
	}

}
