package com.learn.assisteducation;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps every link navigation inside the same WebView instead of handing it to another app.
 */
class WebUrlLoadingClient extends WebViewClient {

	final WebActivity activity;

	WebUrlLoadingClient(WebActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);// 使用当前WebView处理跳转
		return true;// true表示此事件在此处被处理，不需要再广播
	}

}
