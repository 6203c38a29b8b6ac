package com.peldetra.utils;

import android.content.Context;

import java.util.List;

/**
 * The app and network checks and WeChat pay signing of the course payment screens; the work is
 * done by AppUtils.
 */
public class AppUtil {

	public static boolean isAppInstalled(Context context, String packageName) {
		return AppUtils.isPackageInstalled(context, packageName);
	}

	public static boolean isNetworkAvailable(Context context) {
		return AppUtils.isNetworkConnected(context);
	}

	public static void showNoNetworkToast(Context context) {
		AppUtils.showNoNetworkToast(context);
	}

	public static String getNonceStr() {
		return AppUtils.createNonceStr();
	}

	/** WeChat pay signature of the app payment pairs. */
	@SuppressWarnings("rawtypes")
	public static String genAppSign(List params) {
		return AppUtils.buildSignString(params);
	}
}
