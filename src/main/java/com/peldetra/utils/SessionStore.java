package com.peldetra.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The chosen city and the last location fix, read from what UserPrefs stores, and the cached
 * training-type reply of the filter dialogs.
 */
public class SessionStore {

	private static final String PREFS_NAME = "session";

	private static final String KEY_TRAIN_TYPES = "trainTypes";

	private final UserPrefs userPrefs;

	private final SharedPreferences prefs;

	public SessionStore(Context context) {
		userPrefs = new UserPrefs(context);
		prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	/** Id of the chosen city. */
	public String getCityCode() {
		return userPrefs.getAreaId();
	}

	public String getCityName() {
		return userPrefs.getCityName();
	}

	public String getLatitude() {
		return userPrefs.getLat();
	}

	public String getLongitude() {
		return userPrefs.getLng();
	}

	public String getTrainTypes() {
		return prefs.getString(KEY_TRAIN_TYPES, "");
	}

	public void saveTrainTypes(String json) {
		prefs.edit().putString(KEY_TRAIN_TYPES, json).commit();
	}
}
