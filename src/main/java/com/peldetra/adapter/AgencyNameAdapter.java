/*
 * Shows only each AgencyInfo's name, one TextView per row from the trackagency_item layout.
 */
package com.peldetra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.model.AgencyInfo;

import java.util.List;

/**
 * Adapter for group of agencies
 * 
 */
public class AgencyNameAdapter extends BaseAdapter {
	private Context context;
	private List agencies;
	

	public AgencyNameAdapter(Context context, List agencies) {
		this.context = context;
		this.agencies = agencies;
		
	}

	@Override
	public int getCount() {
		// Requires a non-null list; there is no null check here.
		return agencies.size();
	}

	@Override
	public Object getItem(int position) {
		return agencies.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Every call inflates a new row and ignores convertView, so no row is recycled. The cast
		// requires every element to be an AgencyInfo.
		convertView = LayoutInflater.from(context).inflate(R.layout.trackagency_item, null);
		TextView name = (TextView) convertView.findViewById(R.id.trackagency_item_name);
		name.setText(((AgencyInfo) agencies.get(position)).getName());
		
		return convertView;
	}

	

}
