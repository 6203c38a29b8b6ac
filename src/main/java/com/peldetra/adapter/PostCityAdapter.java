/*
 * Shows each CityItem in the list as one row holding its name. Rows are inflated fresh on every
 * call, with no view holder.
 */
package com.peldetra.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.model.CityItem;

import java.util.List;

public class PostCityAdapter extends BaseAdapter {

	private Context context;
	private List items;
	
	public PostCityAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
	}
	
	@Override
	public int getCount() {
		// A null list throws here rather than giving zero rows.
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Ignores convertView and inflates a new row each time.
		convertView = LayoutInflater.from(context).inflate(R.layout.postcity_item, null);
		TextView nameView=(TextView) convertView.findViewById(R.id.postcity_item_name);
		// Casts each element to CityItem, so any other element type throws.
		nameView.setText(((CityItem) items.get(position)).getName());
		return convertView;
	}

}
