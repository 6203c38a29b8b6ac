package com.peldetra.adapter;

import android.view.View;
import android.view.View.OnClickListener;

class DismissDialogClickListener implements OnClickListener {
	final AgencyCommentAdapter adapter;

	DismissDialogClickListener(AgencyCommentAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		adapter.commentDialog.dismiss();
		adapter.commentDialog.setCanceledOnTouchOutside(true);
	}
}
