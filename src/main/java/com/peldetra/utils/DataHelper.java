package com.peldetra.utils;

import android.content.Context;

/**
 * Helper the growth-track map creates with its context; the screen calls nothing on it.
 */
public class DataHelper {

	private final Context context;

	public DataHelper(Context context) {
		this.context = context;
	}
}
