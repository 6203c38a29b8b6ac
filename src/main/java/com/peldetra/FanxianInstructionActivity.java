/*
 * Shows a fixed server page in a WebView with JavaScript, zoom and a wide viewport, plus back and
 * home buttons. startSessionCheck binds the views and must run before the settings are applied,
 * because they read the webView field it sets.
 */
package com.peldetra;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.peldetra.utils.MyApplication;

public class FanxianInstructionActivity extends BaseActivity implements View.OnClickListener{
	private ImageView backButton;
	private ImageView homeButton;
	private WebView webView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fanxian_instruc);
		MyApplication.getInstance().addActivity(this);
		startSessionCheck();
		
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(true);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		// Page text with no declared charset is decoded as GBK.
		settings.setDefaultTextEncodingName("GBK");
		webView.setInitialScale(1);
		webView.loadUrl("http://www.eduapp.example:8086/app/fxsmNew.html");
	}

	private void startSessionCheck() {
		backButton = (ImageView) findViewById(R.id.back_iv);
		backButton.setOnClickListener(this);
		homeButton = (ImageView) findViewById(R.id.home_iv);
		homeButton.setOnClickListener(this);
		webView = (WebView)findViewById(R.id.webView);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.home_iv:
			Intent intent = new Intent();
			// Home broadcasts the shared finish action, while back finishes only this screen.
			intent.setAction(com.peldetra.utils.Constants.finishActivityAction);
			sendBroadcast(intent);
			break;
		case R.id.back_iv:
			finish();
			break;
		default:
			break;
		}
	}
}
