/*
 * Lists class notes, one row per NoteBean, showing class name, teacher name and the note count in
 * parentheses. Rows are recycled through a tag-held view holder, so views are looked up only when
 * a row is first inflated.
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

public class ClassNoteAdapter extends BaseAdapter {

	private Context context;
	private List items;
	
	public ClassNoteAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
	}
	
	public int getCount() {
		// A null list and an empty list both report zero rows.
		return items != null && items.size() > 0 ? items.size()
				: 0;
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
		ClassNoteViewHolder holder;
		if (convertView == null) {
			holder = new ClassNoteViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.note_list, null);
			holder.classNameView = (TextView) convertView
					.findViewById(R.id.notel_classname_tv);
			holder.teacherNameView = (TextView) convertView
					.findViewById(R.id.notel_teachername_tv);
			holder.numView = (TextView) convertView
					.findViewById(R.id.notel_num_tv);
			convertView.setTag(holder);
		} else {
			holder = (ClassNoteViewHolder) convertView.getTag();
		}
		// Any exception while binding is ignored and the row is still returned.
		try {
			holder.classNameView.setText(((NoteBean) items.get(position)).getClassName());
			holder.teacherNameView.setText(((NoteBean) items.get(position)).getTeacherName());
			// A count of 5 shows as "(5)".
			holder.numView.setText("("+((NoteBean) items.get(position)).getNoteCount()+")");
		} catch (Exception e) {
		}
		return convertView;
	}
	/**
	 * Caches the three text views so recycled rows skip findViewById.
	 */
	class ClassNoteViewHolder {
		TextView classNameView, teacherNameView, numView;
	}
}
