/*
 * Worker thread that sends the answer request and stores the parsed status in adapter.result. It
 * posts adapter.resultRunnable to the adapter's handler for the UI update. The loading dialog is
 * dismissed whether the request succeeds or throws.
 */
package com.peldetra.adapter;

import com.peldetra.utils.ApiClient;

class SubmitAnswerThread3 extends Thread{
	final SubmitAnswerListener listener;
	private final String url;
	SubmitAnswerThread3(SubmitAnswerListener submitAnswerListener, String url) {
		this.listener = submitAnswerListener;
		this.url = url;
	}
	@Override
	public void run() {
		super.run();
		try {
			String response  =  new ApiClient().httpGetText(url);
			listener.adapter.result = new ApiClient().parseStatus(response);
			
			listener.adapter.handler.post(listener.adapter.resultRunnable);
		}catch(Exception e) {
			System.out.println("AgencyDetailsActivity--->showContinueAskDialog"+e.getMessage());
		}
		listener.adapter.loadingDialog.dismiss();
	}
}
