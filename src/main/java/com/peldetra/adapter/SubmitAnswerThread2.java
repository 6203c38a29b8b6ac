/*
 * Worker thread that sends the adapter's requestUrl with ApiClient and stores the parsed status in
 * submitResult. It then posts submitResultRunnable through the adapter's handler so the result is
 * shown on that handler's thread. If an exception occurs, it closes the answer and loading dialogs
 * itself and posts nothing.
 */
package com.peldetra.adapter;

import com.peldetra.utils.ApiClient;

class SubmitAnswerThread2 extends Thread {
	final SubmitAnswerClickListener2 listener;
		
	public SubmitAnswerThread2(SubmitAnswerClickListener2 clickListener) {
		listener = clickListener;
	}

	@Override
	public void run() {
		super.run();
		try {
			// 获取服务器端返回的结果
		
				ApiClient apiClient = new ApiClient();
				// 请求
				String jsonResult = apiClient.httpGetText(listener.adapter.requestUrl);
				listener.adapter.submitResult = new ApiClient().parseStatus(jsonResult);
				listener.adapter.handler.post(listener.adapter.submitResultRunnable);
			}
		 
	 catch (Exception e) {
		// 请求失败时关闭Dialog
		listener.adapter.continueAskDialog.dismiss();
		listener.adapter.loadingDialog.dismiss();
	}}
}
