/*
 * Binds Course records to rows showing course number and name, start date, hours, the number to
 * recruit and a time line. It inflates ag_teacher_detail_list only when no reused view is offered
 * and caches its text views in a holder set as the view's tag. getCount returns zero for a null or
 * empty list.
 */
package com.peldetra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.model.Course;

import java.util.List;

public class TeacherDetailListAdapter extends BaseAdapter {
	
	private Context context;
	private List items;

	public TeacherDetailListAdapter(Context context, List appList) {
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
		

		TeacherDetailViewHolder mViewHolder;
		if (convertView == null) {
			LayoutInflater mInflater = LayoutInflater.from(context);
			convertView = mInflater.inflate(R.layout.ag_teacher_detail_list, null);
			mViewHolder = new TeacherDetailViewHolder();
			mViewHolder.nameView = (TextView) convertView.findViewById(R.id.agtD_name_tv);
			mViewHolder.startDateView = (TextView) convertView.findViewById(R.id.agtD_startDate_tv);
			mViewHolder.hoursView = (TextView) convertView.findViewById(R.id.agtD_hours_tv);
			mViewHolder.recruitNumView = (TextView) convertView.findViewById(R.id.agtD_recruitNum_tv);
			mViewHolder.timeLineView = (TextView) convertView.findViewById(R.id.agtD_timeLine_tv);
			convertView.setTag(mViewHolder);
		} else {
			mViewHolder = (TeacherDetailViewHolder) convertView.getTag();
		}
		
		// Any exception here is swallowed, leaving the fields not yet set with the text from the
		// view's earlier use.
		try {
			// Number and name are joined by three spaces, e.g. C01 and Math give "C01   Math".
			mViewHolder.nameView.setText(((Course) items.get(position)).getCourseNo() + "   " + ((Course) items.get(position)).getCourseName());
			mViewHolder.startDateView.setText(((Course) items.get(position)).getStartDate());
			mViewHolder.hoursView.setText(((Course) items.get(position)).getHours());
			// The recruit count gets the 人 unit appended, e.g. 30 shows as 30人.
			mViewHolder.recruitNumView.setText(((Course) items.get(position)).getRecruitNum() + "人");
			mViewHolder.timeLineView.setText(((Course) items.get(position)).getTimeLine());
		} catch (Exception e) {
		}
		return convertView;
	}
	
	/**
	 * Holds the five text views of one row so that rebinding skips findViewById.
	 */
	class TeacherDetailViewHolder{
		TextView nameView;
		TextView startDateView;
		TextView hoursView;
		TextView recruitNumView;
		TextView timeLineView;
	}

}
