/*
 * Background loader for the agency comment list, paged by pageNo. Page 1 replaces comments and
 * refreshes the comment count, and later pages are appended. refreshTask is then posted to
 * refreshHandler for the UI.
 */
package com.peldetra;

class AgencyCoursesLoadThread extends Thread {
	final AgencyDetailsActivity activity;

	AgencyCoursesLoadThread(AgencyDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		super.run();
		try {
			if (activity.category.equals("agency")) {
				if (activity.pageNo == 1) {
					activity.comments = activity
							.fetchComments();
					activity.loadCommentCount();
				} else {
					if (activity.commentPage != null
							&& activity.commentPage.size() > 0) {
						activity.commentPage.clear();
					}
					activity.commentPage = activity
							.fetchComments();
					if (activity.commentPage != null
							&& activity.commentPage.size() > 0) {
						for (int i = 0; i < activity.commentPage.size(); i++) {
							activity.comments.add(activity.commentPage.get(i));
						}
					}
				}
				// pageNo advances after every agency fetch, including fetches that return nothing.
				activity.pageNo++;
			}
			activity.refreshHandler
					.post(activity.refreshTask);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// loading is cleared even when fetching throws, but refreshTask is not posted in that
		// case.
		activity.loading = false;
	}
}
