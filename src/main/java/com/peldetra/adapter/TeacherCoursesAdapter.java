/*
 * List adapter for a teacher's courses. Each row shows the course name and either an enroll badge
 * or an arrow. The badge appears only when the course's enroll status is "1" and the adapter-wide
 * price parses to more than zero; enrollType "1" picks the online badge and any other value the
 * campus badge. One layout params object, built in the constructor, is applied to every name view.
 */
package com.peldetra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.model.Course;

import java.util.List;

public class TeacherCoursesAdapter extends BaseAdapter {
	
	private String price;
	private List courses;
	private Context context;
	private String enrollType;
	private RelativeLayout.LayoutParams itemLayoutParams;

	public TeacherCoursesAdapter(Context context, List courses, String price, String enrollType) {
		this.context = context;
		this.courses = courses;
		this.price = price;	
		this.enrollType =enrollType;
		// Shared by all rows: centred vertically, with the left margin from R.dimen.margin and the
		// right margin from R.dimen.six_height.
		itemLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		itemLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		itemLayoutParams.setMargins((int) context.getResources().getDimension(R.dimen.margin), 0, 
				(int) context.getResources().getDimension(R.dimen.six_height), 0);
	}

	@Override
	public int getCount() {
		if (courses != null && courses.size() > 0) {
			return courses.size();
		} else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		return courses.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CourseViewHolder holder;
		// Only a fresh row is inflated and searched; a recycled row reuses the holder from its
		// tag.
		if (convertView == null) {
			holder = new CourseViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.teacher_courses_teacher, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.class_name_tv);
			holder.arrowView = (ImageView) convertView.findViewById(R.id.calss_arrow);
			holder.enrollIconView = (ImageView) convertView.findViewById(R.id.baoming_rl);
			convertView.setTag(holder);
		} else {
			holder = (CourseViewHolder) convertView.getTag();
		}
		
		try {
			holder.nameView.setText(((Course) courses.get(position)).getName());
			// The price is parsed again on each bind, so a price of "0" hides the badge on every
			// row. A null or non-numeric price throws after the name is set, leaving the recycled
			// view's badge, arrow and layout as they were.
			Double aPrice = Double.valueOf(price);
			// Visibility is set in both branches so a recycled row never keeps the other row's
			// badge or arrow state.
			if (((Course) courses.get(position)).getEnrollStatus().equals("1") && aPrice > 0) {
				holder.enrollIconView.setVisibility(View.VISIBLE);
				holder.arrowView.setVisibility(View.GONE);
				if (enrollType.equals("1")) {
					holder.enrollIconView.setImageResource(R.drawable.baoming_online);
				} else {
					holder.enrollIconView.setImageResource(R.drawable.baoming_xiaoqu);
				}
			} else {
				holder.enrollIconView.setVisibility(View.GONE);
				holder.arrowView.setVisibility(View.VISIBLE);
			}
			// Skipped when an earlier step throws, so that row keeps its inflated layout params.
			holder.nameView.setLayoutParams(itemLayoutParams);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return convertView;
	}
	
	class CourseViewHolder {
		TextView nameView;
		ImageView arrowView;
		ImageView enrollIconView;
	}
}
