/*
 * Opens the details screen for a tapped agency row, but only with a network connection. The row
 * position is shifted back by one to index the activity's agencies list, and the entry's name and
 * ID go to AgencyDetailsActivity as intent extras.
 */
package com.peldetra;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.peldetra.utils.AppUtils;

class AgencyItemClickListener4 implements AdapterView.OnItemClickListener {

	final AgencyListHandler owner;
	
	AgencyItemClickListener4(AgencyListHandler owner){
		this.owner = owner;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long rowId) {
		
		// Without a connection only a toast appears and no screen opens.
		if(!AppUtils.isNetworkConnected(owner.activity)){
			Toast.makeText(owner.activity, R.string.intent_f, Toast.LENGTH_LONG).show();
			return;
		}
		
		// Any exception here is printed and the tap is ignored. This includes a position with no
		// matching entry in agencies.
		try{
			String agencyName = owner.activity.agencies.get(position - 1).getAgencyName();
			String id = owner.activity.agencies.get(position - 1).getAgencyID();
			
			Intent it = new Intent(owner.activity, AgencyDetailsActivity.class);
			it.putExtra("agencyName", agencyName);
			it.putExtra("agencyId", id);
			owner.activity.startActivity(it);
		} catch(Exception e){
			e.printStackTrace();
		}
	}

}
