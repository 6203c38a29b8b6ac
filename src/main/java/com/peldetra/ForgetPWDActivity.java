/*
 * Password-reset screen. On opening, it shows a loading dialog and starts a thread that fetches a
 * captcha image. The captcha image and the confirm button hand their clicks to listeners built
 * with this activity. The package-private fields hold the email, code, captcha data and device ID,
 * and same-package helpers can reach them. The handler and runnable pairs are created on the main
 * thread, so work posted to them runs on the UI thread.
 */
package com.peldetra;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldetra.utils.AppUtil;
import com.peldetra.utils.MyApplication;

/**
 * <b>功能描述：</b>忘记密码
 */
public class ForgetPWDActivity extends BaseActivity {

	EditText emailEdit;
	EditText codeEdit;
	ImageView codeImage;
	private ImageView backButton;
	String deviceId;
	String email;
	String code;
	String captchaToken;
	String captchaUrl;
	Bitmap codeBitmap;
	ProgressDialog loadingDialog;
	private TextView sureButton;
	final Handler uiHandler = new Handler();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		MyApplication.getInstance().addActivity(this);
		setContentView(R.layout.forget_pwd);
		AppUtil.showNoNetworkToast(this);
		
		TelephonyManager tm=  (TelephonyManager)getSystemService(TELEPHONY_SERVICE);
		// getDeviceId needs the phone-state permission and can return null, for example on devices
		// without telephony.
		deviceId = tm.getDeviceId();
		emailEdit = (EditText) findViewById(R.id.f_email_et);
		codeEdit = (EditText) findViewById(R.id.f_vcode_et);
		codeImage = (ImageView)findViewById(R.id.vcode_iv);
		backButton = (ImageView)findViewById(R.id.forget_back_iv);
		sureButton = (TextView)findViewById(R.id.sure_tv);
		
		// Computed before startSessionCheck starts the fetch thread. For example, 80 dp at density
		// 2.0 gives 160.5, which is truncated to 160.
		paddingPx = dpToPx(this,80);
		startSessionCheck();
		
		backButton.setOnClickListener(new FinishClickListener2(this));
		codeImage.setOnClickListener(new CaptchaClickListener(this));
		
		sureButton.setOnClickListener(new ResetPasswordClickListener(this));
		
	}

	public void startSessionCheck(){
		showLoading();
		new IdentifyCodeFetchThread(this).start();
  }
	
	final Handler refreshHandler = new Handler();
	final Runnable refreshTask = new LoginResultRunnable(this);
	 
	final Handler messageHandler = new Handler();
	final Runnable messageTask = new CaptchaUpdateRunnable(this);
	 
	public void showLoading(){
		try {
			loadingDialog = new com.peldetra.LoadingDialog(this,R.style.LoadingDialog);
			loadingDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Stays 0 until onCreate sets it from 80 dp.
	 */
	int paddingPx = 0;
	public int dpToPx(Context context, float dpValue) {
	    final float scale = context.getResources().getDisplayMetrics().density;
	    // Adding 0.5 before the int cast rounds positive values to the nearest pixel. For example,
	    // 33 dp at density 1.5 is 49.5, plus 0.5 gives 50.
	    return (int) (dpValue * scale + 0.5f);
	    
	}
	 
}
