/*
 * Fetches the URL's response text off the UI thread, stores its parsed status in the adapter's
 * submitResult and posts updateTask through the adapter's handler.
 */
package com.peldetra.adapter;

import com.peldetra.utils.ApiClient;

class AnswerPostThread extends Thread {
	
	final AnswerSubmitListener submitter;
	private final String url;
	
	AnswerPostThread(AnswerSubmitListener answersubmitlistener, String url) {
		submitter = answersubmitlistener;
		this.url = url;
	}

	public void run() {
		super.run();
		try {
			final String result = new ApiClient().httpGetText(url);
			submitter.owner.submitResult = new ApiClient().parseStatus(result);
			submitter.owner.handler.post(submitter.owner.updateTask);
		} catch (Exception e) {
			System.out.println("AgencyDetailsActivity--->showContinueAskDialog"
					+ e.getMessage());
		}
		// Reached after success or a caught failure alike.
		submitter.owner.loadingDialog.dismiss();
	}
}
