/*
 * Sends the tapped price option back: the label from priceOptions goes back as "jiageName", and
 * the row position itself as the int extra "jiageId", with RESULT_OK.
 */
package com.peldetra;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class PriceItemClickListener implements AdapterView.OnItemClickListener{

	final DialogActivity owner;
	
	PriceItemClickListener(DialogActivity owner){
		this.owner = owner;
	}
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		try {
			Intent intent = new Intent();
			intent.putExtra("jiageName", owner.priceOptions[arg2]);
			// The id is the position, so tapping the third row sends 2; callers depend on
			// priceOptions keeping its order.
			intent.putExtra("jiageId", arg2);
			owner.setResult(Activity.RESULT_OK, intent);
			owner.finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
