/*
 * Service that, on each start, deletes cached files whose names begin with "-" and, if the user is
 * logged in, starts a CollectionLoadThread to refresh the stored collections. onCreate reads the
 * user id and encrypts it into encodedUserId; any failure there is printed and startup continues.
 */
package com.peldetra.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.peldetra.utils.Constants;
import com.peldetra.utils.DesCipher;
import com.peldetra.utils.UserPrefs;

import java.io.File;

public class DataServer extends Service
{
	UserPrefs settings;
	String cacheDir = Constants.cacheDir;
	private String encodedUserId;
	private String userId;

	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		settings = new UserPrefs(getApplicationContext());
		try{
			userId = settings.getUserId();
			encodedUserId = DesCipher.encrypt(userId, "YOUR_KEY");
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		cleanCacheFiles();
		
		if(settings.isLogined())
			loadCollections();
		
		return super.onStartCommand(intent, flags, startId);
	}
	
	private void cleanCacheFiles()
	{
		try
		{
			File dir = new File(cacheDir);
			File[] files = dir.listFiles();
			// listFiles returns null when the directory is missing or unreadable, so there is
			// nothing to clean.
			if (files == null)
				return;
			
			for (File f : files)
			{
				if (f.getName().startsWith("-"))
					f.delete();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	private void loadCollections()
	{
		String url = "http://www.app-server.example:8086/app/myCenterInterface.do?getCollectionsByID&userID=" + settings.getUserId();
		
		// The request runs on its own thread because onStartCommand runs on the main thread.
		Thread t = new CollectionLoadThread(this, url);
		t.start();
	}
}
