/*
 * Base list adapter that serves rows from a List by position and leaves the binding of each row to
 * a subclass. getView asks ViewHolder.obtain for a holder built from layoutRes, the recycled view
 * and the position. It passes that holder and the item to bindHolder, then returns the holder's
 * root view.
 */
package com.peldetra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseHolderAdapter extends BaseAdapter{

	protected Context context;
	protected LayoutInflater inflater;
	protected List list;
	protected final int layoutRes;

	public BaseHolderAdapter(Context context, List list, int layoutRes) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.list = list;
		this.layoutRes = layoutRes;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position itself, so an item's id changes when items before it are added or
		// removed.
		return position;
	}

	public abstract void bindHolder(ViewHolder holder, Object obj);

	private ViewHolder newHolder(int position, View convertView,
			ViewGroup parent) {
		return ViewHolder.obtain(context, convertView, parent, layoutRes, position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = newHolder(position, convertView, parent);
		bindHolder(holder, getItem(position));
		return holder.getRootView();
	}

}
