package com.peldetra.utils;

/**
 * Tells the server that a banner was opened, so that it counts one more view of it. The answer
 * is not used.
 */
class BannerViewCountTask extends Thread {
	final ApiClient sender;
	private final String bannerId;

	BannerViewCountTask(ApiClient sender, String bannerId) {
		this.sender = sender;
		this.bannerId = bannerId;
	}

	@Override
	public void run() {
		super.run();
		try {
			String url = "http://www.app-server.example:8086/app/recommendInterface.do?updateBannerViewcount&bannerID="
					+ bannerId;
			sender.httpGetText(url);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
