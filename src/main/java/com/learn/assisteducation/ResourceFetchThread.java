/*
 * Runs the adapter's downloadFile on its own thread with a prepared Looper and stores the result
 * in downloadResult. Looper.loop() then keeps the thread alive, processing messages until its
 * looper is quit.
 */
package com.learn.assisteducation;

import android.os.Looper;

class ResourceFetchThread extends Thread {
	final AssistEducationActivity.ArtAppreciationAdapter holder;
	private final String url;

	ResourceFetchThread(AssistEducationActivity.ArtAppreciationAdapter holder, String url) {
		super();
		this.holder = holder;
		this.url = url;
	}

	@Override
	public void run() {
		super.run();
		Looper.prepare();
		try {
			holder.downloadResult = holder.downloadFile(url, holder.sourceUrl);		
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		Looper.loop();
	}
}
