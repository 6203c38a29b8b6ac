/*
 * Shows ScheduleItem rows with class and subject name and a start time cut to five characters.
 * Each row has an edit icon that is visible only when the item has a remark or homework text. Rows
 * reuse a ViewHolder stored in the view's tag.
 */
package com.peldetra.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.model.ScheduleItem;

import java.util.ArrayList;
import java.util.List;

public class ScheduleListAdapter extends BaseAdapter{
	Context context;
	List items = new ArrayList();
	private LayoutInflater inflater;
	public ScheduleListAdapter (Context context, List items) {
		this.context = context;
		this.items = items;
	}
	class ViewHolder {
		TextView nameView;
		TextView timeView;
		ImageView editButton;
	}
	@Override
	public int getCount() {
		// Zero rows for a null or empty list.
		return (items != null && items.size() > 0) ? items.size() : 0;
	}

	@Override
	public Object getItem(int arg0) {
		return arg0;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			// The inflater is fetched only when a new row has to be inflated.
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(
					R.layout.schedule_list_content, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.slc_name_tv);
			holder.timeView = (TextView) convertView.findViewById(R.id.slc_time_tv);
			holder.editButton = (ImageView) convertView.findViewById(R.id.slc_edit_iv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		try {
			holder.nameView.setText(((ScheduleItem)items.get(position)).getClassName()+" "+((ScheduleItem)items.get(position)).getSubjectName());
			// substring(0, 5) keeps the first five characters, so "08:30:00" becomes "08:30". A
			// null time or one shorter than five characters throws, which is logged and clears the
			// time view.
			holder.timeView.setText(((ScheduleItem)items.get(position)).getStartTime().substring(0, 5));
		} catch (Exception e) {
			Log.w("ScheduleListAdapter", "Could not show schedule item at " + position, e);
			holder.timeView.setText("");
		}
		
		// This check runs outside the try block, so remark and homework must be non-null here.
		if(((ScheduleItem)items.get(position)).getRemark().length() > 0 
				|| ((ScheduleItem)items.get(position)).getHomework().length() > 0) {
			// Visibility is set in both branches because a recycled row carries the previous row's
			// state.
			holder.editButton.setVisibility(View.VISIBLE);
		} else {
			holder.editButton.setVisibility(View.GONE);
		}
		
		return convertView;
	}

}
