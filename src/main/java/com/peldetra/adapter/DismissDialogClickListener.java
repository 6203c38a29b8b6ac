/*
 * On click, dismisses the adapter's comment dialog and then makes that dialog cancelable by a
 * touch outside it.
 */
package com.peldetra.adapter;

import android.view.View;
import android.view.View.OnClickListener;

class DismissDialogClickListener implements OnClickListener {
	final ReviewListAdapter adapter;

	DismissDialogClickListener(ReviewListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		adapter.commentDialog.dismiss();
		adapter.commentDialog.setCanceledOnTouchOutside(true);
	}
}
