/*
 * Refreshes the welcome banner each time the service is started. onStartCommand resets imagePath
 * and starts a BannerLoadThread, which calls fetchBanners and downloads the image.
 * BannerUpdateTask then reads imagePath and responseText to decide whether to persist the data,
 * and stops the service. The fields are package-visible because that thread and task read and
 * write them directly.
 */
package com.peldetra.push;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.peldetra.utils.ApiClient;
import com.peldetra.utils.UserPrefs;

import java.util.ArrayList;

public class BannerServer  extends Service
{
	ArrayList banners = new ArrayList();
	/**
	 * -1 marks that no download result has been stored; onStartCommand resets it so a result from
	 * an earlier run cannot count.
	 */
	int imagePath = -1;
	Handler handler = new Handler();
	UserPrefs settings;
	Runnable finishTask = new BannerUpdateTask(this);
	private String requestUrl;
	String responseText;
	
	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		settings = new UserPrefs(BannerServer.this);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		imagePath = -1;
		loadBanners();
		return super.onStartCommand(intent, flags, startId);
	}

	private void loadBanners()
	{
		if (banners != null)
			banners.clear();
		
		try
		{
			Thread t = new BannerLoadThread(this);
			t.start();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Runs on the loader thread; on any exception it returns the current banners list, which
	 * loadBanners cleared before starting the thread.
	 */
	final ArrayList fetchBanners()
	{
		try{
			requestUrl = "http://www.app-server.example:8086/app/recommendInterface.do?loadbanner&areaID=" + settings.getAreaId() +
       				"&abc=YOUR_API_KEY&location=6";
       		responseText = new ApiClient().httpGetText(requestUrl);
       		banners = new ApiClient().parseBanners(responseText);
		}
		catch(Exception e)
       	{
       		e.printStackTrace();
       	}
		
		return banners;
	}
}
