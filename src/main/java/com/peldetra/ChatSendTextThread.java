/*
 * Background send of a text chat message: it encrypts the user and system ids, posts them with the
 * input text as a form, and stores the parsed status code in audioPath for pollTask, which
 * pollHandler runs afterwards.
 */
package com.peldetra;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.peldetra.utils.AppUtils;
import com.peldetra.utils.ApiClient;
import com.peldetra.utils.DesCipher;

class ChatSendTextThread extends Thread
{
	final ChatDetailActivity owner;

	ChatSendTextThread(ChatDetailActivity activity) {
		this.owner = activity;
	}

	public void run() {
		super.run();
		// Cleared first so that a failed or skipped request leaves null, which pollTask reports as
		// a failure.
		owner.audioPath = null;
		try {
			owner.lastMsg = owner.inputEdit.getText().toString();
			String userId = DesCipher.encrypt(owner.userStore.getUserId(),
					"YOUR_KEY");
			String systemId = DesCipher.encrypt(owner.getIntent()
					.getStringExtra("systemId"), "YOUR_KEY");
			owner.pendingList = new ArrayList<NameValuePair>();
			owner.pendingList.add(new BasicNameValuePair("userid", userId));
			owner.pendingList.add(new BasicNameValuePair("system", systemId));
			owner.pendingList
					.add(new BasicNameValuePair("content", owner.lastMsg));
			String backValue = null;
			// Without a network connection the request is skipped and backValue stays null.
			if (AppUtils.isNetworkConnected(owner)) {
				backValue = new ApiClient().postForm(
						"http://www.edu-app.example:8086/eduapp/chatapi.do?addchat", owner.pendingList);
			}
			if (backValue != null && !backValue.equals("")) {
				owner.audioPath = new ApiClient().parseStatusCode(backValue);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Posted even after an exception, so the UI still receives an outcome.
		owner.pollHandler.post(owner.pollTask);

		if (owner.loadingDialog != null) {
			owner.loadingDialog.dismiss();
		}
	}
}
