/*
 * Click handler for a course row's agency text: it looks up the Course at the stored position and,
 * when its agency id is non-null, opens AgencyDetailsActivity with that id under "agencyId".
 */
package com.peldetra.adapter;

import android.content.Intent;
import android.view.View;

import com.peldetra.AgencyDetailsActivity;
import com.peldetra.model.Course;

class AgencyClickListener2 implements View.OnClickListener {
	
	final TeacherCoursesAdapter2 adapter;

	private final int position;

	AgencyClickListener2(TeacherCoursesAdapter2 adapter,int pos) {
		this.adapter = adapter;
		position=pos;
		
	}

	@Override
	public void onClick(View v) {
		// Any exception from the lookup or the launch is caught and ignored, so the click then
		// does nothing.
		try{
		if(((Course)adapter.items.get(position)).getAgencyId()!=null){
		
		Intent intent=new Intent();
		intent.setClass(adapter.context, AgencyDetailsActivity.class);
		intent.putExtra("agencyId", ((Course)adapter.items.get(position)).getAgencyId());
    	adapter.context.startActivity(intent);
		
		}
		}catch(Exception e){
			
		}
	}

}
