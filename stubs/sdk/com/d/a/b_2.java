/*
 * Stand-in for the page and login statistics agent the code calls under the shrunk name com.d.a.b: every call
 * records nothing and sends nothing.
 */
package com.d.a;

import android.content.Context;

public class b_2 {

	/** Page start. */
	public static void a(String page) {
	}

	/** Page end. */
	public static void b(String page) {
	}

	/** Screen paused. */
	public static void a(Context context) {
	}

	/** Screen resumed. */
	public static void b(Context context) {
	}

	/** Signed in with the app's own account. */
	public static void c(String userId) {
	}

	/** Signed in through another platform (QQ, Sina, Wechat). */
	public static void a(String provider, String userId) {
	}
}
