package com.peldetra.utils;

import android.os.Environment;

/**
 * App-wide constants: broadcast actions, storage folders and the guide version.
 */
public class Constants {

	/** Broadcast that closes every open screen (logout, exit). */
	public static final String finishActivityAction = "com.peldetra.action.FINISH_ACTIVITY";

	/** Broadcast sent once sign-in is complete, so the screen that asked for it carries on. */
	public static final String gotoApplyAction = "com.peldetra.action.GOTO_APPLY";

	/** Root of external storage, ending with "/"; stored download paths are relative to it. */
	public static final String rootDir = Environment.getExternalStorageDirectory().getPath() + "/";

	/** The app's own folder, one level under the root. */
	public static final String learnDir = rootDir + "learn/";

	public static final String downloadDir = learnDir + "download/";

	public static final String cacheDir = learnDir + "cache/";

	/** Host of the push message server that PushService1 polls (system property "push.host"). */
	public static final String pushHost = System.getProperty("push.host", "192.168.1.127");

	/** Guide version: the guide shows while the stored "count" is lower. */
	public static final int version = 1;

	/** Once true, a newly set password opens the home screen instead of sending gotoApplyAction. */
	public static boolean enabled = false;
}
