/*
 * Click handler for a class row's student count that opens TeacherStudentDetailActivity for the
 * ClassBriefInfo at the stored position, with extras chosen by the item's state.
 */
package com.peldetra.adapter;

import android.content.Intent;
import android.view.View;

import com.peldetra.TeacherStudentDetailActivity;
import com.peldetra.model.ClassBriefInfo;

class TeacherClassClickListener implements View.OnClickListener {
	
	final TeacherClassAdapter adapter;

	private final int position;

	TeacherClassClickListener(TeacherClassAdapter adapter,int pos) {
		this.adapter = adapter;
		position=pos;
		
	}

	@Override
	public void onClick(View v) {
		Intent intent=new Intent();
		intent.setClass(adapter.context, TeacherStudentDetailActivity.class);
		// State "6" sends type "6" with the coid and classId; every other state sends type "1"
		// with only the system id under "systemid". A null state throws here, and the activity is
		// not started.
		if(((ClassBriefInfo)adapter.items.get(position)).getState().equals("6")){
			intent.putExtra("type", "6");
			intent.putExtra("coid", ((ClassBriefInfo)adapter.items.get(position)).getCoid());
			intent.putExtra("classId", ((ClassBriefInfo)adapter.items.get(position)).getClassId());
		}else{
			intent.putExtra("type", "1");
			intent.putExtra("systemid", ((ClassBriefInfo)adapter.items.get(position)).getSystemId());	
		}
    	adapter.context.startActivity(intent);
	}

}
