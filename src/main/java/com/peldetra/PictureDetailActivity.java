/*
 * Renders an HTML string passed in the detail extra inside a WebView, resolving relative paths
 * against the server app directory. Back finishes the screen, and home broadcasts
 * Constants.finishActivityAction.
 */
package com.peldetra;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.peldetra.utils.Constants;
import com.peldetra.utils.MyApplication;

/**
 * 图片详情
 *
 */
public class PictureDetailActivity extends BaseActivity implements View.OnClickListener{
	private ImageView backButton;//返回
	private ImageView homeButton;//主页
	private WebView detailWebView;//图片详情

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().addActivity(this);
		setContentView(R.layout.picture_detail);
		backButton = (ImageView)findViewById(R.id.back_iv);
		homeButton = (ImageView) findViewById(R.id.home_iv);
		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		detailWebView = (WebView)findViewById(R.id.webView);
		// Must run after detailWebView is bound, because it loads into that view.
		startSessionCheck();
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.home_iv:
			intent = new Intent();
			intent.setAction(Constants.finishActivityAction);
			sendBroadcast(intent);
			break;

		case R.id.back_iv:
			finish();
			break;

		}
	}

	//加载图片详情
	private void startSessionCheck(){
		try {
			// Any exception while reading the extra or loading is printed, and the screen stays
			// open.
			String detail = getIntent().getStringExtra("detail");
			detailWebView.getSettings().setDefaultTextEncodingName("UTF-8");
			// The base URL lets relative image or link paths inside detail resolve against the
			// server app directory; null means no history URL is recorded.
			detailWebView.loadDataWithBaseURL("http://api.server.example:8086/app/", detail,"text/html","UTF-8",null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
