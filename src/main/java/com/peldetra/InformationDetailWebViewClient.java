/*
 * Keeps link navigation inside the WebView.
 */
package com.peldetra;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class InformationDetailWebViewClient extends WebViewClient {
	final InformationDetailActivity activity;

	InformationDetailWebViewClient(InformationDetailActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * Each clicked URL loads into the same view, and returning true marks the navigation as
	 * handled.
	 */
	public boolean shouldOverrideUrlLoading(WebView wv, String url) {
		wv.loadUrl(url);
		return true;
	}
}
