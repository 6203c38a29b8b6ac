/*
 * Sends the reply request off the main thread, stores the parsed status on the adapter, posts
 * updateRunnable to apply it, and dismisses the loading dialog even after a failure.
 */
package com.peldetra.adapter;

import com.peldetra.utils.ApiClient;

class RequestThread extends Thread {
	private final String requestUrl;
	final SubmitClickListener owner;

	RequestThread(SubmitClickListener owner, String requestUrl) {
		this.owner = owner;
		this.requestUrl = requestUrl;
	}

	@Override
	public void run() {
		super.run();
		try {
			String strResult = new ApiClient().httpGetText(requestUrl);
			owner.adapter.result = new ApiClient().parseStatus(strResult);
			owner.adapter.handler.post(owner.adapter.updateRunnable);
		} catch (Exception e) {
			System.out.println("TeacherDetailsActivity--->showMessageDialog"+e.getMessage());
		}
		owner.adapter.loadingDialog.dismiss();
	}
}
