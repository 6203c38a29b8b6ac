package com.peldetra.utils;

import android.content.Context;

import com.peldetra.model.UserInfo;

import java.util.List;

/**
 * Read-only view of the signed-in user, as UserPrefs keeps it.
 */
public class UserStore {

	private final UserPrefs prefs;

	public UserStore(Context context) {
		prefs = new UserPrefs(context);
	}

	public String getUserId() {
		return prefs.getUserId();
	}

	public List<UserInfo> getUserList() {
		return prefs.getUserList();
	}
}
