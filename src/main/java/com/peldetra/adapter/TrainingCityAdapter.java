/*
 * Shows AreaInfo city names in city_list rows reused through a holder kept in the view tag. The
 * row whose name equals selectedCity is coloured training_text_color, and all other rows
 * training_text_color_un.
 */
package com.peldetra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.model.AreaInfo;

import java.util.List;

public class TrainingCityAdapter extends BaseAdapter {
	private Context context;
	private List list;
	private String selectedCity;

	public TrainingCityAdapter(final Context c, final List l,
			final String selectedCity) {
		this.context = c;
		this.list = l;
		// This must be non-null, because getView calls equals on it for every row.
		this.selectedCity = selectedCity;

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

	public View getView(int position, View view, ViewGroup parent) {

		View v = view;
		TrainingCityViewHolder holder = null;
		if (v == null) {
			v = LayoutInflater.from(context).inflate(R.layout.city_list, null);
			holder = new TrainingCityViewHolder();

			holder.cityTv = (TextView) v.findViewById(R.id.city_item_tv);

			v.setTag(holder);
		} else {
			holder = (TrainingCityViewHolder) v.getTag();

		}
		try {
			// Only setting the text is guarded; the colour step below reads the item again outside
			// the try.
			holder.cityTv.setText(((AreaInfo) list.get(position)).getName());
		} catch (Exception e) {
		}

		// Both branches set a colour, so a recycled row does not keep the highlight from its
		// previous city, e.g. when the selected row scrolls off and its view is reused for another
		// name.
		if (selectedCity.equals(((AreaInfo) list.get(position)).getName())) {
			holder.cityTv.setTextColor(context.getResources().getColor(
					R.color.training_text_color));
		} else {

			holder.cityTv.setTextColor(context.getResources().getColor(
					R.color.training_text_color_un));
		}
		return v;
	}

	class TrainingCityViewHolder {
		TextView cityTv;

	}
}
