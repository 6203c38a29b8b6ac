package com.peldetra;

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
				activity.emptyView.setVisibility(0);
			} else {
				activity.emptyView.setVisibility(8);
				activity.remarkList.setVisibility(0);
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
