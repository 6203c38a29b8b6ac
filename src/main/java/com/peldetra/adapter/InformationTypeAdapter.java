/*
 * Lists information categories by name. The one whose name equals selectedType is colored title_bg
 * and the rest are black. Every call inflates a new row.
 */
package com.peldetra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.model.InfoTypeItem;

import java.util.List;

public class InformationTypeAdapter extends BaseAdapter {
	
	private Context context;
	
	private List types;

	/**
	 * Matched against InfoTypeItem.getName with equals.
	 */
	private String selectedType;//已选中的类型

	public InformationTypeAdapter(Context context, List types, String selectedType) {
		this.context = context;
		this.types = types;
		this.selectedType = selectedType;
	}

	@Override
	public int getCount() {
		return types.size();
	}

	@Override
	public Object getItem(int position) {
		return types.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View view, ViewGroup parent) {
		// The passed view is ignored and a new row is always inflated, so no styling carries over
		// from recycled rows.
		view=LayoutInflater.from(context).inflate(
				R.layout.informationtypes_item, null);
		TextView typeView = (TextView) view.findViewById(R.id.infortype_item_name);
		if (selectedType.equals(((InfoTypeItem)types.get(position)).getName())) {
			typeView.setTextColor(context.getResources().getColor(R.color.title_bg));
		}else{
			typeView.setTextColor(context.getResources().getColor(R.color.black));
		}
		typeView.setText(((InfoTypeItem)types.get(position)).getName());
		return view;
	}

}
