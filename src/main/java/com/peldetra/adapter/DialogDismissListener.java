/*
 * Closes the adapter's follow-up dialog when its close icon is tapped, then sets the dialog to
 * close on outside touches.
 */
package com.peldetra.adapter;

import android.view.View;

class DialogDismissListener implements View.OnClickListener {
	final QuestionsAdapter owner;
	
	DialogDismissListener(QuestionsAdapter questionsadapter) {
		owner = questionsadapter;
	}

	public void onClick(View v) {
		owner.askDialog.dismiss();
		owner.askDialog.setCanceledOnTouchOutside(true);
	}
}
