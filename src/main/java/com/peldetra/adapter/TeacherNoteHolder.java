/*
 * Caches the name, agency and count text views of a teacher_note_list row for
 * TeacherNoteListAdapter to reuse.
 */
package com.peldetra.adapter;

import android.widget.TextView;

class TeacherNoteHolder{
	TextView nameTv;
	TextView agencyTv;
	TextView numTv;
}
