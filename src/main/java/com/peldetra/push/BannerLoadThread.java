/*
 * Background worker for BannerServer: fetches the banner list, downloads the first banner's image
 * into local storage, then posts the server's finish task to its handler. This lets
 * BannerUpdateTask act only after both steps are done.
 */
package com.peldetra.push;

import com.peldetra.model.BannerItem;
import com.peldetra.utils.FileDownloader;

class BannerLoadThread extends Thread
{
	final BannerServer server;

	BannerLoadThread(BannerServer service)
	{
		this.server = service;
	}

	public void run()
	{
		try
		{
			server.banners = server.fetchBanners();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

		if (server.banners != null && server.banners.size() > 0)
		{
			FileDownloader fd = new FileDownloader();
			server.imagePath = fd.downloadFile("http://www.app-server.example:8086/app/"
					 + ((BannerItem) server.banners.get(0)).getImagePath(), "learn/download/", "ad_img.jpg");
		}

		server.handler.post(server.finishTask);
	}
}
