package com.peldetra.utils;

/**
 * Records that a user viewed something: the server's view count of the target, kept by kind
 * (tag "10" a banner, "11" a test paper). Both ids are sent DES-encrypted; the answer is not used.
 */
class ViewHistoryTask extends Thread {
	final ApiClient sender;
	private final String userId;
	private final String tag;
	private final String targetId;

	ViewHistoryTask(ApiClient sender, String userId, String tag, String targetId) {
		this.sender = sender;
		this.userId = userId;
		this.tag = tag;
		this.targetId = targetId;
	}

	@Override
	public void run() {
		super.run();
		try {
			String url = "http://www.eduapp.example:8086/eduapp/trainInterface.do?updateViewcount&tag=" + tag
					+ "&userid=" + DesCipher.encrypt(userId, "YOUR_KEY")
					+ "&targetid=" + DesCipher.encrypt(targetId, "YOUR_KEY");
			sender.httpGetText(url);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
