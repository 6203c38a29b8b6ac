/*
 * List adapter that shows ClassBriefInfo entries as class rows with a name, course type, state
 * label, student count and an image loaded by Glide. Rows are recycled through a
 * TeacherClassHolder kept in the view's tag. The student-count text is wired to
 * TeacherClassClickListener and the my_ketang text to ChatClickListener; both read context and
 * items straight from this adapter's package-visible fields. The ListView passed to the
 * constructor is not stored.
 */
package com.peldetra.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.peldetra.R;
import com.peldetra.model.ClassBriefInfo;

import java.util.List;

import kankan.wheel.widget.AsynImageView;

public class TeacherClassAdapter extends BaseImageAdapter {
	/**
	 * Package-visible so the click listeners in this package can start activities from it and read
	 * items by position.
	 */
	Context context;
	List items;
	public TeacherClassAdapter(Context context,List items,ListView listView){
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
	public View getView(int groupPosition, View convertView, ViewGroup parent) {
		TeacherClassHolder holder=null;
		if(convertView==null){
			holder=new TeacherClassHolder();
			convertView=LayoutInflater.from(context).inflate(R.layout.teacher_class_list, null);
			holder.nameTv=(TextView)convertView.findViewById(R.id.tcl_name_tv);
			holder.typeTv=(TextView)convertView.findViewById(R.id.tcl_type_tv);
			holder.stateTv=(TextView)convertView.findViewById(R.id.tcl_state_tv);
			holder.numTv=(TextView)convertView.findViewById(R.id.tcl_num_tv);
			holder.imageView= (AsynImageView) convertView.findViewById(R.id.tcl_image_iv);
			holder.ketangTv=(TextView)convertView.findViewById(R.id.my_ketang_tv);
			convertView.setTag(holder);
		}else{
			holder=(TeacherClassHolder)convertView.getTag();
		}
		try{
			// Clearing the background and resetting the colours to grey undoes whatever a recycled
			// row showed before.
			holder.imageView.setBackgroundDrawable(null);
			holder.typeTv.setTextColor(Color.GRAY);
			holder.stateTv.setTextColor(Color.GRAY);
			holder.numTv.setTextColor(Color.GRAY);
			// State codes map to labels: "1" 全部, "2" 往期课程, "3" 正开课程, "4" 待开课程, "5" 报名课程, and any
			// other value 正在预订, so this initial value is overwritten on every path. A null state
			// throws and skips the rest of the binding.
			String state="全部";
			
			if(((ClassBriefInfo)items.get(groupPosition)).getState().equals("1")){
				state="全部";
			}else if(((ClassBriefInfo)items.get(groupPosition)).getState().equals("2")){
				state="往期课程";
			}else if(((ClassBriefInfo)items.get(groupPosition)).getState().equals("3")){
				state="正开课程";
			}else if(((ClassBriefInfo)items.get(groupPosition)).getState().equals("5")){
				state="报名课程";
			}else if(((ClassBriefInfo)items.get(groupPosition)).getState().equals("4")){
				state="待开课程";
			}else{
				state="正在预订";
			}
		
			// A null class name, or the literal text "null", gives the course name alone;
			// otherwise course and class are joined by two spaces, the same rule ChatClickListener
			// uses for its title.
			if(((ClassBriefInfo)items.get(groupPosition)).getClassName()==null||((ClassBriefInfo)items.get(groupPosition)).getClassName().toString().equals("null")){
				holder.nameTv.setText(((ClassBriefInfo)items.get(groupPosition)).getCourseName());
			}else{
				holder.nameTv.setText(((ClassBriefInfo)items.get(groupPosition)).getCourseName()+"  "+((ClassBriefInfo)items.get(groupPosition)).getClassName());
			}
			holder.typeTv.setText(((ClassBriefInfo)items.get(groupPosition)).getCourseType());
			holder.stateTv.setText(state);
			// A student count of 12 shows as "12人".
			holder.numTv.setText(((ClassBriefInfo)items.get(groupPosition)).getStudentCount()+"人");
			// A new listener is attached on each bind so it carries this row's position, replacing
			// the one a recycled view held.
			holder.numTv.setOnClickListener(new TeacherClassClickListener(this,groupPosition));
			// Image loading has its own catch, so a failure there does not skip attaching the chat
			// listener below.
			try{
			// The URL is the fixed host prefix plus the item's image path; the icon drawable is
			// shown while loading and on error.
			String url = "http://www.school-portal.example:8086/mobileapp/" + ((ClassBriefInfo)items.get(groupPosition)).getImagePath();//图片路径
			Glide.with(context).load(url).placeholder(R.drawable.icon)
			.error(R.drawable.icon).into(holder.imageView);
			}catch(Exception e){
				
			}
			holder.ketangTv.setOnClickListener(new ChatClickListener(this,groupPosition));
		}catch(Exception e){
			e.printStackTrace();
		}
		return convertView;
	}
	class TeacherClassHolder{
		TextView nameTv;
		TextView typeTv;
		TextView stateTv;
		TextView numTv;
		AsynImageView imageView;
		TextView ketangTv;
	}
}
