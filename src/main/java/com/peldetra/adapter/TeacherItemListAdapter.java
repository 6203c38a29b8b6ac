/*
 * Binds TeacherItem records to rows showing name, titles, sort and a teaching-state label, on top
 * of BaseImageAdapter. Text views are cached in a tag-stored holder so reused rows skip the
 * lookups. getCount returns zero for a null or empty list.
 */
package com.peldetra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.model.TeacherItem;

import java.util.List;

public class TeacherItemListAdapter extends BaseImageAdapter {
	
	private Context context;
	private List items;

	public TeacherItemListAdapter(Context context, List appList) {
		this.context = context;
		this.items = appList;
	}

	@Override
	public int getCount() {
		if(items != null && items.size() > 0){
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
	public View getView(final int position, View convertView, ViewGroup parent) {  
		

		TeacherItemViewHolder mViewHolder;
		if (convertView == null) {
			LayoutInflater mInflater = LayoutInflater.from(context);
			convertView = mInflater.inflate(R.layout.ag_teacher_list, null);
			mViewHolder = new TeacherItemViewHolder();
			mViewHolder.nameView = (TextView) convertView.findViewById(R.id.agt_name_tv);
			mViewHolder.titlesView = (TextView) convertView.findViewById(R.id.agt_titles_tv);
			mViewHolder.sortView = (TextView) convertView.findViewById(R.id.agt_sort_tv);
			mViewHolder.stateView = (TextView) convertView.findViewById(R.id.agt_state_tv);
			convertView.setTag(mViewHolder);
		} else {
			mViewHolder = (TeacherItemViewHolder) convertView.getTag();
		}
		
		mViewHolder.nameView.setText(((TeacherItem) items.get(position)).getName());
		mViewHolder.titlesView.setText(((TeacherItem) items.get(position)).getTitles());
		mViewHolder.sortView.setText(((TeacherItem) items.get(position)).getSort());
		// Empty or non-positive teaching counts show the not-teaching label and positive ones the
		// teaching label: "" and "0" give the former, "3" the latter. The || short-circuit keeps
		// an empty string away from parseInt; a non-numeric count throws NumberFormatException out
		// of getView, as nothing here catches it.
		if(((TeacherItem) items.get(position)).getTeachingCount().equals("") ||
				Integer.parseInt(((TeacherItem) items.get(position)).getTeachingCount()) <= 0){
			mViewHolder.stateView.setText("未开课");
		}else{
			mViewHolder.stateView.setText("带课中");
		}
		return convertView;
	}
	
	class TeacherItemViewHolder{
		TextView nameView;
		TextView titlesView;
		TextView sortView;
		TextView stateView;
	}

}
