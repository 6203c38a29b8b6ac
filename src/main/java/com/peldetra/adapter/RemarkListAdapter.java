/*
 * Lists ClassRecord items as remark rows. Each row shows the same prefix and suffix text, the
 * record's class date, and an add button that opens the remark screen for that record. Rows reuse
 * a ViewHolder kept as the view's tag, and the update button is hidden on every row.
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
import com.peldetra.model.ClassRecord;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class RemarkListAdapter extends BaseAdapter {
	Context context;
	List items;
	private String prefix;
	private String suffix;
	public RemarkListAdapter(Context context, List items, String prefix, String suffix) {
		this.context = context;
		this.items = items;
		this.prefix = prefix;
		this.suffix = suffix;
	}
	class ViewHolder {
		TextView contentView;
		TextView timeView;
		ImageView addButton;
		ImageView updateButton;
	}
	@Override
	public int getCount() {
		// A null or empty list gives zero rows, so null items is accepted here.
		return (items != null && items.size() > 0) ? items.size() : 0;
	}

	@Override
	public Object getItem(int arg0) {
		return items.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}
	private Date classDate;
	private Date now;
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A fresh row is inflated and its children looked up once. Recycled rows get the same
		// views back from the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.remark_list, null);
			holder.contentView = (TextView) convertView.findViewById(R.id.remarkl_content_tv);
			holder.timeView = (TextView) convertView.findViewById(R.id.remarkl_time_tv);
			holder.addButton = (ImageView) convertView.findViewById(R.id.remark_plus_iv);
			holder.updateButton = (ImageView) convertView.findViewById(R.id.remark_update_iv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		try {
			String ptrn = "yyyy-MM-dd";
			SimpleDateFormat sdf = new SimpleDateFormat(ptrn);
			
			try {
				// Parses the "yyyy-MM-dd" class date into the shared classDate field and records
				// the current time. A date that doesn't match only prints the ParseException, and
				// the row is still filled.
				classDate = sdf.parse(((ClassRecord)items.get(position)).getClassDate());
				now = new Date();
			} catch (ParseException e) {
				e.printStackTrace();
			}
			
			holder.contentView.setText(prefix+" "+suffix);
			holder.timeView.setText("上课时间:"+((ClassRecord)items.get(position)).getClassDate());
			holder.updateButton.setVisibility(View.GONE);
			// A new listener on each bind ties the recycled button to this row's position.
			holder.addButton.setOnClickListener(new AddRemarkClickListener(this, position));
			
		} catch (Exception e) {
			
		}
		return convertView;
	}

}
