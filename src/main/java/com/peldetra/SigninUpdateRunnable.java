/*
 * Merges a fetched page of prizes into the shown list on the UI thread. It advances activity.page
 * and appends signinRecords to trophies. Load-more is enabled only after a full page of 20. The
 * first page creates the adapter, and later pages only refresh it and scroll. An empty list hides
 * the view.
 */
package com.peldetra;

import android.view.View;

import com.peldetra.adapter.TrophyAdapter;

class SigninUpdateRunnable implements Runnable {

	final MySigninActivity activity;
	
	SigninUpdateRunnable(MySigninActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		if(activity.progressDialog != null){
			activity.progressDialog.dismiss();
		}
		
		// page is incremented before the checks, so it is 2 after the first page. That is why page
		// == 2 marks the first load below.
		activity.page++;
		activity.trophyList.stopLoadMore();

		 
		 try{
		 
		 // The new page is appended to the accumulated trophies.
		 if(activity.signinRecords != null && activity.signinRecords.size() > 0){
			 for(int i = 0; i < activity.signinRecords.size(); i++){
				 activity.trophies.add(activity.signinRecords.get(i));
			 }
		 }
		 
		 if(activity.trophies != null && activity.trophies.size() > 0){
			activity.trophyList.setVisibility(View.VISIBLE);
			
			// a full page of 20 means more pages may follow
			if(activity.signinRecords != null && activity.signinRecords.size() >= 20){
				activity.trophyList.setLoadMoreEnabled(true);
				activity.trophyList.setRefreshEnabled(false);
				activity.trophyList.setOnLoadMoreListener(activity);
			} else {
				activity.trophyList.setLoadMoreEnabled(false);
				activity.trophyList.setRefreshEnabled(false);
				activity.trophyList.setOnLoadMoreListener(activity);
			}
			
			if(activity.page == 2){
				// The adapter is created once, with the userpoints extra from the launching
				// intent, which defaults to 0.
				activity.trophyAdapter = new TrophyAdapter(activity, activity.trophies, activity.getIntent().getIntExtra("userpoints", 0));
				activity.trophyList.setAdapter(activity.trophyAdapter);
			} else if(activity.page > 2){
				activity.trophyAdapter.notifyDataSetChanged();
				
				// This scrolls to the end of the earlier rows. For example, 40 trophies after a
				// 20-item page select position 19.
				activity.trophyList.setSelection(
					activity.trophies.size() - activity.signinRecords.size() - 1);
			}
			
		} else {
			
			activity.trophyList.setVisibility(View.GONE);
			
			// Refresh is disabled in every branch, and only load-more changes.
			activity.trophyList.setLoadMoreEnabled(false);
			activity.trophyList.setRefreshEnabled(false);
			activity.trophyList.setOnLoadMoreListener(activity);
		}
		 
		 } catch(Exception e){
			 e.printStackTrace();
		 }
		
	}

}
