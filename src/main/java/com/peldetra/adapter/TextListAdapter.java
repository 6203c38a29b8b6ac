/*
 * Binds a raw list of TextItem objects to list rows: a row's layout is inflated only when no
 * recycled view is offered, its TextView is cached in a ViewHolder tag, and each call then just
 * sets the item's name.
 */
package com.peldetra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.model.TextItem;

import java.util.ArrayList;

public class TextListAdapter extends BaseAdapter {
	private Context context;
	private ArrayList items;
	public TextListAdapter(Context con,ArrayList items) {
		this.context = con;		
		this.items = items;
	}
	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows instead of failing.
		if(items != null && items.size()>0){
			return items.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {		
			convertView = LayoutInflater.from(context).inflate(R.layout.text, null);
			holder = new ViewHolder();
			holder.text=(TextView) convertView.findViewById(R.id.text);			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// An element that is not a TextItem, or an index past the list's end, is swallowed here,
		// and the row keeps whatever text its recycled view last showed.
		try {
			holder.text.setText(((TextItem)items.get(position)).getName());
		} catch (Exception e) {
		}
		
		return convertView;
	}

	class ViewHolder {
		TextView text;
		
	}

}
