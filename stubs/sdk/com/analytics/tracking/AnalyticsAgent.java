/*
 * Stand-in for the usage statistics agent com.analytics.tracking.AnalyticsAgent: every call records nothing and
 * sends nothing.
 */
package com.analytics.tracking;

import android.content.Context;

public class AnalyticsAgent {

	public static void onPageStart(String page) {
	}

	public static void onPageEnd(String page) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
