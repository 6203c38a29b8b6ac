/*
 * Closes the adapter's reply dialog when clicked, then allows that dialog to be cancelled again by
 * touching outside it.
 */
package com.peldetra.adapter;

import android.view.View;

class DismissDialogListener3 implements View.OnClickListener {
	final TeacherQuestionAdapter adapter;
	DismissDialogListener3 (TeacherQuestionAdapter adapter) {
		this.adapter = adapter;
	}
	@Override
	public void onClick(View arg0) {
		adapter.replyDialog.dismiss();
		adapter.replyDialog.setCanceledOnTouchOutside(true);
		
	}

}
