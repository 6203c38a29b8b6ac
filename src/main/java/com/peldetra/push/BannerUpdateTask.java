/*
 * Runs on BannerServer's handler once loading ends; persists the banner response only when a
 * download result exists, and stops the service in every case.
 */
package com.peldetra.push;

class BannerUpdateTask implements Runnable
{
	final BannerServer server;

	BannerUpdateTask(BannerServer service)
	{
		this.server = service;
	}

	@Override
	public void run()
	{
		if (server.imagePath != -1)
		{
			//有图片才保存广告数据，否则不保存
			server.settings.saveHadAd(true);
			server.settings.saveWelcomeBannerData(server.responseText);
		}
		server.stopSelf();
	}
}
