/*
 * Stand-in for the image loader's entry point (Glide) under the shrunk name com.a.a.e: gives the loader
 * com.a.a.h, which does the work (see there).
 */
package com.a.a;

import android.app.Activity;
import android.content.Context;

public class e_2 {

	/** with(Activity). */
	public static h_2 a(Activity activity) {
		return new h_2();
	}

	/** with(Context). */
	public static h_2 b(Context context) {
		return new h_2();
	}
}
