package com.peldetra.utils;

import android.app.Activity;
import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.LinkedList;
import java.util.List;

/**
 * The application: keeps the open activities so that they can all be closed on exit, the label
 * of the chosen city, and the time of the last online-state report.
 */
public class MyApplication extends Application {

	private static MyApplication instance;

	private static long timestamp;

	private List<Activity> activities = new LinkedList<Activity>();

	private String label;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}

	public static MyApplication getInstance() {
		if (instance == null) {
			instance = new MyApplication();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	/** Finishes every activity added so far that is still open. */
	public void finishActivities() {
		for (Activity activity : activities) {
			if (activity != null && !activity.isFinishing()) {
				activity.finish();
			}
		}
		activities.clear();
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public static long getTimestamp() {
		return timestamp;
	}

	public static void setTimestamp(long time) {
		timestamp = time;
	}
}
