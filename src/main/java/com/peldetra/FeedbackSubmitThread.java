/*
 * Sends feedback text to the server on a background thread, stores the parsed status in the
 * activity's pendingSign and posts updateRunnable to updateHandler so the UI can report the
 * result.
 */
package com.peldetra;

import com.peldetra.utils.ApiClient;

import java.net.URLEncoder;

class FeedbackSubmitThread extends Thread {
	FeedbackSubmitThread(final FeedbackSubmitListener feedbackSubmitListener,
			final String s) {
		super();
		feedbackListener = feedbackSubmitListener;
		content = s;
	}

	public void run() {
		super.run();
		try {
			// The content is URL-encoded as UTF-8 so spaces, ampersands and non-ASCII text cannot
			// break the query string.
			String s = (new StringBuilder(
					"http://www.eduapp.example:8086/eduapp/setInterface.do?addFeedBack&userID="))
					.append(feedbackListener.activity.decodedId)
					.append("&scoreFrom=0&content=")
					.append(URLEncoder.encode(content, "utf-8"))
					.append("&version=1.0").toString();
			ApiClient apiclient = new ApiClient();
			String response = apiclient.httpGetText(s);
			ApiClient apiclient1 = new ApiClient();
			feedbackListener.activity.pendingSign = apiclient1.parseStatus(response);
			feedbackListener.activity.updateHandler
					.post(feedbackListener.activity.updateRunnable);
		} catch (Exception exception) {
			// Any failure still posts updateRunnable so the UI shows a result; pendingSign is not
			// assigned on this path and keeps whatever value it already had.
			feedbackListener.activity.updateHandler
					.post(feedbackListener.activity.updateRunnable);
		}
		if (feedbackListener.activity.loadingDialog != null)
			feedbackListener.activity.loadingDialog.dismiss();
	}

	final FeedbackSubmitListener feedbackListener;
	private final String content;
}
