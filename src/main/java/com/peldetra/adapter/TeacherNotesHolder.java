/*
 * Caches the views of a teacher_notes_list row for TeacherNotesAdapter, including two image views
 * whose visibility is fixed at inflation.
 */
package com.peldetra.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class TeacherNotesHolder{
	TextView nameTv;
	TextView timeTv;
	ImageView plusIv;
	ImageView updateIv;
	ImageView iconIv;
	ImageView pictureIv;
}
