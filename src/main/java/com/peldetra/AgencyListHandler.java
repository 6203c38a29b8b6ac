/*
 * Runs on the handler's thread and turns finished search work into screen state. Message 2 means a
 * page of results is ready. It merges activity.pageAgencies into activity.agencies, sets
 * load-more, redraws markers, switches between map and list, rebuilds the adapter and restores the
 * scroll position. Message 3 only refreshes the current adapter, and every other value is ignored.
 */
package com.peldetra;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.peldetra.adapter.AgencyListAdapter2;
import com.peldetra.utils.AppUtils;

class AgencyListHandler extends Handler {

	final MymapActivity activity;
	
	AgencyListHandler(MymapActivity activity){
		this.activity = activity;
	}
	
	@Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // A new page of results is in activity.pageAgencies.
            case 2:
            	
        		// Both dialogs are closed so that neither stays over the results.
        		if(activity.loadingDialog != null){
        			activity.loadingDialog.dismiss();
        		}
        		if(activity.pendingDialog != null){
        			activity.pendingDialog.dismiss();
        		}
        		
        		
        		activity.mapListView.stopLoadMore();
        		
        		// Appends the new page to the accumulated list. A null page adds nothing.
        		if(activity.pageAgencies != null){
        			for(int i = 0; i < activity.pageAgencies.size(); i++){
        				activity.agencies.add(activity.pageAgencies.get(i));
        			}
        		}
        		
        		if(activity.page == 1 &&
        				(activity.agencies == null || activity.agencies.size() <= 0)){
        			Toast.makeText(activity, "暂无信息", Toast.LENGTH_SHORT).show();
        		}
        		
        		// A page of 20 or more counts as full, so more may follow and load-more is turned
        		// on. Both branches call loadNextPage, and a null page skips them both.
        		if(activity.pageAgencies != null && activity.pageAgencies.size() >= 20){
					activity.loadNextPage();
					
					activity.mapListView.setLoadMoreEnabled(true);
					activity.mapListView.setRefreshEnabled(true);
					activity.mapListView.setOnLoadMoreListener(activity);
				} else if(activity.pageAgencies != null) {
					activity.loadNextPage();
					
					activity.mapListView.setLoadMoreEnabled(false);
					activity.mapListView.setRefreshEnabled(true);
					activity.mapListView.setOnLoadMoreListener(activity);
				}
        		
        		// Markers are drawn for the whole accumulated list, not just the new page.
        		activity.drawMarkers(activity.agencies);
        		
        		// When paging is set, an empty page shows an end-of-list toast and any other page
        		// goes to showNextPageItems. The flag is then cleared.
        		if(activity.paging && activity.pageAgencies != null){
        			
        			if(activity.pageAgencies.size() == 0){
        				Toast.makeText(activity, "当前已是最终页！", Toast.LENGTH_SHORT).show();
        			} else {
        				activity.showNextPageItems();
        			}
        			activity.paging = false;
        		}
        		
        		// The list radio button chooses between the list layout and the map layout.
        		if(activity.listRadio.isChecked()){
        			activity.mapAndListLayout.setVisibility(View.VISIBLE);
        			activity.mapLayout.setVisibility(View.GONE);
        			activity.listLayout.setVisibility(View.VISIBLE);
            		activity.toListIcon.setVisibility(View.GONE);
            		
            		if(!AppUtils.isNetworkConnected(activity.getApplicationContext())){
            			activity.noneSearchIcon.setVisibility(View.GONE);
            		}
        		} else {
        			activity.mapAndListLayout.setVisibility(View.VISIBLE);
        			activity.mapLayout.setVisibility(View.VISIBLE);
        			activity.listLayout.setVisibility(View.GONE);
        			activity.toListIcon.setVisibility(View.GONE);
        		}
        		
        		// Load-more is set again after the layout switch. This time a null page also
        		// reaches it and disables it.
        		if(activity.pageAgencies != null && activity.pageAgencies.size() >= 20){
					activity.mapListView.setLoadMoreEnabled(true);
				} else {
					activity.mapListView.setLoadMoreEnabled(false);
				}
				activity.mapListView.setRefreshEnabled(true);
				activity.mapListView.setOnLoadMoreListener(activity);
        		
        		if(activity.agencies.size() == 0){
        			activity.noneSearchIcon.setVisibility(View.VISIBLE);
        		} else {
        			activity.noneSearchIcon.setVisibility(View.GONE);
        		}
                
                // The adapter is rebuilt over the full accumulated list on every page.
                activity.listAdapter = new AgencyListAdapter2(activity, 
                		activity.agencies, activity.mapListView);
                activity.mapListView.setAdapter(activity.listAdapter);
                
                // On later pages this scrolls to the end of the earlier rows. For example, 40 rows
                // after a 20-row page select position 19. An empty page returns to position 0.
                if(activity.page > 1 && activity.pageAgencies != null){
                	
                	if(activity.pageAgencies.size() != 0){
	                	activity.mapListView.setSelection(
	                			activity.agencies.size() - activity.pageAgencies.size() - 1);
                	} else {
                		activity.mapListView.setSelection(
	                			0);
                	}
                }
                
                // The listener gets this handler so that it can reach the activity.
                activity.mapListView.setOnItemClickListener(new AgencyItemClickListener4(this));
            	
                break;

            // This does nothing until message 2 has created an adapter.
            case 3:
            	if(activity.listAdapter != null){
					activity.listAdapter.notifyDataSetChanged();
				}
            	break;
            default:
                break;
        }

    }

	}
