/*
 * List adapter that shows SubjectItem entries from an ArrayList with the class name and the agency
 * name, recycling rows through a TeacherCoursesTeacherHolder kept in the view tag. The agency text
 * is wired to AgencyTeacherClickListener, which reads context and items from this adapter's
 * package-visible fields. A null list gives zero rows.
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
import com.peldetra.model.SubjectItem;

import java.util.ArrayList;

public class TeacherCoursesTeacherAdapter extends BaseAdapter {

	Context context;

	ArrayList items;

	public TeacherCoursesTeacherAdapter(Context context,ArrayList items) {
		this.context=context;
		this.items=items;
	}

	@Override
	public int getCount() {
		if(items!=null){
			return items.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int groupPosition) {
		return items.get(groupPosition);
	}

	@Override
	public long getItemId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getView(final int groupPosition, View convertView, ViewGroup parent) {
		TeacherCoursesTeacherHolder holder=null;
		if(convertView==null){
			holder=new TeacherCoursesTeacherHolder();
			convertView=LayoutInflater.from(context).inflate(R.layout.teacher_courses_teacher, null);
			holder.nameTv=(TextView)convertView.findViewById(R.id.class_name_tv);
			holder.arrowIv=(ImageView)convertView.findViewById(R.id.arrow_iv);
			holder.coursesTv=(TextView)convertView.findViewById(R.id.teacher_courses_text);
			convertView.setTag(holder);
		}else{
			holder=(TeacherCoursesTeacherHolder)convertView.getTag();
		}
		
		// An exception while setting the texts is printed, and the row keeps whatever the recycled
		// view showed before.
		try{
			holder.nameTv.setText(((SubjectItem)items.get(groupPosition)).getClassName());
		if(items.get(groupPosition)!=null){
			holder.coursesTv.setText(((SubjectItem)items.get(groupPosition)).getAgencyName());
		}else{
			holder.coursesTv.setText("");
		}
		}catch(Exception e){
			e.printStackTrace();
		}
		// Attached outside the try, so each bind refreshes the row's position even when setting
		// the texts failed.
		holder.coursesTv.setOnClickListener(new AgencyTeacherClickListener(this,groupPosition));
	      return convertView;
	}

	class TeacherCoursesTeacherHolder{
		TextView nameTv;
		ImageView arrowIv;
		TextView coursesTv;
	}
}
