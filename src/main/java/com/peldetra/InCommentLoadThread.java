/*
 * Background thread that fetches a fixed comment page (agency 27, page 0, size 3) into comments
 * and posts loadTask.
 */
package com.peldetra;

import android.widget.Toast;

import com.peldetra.utils.ApiClient;

class InCommentLoadThread extends Thread {
	final InCommentActivity activity;

	InCommentLoadThread(InCommentActivity activity) {
		super();
		this.activity = activity;
	}

	public void run() {
		super.run();
		try {
			String url = "http://www.eduapp.example:8086/eduapp/agencyComment.do?getAllAgencyCommentById"
					+ "&agencyId=27&page=0&size=3";
			activity.comments = new ApiClient().fetchComments(url);
			activity.handler.post(activity.loadTask);
		} catch (Exception e) {
			// A toast needs the main thread: it is shown there, with the loading dialog closed.
			activity.handler.post(new Runnable() {
				public void run() {
					if (activity.loadingDialog != null) {
						activity.loadingDialog.dismiss();
					}
					Toast.makeText(activity, "抱歉,没有记录！", Toast.LENGTH_SHORT).show();
				}
			});
		}
	}
}
