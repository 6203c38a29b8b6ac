/*
 * UI-thread step after remarks load: it dismisses the loading dialog, then shows emptyView for an
 * empty list, or binds a RemarkListAdapter built with the className and title extras. A null
 * remarks list throws, and the exception is swallowed, so the screen stays as it was.
 */
package com.peldetra;

import android.view.View;
import com.peldetra.adapter.RemarkListAdapter;

class RemarkListRunnable implements Runnable {
	final RemarkActivity activity;

	RemarkListRunnable(RemarkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}
		try {
			if (activity.remarks.size() == 0) {
				activity.emptyView.setVisibility(View.VISIBLE);
			} else {
				activity.emptyView.setVisibility(View.GONE);
				activity.remarkList.setVisibility(View.VISIBLE);
				RemarkListAdapter adapter = new RemarkListAdapter(activity,
						activity.remarks, activity.getIntent().getStringExtra(
								"className"), activity.getIntent()
								.getStringExtra("title"));
				activity.remarkList.setAdapter(adapter);
			}
		} catch (Exception e) {
		}
	}
}
