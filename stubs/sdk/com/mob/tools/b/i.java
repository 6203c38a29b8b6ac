/*
 * Stand-in for the Mob tools resource helper under the shrunk name com.mob.tools.b.i, used by the share code for
 * a cache folder: e(Context, String) is the app's cache folder (with the given sub-folder, when not null), made
 * if missing, as a path ending in "/".
 */
package com.mob.tools.b;

import android.content.Context;

import java.io.File;

public class i {

	/** getCachePath. */
	public static String e(Context context, String category) {
		File dir = context.getCacheDir();
		if (category != null) {
			dir = new File(dir, category);
		}
		dir.mkdirs();
		return dir.getAbsolutePath() + "/";
	}
}
