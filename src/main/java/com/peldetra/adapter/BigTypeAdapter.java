/*
 * Lists TypeItem names for a single-choice picker in which one row can be marked as selected. The
 * caller sets the marked index with setSelectedPosition. getView compares each position with that
 * index and gives the matching row a check icon, a gray background and the selected text colour;
 * every other row gets the plain white styling. Rows are recycled through BigTypeViewHolder.
 */
package com.peldetra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.model.TypeItem;

import java.util.ArrayList;

public class BigTypeAdapter extends BaseAdapter {

	private Context context;
	private ArrayList items;
	/**
	 * Index of the highlighted row. The value -1 matches no position, so nothing is highlighted
	 * until setSelectedPosition is called.
	 */
	private int selectedPosition = -1;
	public BigTypeAdapter(Context context, ArrayList items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		if(items != null && items.size() > 0) return items.size();
		else return 0;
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
		BigTypeViewHolder holder;
		if (convertView == null) {
			holder = new BigTypeViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.big_type_list, null);
			holder.layout = (LinearLayout) convertView.findViewById(R.id.layout);
			holder.label = (TextView) convertView.findViewById(R.id.city_item_tv);
			holder.checkIcon = (ImageView) convertView.findViewById(R.id.checked_iv);
			convertView.setTag(holder);
		}else{
			holder = (BigTypeViewHolder) convertView.getTag();
		}
		holder.label.setText(((TypeItem) items.get(position)).getName());
		// Both branches set the icon, background and text colour, so a recycled row cannot carry
		// the previous row's highlight. For example, after setSelectedPosition(2) only position 2
		// gets the check icon and gray background.
		if(position == selectedPosition) {
			holder.checkIcon.setVisibility(View.VISIBLE);
			holder.layout.setBackgroundColor(context.getResources().getColor(R.color.list_item_gray));
			holder.label.setTextColor(context.getResources().getColor(R.color.filter_dialog_list_item_selected));
		}
		else {
			holder.checkIcon.setVisibility(View.INVISIBLE);
			holder.layout.setBackgroundColor(context.getResources().getColor(R.color.white));
			holder.label.setTextColor(context.getResources().getColor(R.color.filter_dialog_list_item));
		}
		return convertView;
	}
	
	/**
	 * Only stores the index and does not call notifyDataSetChanged, so the caller must refresh the
	 * list for the new highlight to show.
	 */
	public void setSelectedPosition(int position) {
		this.selectedPosition = position;
	}

	class BigTypeViewHolder {
		LinearLayout layout;
		TextView label;
		ImageView checkIcon;
	}
}
