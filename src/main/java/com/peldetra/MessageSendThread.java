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
			owner.owner.unusedValue = new ApiClient()
					.httpGetText(owner.owner.unusedString);
			owner.owner.unusedFlag = new ApiClient().parseStatus(owner.owner.unusedValue);
			owner.owner.timeoutHandler.post(owner.owner.timeoutTask);
		} catch (Exception e) {
			System.out
					.println("ClassSystemActivity--->showMessageDialog"
							+ e.getMessage());
		}
	}
}
