/*
 * Runs a reply request off the main thread. It stores the parsed status in the question adapter's
 * result and posts resultRunnable to the adapter's handler.
 */
package com.peldetra.adapter;

class ReplyRequestThread extends Thread {

	private final String url;

	final SendReplyListener owner;

	ReplyRequestThread(SendReplyListener senreplylistener, String url) {
		owner = senreplylistener;
		this.url = url;
	}

	public void run() {
		super.run();
		try {
			String response = new com.peldetra.utils.ApiClient().httpGetText(url);
			owner.owner.result = new com.peldetra.utils.ApiClient()
					.parseStatus(response);
			owner.owner.handler.post(owner.owner.resultRunnable);
		} catch (Exception e) {
			System.out.println((new StringBuilder(
					"AgencyDetailsActivity--->showContinueAskDialog"))
					.append(e.getMessage()).toString());
		}
		// Reached after success or failure, so the loading dialog always closes. On failure,
		// result is left unchanged and nothing is posted.
		owner.owner.loadingDialog.dismiss();
	}
}
