/*
 * Applies a delete result on the UI thread. Status "1" in areaName removes the row at pageSize and
 * refreshes the adapter. Status "0" shows a failure toast, and any other value changes no rows.
 */
package com.peldetra;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class DeleteResultRunnable2 implements Runnable {

	final MymapActivity activity;
	
	DeleteResultRunnable2(MymapActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		if(activity.loadingDialog != null){
			activity.loadingDialog.dismiss();
		}
		if(activity.areaName.equals("0")){
			Toast.makeText(activity, "删除收藏失败！", Toast.LENGTH_SHORT).show();
		} else if(activity.areaName.equals("1")){
			// The index comes from pageSize, which the long-press listener set.
			activity.areaList.remove(activity.pageSize);
			activity.cityAdapter.notifyDataSetChanged();
			if(activity.areaList.size() == 0){
				activity.toListIcon.setVisibility(View.VISIBLE);
			} else {
				activity.toListIcon.setVisibility(View.GONE);
			}
			Toast.makeText(activity, "删除收藏成功！", Toast.LENGTH_SHORT).show();
		}
		
		// The broadcast goes out whenever one or zero entries remain, whether or not the delete
		// succeeded.
		if(activity.areaList.size() <= 1){
			activity.sendBroadcast(new Intent("broadcast"));
		}
	}

}
