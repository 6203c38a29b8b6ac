/*
 * Click handler for a note row: on click it reads the NoteBean at the stored position in the
 * adapter's items list and opens AddTNoteActivity with that note's system id under "systemID".
 */
package com.peldetra.adapter;

import android.content.Intent;
import android.view.View;

import com.peldetra.AddTNoteActivity;
import com.peldetra.model.NoteBean;

class AddNoteClickListener implements View.OnClickListener {
	
	final TeacherNotesAdapter adapter;

	private final int position;

	AddNoteClickListener(TeacherNotesAdapter adapter,int pos) {
		this.adapter = adapter;
		position=pos;
	}

	@Override
	public void onClick(View v) {
		Intent intent=new Intent(adapter.context,AddTNoteActivity.class);
		intent.putExtra("systemID",((NoteBean)adapter.items.get(position)).getSystemId());
		adapter.context.startActivity(intent);
	}

}
