/*
 * Stand-in for the usage statistics agent com.analytics.agent.AnalyticsAgent: every call records nothing and
 * sends nothing.
 */
package com.analytics.agent;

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

	public static void setUserId(String userId) {
	}

	public static void onLogout() {
	}
}
