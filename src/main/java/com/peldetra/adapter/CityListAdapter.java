/*
 * Shows AreaInfo names in city_list rows, reusing rows through a holder kept in the view tag. The
 * first row gets a larger text size. The row whose name equals selectedCity is coloured new_blue,
 * and every other row is word_black.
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

public class CityListAdapter extends BaseAdapter {
	private Context context;
	private List list;
	private String selectedCity;

	public CityListAdapter(final Context c, final List l,
			final String selectedCity) {
		this.context = c;
		this.list = l;
		this.selectedCity = selectedCity;

	}

	public int getCount() {
		int count = 0;
		// A null or empty list counts as zero rows, so the list shows nothing instead of throwing.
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
		CityViewHolder holder = null;
		// A fresh row is inflated and its TextView cached in the tag; a recycled row takes the
		// cached holder back.
		if (v == null) {
			v = LayoutInflater.from(context).inflate(R.layout.city_list, null);
			holder = new CityViewHolder();

			holder.cityTv = (TextView) v.findViewById(R.id.city_item_tv);

			v.setTag(holder);
		} else {
			holder = (CityViewHolder) v.getTag();

		}
		try {
			holder.cityTv.setText(((AreaInfo) list.get(position)).getName());

			// Size is set on both branches because a recycled row may carry the other size, e.g.
			// the first row's 18 reused at position 5.
			if (position == 0) {
				holder.cityTv.setTextSize(18);
			} else {
				holder.cityTv.setTextSize(16);
			}
			// Black is set first and replaced with blue only on an exact name match, so a null
			// selectedCity leaves every row black.
			holder.cityTv.setTextColor(context.getResources().getColor(
					R.color.word_black));
			if (selectedCity != null) {
				if (selectedCity
						.equals(((AreaInfo) list.get(position)).getName())) {
					holder.cityTv.setTextColor(context.getResources()
							.getColor(R.color.new_blue));
				} else {
					holder.cityTv.setTextColor(context.getResources()
							.getColor(R.color.word_black));
				}
			} else {

				holder.cityTv.setTextColor(context.getResources().getColor(
						R.color.word_black));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return v;
	}

	class CityViewHolder {
		TextView cityTv;

	}
}
