/*
 * Background thread that chooses a loader by the screen title, either activity orders or audition
 * orders, and replaces fetchedOrders with the result. page advances only when a non-empty list
 * came back, and loadTask is posted afterwards. An exception skips the post.
 */
package com.peldetra;

class HeadAgencyOrdersLoadThread extends Thread {
	final HeadAgencyActivityOrdersActivity activity;

	HeadAgencyOrdersLoadThread(HeadAgencyActivityOrdersActivity activity) {
		super();
		this.activity = activity;
	}

	public void run() {
		super.run();
		try {
			// Any other title leaves fetchedOrders unchanged but still posts loadTask.
			if (activity.title.equals("活动订单")) {
				if (activity.fetchedOrders != null) {
					activity.fetchedOrders.clear();
				}
				activity.fetchedOrders = activity.fetchActivityOrders();
			} else if (activity.title.equals("试听订单")) {
				if (activity.fetchedOrders != null) {
					activity.fetchedOrders.clear();
				}
				activity.fetchedOrders = activity.startSessionCheck();
			}
			if (activity.fetchedOrders != null
					&& activity.fetchedOrders.size() > 0) {
				activity.page++;
			}
			activity.handler.post(activity.loadTask);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
