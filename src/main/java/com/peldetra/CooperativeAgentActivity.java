/*
 * Collects an agency application form, checks it and sends it, with an SMS code request on the
 * side. onClick checks the fields in order and stops at the first failure with a toast; a valid
 * form goes to submitAgent and a valid phone number to sendSmsCode. Both call startSessionCheck,
 * which shows the loading dialog, and then start a background thread. sendSmsCode stores
 * requestUrl in a field that requestAgent reads later. CodeCountDownTimer counts down on getCodeTv
 * and enables it again at the end, and onDestroy cancels it.
 */
package com.peldetra;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.peldetra.model.AgencyDetail;
import com.peldetra.utils.ApiClient;
import com.peldetra.utils.AppUtils;
import com.peldetra.utils.DesCipher;
import com.peldetra.utils.MyApplication;
import com.peldetra.utils.UserPrefs;

import java.util.regex.Pattern;

/**
 * 招商代理：提交申请
 * 
 */
public class CooperativeAgentActivity extends BaseActivity implements View.OnClickListener {
	private EditText customerEt,telEt,emailEt,nameEt,yzCodeEt;
	private ImageView backIv;
	private TextView submitTv;
	TextView getCodeTv;
	String resultText;
	AgencyDetail agentResult;
	private String responseText, requestUrl;
	private UserPrefs session;
	ProgressDialog loadingDialog;
	/**
	 * 120000 milliseconds, that is 120 seconds.
	 */
	int countdownMillis = 120000;
	CodeCountDownTimer codeTimer;

	final Handler loadHandler = new Handler();
	final Runnable loadTask = new CooperativeAgentCodeResultRunnable(this);

	final Handler timeoutHandler = new Handler();
	final Runnable timeoutTask = new CooperativeAgentSubmitResultRunnable(
			CooperativeAgentActivity.this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		MyApplication.getInstance().addActivity(this);
		setContentView(R.layout.cooperativeagent);
		session = new UserPrefs(CooperativeAgentActivity.this);
		bindViews();
	}

	/**  
	 * 绑定控件.
	 *    
	 */  
	private void bindViews() {
		backIv = (ImageView) findViewById(R.id.agent_back);
		backIv.setOnClickListener(this);
		getCodeTv = (TextView) findViewById(R.id.agent_getcode);
		getCodeTv.setOnClickListener(this);
		submitTv = (TextView) findViewById(R.id.agent_submit);
		submitTv.setOnClickListener(this);
		customerEt = (EditText) findViewById(R.id.agent_costomer);
		nameEt = (EditText) findViewById(R.id.agent_name);
		telEt = (EditText) findViewById(R.id.agent_tel);
		yzCodeEt = (EditText) findViewById(R.id.agent_yzcode);
		emailEt = (EditText) findViewById(R.id.agent_email);
	}

	/**  
	 * 处理点击事件.
	 *    
	 */  
	@Override
	public void onClick(View view) {
		String customer = null;
		String tel = null;
		String yzCode = null;
		String name = null;
		String email = null;
		switch (view.getId()) {
		case R.id.agent_back:
			finish();
			break;
		case R.id.agent_submit:
			customer = customerEt.getText().toString();
			tel = telEt.getText().toString();
			yzCode = yzCodeEt.getText().toString();
			name = nameEt.getText().toString();
			email = emailEt.getText().toString();
			if (AppUtils.isEmptyString(customer)) {
				Toast.makeText(CooperativeAgentActivity.this, "请输入单位名称", Toast.LENGTH_SHORT).show();
				return;
			}
			if (AppUtils.isEmptyString(name)) {
				Toast.makeText(CooperativeAgentActivity.this, "请输入您的名称", Toast.LENGTH_SHORT).show();
				return;
			}
			if (AppUtils.isEmptyString(tel)) {
				Toast.makeText(CooperativeAgentActivity.this, "请输入您的手机号码", Toast.LENGTH_SHORT).show();
				return;
			}
			// Only the length is checked: eleven or more characters pass, whatever they are.
			if (tel.length() < 11) {
				Toast.makeText(CooperativeAgentActivity.this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
				return;
			}
			if (AppUtils.isEmptyString(yzCode)) {
				Toast.makeText(CooperativeAgentActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
				return;
			}
			if (AppUtils.isEmptyString(email)) {
				Toast.makeText(CooperativeAgentActivity.this, "请输入邮箱", Toast.LENGTH_SHORT).show();
				return;
			} else {
				// The address needs a local part of letters, digits, _, - or ., then an @ and a
				// domain label, and must end in a dot followed by two or more letters; a domain
				// without a dot fails.
				if (!Pattern
						.matches(
								"^[a-zA-Z0-9_\\-\\.]+@[a-zA-Z0-9_\\-]+(\\.[a-zA-Z0-9_\\-]+)*\\.[a-zA-Z]{2,}$",
								email)) {
					Toast.makeText(CooperativeAgentActivity.this, "请输入正确的邮箱",
							Toast.LENGTH_SHORT).show();
					return;
				}
			}
			submitAgent(customer, name, tel, yzCode, email);
			break;
		case R.id.agent_getcode:
			tel = telEt.getText().toString();
			if (AppUtils.isEmptyString(tel)) {
				Toast.makeText(CooperativeAgentActivity.this, "请输入您的手机号码", Toast.LENGTH_SHORT).show();
				return;
			}
			if (tel.length() < 11) {
				Toast.makeText(CooperativeAgentActivity.this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
				return;
			}
			sendSmsCode(tel);
			break;
		default:
			break;
		}
	}
	
	/**  
	 * 验证账号，获取验证码.
	 *    
	 */  
	private void sendSmsCode(String name) {
		// Without a network only a toast is shown; a tap that isFastDoubleClick reports as too
		// quick is ignored.
		if(!AppUtils.isNetworkConnected(this)){
			Toast.makeText(this, R.string.intent_f, Toast.LENGTH_LONG).show();
		}
		else if(!AppUtils.isFastDoubleClick()){
			// Disabled here so the code cannot be requested twice; onFinish in CodeCountDownTimer
			// enables it again.
			getCodeTv.setEnabled(false);
			try {
				// The name parameter carries the phone number; if encryption throws, the
				// unencrypted number goes into the URL.
				name = DesCipher.encrypt(name, "YOUR_DES_KEY");
			}catch(Exception e){
				e.printStackTrace();
			}
			startSessionCheck();
			// Kept in a field because requestAgent reads requestUrl instead of taking a parameter.
			requestUrl = "http://www.edu-app.example:8086/eduapp/SmsVerificationInterface.do?getSMS&deviceNumber=" + name + "&type=7";

			CooperativeAgentFetchThread fetchThread = new CooperativeAgentFetchThread(this);
			fetchThread.start();
		}
	}

	/**  
	 * 提交代理申请.
	 *    
	 */  
	public void submitAgent(String customer, String name, String tel,
			String yzCode, String email) {
		startSessionCheck();

		CooperativeAgentSubmitThread agentThread = new CooperativeAgentSubmitThread(
				this, customer, name, tel, yzCode, email);
		agentThread.start();
	}

	final AgencyDetail requestAgent() {

		// Returns null for a null or empty response, otherwise the result parsed by
		// parseSmsResult.
		responseText = new ApiClient().httpGetText(requestUrl);
		return responseText != null && !responseText.equals("")
				? new ApiClient().parseSmsResult(responseText) : null;
	}

	public void startSessionCheck() {
		try {
			loadingDialog = new LoadingDialog(this, R.style.LoadingDialog);
			loadingDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		// Cancelling stops onTick and onFinish from touching getCodeTv after the activity is gone.
		if (codeTimer != null) {
			codeTimer.cancel();
		}
		super.onDestroy();
	}

	class CodeCountDownTimer extends CountDownTimer {
		public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			getCodeTv.setEnabled(true);
			getCodeTv.setText("获取验证码");
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Whole seconds left followed by the R.string.mill text: 119500 ms shows 119.
			getCodeTv.setText(String.format("%d%s", millisUntilFinished / 1000,
					getResources().getString(R.string.mill)));
		}
	}

}
