/*
 * Backs a list of city names, drawing each row from the city_list layout. The one row whose name
 * equals the chosen city gets a highlight color and a visible check icon. Rows are recycled
 * through a holder kept in the view tag, so getView sets the color and icon visibility again on
 * every call.
 */
package com.peldetra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldetra.R;

public class CityListAdapter2 extends BaseAdapter {
	private Context context;
	private String cities[];
	private LayoutInflater inflater;

	/**
	 * Matched with equals against each entry; the row whose text is equal gets the selected
	 * styling.
	 */
	private String selectedCity;//已选中的城市

	public CityListAdapter2(Context context, String cities[], String selectedCity) {
		this.context = context;
		this.cities = cities;
		this.selectedCity = selectedCity;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null array is treated like an empty one, so the list shows zero rows.
		if (cities != null && cities.length > 0) {
			return cities.length;
		} else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		return cities[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		CityViewHolder holder;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.city_list, null);
			holder = new CityViewHolder();
			holder.nameView = (TextView)convertView.findViewById(R.id.city_item_tv);
			holder.checkedView = (ImageView)convertView.findViewById(R.id.checked_iv);
			convertView.setTag(holder);
		}else{
			holder = (CityViewHolder) convertView.getTag();
		}
		holder.nameView.setText(cities[position]);
		// Both branches set the color and the icon visibility because a recycled row may still
		// carry the styling of the city it showed before.
		if(selectedCity.equals(cities[position])){
			holder.nameView.setTextColor(context.getResources().getColor(R.color.filter_dialog_list_item_selected));
			holder.checkedView.setVisibility(View.VISIBLE);
		}else{
			holder.nameView.setTextColor(context.getResources().getColor(R.color.filter_dialog_list_item));
			holder.checkedView.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}
	
	private class CityViewHolder {
		TextView nameView;
		ImageView checkedView;
	}
}
