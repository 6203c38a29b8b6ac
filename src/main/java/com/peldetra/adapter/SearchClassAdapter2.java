/*
 * Binds ClassInfo items to rows showing class, area and agency names. The three text views are
 * cached in a ViewHolder on the row's tag, so recycled rows skip the lookups.
 */
package com.peldetra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.model.ClassInfo;

import java.util.List;

public class SearchClassAdapter2 extends BaseAdapter {
	private List items;
	private Context context;

	public SearchClassAdapter2(Context context, List items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null or empty list yields zero rows instead of failing.
		if (items != null && items.size() > 0) {
			return items.size();
		} else {
			return 0;
		}	
	}

	@Override
	public Object getItem(int position) {
		// Returns the ClassInfo itself. An index out of range throws from the list.
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class ViewHolder {
		TextView classView;
		TextView areaView;
		TextView agencyView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.searchclass_list, null);
			holder.classView = (TextView) convertView.findViewById(R.id.scl_class_tv);
			holder.areaView = (TextView) convertView.findViewById(R.id.scl_area_tv);
			holder.agencyView = (TextView) convertView.findViewById(R.id.scl_agency_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Any exception while binding is ignored, and the row keeps whatever text its views
		// already held.
		try {
			holder.classView.setText(((ClassInfo)items.get(position)).getClassName());
			holder.areaView.setText(((ClassInfo)items.get(position)).getAreaName());
			holder.agencyView.setText(((ClassInfo)items.get(position)).getAgencyName());
		} catch (Exception e) {
			
		}
		return convertView;
	}

}
