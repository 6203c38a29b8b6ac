package com.peldetra.adapter;

import android.view.View;

class DismissDialogListener3 implements View.OnClickListener {
	final QuestionListAdapter adapter;
	DismissDialogListener3 (QuestionListAdapter adapter) {
		this.adapter = adapter;
	}
	@Override
	public void onClick(View arg0) {
		adapter.replyDialog.dismiss();
		adapter.replyDialog.setCanceledOnTouchOutside(true);
		
	}

}
