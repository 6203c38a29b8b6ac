/*
 * Opens an article in a WebView from the URL passed in the intent, with a scrolling title, a back
 * button and a share button. onCreate copies the extras Title, MyTitle, ID, URL and DESC into
 * fields. startSessionCheck then configures the WebView, loads the URL, and attaches the listeners
 * and WebViewClient, each built with this activity. onResume and onPause report page start and
 * end, plus session resume and pause, to the MobclickAgent analytics library in matching pairs.
 */
package com.peldetra;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.umeng.analytics.MobclickAgent;

import kankan.wheel.widget.AlwaysMarqueeTextView;

public class InformationDetailActivity extends BaseActivity {

	/**
	 * Package-visible, so classes in the package that are built with this activity can read them;
	 * within this class title, description and articleId are only stored.
	 */
	String title, url, description, articleId;
	private AlwaysMarqueeTextView titleView;
	private WebView webView;
	private Intent intent;
	private ImageView backButton, shareButton;
	private String customTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_web);
		intent = this.getIntent();
		title = intent.getStringExtra("Title");
		customTitle = intent.getStringExtra("MyTitle");
		articleId = intent.getStringExtra("ID");
		url = intent.getStringExtra("URL");
		description = intent.getStringExtra("DESC");
		System.out.print(url);
		startSessionCheck();
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void startSessionCheck() {
		webView = (WebView) findViewById(R.id.common_wv);
		// Single-column layout and overview mode reflow the article to the screen. JavaScript is
		// enabled for the loaded page.
		webView.getSettings().setLayoutAlgorithm(
				WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setJavaScriptEnabled(true);

		WebSettings webSettings = webView.getSettings();
		webSettings.setSupportZoom(false);
		webSettings.setBuiltInZoomControls(false);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webSettings.setDefaultTextEncodingName("GBK");
		// Scale 1 with wide viewport opens the page zoomed out to fit the width.
		webView.setInitialScale(1);
		webView.loadUrl(url);
		webView.getSettings().setUseWideViewPort(true);
		backButton = (ImageView) findViewById(R.id.subject_back_iv);
		backButton.setOnClickListener(new InformationDetailBackClickListener(
				this));
		titleView = (AlwaysMarqueeTextView) findViewById(R.id.web_title);
		// Only null falls back to the default heading; an empty MyTitle string still replaces it.
		if (customTitle != null) {
			titleView.setText(customTitle);
		} else {
			titleView.setText("资讯详情");
		}
		shareButton = (ImageView) findViewById(R.id.web_share);
		shareButton.setVisibility(View.VISIBLE);
		shareButton.setOnClickListener(new InformationDetailInviteClickListener(
				this));
		webView.setWebViewClient(new InformationDetailWebViewClient(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The same page name is passed to onPageEnd in onPause, so the analytics start and end
		// calls pair up.
		MobclickAgent.onPageStart("InformationDetailActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("InformationDetailActivity");
		MobclickAgent.onPause(this);
	}
}
