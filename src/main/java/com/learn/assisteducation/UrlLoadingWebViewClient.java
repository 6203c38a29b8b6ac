/*
 * Keeps every navigation inside the same WebView. Each URL is loaded in place, and returning true
 * stops the system from handing it elsewhere.
 */
package com.learn.assisteducation;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class UrlLoadingWebViewClient extends WebViewClient {
	final WebActivity activity;
	UrlLoadingWebViewClient(WebActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
