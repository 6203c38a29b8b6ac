/*
 * List adapter that shows Course entries with a "course  class" title, an enrollment badge and the
 * agency name, recycling rows through a TeacherCoursesHolder kept in the view tag. The agency text
 * is wired to AgencyClickListener2, which reads context and items from this adapter's
 * package-visible fields.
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
import com.peldetra.model.Course;

import java.util.List;

public class TeacherCoursesAdapter2 extends BaseAdapter {

	Context context;

	List items;

	public TeacherCoursesAdapter2(Context context,List items) {
		this.context=context;
		this.items=items;
	}

	@Override
	public int getCount() {
		if(items!=null&&items.size()>0){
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
		TeacherCoursesHolder holder=null;
		if(convertView==null){
			holder=new TeacherCoursesHolder();
			convertView=LayoutInflater.from(context).inflate(R.layout.teacher_courses_item, null);
			holder.coursesTv=(TextView)convertView.findViewById(R.id.teacher_courses_text);
			holder.classNameTv=(TextView)convertView.findViewById(R.id.class_name_tv);
			holder.badgeIv=(ImageView)convertView.findViewById(R.id.baoming_rl);
			convertView.setTag(holder);
		}else{
			holder=(TeacherCoursesHolder)convertView.getTag();
		}
		
		// This line sits outside the try, so an exception here reaches the caller, and a null name
		// prints as the text "null", e.g. "Math" with a null class gives "Math  null".
		holder.classNameTv.setText(((Course)items.get(groupPosition)).getCourseName()+"  "+((Course)items.get(groupPosition)).getClassName());
		try{
		// Enrollable "1" shows the badge, with baoming_online when enrollType is "1" and
		// baoming_xiaoqu otherwise; any other value hides it with INVISIBLE, which keeps its space
		// in the layout.
		if(((Course)items.get(groupPosition)).getEnrollable().equals("1")){
			holder.badgeIv.setVisibility(View.VISIBLE);
			if(((Course)items.get(groupPosition)).getEnrollType().equals("1")){
				holder.badgeIv.setImageResource(R.drawable.baoming_online);
			}else{
				holder.badgeIv.setImageResource(R.drawable.baoming_xiaoqu);
			}
		}else{
		holder.badgeIv.setVisibility(View.INVISIBLE);
		}
		// A null agency name clears the text, so a recycled row does not keep the previous agency.
		if(((Course)items.get(groupPosition)).getAgencyName()!=null){
			holder.coursesTv.setText(((Course)items.get(groupPosition)).getAgencyName());
		}else{
			holder.coursesTv.setText("");
		}
		}catch(Exception e){
			e.printStackTrace();
		}
		// Attached after the try, so the click stays wired to this position even when the binding
		// failed part-way.
		holder.coursesTv.setOnClickListener(new AgencyClickListener2(this,groupPosition));
	      return convertView;
	}

	class TeacherCoursesHolder{
		TextView coursesTv;
		TextView classNameTv;
		ImageView badgeIv;
	}
}
