/*
 * Worker thread that fetches the adapter's requestUrl and stores the raw response and its parsed
 * status on the adapter. It posts resultRunnable to the adapter's handler so the toast runs there,
 * and it dismisses the loading dialog in either outcome.
 */
package com.peldetra.adapter;

import com.peldetra.utils.ApiClient;

/**
 * 发送短消息线程
 * */
class SendMessageThread extends Thread {
	final SendMessageClickListener listener;

	SendMessageThread(SendMessageClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		super.run();
		try {
			listener.adapter.response = new ApiClient().httpGetText(listener.adapter.requestUrl);
			listener.adapter.resultCode = new ApiClient().parseStatus(listener.adapter.response);
			listener.adapter.handler.post(listener.adapter.resultRunnable);
			
		} catch (Exception e) {
			System.out.println("AgencyTeacherAdapter--->showMessageDialog"
					+ e.getMessage());
		}
		listener.adapter.loadingDialog.dismiss();
	}
	
}
