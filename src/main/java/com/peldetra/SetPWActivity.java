/*
 * Sets a new password for the stored user. The "Tel" extra pre-fills the phone field, and the
 * "COM_FROM" extra decides whether leaving clears the stored session. submitNewPassword validates
 * the fields, encrypts the password, stores the updateloginUser URL in updateUrl and starts
 * SetPWThread. loadAccount then fetches that URL and parses the reply. The on-screen back button
 * also removes the QQ, WeChat and Sina Weibo authorizations through ShareSDK.
 */
package com.peldetra;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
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

import com.peldetra.model.AccountInfo;
import com.peldetra.utils.ApiClient;
import com.peldetra.utils.AppUtils;
import com.peldetra.utils.DesCipher;
import com.peldetra.utils.UserPrefs;

public class SetPWActivity extends BaseActivity implements View.OnClickListener {

	private String comFrom;
	private ImageView backIv;
	private EditText telEdit, pwEdit, pwAgainEdit;
	private TextView okView;
	private String responseJson;
	private String updateUrl;
	private String tel, userId;
	AccountInfo account;
	ProgressDialog progressDialog;
	UserPrefs sessionStore;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setpw);
		try{
		    sessionStore = new UserPrefs(this);
		    // The user id is encrypted once here. If there is no stored id or encryption throws,
		    // userId stays null.
		    userId = DesCipher.encrypt(sessionStore.getUserId(), "YOUR_KEY");
		}catch (Exception e) {
			e.printStackTrace();
		}
		
		Intent intent = getIntent();
		tel = intent.getStringExtra("Tel");
		comFrom = intent.getStringExtra("COM_FROM");
		initViews();

	}

	private void initViews() {
		backIv = (ImageView) findViewById(R.id.setpw_back);
		backIv.setOnClickListener(this);
		telEdit = (EditText) findViewById(R.id.setpw_tel);
		if (tel != null) {
			telEdit.setText(tel);
		}
		pwEdit = (EditText) findViewById(R.id.setpw_pw);
		pwAgainEdit = (EditText) findViewById(R.id.setpw_pw2);
		okView = (TextView) findViewById(R.id.setpw_ok);
		okView.setOnClickListener(this);

	}

	@Override
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.setpw_back:
			// Stored preferences are cleared only when the activity was opened with COM_FROM set
			// to "LoginActivity".
			if (comFrom != null && comFrom.equals("LoginActivity") ) {
				sessionStore.clearAll();
			}
			// These three platform accounts are removed on every use of this button, whatever
			// comFrom holds.
			Platform qPlatform = ShareSDK.getPlatform(QQ.NAME);
			qPlatform.removeAccount(true);
			Platform awPlatform = ShareSDK.getPlatform(Wechat.NAME);
			awPlatform.removeAccount(true);
			Platform asPlatform = ShareSDK.getPlatform(SinaWeibo.NAME);
			asPlatform.removeAccount(true);
			finish();
			break;
		case R.id.setpw_ok:
			submitNewPassword();
			break;
		}
		
	}

	private void submitNewPassword() {
		if (!AppUtils.isNetworkConnected(this)) {
			Toast.makeText(this, R.string.intent_f, Toast.LENGTH_LONG).show();
		} else {
			String tel = telEdit.getText().toString();
			String pwd = pwEdit.getText().toString();
			String pwdAgain = pwAgainEdit.getText().toString();
			// The phone field must not be empty, but only userId is put into the update URL.
			if ("".equals(tel)) {
				Toast.makeText(this, R.string.phone_null, Toast.LENGTH_LONG)
						.show();
			} else {
				// Both password fields must be filled in; there is no length check here.
				if ("".equals(pwd) || "".equals(pwdAgain)) {
					Toast.makeText(this, R.string.password_null,
							Toast.LENGTH_LONG).show();
				} else {
					if (pwd.equals(pwdAgain)) {
                        // The loading dialog is shown before encryption. If encryption throws, the
                        // thread is not started.
                        startSessionCheck(); 
						try {
							String newPwd = DesCipher.encrypt(pwd, "YOUR_KEY");
							 // username, gender and nickname are sent as empty parameters; only
							 // the password carries a value.
							 updateUrl = "http://www.app.example:8086/mobileapp/userInterface.do?updateloginUser&userid=" + userId
									+ "&username=&password=" + newPwd + "&gender=&nickname=";
                             new SetPWThread(this).start();
						} catch (Exception e) {
							e.printStackTrace();
						}

					} else {
						Toast.makeText(this, R.string.pwd_conf2,
								Toast.LENGTH_LONG).show();

					}
				}

			}
		}

	}
	
	 /**
	  * Returns null when the reply is null or empty. The raw reply is also kept in responseJson.
	  */
	 final AccountInfo loadAccount(){
		  AccountInfo account = null;
		  responseJson = new ApiClient().httpGetText(updateUrl);
		  if( responseJson != null && !responseJson.equals("") ){
			    account = new ApiClient().parseStatusMessage(responseJson);
		  }
		  return account;
	 }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean keyDwon;
		// The hardware back key applies the same session-clearing rule as the on-screen back
		// button, but it leaves the ShareSDK platform accounts in place.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (comFrom != null && comFrom.equals("LoginActivity") ) {
				sessionStore.clearAll();
			}
		    finish();
		    keyDwon = true;
		} else {
			keyDwon = super.onKeyDown(keyCode, event);
		}
		return keyDwon;
	}
	
	Handler handler = new Handler();
	Runnable updateRunnable = new SetPWResultRunnable(this);
	
	public void startSessionCheck(){
		  try{
			  progressDialog = new LoadingDialog(this, R.style.LoadingDialog);
			  progressDialog.show();
		  }catch (Exception e) {
			  e.printStackTrace();
			}
	}

	
}
