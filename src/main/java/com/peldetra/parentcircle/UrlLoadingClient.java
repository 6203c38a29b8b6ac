/*
 * WebView client that keeps navigation to the app's own server inside the WebView and hands every
 * other link to the system as an ACTION_VIEW intent. Both branches return true, so the WebView
 * never follows a link on its own. A link that no installed app can open is logged and dropped.
 */
package com.peldetra.parentcircle;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class UrlLoadingClient extends WebViewClient {

	final ParentCircleActivity activity;

	private static final String APP_HOST = "www.app-host.example";
	private static final int APP_PORT = 8086;

	UrlLoadingClient(ParentCircleActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (isAppPage(url)) {
			view.loadUrl(url);
		} else {
			try {
				activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}
		}
		return true;
	}

	private static boolean isAppPage(String url) {
		if (url == null) {
			return false;
		}
		Uri uri = Uri.parse(url);
		String scheme = uri.getScheme();
		// A page counts as the app's own only with an http or https scheme, the app host
		// (case-insensitive) and the explicit port 8086. A URL without a port makes getPort()
		// return -1, so it opens outside the WebView.
		return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
				&& APP_HOST.equalsIgnoreCase(uri.getHost())
				&& uri.getPort() == APP_PORT;
	}
	
}
