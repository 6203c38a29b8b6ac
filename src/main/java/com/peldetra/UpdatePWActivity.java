/*
 * Resets the password using an SMS code sent to the bound phone number taken from the "Tel" extra.
 * The get-code button checks the network, debounces taps, encrypts the number, builds codeUrl and
 * starts UpdatePwFetchThread. The confirm button checks the length, encrypts the new password,
 * builds resetUrl and starts UpdatePwLoadThread. parseCodeResult and readStatus perform the
 * blocking GETs for those two URLs. CodeCountDownTimer re-enables the get-code button and restores
 * its label when it ends.
 */
package com.peldetra;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.peldetra.utils.ApiClient;
import com.peldetra.utils.AppUtils;
import com.peldetra.utils.DesCipher;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改密码
 */
public class UpdatePWActivity extends BaseActivity implements OnClickListener {

	TextView getCodeView;
	com.peldetra.model.AgencyDetail pwModel;
	String fetchedSms;
	private String codeUrl;
	private String resetUrl;
	private EditText codeInput;
	private EditText newPwInput;
	private String telNumber;
	private TextView tishiView;
	private TextView telView;
	private TextView okView;
	CodeCountDownTimer countDown;
	/**
	 * 2 * 60 * 1000 = 120000 ms, that is two minutes.
	 */
	int codeTimeout = 2 * 60 * 1000;
	ProgressDialog loadingDialog;
	private ImageView backView;
	final Handler handler = new Handler();
	final Runnable clearRunnable = new SmsCodeResultRunnable(this);
	final Handler codeHandler = new Handler();
	final Runnable codeRunnable = new ChangePwResultRunnable(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_updatepw);
		telNumber = getIntent().getStringExtra("Tel");
		bindViews();
	}

	private void bindViews() {
		backView = (ImageView) findViewById(R.id.updatepw_back);
		backView.setOnClickListener(this);
		telView = (TextView) findViewById(R.id.updatepw_tel);
		tishiView = (TextView) findViewById(R.id.updatepw_tishi);
		if (telNumber != null && !AppUtils.isEmptyString(telNumber))
			telView.setText(telNumber);
		else
			tishiView.setText("请先绑定手机号码！");
		getCodeView = (TextView) findViewById(R.id.updatepw_getcode);
		getCodeView.setOnClickListener(this);
		okView = (TextView) findViewById(R.id.updatepw_ok);
		okView.setOnClickListener(this);
		codeInput = (EditText) findViewById(R.id.updatepw_code);
		newPwInput = (EditText) findViewById(R.id.updatepw_newpw);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.updatepw_back:
			finish();
			break;
		case R.id.updatepw_getcode:
			requestCode();
			break;
		case R.id.updatepw_ok:
			resetPassword();
			break;
		}

	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key finishes the screen and consumes the event, so the superclass never sees
		// it.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void requestCode() {
		if (AppUtils.isNetworkConnected(this)) {
			if (!AppUtils.isFastDoubleClick()) {
				String tel = telView.getText().toString();
				// With no bound number, telView stays empty (only tishiView gets the hint), so
				// this branch shows the bind prompt.
				if (tel.equals("")) {
					Toast.makeText(this, R.string.tel_bind, Toast.LENGTH_SHORT).show();
					return;
				} else {
					// The button stays disabled until CodeCountDownTimer.onFinish enables it
					// again.
					getCodeView.setEnabled(false);
					try {
						// If encryption throws, the plain number goes into the URL.
						tel = DesCipher.encrypt(tel, "CHANGEME");
					} catch (Exception e) {
						e.printStackTrace();
					}
					startSessionCheck();
					codeUrl = "http://api.example:8086/eduapp/SmsVerificationInterface.do?"
							+ "getSMS&" + "deviceNumber=" + tel + "&type=2";
					new UpdatePwFetchThread(this).start();
				}
			}
		} else {
			Toast.makeText(this, R.string.intent_f, Toast.LENGTH_LONG).show();
		}
	}

	private void resetPassword() {
		String newPw = newPwInput.getText().toString();
		// The reset request sends the number as shown, unencrypted, unlike requestCode.
		String tel = telView.getText().toString();
		String code = codeInput.getText().toString();
		String originalPw = "";
		if (newPw.equals("")) {
			Toast.makeText(this, "请输入新密码", Toast.LENGTH_SHORT).show();
		} else {
			// Counts characters: "abc12" (5) is rejected, while any length from 6 to 32 inclusive
			// proceeds.
			if (newPw.length() >= 6 && newPw.length() <= 32) {
				try {
					originalPw = DesCipher.encrypt(newPw, "CHANGEME");
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				startSessionCheck();
				resetUrl = "http://api.example:8086/eduapp/SmsVerificationInterface.do?"
						+ "findBackPwd&" + "deviceNumber=" + tel + "&codeValue="
						+ code + "&newpsd=" + originalPw;
				new UpdatePwLoadThread(this).start();
			} else {
				Toast.makeText(this, R.string.input_pwd, Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Returns null when the response is null or empty, otherwise the parsed SMS result. It blocks
	 * on the network, so it must run off the main thread.
	 */
	final com.peldetra.model.AgencyDetail parseCodeResult() {
		String codeJson = new ApiClient().httpGetText(codeUrl);
		if ((codeJson == null) || (codeJson.equals("")))
			return null;
		else
			return new ApiClient().parseSmsResult(codeJson);
	}

	final String readStatus() {
		// "100" is returned when there is no response or the JSON fails to parse. A parsed reply
		// without a status field yields an empty string from optString.
		String status = "100";
		String codeSubmit = new ApiClient().httpGetText(resetUrl);
		if ((codeSubmit == null) || (codeSubmit.equals("")))
			return status;
		else
			try {
				status = new JSONObject(codeSubmit).optString("status");
			} catch (JSONException e) {
				e.printStackTrace();
			}

		return status;
	}

	public void startSessionCheck() {
		try {
			loadingDialog = new LoadingDialog(this, R.style.LoadingDialog);
			loadingDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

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
			// Shows whole seconds left, so 59500 ms displays 59 followed by the R.string.mill
			// suffix.
			getCodeView.setText(String.format("%d%s",
					millisUntilFinished / 1000,
					getResources().getString(R.string.mill)));
		}
	}

}
