/*
 * Binds Course names into single-text rows and enlarges the first row's text. getView inflates
 * class_system_list once per recycled view and keeps the TextView and its original size in a
 * SystemViewHolder tag, so a recycled row can be reset.
 */
package com.peldetra.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.model.Course;

import java.util.List;

public class SystemClassAdapter extends BaseAdapter {
	private Context context;
	private List items;

	public SystemClassAdapter(Context context, List items) {
		super();
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		if (items != null && items.size() > 0) {
			return items.size();
		} else {
			return 0;
		}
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
		SystemViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.class_system_list, null);
			holder = new SystemViewHolder();
			holder.nameTv = (TextView) convertView
					.findViewById(R.id.cls_name_tv);
			// getTextSize returns pixels and is read right after inflation, before any row changes
			// it, so it holds the layout's own size.
			holder.defaultTextSize = holder.nameTv.getTextSize();

			convertView.setTag(holder);
		} else {
			holder = (SystemViewHolder) convertView.getTag();
		}

		try {
			holder.nameTv.setText(((Course) items.get(position)).getName());
			// Only the first row sets a size, 18sp. Other rows get back the layout's size.
			if (position == 0) {
				holder.nameTv.setTextSize(18.0f);
			} else {
				// The stored value is in pixels, so the unit must be PX; a view that last showed
				// row 0 would otherwise keep 18sp.
				holder.nameTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.defaultTextSize);
			}
		} catch (Exception e) {
		}
		return convertView;
	}

	class SystemViewHolder {
		TextView nameTv;
		float defaultTextSize;

	}

}
