/*
 * Stand-in for the Baidu location SDK's LocationClient: a plain client with no positioning device behind it.
 * start() posts one fix to the main looper for every registered listener. The fix is read at that moment from
 * the system properties "baidu.location.lat" and "baidu.location.lng" (decimal degrees) and
 * "baidu.location.radius" (metres); an unset property counts as 0.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

	public static final String PROPERTY_LATITUDE = "baidu.location.lat";
	public static final String PROPERTY_LONGITUDE = "baidu.location.lng";
	public static final String PROPERTY_RADIUS = "baidu.location.radius";

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option;
	private boolean started;

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		if (started) {
			return;
		}
		started = true;
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (!started) {
					return;
				}
				BDLocation location = new BDLocation(
						Double.parseDouble(System.getProperty(PROPERTY_LATITUDE, "0")),
						Double.parseDouble(System.getProperty(PROPERTY_LONGITUDE, "0")),
						Float.parseFloat(System.getProperty(PROPERTY_RADIUS, "0")));
				for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
					listener.onReceiveLocation(location);
				}
			}
		});
	}

	public void stop() {
		started = false;
	}

	public boolean isStarted() {
		return started;
	}
}
