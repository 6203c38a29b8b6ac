/*
 * Click handler for a subject row's agency text: it looks up the SubjectItem at the stored
 * position and, when its agency id is non-null, opens AgencyDetailsActivity with that id under
 * "agencyId".
 */
package com.peldetra.adapter;

import android.content.Intent;
import android.view.View;

import com.peldetra.AgencyDetailsActivity;
import com.peldetra.model.SubjectItem;

class AgencyTeacherClickListener implements View.OnClickListener {
	
	final TeacherCoursesTeacherAdapter adapter;

	private final int position;

	AgencyTeacherClickListener(TeacherCoursesTeacherAdapter adapter,int pos) {
		this.adapter = adapter;
		position=pos;
		
	}

	@Override
	public void onClick(View v) {
		// Any exception from the lookup or the launch is caught and ignored, so the click then
		// does nothing.
		try{
		if(((SubjectItem)adapter.items.get(position)).getAgencyId()!=null){
		
		Intent intent=new Intent();
		intent.setClass(adapter.context, AgencyDetailsActivity.class);
		intent.putExtra("agencyId", ((SubjectItem)adapter.items.get(position)).getAgencyId());
    	adapter.context.startActivity(intent);
		
		}
		}catch(Exception e){
			
		}
	}

}
