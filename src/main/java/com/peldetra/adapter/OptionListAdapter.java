/*
 * Lists AreaInfo names and puts a check mark on every row whose name equals the selected value
 * passed to the constructor. It inflates the same city_list row layout as the city adapters and
 * recycles rows through OptionViewHolder. The inflater is created once, in the constructor.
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
import com.peldetra.model.AreaInfo;

import java.util.List;

public class OptionListAdapter extends BaseAdapter {

	private Context context;
	private List items;
	/**
	 * Must be non-null, because getView calls equals on it. The match is by name.
	 */
	private String selectedValue;
	private LayoutInflater inflater;
	
	public OptionListAdapter(Context context, List items, String selectedValue) {
		this.context = context;
		this.items = items;
		this.selectedValue = selectedValue;
		inflater = LayoutInflater.from(this.context);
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
		OptionViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.city_list, null);
			holder = new OptionViewHolder();
			holder.label = (TextView) convertView.findViewById(R.id.city_item_tv);
			holder.checkIcon = (ImageView) convertView.findViewById(R.id.checked_iv);
			convertView.setTag(holder);
		}else{
			holder = (OptionViewHolder) convertView.getTag();
		}
		holder.label.setText(((AreaInfo)items.get(position)).getName());
		
		// Both branches set the colour and the icon visibility, so a recycled row never keeps the
		// previous row's check mark. For instance, when selectedValue equals one area's name, only
		// that row shows the icon.
		if (selectedValue.equals(((AreaInfo)items.get(position)).getName())) {
			holder.label.setTextColor(context.getResources().getColor(R.color.filter_dialog_list_item_selected));
			holder.checkIcon.setVisibility(View.VISIBLE);
		} else {
			holder.label.setTextColor(context.getResources().getColor(R.color.filter_dialog_list_item));
			holder.checkIcon.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

	
	class OptionViewHolder {
		TextView label;
		ImageView checkIcon;
	}
}
