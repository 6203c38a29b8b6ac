/*
 * Applies the destination area picked from the city dialog.
 */
package com.learn.assisteducation;

import android.view.View;
import android.widget.AdapterView;

import com.peldetra.model.CityItem;

class PiaoAreaItemClickListener implements AdapterView.OnItemClickListener {
	final EnrollPiaoActivity activity;

	PiaoAreaItemClickListener(EnrollPiaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes cityList, the list filled by PiaoPostageLoadThread; the item's area
		// name and postage are both kept on the activity.
		activity.receiveCity = ((CityItem) activity.cityList.get(position)).getAreaName();
		activity.postFree = ((CityItem) activity.cityList.get(position)).getPostage();
		activity.receiveCityTv.setText(activity.receiveCity);
		// The same postage appears in two views with a yuan sign, and postFree is reused later as
		// the PostMoney extra when paying.
		activity.postPriceTv.setText("￥" + activity.postFree);
		activity.commitPostMoneyTv.setText("￥" + activity.postFree);

		if (activity.cityDialog != null) {
			activity.cityDialog.dismiss();
		}
	}
}
