/*
 * Binds a phone number to the signed-in account in two server round trips. requestSmsCode checks
 * the number, encrypts it and stores the SMS request URL in smsUrl. bindPhone checks the number
 * and code and stores the bind URL in bindUrl. Each then shows a loading dialog and starts a
 * background thread. fetchSmsResult and fetchBindResult read those URL fields and keep the raw
 * replies in smsResponse and bindResponse, so each URL must be assigned before its thread starts.
 * Leaving from the login flow clears the stored user data.
 */
package com.peldetra;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

public class BindPhoneActivity extends BaseActivity implements
		View.OnClickListener {
	// ----------------------界面控件定义------------------------
	/**
	 * 界面返回按钮
	 */
	private ImageView backButton;
	/**
	 * 手机号码输入框
	 */
	EditText telInput;
	/**
	 * 验证码输入框
	 */
	private EditText codeInput;
	/**
	 * 获取验证码按钮
	 */
	TextView getCodeButton;
	/**
	 * 绑定按钮
	 */
	private TextView bindButton;

	// ----------------- 其他类初始化定义 ------------------------------
	/**
	 * 本地用户信息
	 */
	com.peldetra.utils.UserPrefs userStore;
	/**
	 * 对话框启动器
	 */
	ProgressDialog loadingDialog;
	/**
	 * 短信请求倒计时
	 */
	CodeCountDownTimer codeTimer;
	/**
	 * 代理认证对象
	 */
	com.peldetra.model.AgencyDetail userBean;
	/**
	 * 帐号信息
	 */
	com.peldetra.model.AccountInfo bindResult;
	// --------------------参数定义---------------------------------
	/**
	 * 传入的手机号码
	 */
	private String tel;
	/*
	 * 发送短信目的 1：注册 2：忘记密码 3：绑定手机号
	 */
	private String type = "3";
	/**
	 * 传入页名称
	 */
	String comFrom;
	/**
	 * 短信验证码接口结果
	 */
	private String smsResponse;
	/**
	 * 短信验证码接口
	 */
	private String smsUrl;
	/**
	 * 绑定情况
	 */
	private String bindResponse;
	/**
	 * 绑定请求接口
	 */
	private String bindUrl;
	/**
	 * 设定倒计时120秒
	 */
	int codeTimeoutMillis = 120000;
	/**
	 * 验证码倒计时
	 */
	final Handler getCodeHandler = new Handler();
	/**
	 * The Handler is created while the activity is constructed on the main thread, so it is bound
	 * to the main looper and this task runs on the UI thread when posted to it.
	 */
	final Runnable getCodeTask = new BindPhoneCodeResultTask(this);
	/**
	 * 绑定界面
	 */
	final Handler bindHandler = new Handler();
	/**
	 * Paired with bindHandler the same way, so posting it runs the bind follow-up on the UI
	 * thread.
	 */
	final Runnable bindTask = new BindPhoneResultTask(this);

	// ----------------------生命周期方法---------------------

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bindphone);
		userStore = new com.peldetra.utils.UserPrefs(this);

		Intent getAgencyIntent = getIntent();
		tel = getAgencyIntent.getStringExtra("Tel");
		// Replaces the default "3"; with no "Type" extra, type becomes null and is concatenated
		// into the SMS URL as the text "null".
		type = getAgencyIntent.getStringExtra("Type");
		comFrom = getAgencyIntent.getStringExtra("COM_FROM");

		initViews();
	}

	// ---------------------初始化方法-------------------------

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.bind_back);
		backButton.setOnClickListener(this);

		telInput = (EditText) findViewById(R.id.bind_tel);
		if (tel != null) {
			telInput.setText(tel);
		}

		codeInput = (EditText) findViewById(R.id.bind_code);
		getCodeButton = (TextView) findViewById(R.id.bind_getcode);
		getCodeButton.setOnClickListener(this);

		bindButton = (TextView) findViewById(R.id.bind_bind);
		bindButton.setOnClickListener(this);

	}

	// ---------------------事件监听方法-------------------------

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.bind_back:
			// Only the login flow triggers cleanup: the QQ, WeChat and Sina Weibo authorizations
			// held by ShareSDK are removed and local user data is cleared before closing.
			if (comFrom != null) {
				if (comFrom.equals("LoginActivity")) {

					Platform platform = ShareSDK
							.getPlatform(QQ.NAME);
					platform.removeAccount(true);

					Platform weChat = ShareSDK.getPlatform(Wechat.NAME);
					weChat.removeAccount(true);

					Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);
					sina.removeAccount(true);
					userStore.clearAll();
				}
			}
			finish();
			break;
		case R.id.bind_getcode:
			requestSmsCode();
			break;
		case R.id.bind_bind:
			bindPhone();
			break;
		default:
			break;
		}
	}

	/**
	 * 请求短信验证码
	 */
	private void requestSmsCode() {
		if (!com.peldetra.utils.AppUtils.isNetworkConnected(this)) {
			Toast.makeText(BindPhoneActivity.this, R.string.intent_f,
					Toast.LENGTH_LONG).show();
		} else {
			if (!com.peldetra.utils.AppUtils.isFastDoubleClick()) {
				// This local shadows the tel field, so encrypting it below leaves the prefilled
				// number untouched.
				String tel = telInput.getText().toString();
				if (tel.equals("")) {
					Toast.makeText(BindPhoneActivity.this, R.string.tel_null,
							Toast.LENGTH_SHORT).show();
					telInput.requestFocus();
				} else {
					// Numbers shorter than 11 characters get the same toast as an empty field,
					// e.g. "1380013" (7 characters) is rejected while an 11-character entry
					// passes; longer input is not rejected.
					if (tel.length() < 11) {
						Toast.makeText(BindPhoneActivity.this, R.string.tel_null,
								Toast.LENGTH_SHORT).show();
						telInput.requestFocus();
					} else {
						// The button stays disabled from here; CodeCountDownTimer.onFinish is what
						// enables it again and restores its label.
						getCodeButton.setEnabled(false);
						try {
							tel = com.peldetra.utils.DesCipher.encrypt(tel, "YOUR_KEY");
						} catch (Exception e) {
							e.printStackTrace();
						}
						// The dialog is shown before the URL is built, and smsUrl is set before
						// the thread starts because fetchSmsResult reads the field rather than
						// taking an argument.
						startSessionCheck();
						smsUrl = "http://api.example:8086/eduapp/SmsVerificationInterface.do?getSMS&deviceNumber="
								+ tel + "&type=" + type;

						new BindPhoneLoadThread(this).start();
					}
				}

			}
		}
	}

	/**
	 * 填充验证码值，进行绑定操作
	 */
	private void bindPhone() {
		if (!com.peldetra.utils.AppUtils.isNetworkConnected(this)) {
			Toast.makeText(this, R.string.intent_f,
					Toast.LENGTH_LONG).show();
		} else {
			if (!com.peldetra.utils.AppUtils.isFastDoubleClick()) {
				String numStr = telInput.getText().toString();
				if (numStr.equals("")) {
					Toast.makeText(this, R.string.tel_null,
							Toast.LENGTH_SHORT).show();
					telInput.requestFocus();
				} else {
					if (numStr.length() < 11) {
						Toast.makeText(this, R.string.tel_null,
								Toast.LENGTH_SHORT).show();
						telInput.requestFocus();
					} else {
						String codeStr = codeInput.getText().toString();
						if (codeStr.equals("")) {
							Toast.makeText(this, R.string.code_null,
									Toast.LENGTH_SHORT).show();
						} else {
							startSessionCheck();
							// Only the user id is encrypted; the number and code go in as typed.
							// The try also covers the thread start, so if encryption throws, no
							// request is made.
							try {
								bindUrl = "http://api.example:8086/eduapp/userInterface.do?bindMobilenumber&userid="
										+ com.peldetra.utils.DesCipher.encrypt(
										userStore.getUserId(),
												"YOUR_KEY")
										+ "&mobileNumber="
										+ numStr
										+ "&codeValue="
										+ codeStr;

								new BindPhoneCheckThread(this).start();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

					}
				}
			}

		}
	}

	// ----------------------对话框启动方法-----------------------

	public void startSessionCheck() {
		// Each call creates and shows a new LoadingDialog and replaces the field's reference; an
		// exception while showing is caught and printed.
		try {
			loadingDialog = new com.peldetra.LoadingDialog(BindPhoneActivity.this,
					R.style.LoadingDialog);
			loadingDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// ----------------------后台任务方法---------------------

	final com.peldetra.model.AgencyDetail fetchSmsResult() {
		// Returns null when the request yields null or an empty string; otherwise the text is
		// parsed into an AgencyDetail.
		com.peldetra.model.AgencyDetail result = null;
		com.peldetra.utils.ApiClient smsClient = new com.peldetra.utils.ApiClient();
		smsResponse = smsClient.httpGetText(smsUrl);

		if (smsResponse != null && !smsResponse.equals("")) {
			com.peldetra.utils.ApiClient smsParser = new com.peldetra.utils.ApiClient();
			result = smsParser.parseSmsResult(smsResponse);
		}

		return result;
	}

	final com.peldetra.model.AccountInfo fetchBindResult() {
		// Same pattern as fetchSmsResult, parsing the kept bindResponse only when it is non-null
		// and non-empty.
		com.peldetra.model.AccountInfo result = null;
		com.peldetra.utils.ApiClient bindClient = new com.peldetra.utils.ApiClient();
		bindResponse = bindClient.httpGetText(bindUrl);

		if (bindResponse != null && !bindResponse.equals("")) {
			com.peldetra.utils.ApiClient bindParser = new com.peldetra.utils.ApiClient();
			result = bindParser.parseStatusMessage(bindResponse);
		}

		return result;
	}

	// ---------------------系统重写方法-------------------------

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Unlike the on-screen back button, the hardware back key from the login flow clears local
		// user data but leaves the ShareSDK authorizations in place; returning true consumes the
		// key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (comFrom != null) {
				if (comFrom.equals("LoginActivity")) {
					userStore.clearAll();
				}
			}
			finish();
			return true;
		}

		return super.onKeyDown(keyCode, event);

	}
	
	//--------------------自定义倒计时类---------------------------


	class CodeCountDownTimer extends CountDownTimer {

		public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			getCodeButton.setEnabled(true);
			getCodeButton.setText("获取验证码");
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Integer division gives whole seconds left, e.g. 119500 ms shows as "119" followed by
			// the R.string.mill suffix.
			getCodeButton.setText(String.format("%d%s",
					millisUntilFinished / 1000, getResources()
							.getString(R.string.mill)));
		}
	}
}
