/*
 * Lists notes as rows with a title line and a time line, reusing inflated rows through a tag-held
 * view holder.
 */
package com.peldetra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.model.NoteBean;

import java.util.List;

public class NotesListAdapter extends BaseAdapter{

	private Context context;
	private List items;

	public NotesListAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
	}

	public int getCount() {
		// A null list and an empty list both give zero rows.
		return items != null && items.size() > 0 ? items.size()
				: 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the NoteBean at the position; an out-of-range index throws.
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NotesViewHolder holder;
		if (convertView == null) {
			holder = new NotesViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.notes_list, null);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.nlt_name_tv);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.nlt_time_tv);
			convertView.setTag(holder);
		} else {
			holder = (NotesViewHolder) convertView.getTag();
		}
		// The first line joins class name and title with one space, so "Class 2" and "Review" give
		// "Class 2 Review".
		holder.nameView.setText(((NoteBean) items.get(position)).getClassName()+" "+((NoteBean) items.get(position)).getTitle());
		holder.timeView.setText(((NoteBean) items.get(position)).getTime());
		return convertView;
	}
	/**
	 * Holds the two text views so recycled rows skip lookups.
	 */
	class NotesViewHolder {
		TextView nameView, timeView;
	}
	
}
