/*
 * Lists TypeItem city names and marks the one whose name equals the city passed to the constructor
 * with a check mark and the selected colour. The first row uses a larger text size than the rest.
 * Rows are recycled through CityViewHolder.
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
import com.peldetra.model.TypeItem;

import java.util.ArrayList;

public class CityListAdapter3 extends BaseAdapter {

	private Context context;
	private ArrayList cities;
	/**
	 * Compared by name against each row; getView calls equals on it, so it must be non-null.
	 */
	private String selectedCity;

	public CityListAdapter3(Context context, ArrayList cities, String selectedCity) {
		this.context = context;
		this.cities = cities;
		this.selectedCity = selectedCity;
	}

	@Override
	public int getCount() {
		if(cities != null && cities.size() > 0) return cities.size();
		else return 0;
	}

	@Override
	public Object getItem(int position) {
		return cities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CityViewHolder holder;
		if (convertView == null) {
			holder = new CityViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.city_list, null);
			holder.label = (TextView) convertView.findViewById(R.id.city_item_tv);
			holder.checkIcon = (ImageView) convertView.findViewById(R.id.checked_iv);
			convertView.setTag(holder);
		}else{
			holder = (CityViewHolder) convertView.getTag();
		}
		try {
			holder.label.setText(((TypeItem) cities.get(position)).getName());
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Sizes are in scaled pixels: 18 for position 0 and 16 otherwise. Both branches set the
		// size, so a recycled row does not keep the first row's size.
		if(position == 0){
			holder.label.setTextSize(18);
		}else {
			holder.label.setTextSize(16);
		}
		
		// The match is by name, not by identity, so every row whose name equals selectedCity gets
		// the check icon and the selected colour.
		if (selectedCity.equals(((TypeItem) cities.get(position)).getName())) {
			holder.label.setTextColor(context.getResources().getColor(R.color.filter_dialog_list_item_selected));
			holder.checkIcon.setVisibility(View.VISIBLE);
		} else {
			holder.label.setTextColor(context.getResources().getColor(R.color.filter_dialog_list_item));
			holder.checkIcon.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}
	
	class CityViewHolder {
		TextView label;
		ImageView checkIcon;
	}
}
