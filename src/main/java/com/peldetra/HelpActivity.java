/*
 * Shows the app's help page from the server in a WebView, with back and home buttons handled by
 * separate listener objects. startSessionCheck shows a loading dialog near the start of onCreate,
 * and the dialog is dismissed at the end of onCreate.
 */
package com.peldetra;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.peldetra.utils.AppUtils;
import com.peldetra.utils.MyApplication;

/**
 * 帮助
 */

public class HelpActivity extends BaseActivity {

	private WebView webView;
	private ImageView backButton, homeButton;
	private ProgressDialog loadingDialog;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		MyApplication.getInstance().addActivity(this);
		setContentView(R.layout.help);
		AppUtils.showNoNetworkToast(this);
		// The dialog is shown before the layout's views are looked up and configured.
		startSessionCheck();
		webView = (WebView) findViewById(R.id.help_web);
		WebSettings webSettings = webView.getSettings();
		webSettings.setSupportZoom(false);
		webSettings.setBuiltInZoomControls(false);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		// GBK is used for pages that do not declare their own character set.
		webSettings.setDefaultTextEncodingName("GBK");
		// Scale 1, together with wide viewport and overview mode, opens the page zoomed out to fit
		// the screen width.
		webView.setInitialScale(1);
		webView.loadUrl("http://www.eduapp.example:8086/eduapp/apphelp.html");
		backButton = (ImageView) findViewById(R.id.help_back_iv);
		homeButton = (ImageView) findViewById(R.id.home_iv);
		backButton.setOnClickListener(new HelpBackClickListener(this));
		homeButton.setOnClickListener(new HelpBroadcastClickListener(this));
		// loadUrl only starts loading, so the dialog closes once setup is done, not when the page
		// has arrived.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * Exceptions are swallowed, so loadingDialog may stay null; the guard in onCreate handles
	 * that.
	 */
	public void startSessionCheck() {
		try {
			this.loadingDialog = new LoadingDialog(this, R.style.LoadingDialog);
			this.loadingDialog.show();
		} catch (Exception e) {
		}
	}
}
