/*
 * Binds a list of AgencyInfo records to list rows, one row each, showing the record's name, area
 * and address. A row layout is inflated only when the list view offers no view to reuse. Its three
 * text views are then looked up once and kept in a holder set as the view's tag, which later
 * bindings read back. getCount treats a null list as empty.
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

public class AgencyListAdapter extends BaseAdapter {

	private Context context;
	private List items;
	private LayoutInflater inflater;

	private class AgencyViewHolder{
		TextView nameView;
		TextView areaView;
		TextView addressView;
	}
	
	public AgencyListAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		if(items != null && items.size() > 0){
			return items.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {  
		
		AgencyViewHolder mViewHolder;
		
		if(convertView == null){
			convertView = inflater.inflate(R.layout.activity_agency_item, null);
			mViewHolder = new AgencyViewHolder();
			mViewHolder.nameView = (TextView) convertView.findViewById(R.id.name_tv);
			mViewHolder.areaView = (TextView) convertView.findViewById(R.id.area_tv);
			mViewHolder.addressView = (TextView) convertView.findViewById(R.id.address_tv);
			convertView.setTag(mViewHolder);
		}else{
			mViewHolder = (AgencyViewHolder) convertView.getTag();
		}
		
		// Any exception while filling the row, such as an element that is not an AgencyInfo, is
		// printed and the row is returned as it is, so a reused row can keep text from its earlier
		// item.
		try {
			mViewHolder.nameView.setText(((AgencyInfo) items.get(position)).getName());
			mViewHolder.areaView.setText(((AgencyInfo) items.get(position)).getArea());
			mViewHolder.addressView.setText(((AgencyInfo) items.get(position)).getAddress());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}
	
}
