/*
 * Click handler that opens ChatDetailActivity for the ClassBriefInfo at the stored position,
 * passing its system id as "systemId" and a "title" built from the course name and class name.
 */
package com.peldetra.adapter;

import android.content.Intent;
import android.view.View;

import com.peldetra.ChatDetailActivity;
import com.peldetra.model.ClassBriefInfo;

class ChatClickListener implements View.OnClickListener {
	
	final TeacherClassAdapter adapter;

	private final int position;

	ChatClickListener(TeacherClassAdapter adapter,int pos) {
		this.adapter = adapter;
		position=pos;
		
	}

	@Override
	public void onClick(View v) {
		Intent intent=new Intent(adapter.context, ChatDetailActivity.class);
		intent.putExtra("systemId", ((ClassBriefInfo)adapter.items.get(position)).getSystemId());
		// A null class name, or one whose text is the literal "null", leaves the title as the
		// course name alone; otherwise the two are joined by two spaces, e.g. "Math" and "A1" give
		// "Math  A1".
		if(((ClassBriefInfo)adapter.items.get(position)).getClassName()==null||((ClassBriefInfo)adapter.items.get(position)).getClassName().toString().equals("null")){
			intent.putExtra("title", ((ClassBriefInfo)adapter.items.get(position)).getCourseName());
		}else{
			intent.putExtra("title", ((ClassBriefInfo)adapter.items.get(position)).getCourseName()+"  "+((ClassBriefInfo)adapter.items.get(position)).getClassName());
		}
		adapter.context.startActivity(intent);
	}

}
