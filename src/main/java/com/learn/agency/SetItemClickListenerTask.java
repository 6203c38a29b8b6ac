/*
 * Runnable that attaches the draft list's item-click listener, passing itself so the listener can
 * reach the activity; exceptions are printed.
 */
package com.learn.agency;

class SetItemClickListenerTask implements Runnable {
	final AgencyNewsActivity activity;

	SetItemClickListenerTask(AgencyNewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			activity.draftListView
			.setOnItemClickListener(new NewsItemClickListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
