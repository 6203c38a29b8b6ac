/*
 * Registration screen that validates phone, username, password, SMS code and the agreement box,
 * then sends GET requests from worker threads. sendSmsCode stores smsUrl and starts
 * RegistLoadThread, and register stores registUrl and starts RegistFetchThread. fetchUserInfo and
 * fetchRegisterList read those fields, so each URL must be assigned before its thread starts. The
 * phone sent for the SMS code and the password are passed through DesCipher first. A successful
 * registration stores the raw reply and the first user's id in UserPrefs. The back key and the
 * return button both open LoginActivity and finish this screen.
 */
package com.peldetra;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.peldetra.model.AgencyDetail;
import com.peldetra.model.UserInfo;
import com.peldetra.utils.ApiClient;
import com.peldetra.utils.AppUtils;
import com.peldetra.utils.DesCipher;
import com.peldetra.utils.MyApplication;
import com.peldetra.utils.UserPrefs;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 用户注册
 *
 */
public class RegistActivity extends BaseActivity implements View.OnClickListener
											, RadioGroup.OnCheckedChangeListener

{
	private EditText telEdit;//手机号码
	private EditText usernameEdit;//用户名
	private EditText pwdEdit;//密码
	private RadioGroup sexGroup;//性别
	private TextView registButton;//注册
	private EditText yzCodeEdit;//验证码
	private TextView agreementText;// 注册协议键
	private CheckBox agreeCheckBox; // 同意复选框
	private ImageView returnButton;
	private String phone; // 电话
	private String username; // 用户名
	private String password; // 密码
	/**
	 * If encryption throws, this keeps its previous value (null at first), and string
	 * concatenation writes that value into registUrl.
	 */
	private String encryptedPassword;
	private String yzCode; // 验证码
	private String smsUrl;//获取短信验证码
	private String registUrl;//注册url
	/**
	 * Defaults to "1", matching the boy option; the girl option sets "0".
	 */
	private String gender = "1"; // 性别
	private String responseBody;//返回消息正文
	TextView getCodeButton;//获取验证码
	UserPrefs userInfoStore = null;//存取用户基本信息
	private Boolean ignoreCheck = false;
	ArrayList userList;//用户列表信息
	AgencyDetail userResult;
	ProgressDialog loadingDialog;   //加载loading进度条

	String pendingUrl;
	/**
	 * 120 * 1000 = 120000 ms, i.e. two minutes.
	 */
	int countdownMillis = 120 * 1000;
	final Handler handler = new Handler();//线程句柄
	final Runnable timeoutTask = new RegistCodeRunnable(this);//线程

	final Handler countdownHandler = new Handler();//线程句柄
	final Runnable countdownTask = new RegistResultRunnable(this);//线程

	SmsCountDownTimer smsTimer;//短信倒计时

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		MyApplication.getInstance().addActivity(this);
		setContentView(R.layout.regist);
		AppUtils.showNoNetworkToast(this);
		userInfoStore = new UserPrefs(this);
		initViews();
	}

	private void initViews() {
		returnButton = (ImageView)findViewById(R.id.regist_return_iv);
		returnButton.setOnClickListener(this);
		usernameEdit = (EditText)findViewById(R.id.username2_et);
		telEdit = (EditText)findViewById(R.id.regist_telet);
		pwdEdit = (EditText)findViewById(R.id.pwd2_et);
		sexGroup = (RadioGroup)findViewById(R.id.regist_sex);
		sexGroup.setOnCheckedChangeListener(this);
		getCodeButton = (TextView) findViewById(R.id.regist_getyzcode);
		getCodeButton.setOnClickListener(this);
		getCodeButton.setEnabled(true);
		yzCodeEdit = (EditText)findViewById(R.id.regist_yzcode);
		registButton = (TextView) findViewById(R.id.regist_tv);
		registButton.setOnClickListener(this);
		agreeCheckBox = (CheckBox)findViewById(R.id.agree_cb);
		agreementText = (TextView)findViewById(R.id.agreement_tv);
		agreementText.setOnClickListener(this);

	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.regist_tv:
			register();
			break;
		case R.id.regist_return_iv:
			startActivity(new Intent(RegistActivity.this, LoginActivity.class));
			finish();
			break;
		case R.id.regist_getyzcode:
			sendSmsCode();
			break;
		case R.id.agreement_tv:
			startActivity(new Intent(RegistActivity.this, RegisterProtocolActivity.class));
			break;
			default:
				break;
		}
	}

	/**
	 *获取注册码
	 */
	private void sendSmsCode() {
		if(!AppUtils.isNetworkConnected(this)){
			Toast.makeText(this, R.string.intent_f, Toast.LENGTH_LONG).show();
		} else if(!AppUtils.isFastDoubleClick()){
			phone = telEdit.getText().toString();
			if (phone.equals("")) {
				Toast.makeText(this, R.string.tel_null, Toast.LENGTH_SHORT).show();
				telEdit.requestFocus();
			}else if(phone.length()<11){
				Toast.makeText(this, R.string.tel_null, Toast.LENGTH_SHORT).show();
				telEdit.requestFocus();
			}else {
				// Disabled before the request; in the code here, only SmsCountDownTimer.onFinish
				// enables it again.
				getCodeButton.setEnabled(false);

				try {
					// If encryption throws, phone keeps the typed value.
					phone = DesCipher.encrypt(phone, "YOUR_DES_KEY");//加密
				} catch (Exception e) {
					e.printStackTrace();
				}

				startSessionCheck();
				// Assigned before RegistLoadThread starts, because fetchUserInfo reads this field.
				smsUrl = "http://api.server.example:8086/app/SmsVerificationInterface.do?getSMS&deviceNumber=" + phone + "&type=0";
				new RegistLoadThread(this).start();
			}
		}
	}

	private void register(){
		if(!AppUtils.isNetworkConnected(this)){
			Toast.makeText(this, R.string.intent_f, Toast.LENGTH_LONG).show();
		}else {
			username = usernameEdit.getText().toString().trim();
			password = pwdEdit.getText().toString().trim();
			// The phone is read untrimmed, while username and password are trimmed.
			phone = telEdit.getText().toString();
			yzCode = yzCodeEdit.getText().toString();
			try {
				// Encryption runs before validation, so it happens even when a check below then
				// fails.
				encryptedPassword = DesCipher.encrypt(password, "YOUR_DES_KEY");
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Checks stop at the first failure in this order: phone empty, phone under 11 chars,
			// username empty, username outside 2..20 chars, password empty, password outside 6..32
			// chars, code empty, agreement unchecked. For example, username "a" (1 char) shows
			// R.string.input.
			if (phone.equals("")) {
				Toast.makeText(this, R.string.tel_null, Toast.LENGTH_SHORT).show();
				telEdit.requestFocus();
			} else if (phone.length()<11) {
				Toast.makeText(this, R.string.tel_null, Toast.LENGTH_SHORT).show();
				telEdit.requestFocus();
			} else if (username.equals("")) {
				Toast.makeText(this, R.string.username_null, Toast.LENGTH_SHORT).show();
				usernameEdit.isFocused();
			} else if (username.length() < 2 || username.length() > 20) {
				Toast.makeText(this, R.string.input, Toast.LENGTH_SHORT).show();
				usernameEdit.isFocused();
			} else if (password.equals("")) {
				Toast.makeText(this, R.string.pwd_null, Toast.LENGTH_SHORT).show();
				pwdEdit.isFocused();
			} else if (password.length() < 6||password.length() > 32) {
				Toast.makeText(this, R.string.input_pwd, Toast.LENGTH_SHORT).show();
				pwdEdit.isFocused();
			} else if (yzCode.equals("")) {
				Toast.makeText(this, R.string.code_null,Toast.LENGTH_SHORT).show();
				pwdEdit.isFocused();
			} else if (!agreeCheckBox.isChecked()) {
				Toast.makeText(this, R.string.confirm, Toast.LENGTH_SHORT).show();
			} else {
				startSessionCheck();
				// Only username goes through Uri.encode; phone and code are appended as typed, and
				// the password as DesCipher produced it.
				registUrl = "http://api.server.example:8086/app/userInterface.do?userRegist&userName="
						+ Uri.encode(username) + "&userPassword=" + encryptedPassword
						+ "&nickName=&email=&mobileNumber=" + phone
						+ "&gender=" + gender + "&userFrom=android&codeValue=" + yzCode;
				new RegistFetchThread(this).start();
			}
		}
	}
	/**
	 * 显示加载对话框
	 */
	public void startSessionCheck(){
		try {
			loadingDialog = new LoadingDialog(this, R.style.LoadingDialog);
			loadingDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 请求短信验证码并解析返回结果
	 */
	final AgencyDetail fetchUserInfo(){
		responseBody = new ApiClient().httpGetText(smsUrl);
		if (responseBody != null
				&& !responseBody.equals("")) {
			return new ApiClient().parseSmsResult(responseBody);
		}

		return null;
	}

	/**
	 * Returns null unless the reply parses as JSON containing a user object. On success it saves
	 * the raw JSON, then the first parsed user's id. Any exception while fetching, parsing or
	 * saving is printed, and the list built so far (possibly null) is returned.
	 */
	final ArrayList fetchRegisterList(){
		ArrayList list = null;
		try {
			ApiClient apiClient = new ApiClient();
			String regResults = apiClient.httpGetText(registUrl);
			JSONObject regResultObject = new JSONObject(regResults);
			if (regResults != null && !regResults.equals("")
					&& regResultObject != null
					&& regResultObject.optJSONObject("user") != null) {
				userInfoStore.saveUserJson(regResults);
				list = new ApiClient().parseUserTolerant(regResults);
				userInfoStore.saveUserId(((UserInfo) list.get(0)).getId());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	/**
	 * Shows the remaining seconds on the get-code button and restores the button's text and
	 * enabled state when time runs out.
	 */
	class SmsCountDownTimer extends CountDownTimer {

		public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			getCodeButton.setEnabled(true);
			getCodeButton.setText("获取验证码");
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Whole seconds by integer division, for example 119500 ms / 1000 gives 119, followed
			// by the R.string.mill text.
			getCodeButton.setText(String.format("%d%s", millisUntilFinished/1000, getResources().getString(R.string.mill)));
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back always returns to LoginActivity instead of the previous screen; returning true
		// consumes the event.
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			startActivity(new Intent(RegistActivity.this, LoginActivity.class));
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 选择性别
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.regist_boy:
			ignoreCheck = false;
			gender = "1";
			break;
		case R.id.regist_girl:
			ignoreCheck = false;
			gender = "0";
			break;
		default:
			break;
		}
	}
}
