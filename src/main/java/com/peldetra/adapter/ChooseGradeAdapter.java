/*
 * Lists CategoryInfo grade names, inflating a new row on every call. The row whose name equals the
 * selected grade gets a red border and red text; every other row gets a grey border and black
 * text.
 */
package com.peldetra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.model.CategoryInfo;

import java.util.ArrayList;

public class ChooseGradeAdapter extends BaseAdapter {
	private Context context;
	private ArrayList items;
	private String selectedGrade;

	public ChooseGradeAdapter(Context context, ArrayList items,
			String selectedGrade) {
		this.context = context;
		this.items = items;
		this.selectedGrade = selectedGrade;
	}

	@Override
	public int getCount() {
		// Expects a non-null list; there is no empty-list guard here, unlike the adapters that
		// check for null.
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.choosegrade_item, null);
		TextView nameView = (TextView) view
				.findViewById(R.id.choosegrade_item_name);
		nameView.setText(((CategoryInfo) items.get(position)).getName().toString());
		// The comparison is exact and case-sensitive, and a null selectedGrade matches no row
		// because equals(null) is false.
		if (((CategoryInfo) items.get(position)).getName().equals(selectedGrade)) {
			nameView.setBackgroundResource(R.drawable.textview_redborder);
			nameView.setTextColor(context.getResources().getColor(
					R.color.checked_red));
		} else {
			nameView.setBackgroundResource(R.drawable.textview_grayborder);
			nameView.setTextColor(context.getResources().getColor(
					R.color.black_real));
		}
		return view;
	}
}
