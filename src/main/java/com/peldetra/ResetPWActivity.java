/*
 * Lets a user reset a forgotten password in two server requests: one asks for a verification code
 * for a phone number, and the other submits the number, the code and the new password. sendCode
 * and submitReset each show a loading dialog, build a GET URL into a field (codeUrl or resetUrl)
 * and start a thread built with this activity. fetchSmsResponse and fetchResetStatus read those
 * fields rather than taking parameters. The phone number in the code request and the new password
 * are passed through DesCipher.encrypt before they go into the URL. CodeCountDownTimer rewrites
 * the code button's label while the button is disabled.
 */
package com.peldetra;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.peldetra.model.AgencyDetail;
import com.peldetra.model.UserInfo;
import com.peldetra.utils.ApiClient;
import com.peldetra.utils.AppUtils;
import com.peldetra.utils.DesCipher;
import com.peldetra.utils.UserPrefs;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetPWActivity extends BaseActivity implements View.OnClickListener {
	private ImageView backIv;
	private EditText telEdit, codeEdit, newPwEdit, newPwAgainEdit;
	TextView getCodeView;
	private TextView okView;
	private String codeUrl;
	private String resetUrl;
	CodeCountDownTimer countDownTimer;
	/**
	 * Intended length of the resend wait in milliseconds: 120000 ms is 120 seconds.
	 */
	int countDownDuration = 120000;
	ProgressDialog progressDialog;
	AgencyDetail smsResponse;
	
	/**
	 * Handler() binds to the looper of the thread that runs this field initializer, which is the
	 * UI thread that constructs the activity, so runnables posted to it run on the UI thread.
	 */
	final Handler handler = new Handler();
	final Runnable resetRunnable = new SendCodeResultRunnable(this);
	
	String userUrl;
	UserPrefs sessionStore;
	ArrayList<UserInfo> userList;
	String pendingTel;
	String deviceNumber;
	final Handler messageHandler = new ResetPWHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reset_pwd);
		// sessionStore must exist before loadUserInfo runs, because that method writes the user
		// JSON and id through it.
		sessionStore = new UserPrefs(this);
		initViews();
	}
	
	private void initViews() {
		backIv = (ImageView) findViewById(R.id.reset_back_iv);
		backIv.setOnClickListener(this);
		
		telEdit = (EditText) findViewById(R.id.reset_tel);
		
		codeEdit = (EditText) findViewById(R.id.reset_input_code);
		getCodeView = (TextView) findViewById(R.id.reset_input_getcode);
		getCodeView.setOnClickListener(this);
		// The code button starts enabled. sendCode disables it once a number passes validation.
		getCodeView.setEnabled(true);
		
		newPwEdit = (EditText) findViewById(R.id.reset_inputpw_newpw);
		newPwAgainEdit = (EditText) findViewById(R.id.reset_inputpw_newpw_again);
		okView = (TextView) findViewById(R.id.reset_inputpw_ok);
		okView.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.reset_back_iv:
			finish();
			break;
			
		case R.id.reset_input_getcode:
			sendCode();
			break;

		case R.id.reset_inputpw_ok:
			// Nothing is validated or sent while offline; only a toast is shown.
			if (!AppUtils.isNetworkConnected(getApplicationContext())) {

				Toast.makeText(this, R.string.intent_f, Toast.LENGTH_SHORT).show();
			}else{
				String tel = telEdit.getText().toString();
				String newPw = newPwEdit.getText().toString();
				String newPwAgain = newPwAgainEdit.getText().toString();
				String code = codeEdit.getText().toString();
				
				// The checks run in a fixed order: phone, new password present, password length,
				// both entries match, code present. The first failure shows its toast and returns,
				// so the user sees one message at a time.
				if(AppUtils.isEmptyString(tel)){
					Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
					return;
				}
				String encryPW = "";
				if(AppUtils.isEmptyString(newPw)){
					Toast.makeText(this, "请输入新密码", Toast.LENGTH_SHORT).show();
					return;
				}
				// Bounds are inclusive. For example, 5 characters is rejected, 6 and 32 are
				// accepted, and 33 is rejected.
				if(newPw.length() < 6 || newPw.length() > 32){
					Toast.makeText(this, R.string.input_pwd, Toast.LENGTH_SHORT).show();
					return;
				}
				
				if(!newPwAgain.equals(newPw)){
					Toast.makeText(this, "两次密码不一致", Toast.LENGTH_SHORT).show();
					return;
				}
				
				if(AppUtils.isEmptyString(code)){
					Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
					return;
				}
				// If encryption throws, encryPW keeps its initial "" and the reset is still
				// submitted with that value.
				try {
					encryPW = DesCipher.encrypt(newPw, "YOUR_KEY");
				}catch (Exception e){
					e.printStackTrace();
				}
				
				// The phone number is passed here as typed, without the encryption that sendCode
				// applies.
				submitReset(tel, encryPW, code);
			}
			break;

		default:
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key finishes the activity and returns true, so the event is consumed here.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	private void sendCode(){
		if (!AppUtils.isNetworkConnected(this)) {
			Toast.makeText(this, R.string.intent_f, Toast.LENGTH_LONG).show();
		} else if (!AppUtils.isFastDoubleClick()) {
			String tel = telEdit.getText().toString();
			if (tel.equals("")) {
				Toast.makeText(this, R.string.tel_null, Toast.LENGTH_SHORT)
						.show();
				telEdit.requestFocus();
			} else {
				// Only length is checked: fewer than 11 characters is rejected (for example
				// "1380013", with 7 characters), while longer input or input with non-digits
				// passes.
				if (tel.length() < 11) {
					Toast.makeText(this, R.string.tel_null, Toast.LENGTH_SHORT)
							.show();
					telEdit.requestFocus();
				} else {
					// The button is disabled before the request starts. In this class only
					// CodeCountDownTimer.onFinish enables it again.
					getCodeView.setEnabled(false);
					try {
						// If encryption throws, tel keeps the plain number and that value goes
						// into the URL.
						tel = DesCipher.encrypt(tel, "YOUR_KEY");
					} catch (Exception e) {
						e.printStackTrace();
					}
				    startSessionCheck();
					// codeUrl must be assigned before the thread starts, because fetchSmsResponse
					// reads this field.
					codeUrl = "http://www.app.example:8086/mobileapp/SmsVerificationInterface.do?getSMS&deviceNumber=" + tel
							+ "&type=1";
					new CodeRequestThread(this).start();
						
				}

			}
		}

	}
	
	private void submitReset(String newtel, String newPw, String code){
		startSessionCheck();
		// resetUrl is set before PasswordCheckThread starts, because fetchResetStatus reads it
		// from the field.
		resetUrl = "http://www.app.example:8086/mobileapp/SmsVerificationInterface.do?findBackPwd&deviceNumber=" + newtel
				+ "&codeValue=" + code + "&newpsd=" + newPw;
		new PasswordCheckThread(this, newtel, newPw).start();
	}

	/**
	 * Fetches userUrl only when online. If the JSON reply has a "user" object, the raw JSON and
	 * the first user's id go to UserPrefs, the real name goes to the "realName" preferences under
	 * "realname", and the id goes to "loginUser" under "curLoginUserId". A null or unparsable
	 * reply throws inside the try; it is caught, and the empty list is returned.
	 */
	final ArrayList loadUserInfo() {
		ArrayList user = new ArrayList();
		String r = null;

		if (AppUtils.isNetworkConnected( getApplicationContext())) {
			r = new ApiClient().httpGetText(userUrl);
		}

		try {
			JSONObject jsObj = new JSONObject(r);
			if (r != null && !r.equals("") && jsObj != null
					&& jsObj.optJSONObject("user") != null) {
				sessionStore.saveUserJson(r);
				System.out.println("login ==userInfo==" + r);
				
				user = new ApiClient().parseUserLogin(r);
				System.out.println("user.get(0)-->" + user.get(0));
				sessionStore.saveUserId(((UserInfo)user.get(0)).getUserId());
				
				SharedPreferences preferences = getSharedPreferences(
						"realName",
						android.content.ContextWrapper.MODE_PRIVATE);
				SharedPreferences.Editor editor = preferences.edit();

				// 将获取过来的值放入文件
				editor.putString("realname",
						((UserInfo) user.get(0)).getRealName());
				// commit() writes to storage synchronously before returning.
				editor.commit();

				SharedPreferences preferences2 = getSharedPreferences(
						"loginUser",
						android.content.ContextWrapper.MODE_PRIVATE);
				// 定义编辑器
				SharedPreferences.Editor editor2 = preferences2.edit();

				// 将获取过来的值放入文件
				editor2.putString("curLoginUserId",
						((UserInfo) user.get(0)).getUserId());
				editor2.commit();
				
			}
		} catch (Exception e) {
			System.out.println(e.getMessage());
			e.printStackTrace();
		}
		return user;
	}
	
	/**
	 * Returns null when the reply is null or empty; otherwise it returns whatever
	 * ApiClient.parseSmsResult builds from the text.
	 */
	final AgencyDetail fetchSmsResponse() {
		AgencyDetail user = null;
		String r = new ApiClient().httpGetText(codeUrl);

		if (r != null && !r.equals("")) {
			user = new ApiClient().parseSmsResult(r);

		}
		return user;
	}
	
	final String fetchResetStatus(){
		// The status stays "100" when the reply is empty or not valid JSON. A JSON reply without a
		// "status" key gives "" through optString.
		String status = "100";
		String r = new ApiClient().httpGetText(resetUrl);
		if (r != null && !r.equals("")) {
			try {
				JSONObject jsonObject = new JSONObject(r);
				status = jsonObject.optString("status");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		}
		return status;
	}
	//显示加载动画
	public void startSessionCheck(){
		  try{
			  // A new dialog is created on every call, and the field then points to the latest
			  // one.
			  progressDialog = new LoadingDialog(this, R.style.LoadingDialog);
			  progressDialog.show();
		  }catch (Exception e) {
			  e.printStackTrace();
		 }
	}
	/**
	 * onTick shows the whole seconds left followed by R.string.mill; for example, 45300 ms gives
	 * 45300 / 1000 = 45. onFinish enables the button again and restores the original label.
	 */
	class CodeCountDownTimer extends CountDownTimer {  
	    
	    public CodeCountDownTimer(long millisInFuture, long countDownInterval) {  
	          
	        super(millisInFuture, countDownInterval);  
	    }  
	   
	    @Override  
	    public void onFinish() {  
	  
	    	getCodeView.setEnabled(true);
	    	getCodeView.setText("获取验证码");
	    }  
	  
	    @Override  
	    public void onTick(long millisUntilFinished) {  
	          
	    	getCodeView.setText(String.format(
	                      "%d%s", millisUntilFinished / 1000, getResources().getString(R.string.mill)));  
	    }  
	}  
}
