/*
 * UI-thread step after a page of search or subject papers arrives: closes the dialog, stops
 * paperList's load-more, then calls onSearchLoaded.
 */
package com.peldetra.questions;

class PaperListLoadedRunnable implements Runnable {
	final TestPaperListActivity activity;

	PaperListLoadedRunnable(TestPaperListActivity owner) {
		activity = owner;
	}

	public void run() {
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}
		activity.paperList.stopLoadMore();
		activity.onSearchLoaded();
	}

}
