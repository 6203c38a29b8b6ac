/*
 * Shows the registration agreement page from the server in a zoomable WebView. A loading dialog is
 * shown before the load and dismissed once reported progress reaches 100, or when the screen is
 * destroyed. The back image's click handling is delegated to RegisterProtocolFinishListener.
 */
package com.peldetra;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.peldetra.utils.AppUtils;
import com.peldetra.utils.MyApplication;

/**
 * 注册协议
 */
public class RegisterProtocolActivity extends BaseActivity {
	private ImageView backButton;//返回
	private WebView protocolWebView;//协议网页
	private ProgressDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		MyApplication.getInstance().addActivity(this);
		setContentView(R.layout.register_protocol);
		AppUtils.showNoNetworkToast(this);
		// The dialog is shown before the WebView starts loading, so the progress callback has
		// something to dismiss.
		startSessionCheck();
		backButton = (ImageView)findViewById(R.id.back_iv);
		protocolWebView = (WebView)findViewById(R.id.register_wv);
		WebSettings webSetting = protocolWebView.getSettings();
		webSetting.setBuiltInZoomControls(true);
		webSetting.setSupportZoom(true);
		// GBK applies when the page itself declares no encoding.
		webSetting.setDefaultTextEncodingName("GBK");
		webSetting.setTextSize(WebSettings.TextSize.NORMAL);
		protocolWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				// The null and isShowing checks let repeated 100 reports, or a dialog that failed
				// to appear, pass without error.
				if (newProgress >= 100 && loadingDialog != null && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
			}
		});
		protocolWebView.loadUrl("http://api.server.example:8086/app/protocol.html");
		backButton.setOnClickListener(new RegisterProtocolFinishListener(this));
	}

	/**
	 * 显示加载对话框
	 */
	public void startSessionCheck(){
		// Exceptions are swallowed silently, which can leave loadingDialog null or not showing;
		// both later uses check for that.
		try {
			loadingDialog = new LoadingDialog(this, R.style.LoadingDialog);
			loadingDialog.show();
		} catch (Exception e) {
		}
	}

	@Override
	protected void onDestroy() {
		// Dismissing before super.onDestroy keeps a showing dialog from outliving its activity
		// window.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		super.onDestroy();
	}
}
