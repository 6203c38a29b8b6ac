/*
 * Lists Course search results in searchclass_list rows reused through a holder kept in the view
 * tag. Each row shows the name and subtitle on one line and the area below.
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
import com.peldetra.model.Course;

import java.util.List;

public class SearchClassAdapter extends BaseAdapter {
	private Context context;
	private List list;

	public SearchClassAdapter(final Context c, final List l) {
		this.context = c;
		this.list = l;
	}

	public int getCount() {
		int count = 0;
		if (list != null && list.size() > 0) {
			count = list.size();
		} else {
			count = 0;
		}
		return count;
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View view, ViewGroup parent) {

		View v = view;
		SearchClassViewHolder holder = null;
		if (v == null) {
			holder = new SearchClassViewHolder();
			v = LayoutInflater.from(context).inflate(
					R.layout.searchclass_list, null);

			holder.classTv = (TextView) v.findViewById(R.id.scl_class_tv);
			holder.areaTv = (TextView) v.findViewById(R.id.scl_area_tv);
			holder.arrowIv = (ImageView) v.findViewById(R.id.arrow_iv);

			v.setTag(holder);
		} else {
			holder = (SearchClassViewHolder) v.getTag();

		}
		try {
			// Name and subtitle are joined by two spaces, e.g. "Piano" and "Beginner" give "Piano
			// Beginner"; a null subtitle prints as "null" through string concatenation.
			holder.classTv.setText(((Course) list.get(position)).getName()
					+ "  "
					+ ((Course) list.get(position)).getSubtitle());
			holder.areaTv.setText(((Course) list
					.get(position)).getArea());
			// The arrow is hidden on every bound row; an exception in the lines above skips this
			// step for that row.
			holder.arrowIv.setVisibility(View.GONE);
		} catch (Exception e) {
		}

		return v;
	}

	class SearchClassViewHolder {
		TextView classTv;
		TextView areaTv;
		ImageView arrowIv;

	}
}
