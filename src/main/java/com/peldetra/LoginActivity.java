/*
 * Signs the user in with a name and password or through a ShareSDK platform, and hands the work to
 * loader threads. Password sign-in builds loginUrl and starts LoginLoadThread, and
 * parseLoginResult sends that request and stores the user on success. Platform sign-in goes
 * straight to ThirdPartyLoginThread when the platform is already authorised; otherwise it asks the
 * platform for user info and continues in onComplete on the main thread. Two receivers, registered
 * in onCreate and removed in onDestroy, let other screens close this one or start the Tencent
 * Weibo path, and finish decides the result code.
 */
package com.peldetra;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.peldetra.model.AccountInfo;
import com.peldetra.model.UserInfo;
import com.peldetra.utils.ApiClient;
import com.peldetra.utils.AppUtils;
import com.peldetra.utils.Constants;
import com.peldetra.utils.DesCipher;
import com.peldetra.utils.MyApplication;
import com.peldetra.utils.UserPrefs;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 登录: user name and password, or QQ, WeChat and Sina through ShareSDK. Screens that start it
 * with the extra sign "go_back" get the user back when sign-in is done; the home screen starts it
 * for a result: 101 signed in, 102 backed out.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, PlatformActionListener {

	/** Broadcast of the Tencent Weibo sign-in page once it has stored the account. */
	public static final String TENCENT_WEIBO_LOGIN_ACTION = "com.peldetra.action.TENCENT_WEIBO_LOGIN";

	/**
	 * Set in onCreate and cleared in onDestroy only while it still points to this object, so an
	 * older screen being destroyed does not clear a newer one.
	 */
	public static LoginActivity instance;
	/** For a third-party account without a bound phone: 1 it already has a password, 0 it has none. */
	public static int loginMode2 = 0;

	private ImageView backButton;
	private EditText usernameEdit;
	private EditText pwdEdit;
	private TextView loginButton;
	private TextView registButton;
	private ImageView findPwdButton;
	private TextView qqLoginButton;
	private TextView wechatLoginButton;
	private TextView sinaLoginButton;
	private String sign;

	UserPrefs session;
	ProgressDialog loadingDialog;
	/** 0 user name and password, 1 QQ, 2 Sina, 3 WeChat. */
	int loginMode = 0;
	/**
	 * The text form of the mode: "0" for a password, otherwise the platform number that
	 * thirdPartyLogin was given.
	 */
	String loginType = "0";
	/**
	 * Built by login and read by parseLoginResult; a failure while building it keeps the previous
	 * value.
	 */
	String loginUrl;
	ArrayList userList;
	String pendingUrl;
	String bindCheckUrl;
	String registerUrl;
	AccountInfo dataHolder;
	/**
	 * Filled by loadTencentWeiboUser from stored preferences; a missing key yields an empty
	 * string.
	 */
	String weiboTweetId;
	String weiboUserName;
	String realName;
	String qqUserId;

	/**
	 * Created on the main thread with the activity; platform callbacks post through loginHandler
	 * so that their UI work runs there.
	 */
	final Handler loginHandler = new Handler();
	final Runnable loginTask = new LoginResultRunnable2(this);
	final Handler bindHandler = new Handler();
	final Runnable bindTask = new LoginCheckRunnable(this);

	private SignedInReceiver signedInReceiver;
	private QqResultReceiver qqReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		MyApplication.getInstance().addActivity(this);
		setContentView(R.layout.login);
		AppUtils.showNoNetworkToast(this);
		instance = this;
		session = new UserPrefs(this);
		sign = getIntent().getStringExtra("sign");
		initViews();

		signedInReceiver = new SignedInReceiver();
		// Each receiver registered here is unregistered in onDestroy, so the two calls must stay
		// paired.
		registerReceiver(signedInReceiver, new IntentFilter(Constants.gotoApplyAction));
		qqReceiver = new QqResultReceiver();
		registerReceiver(qqReceiver, new IntentFilter(TENCENT_WEIBO_LOGIN_ACTION));
	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.login_back_iv);
		usernameEdit = (EditText) findViewById(R.id.username_et);
		pwdEdit = (EditText) findViewById(R.id.pwd_et);
		loginButton = (TextView) findViewById(R.id.login_tv);
		registButton = (TextView) findViewById(R.id.regist_tv);
		findPwdButton = (ImageView) findViewById(R.id.findpwd_iv);
		qqLoginButton = (TextView) findViewById(R.id.qq_login_tv);
		wechatLoginButton = (TextView) findViewById(R.id.wechat_login_tv);
		sinaLoginButton = (TextView) findViewById(R.id.sina_login_tv);
		backButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		registButton.setOnClickListener(this);
		findPwdButton.setOnClickListener(this);
		qqLoginButton.setOnClickListener(this);
		wechatLoginButton.setOnClickListener(this);
		sinaLoginButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_back_iv:
			goBack();
			break;
		case R.id.login_tv:
			login();
			break;
		case R.id.regist_tv:
			startActivity(new Intent(this, RegistActivity.class));
			// The sign-in screen closes while registration opens; finish still sets result 101 if
			// a user is already signed in.
			finish();
			break;
		case R.id.findpwd_iv:
			chooseFindPassword();
			break;
		case R.id.qq_login_tv:
			thirdPartyLogin(1, ShareSDK.getPlatform(QQ.NAME));
			break;
		case R.id.sina_login_tv:
			thirdPartyLogin(2, ShareSDK.getPlatform(SinaWeibo.NAME));
			break;
		case R.id.wechat_login_tv:
			thirdPartyLogin(3, ShareSDK.getPlatform(Wechat.NAME));
			break;
		default:
			break;
		}
	}

	private void login() {
		if (!AppUtils.isNetworkConnected(this)) {
			Toast.makeText(this, R.string.intent_f, Toast.LENGTH_LONG).show();
			return;
		}
		String username = usernameEdit.getText().toString().trim();
		String password = pwdEdit.getText().toString().trim();
		// The name is checked before the password, and focus goes to the first empty field; both
		// are trimmed, so spaces alone count as empty.
		if (username.equals("")) {
			Toast.makeText(this, R.string.username_null, Toast.LENGTH_SHORT).show();
			usernameEdit.requestFocus();
		} else if (password.equals("")) {
			Toast.makeText(this, R.string.password_null, Toast.LENGTH_SHORT).show();
			pwdEdit.requestFocus();
		} else {
			// Resets to password mode, because an earlier platform attempt may have left another
			// mode set.
			loginMode = 0;
			loginType = "0";
			try {
				// The name is URL-encoded as UTF-8 and the password is encrypted with DesCipher;
				// the request itself runs on LoginLoadThread.
				loginUrl = "http://www.studyapp.example:8086/studyapp/userInterface.do?userLogin&type=0&userName="
						+ URLEncoder.encode(username, "utf-8") + "&userPassword="
						+ DesCipher.encrypt(password, "YOUR_KEY") + "&userFrom=android&iteration=1";
			} catch (Exception e) {
				e.printStackTrace();
			}
			showLoading();
			new LoginLoadThread(this).start();
		}
	}

	/** Finding a lost password: by a code sent to the phone, or by a captcha and the e-mail address. */
	private void chooseFindPassword() {
		String[] ways = { getString(R.string.find_pwd_by_sms), getString(R.string.find_pwd_by_email) };
		new AlertDialog.Builder(this).setTitle(R.string.find_pwd)
				.setItems(ways, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Item 0 opens the SMS reset screen, and item 1 opens the e-mail one.
						if (which == 0) {
							startActivity(new Intent(LoginActivity.this, ResetPWActivity.class));
						} else {
							startActivity(new Intent(LoginActivity.this, ForgetPWDActivity.class));
						}
					}
				}).show();
	}

	private void thirdPartyLogin(int mode, Platform platform) {
		if (!AppUtils.isNetworkConnected(this)) {
			Toast.makeText(this, R.string.intent_f, Toast.LENGTH_LONG).show();
			return;
		}
		loginMode = mode;
		loginType = String.valueOf(mode);
		// An authorised platform with a stored user id skips the user-info round trip and goes
		// straight to the server sign-in.
		if (platform.isValid() && platform.getDb().getUserId() != null) {
			showLoading();
			new ThirdPartyLoginThread(this, platform.getDb().getUserId(), platform).start();
			return;
		}
		platform.setPlatformActionListener(this);
		// The answer arrives later through onComplete, onError or onCancel, because this activity
		// is set as the listener first.
		platform.showUser(null);
	}

	@Override
	public void onComplete(final Platform platform, int action, HashMap<String, Object> res) {
		// Other actions are ignored; posting to loginHandler makes the dialog and the thread start
		// on the main thread, whichever thread delivers the callback.
		if (action == Platform.ACTION_USER_INFOR) {
			loginHandler.post(new Runnable() {
				@Override
				public void run() {
					showLoading();
					new ThirdPartyLoginThread(LoginActivity.this, platform.getDb().getUserId(), platform).start();
				}
			});
		}
	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
		loginHandler.post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(LoginActivity.this, R.string.login_fail, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Cancelling needs no cleanup, because no loading dialog is shown before the platform answers.
	 */
	@Override
	public void onCancel(Platform platform, int action) {
	}

	/** Sends the sign-in request in loginUrl; keeps the signed-in user when the reply holds one. */
	final ArrayList parseLoginResult() {
		// Runs the request on the calling thread. Only a reply like {"state":"1","user":{...}}
		// stores the user, and it does so in three places: the raw JSON, the session user id, and
		// curLoginUserId in the loginUser preferences. Any exception, such as a reply that is not
		// JSON, is printed, the remaining saves are skipped, and the list is returned as far as it
		// was filled.
		ArrayList list = new ArrayList();
		String reply = new ApiClient().httpGetText(loginUrl);
		try {
			list = new ApiClient().parseUserLogin(reply);
			JSONObject json = new JSONObject(reply);
			if ("1".equals(json.optString("state")) && json.optJSONObject("user") != null) {
				session.saveUserJson(reply);
				// Takes the first parsed user, so parseUserLogin must have produced at least one
				// entry for a state "1" reply.
				String userId = ((UserInfo) list.get(0)).getUserId();
				session.saveUserId(userId);
				SharedPreferences loginUser = getSharedPreferences("loginUser", MODE_PRIVATE);
				loginUser.edit().putString("curLoginUserId", userId).commit();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/** Asks whether the account signed in through another platform has a bound phone and a password. */
	final void startSessionCheck() {
		try {
			// Uses the user id already in the session, so call this only after a sign-in has
			// stored one; the thread starts even if building the URL failed.
			bindCheckUrl = "http://www.studyapp.example:8086/studyapp/userInterface.do?judgmentIsbindPhone&userid="
					+ DesCipher.encrypt(session.getUserId(), "YOUR_KEY");
		} catch (Exception e) {
			e.printStackTrace();
		}
		new LoginInfoThread(this).start();
	}

	/** Reads the Tencent Weibo account that its sign-in page stored. */
	final void loadTencentWeiboUser() {
		// Every key falls back to an empty string when that page has stored nothing.
		SharedPreferences weibo = getSharedPreferences("ANDROID_SDK", MODE_PRIVATE);
		weiboTweetId = weibo.getString("NAME", "");
		weiboUserName = weibo.getString("NICK", "");
		realName = weibo.getString("ACCESS_TOKEN", "");
		qqUserId = weibo.getString("OPEN_ID", "");
	}

	public void showLoading() {
		try {
			loadingDialog = new LoadingDialog(this, R.style.LoadingDialog);
			loadingDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sets 102 first, but the overridden finish replaces it with 101 when a user is signed in and
	 * sign is not "go_back".
	 */
	private void goBack() {
		setResult(102);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed and goes through goBack, so it yields the same result codes as
		// the back button.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void finish() {
		// Worked cases: started without a sign and signed in, the result becomes 101; started with
		// sign "go_back", the result already set, such as 102 from goBack, is left unchanged. A
		// null session skips the check.
		if (!"go_back".equals(sign) && session != null && session.isLoggedIn()) {
			setResult(101);
		}
		super.finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(signedInReceiver);
		unregisterReceiver(qqReceiver);
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		if (instance == this) {
			instance = null;
		}
	}

	/** Closes sign-in when another screen (reset or set password, bind phone) has signed the user in. */
	class SignedInReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Skips the call when the screen is already finishing, so a late broadcast does not
			// finish it twice.
			if (!isFinishing()) {
				finish();
			}
		}
	}

	/** Signs in with the Tencent Weibo account once its sign-in page reports back. */
	class QqResultReceiver extends BroadcastReceiver {
		final LoginActivity loginActivity = LoginActivity.this;

		@Override
		public void onReceive(Context context, Intent intent) {
			// The mode is set before the thread starts, and the loading dialog shows while
			// ThirdPartyWeiboLoginThread works with the received intent.
			loginActivity.loginMode = 2;
			loginActivity.showLoading();
			new ThirdPartyWeiboLoginThread(this, intent).start();
		}
	}
}
