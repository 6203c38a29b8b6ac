/*
 * Lets the user edit a short text and share it through one of three services; the sign extra
 * decides which single share button is visible. onCreate registers the WeChat API and passes the
 * launching intent to it, and onDestroy detaches it. shareText checks the text and the network,
 * shows a loading dialog and hands the work to ShareThread, while postWeibo sends a status update
 * with a stored token. Weibo results return through onComplete and onError, which run their UI
 * work on the main thread.
 */
package com.learn.assisteducation;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.peldetra.BaseActivity;
import com.peldetra.R;
import com.peldetra.utils.AppUtils;
import com.peldetra.LoadingDialog;
import com.peldetra.utils.MyApplication;
import com.peldetra.utils.UserPrefs;

/**
 * Receives WeChat request and response events, left empty here, and Weibo request results.
 */
public class ShareDialogActivity extends BaseActivity implements com.tencent.mm.sdk.openapi.IWXAPIEventHandler, com.weibo.net.AsyncWeiboRunner.RequestListener {

	private TextView titleView;
	private ImageView sinaBtn, tencentBtn, weixinBtn, closeBtn;
	private Intent intent;
	public EditText contentEdit;
	public TextView inputNumView;
	public String contentText;
	public String titleText;
	public ProgressDialog loadingDialog;
	public com.tencent.mm.sdk.openapi.IWXAPI wxApi;
	private UserPrefs helper;
	private String sign = null;

	private com.weibo.net.Weibo weiboAuth = null;
	public final Handler handler = new Handler();
	public final Runnable uiRunnable = new ShareResultRunnable(ShareDialogActivity.this);

	public Handler messageHandler = new ShareResultHandler(ShareDialogActivity.this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		MyApplication.getInstance().addActivity(this);
		setContentView(R.layout.share_dialog);
		// handleIntent passes the launching intent to the WeChat API, which reports through onReq
		// and onResp.
		wxApi = com.tencent.mm.sdk.openapi.WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
		wxApi.handleIntent(getIntent(), this);
		helper = new UserPrefs(ShareDialogActivity.this);
		titleView = (TextView) findViewById(R.id.title_tv);
		intent = getIntent();
		sign = intent.getStringExtra("sign");
		// Adding "" turns a missing title into the text "null" instead of leaving it null.
		titleView.setText(intent.getStringExtra("title") + "");
		initViews();
	}

	private void initViews() {
		weixinBtn = (ImageView) findViewById(R.id.weixin_btn_iv);
		sinaBtn = (ImageView) findViewById(R.id.sina_btn_iv);
		tencentBtn = (ImageView) findViewById(R.id.tencent_btn_iv);
		contentEdit = (EditText) findViewById(R.id.share_content_et);
		inputNumView = (TextView) findViewById(R.id.input_num_tv);
		closeBtn = (ImageView) findViewById(R.id.close_iv);
		if (getIntent().getExtras().getString("content") != null) {
			contentEdit.setText(getIntent().getExtras().getString("content"));
		}
		// Shows how many characters remain out of 140; a 20-character preset text shows "120".
		inputNumView.setText(140 - contentEdit.getText().length() + "");
		// The sign extra is required, because a null sign throws here; an unknown value leaves all
		// three buttons at their layout visibility.
		if (sign.equals("sina")) {
			sinaBtn.setVisibility(View.VISIBLE);
			tencentBtn.setVisibility(View.GONE);
			weixinBtn.setVisibility(View.GONE);
		} else if (sign.equals("tencent")) {
			sinaBtn.setVisibility(View.GONE);
			tencentBtn.setVisibility(View.VISIBLE);
			weixinBtn.setVisibility(View.GONE);
		} else if (sign.equals("weixin")) {
			sinaBtn.setVisibility(View.GONE);
			tencentBtn.setVisibility(View.GONE);
			weixinBtn.setVisibility(View.VISIBLE);
		}
		// All four listeners are attached whatever sign is, so hidden buttons still have handlers.
		weixinBtn.setOnClickListener(new ShareWeixinClickListener(this));
		sinaBtn.setOnClickListener(new ShareSinaClickListener(this));
		closeBtn.setOnClickListener(new ShareCloseListener(this));
		tencentBtn.setOnClickListener(new ShareQqClickListener(this));
		contentEdit.addTextChangedListener(new ShareTextWatcher(this));
	}

	// 分享文字
	public void shareText(String content, final String sign) {
		// content must be non-null, because equals runs before the null check; an empty string
		// gets the "cannot be empty" toast.
		if (!content.equals("") && content != null) {
			if (AppUtils.isNetworkConnected(this)) {
				// The dialog is shown before the thread starts, so it covers the whole share.
				startSessionCheck();
				new ShareThread(ShareDialogActivity.this, sign, content).start();
			} else {
				Toast.makeText(ShareDialogActivity.this, R.string.intent_f, Toast.LENGTH_SHORT).show();
			}
		} else {

			Toast.makeText(getApplicationContext(), "内容不能为空！", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Replaces loadingDialog with a new shown dialog; any exception is ignored.
	 */
	public void startSessionCheck() {
		try {
			loadingDialog = new LoadingDialog(ShareDialogActivity.this, R.style.LoadingDialog);
			loadingDialog.show();
		} catch (Exception e) {

		}
	}

	@Override
	public void onReq(com.tencent.mm.sdk.modelbase.BaseReq baseReq) {
	}

	@Override
	public void onResp(com.tencent.mm.sdk.modelbase.BaseResp baseResp) {
	}

	@Override
	public void onComplete(String response) {
		// Weibo success: the success message runs on the UI thread and the dialog activity closes.
		runOnUiThread(new ShareSuccessRunnable(ShareDialogActivity.this));
		this.finish();
	}

	@Override
	public void onError(com.weibo.net.WeiboException error) {
		// On failure the error is passed to the UI-thread runnable, and the screen stays open.
		runOnUiThread(new ShareFailureRunnable(ShareDialogActivity.this, error));

	}

	/**
	 * Adds the current epoch milliseconds with no separator: "hi" at 1000 ms becomes "hi1000", and
	 * a null status becomes just "1000".
	 */
	public final String appendTimestamp(String status) {
		if (status == null) {
			// 如果文本为空，则以UNIX时间戳作为发表文本
			return String.valueOf(System.currentTimeMillis());
		}
		// 在文本后增加时间戳
		return status + System.currentTimeMillis();
	}

	public final void postWeibo(String status) {
		// The token comes from the private accessToken preferences; when none is stored, an empty
		// token is sent.
		SharedPreferences preferences = getSharedPreferences("accessToken", MODE_PRIVATE);
		String token = preferences.getString("access_token", "");
		String url = "https://api.weibo.com/2/statuses/update.json";
		com.weibo.sdk.android.WeiboParameters params = new com.weibo.sdk.android.WeiboParameters();
		params.add("access_token", token);
		params.add("status", status);
		// POSTs the status asynchronously, and ShareWeiboCallback receives the result.
		com.weibo.sdk.android.net.AsyncWeiboRunner.request(url, params, "POST", new ShareWeiboCallback(ShareDialogActivity.this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		wxApi.detach();
	}
}
