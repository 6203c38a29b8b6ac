/*
 * UI-thread step after a page of recommended exams arrives: closes the dialog, stops
 * recommendList's load-more, then calls onRecommendLoaded.
 */
package com.peldetra.questions;

class PaperRefreshRunnable implements Runnable {
	final TestPaperListActivity activity;

	PaperRefreshRunnable(TestPaperListActivity owner) {
		activity = owner;
	}

	public void run() {
		if (activity.loadingDialog != null)
			activity.loadingDialog.dismiss();
		activity.recommendList.stopLoadMore();
		activity.onRecommendLoaded();
	}

}
