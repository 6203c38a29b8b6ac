/*
 * Feeds a list view with one text row per TypeItem, showing its name and giving the row whose name
 * equals the selected type one colour and every other row another. Rows are recycled: a layout is
 * inflated only when no convertView is passed. Its TextView is cached in a TypeViewHolder stored
 * as the row's tag, so later binds skip the lookup.
 */
package com.peldetra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.model.TypeItem;

import java.util.List;

public class AppTypeAdapter extends BaseAdapter {

	private Context context;
	private List items;
	private String selectedType;
	
	public AppTypeAdapter(Context context, List items,String selectedType) {
		this.context = context;
		this.items = items;
		this.selectedType=selectedType;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list view shows no rows instead of throwing.
		if (items != null && items.size() > 0) {
			return items.size();
		}
		return 0;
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
		TypeViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.app_type, null);
			holder = new TypeViewHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.type_name_tv);
			convertView.setTag(holder);
		} else {
			holder = (TypeViewHolder) convertView.getTag();
		}
		holder.nameView.setText(((TypeItem)items.get(position)).getName());
		// Both branches set a colour because a recycled row keeps whatever colour it had at its
		// earlier position. Setting it only for the selected row would leave stale highlights.
		if(selectedType.equals(((TypeItem)items.get(position)).getName())){
			holder.nameView.setTextColor(context.getResources().getColor(R.color.training_text_color));
		}else{
			holder.nameView.setTextColor(context.getResources().getColor(R.color.training_text_color_un));
		}
		return convertView;
	}
}
