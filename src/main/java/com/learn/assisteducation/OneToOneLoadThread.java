/*
 * Background thread that rewrites the activity's description through cacheImages and then posts
 * contentTask to the activity's handler. The task is posted even when caching throws, and in that
 * case the description is left unchanged.
 */
package com.learn.assisteducation;

class OneToOneLoadThread extends Thread {

	final OneToOneActivity activity;

	OneToOneLoadThread(OneToOneActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		super.run();
		try {
			activity.description = activity.cacheImages(activity.description);
			activity.handler.post(activity.contentTask);
		} catch (Exception e) {
			activity.handler.post(activity.contentTask);
		}
	}
}
