/*
 * Stand-in for the Mob tools resource helper com.mob.tools.utils.R, used by the share code for a cache folder:
 * getCachePath(Context, String) is the app's cache folder (with the given sub-folder, when not null), made if
 * missing, as a path ending in "/".
 */
package com.mob.tools.utils;

import android.content.Context;

import java.io.File;

public class R {

	public static String getCachePath(Context context, String category) {
		File dir = context.getCacheDir();
		if (category != null) {
			dir = new File(dir, category);
		}
		dir.mkdirs();
		return dir.getAbsolutePath() + "/";
	}
}
