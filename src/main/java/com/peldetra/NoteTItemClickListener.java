/*
 * Opens NoteDetailsActivity for the tapped note and passes its record and teacher ids as the
 * recordID and teacherID extras; with no network it shows a toast instead.
 */
package com.peldetra;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.peldetra.model.NoteBean;
import com.peldetra.utils.AppUtils;

class NoteTItemClickListener implements AdapterView.OnItemClickListener {
	final NoteTActivity activity;

	NoteTItemClickListener(NoteTActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
    	if(!AppUtils.isNetworkConnected(activity)){
    		Toast.makeText(activity, R.string.intent_f, Toast.LENGTH_LONG).show();
    		return;
    	}
		Intent intent = new Intent(activity, NoteDetailsActivity.class);
		// position indexes activity.notes directly, so the list must show notes in the same order
		// with no header rows.
		intent.putExtra("recordID", ((NoteBean) activity.notes.get(position)).getRecordId());
		intent.putExtra("teacherID", ((NoteBean) activity.notes.get(position)).getTeacherId());
		activity.startActivity(intent);
	}
}
