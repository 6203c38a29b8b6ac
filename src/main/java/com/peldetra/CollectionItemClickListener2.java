/*
 * Opens the details screen for a tapped saved collection, passing only its agency ID. The row
 * position indexes activity.areaList unchanged.
 */
package com.peldetra;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.peldetra.utils.AppUtils;

class CollectionItemClickListener2 implements AdapterView.OnItemClickListener {

	final CollectionUpdateRunnable owner;
	
	CollectionItemClickListener2(CollectionUpdateRunnable owner){
		this.owner = owner;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// Without a connection only a toast appears.
		if(!AppUtils.isNetworkConnected(owner.activity)){
			Toast.makeText(owner.activity, R.string.intent_f, Toast.LENGTH_LONG).show();
			return;
		}
		
	        Intent intent = new Intent(owner.activity, AgencyDetailsActivity.class);

	        intent.putExtra("agencyId", owner.activity.areaList.get(position).getAgencyID());

	        owner.activity.startActivity(intent);
	}

	}
