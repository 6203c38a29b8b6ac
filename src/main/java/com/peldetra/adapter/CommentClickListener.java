/*
 * Handles a click on a comment's nickname by opening the screen for whatever the comment is about.
 * Without a network connection it only shows a toast; otherwise the item's type picks the activity
 * and its target id goes in as the matching extra.
 */
package com.peldetra.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.peldetra.AgencyDetailsActivity;
import com.peldetra.R;
import com.peldetra.SubjectDetailsActivity;
import com.peldetra.TeacherDetailsActivity;
import com.peldetra.model.AgencyCommentInfo;
import com.peldetra.utils.AppUtils;

class CommentClickListener implements View.OnClickListener {
	final CommentListAdapter adapter;
	private final int position;

	CommentClickListener(CommentListAdapter adapter, int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (!AppUtils.isNetworkAvailable(adapter.context)) {
			Toast.makeText(adapter.context, R.string.intent_f, Toast.LENGTH_LONG).show();
		} else {
			// Type "1" opens agency details with "agencyId", "3" opens subject details with
			// "classId", and every other value opens teacher details with "teacherId"; a null type
			// throws here.
			if (((AgencyCommentInfo) adapter.items.get(position)).getType().equals("1")) {
				Intent intent = new Intent(adapter.context, AgencyDetailsActivity.class);
				intent.putExtra("agencyId", ((AgencyCommentInfo) adapter.items.get(position)).getTargetId());
				adapter. context.startActivity(intent);
			} else if (((AgencyCommentInfo) adapter. items.get(position)).getType().equals("3")) {
				Intent intent = new Intent(adapter.context,SubjectDetailsActivity.class);
				intent.putExtra("classId", ((AgencyCommentInfo) adapter.items.get(position)).getTargetId());
				adapter. context.startActivity(intent);
			} else {
				Intent intent = new Intent(adapter.context,TeacherDetailsActivity.class);
				intent.putExtra("teacherId", ((AgencyCommentInfo) adapter.items.get(position)).getTargetId());
				adapter.context.startActivity(intent);
			}
		}
	}
}
