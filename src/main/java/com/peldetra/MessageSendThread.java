/*
 * Background send for MessageSendClickListener: it GETs the prepared messageUrl, parses the status
 * into statusCode, and posts messageTask for the UI; on an exception it only prints a message and
 * posts nothing.
 */
package com.peldetra;

import com.peldetra.utils.ApiClient;

class MessageSendThread extends Thread
{
	final MessageSendClickListener owner;

	MessageSendThread(MessageSendClickListener messageSendClickListener) {
		this.owner = messageSendClickListener;
	}

	public void run() {
		super.run();
		try {
			owner.owner.responseText = new ApiClient()
					.httpGetText(owner.owner.messageUrl);
			owner.owner.statusCode = new ApiClient().parseStatus(owner.owner.responseText);
			owner.owner.messageHandler.post(owner.owner.messageTask);
		} catch (Exception e) {
			System.out
					.println("ClassSystemActivity--->showMessageDialog"
							+ e.getMessage());
		}
	}
}
