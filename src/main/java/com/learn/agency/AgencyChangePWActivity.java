/*
 * Lets the logged-in user change the password. On save it checks the three fields in order and
 * shows a toast at the first failure. It then encrypts the session user id and both passwords with
 * DesCipher, shows a loading dialog and starts ChangePasswordTask. passwordHandler is built with
 * the activity so the result can be reported back.
 */
package com.learn.agency;

import android.app.ProgressDialog;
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
import com.peldetra.utils.DesCipher;
import com.peldetra.LoadingDialog;
import com.peldetra.utils.MyApplication;
import com.peldetra.utils.UserPrefs;

/**
 * 修改登录密码
 */
public class AgencyChangePWActivity extends BaseActivity implements View.OnClickListener{
	
    private EditText oldPasswordEdit , newPasswordEdit , confirmPasswordEdit;
    private TextView saveButton , exitButton;
    private ImageView backButton;
	ProgressDialog progressDialog;  
    
    //根据标示信息修改密码
	private UserPrefs sessionHelper;
    
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        MyApplication.getInstance().addActivity(this);
        setContentView(R.layout.agency_reset_pwd);
	    sessionHelper = new UserPrefs(this);
        bindViews();
	}
	
    /** 绑定各个视图 */
    private void bindViews(){
    	backButton = (ImageView) findViewById(R.id.reset_back_iv);
    	backButton.setOnClickListener(this);
    	oldPasswordEdit = (EditText)findViewById(R.id.reset_pw);
        newPasswordEdit = (EditText)findViewById(R.id.reset_inputpw_newpw);
        confirmPasswordEdit = (EditText)findViewById(R.id.reset_inputpw_newpw_again);
        saveButton = (TextView)findViewById(R.id.reset_btn_save);
        saveButton.setOnClickListener(this);
        exitButton = (TextView)findViewById(R.id.reset_btn_exit);
        exitButton.setOnClickListener(this);
    }

    /**
     * Both the back icon and the exit button just finish the activity.
     */
    public void onClick(View v) {
		switch (v.getId()) {
		case R.id.reset_back_iv:
			finish();
			break;
		case R.id.reset_btn_save:
			// 修改密码操作，对修改的密码 的一些判断是否合理
			String op = oldPasswordEdit.getText().toString();
			String np = newPasswordEdit.getText().toString();
			String cnp = confirmPasswordEdit.getText().toString(); 
			
			// The checks run in this order: old password empty, new password empty, new password
			// shorter than 6 characters (e.g. "abc12" fails), then confirmation empty or
			// different.
			if(AppUtils.isEmptyString(op)) {
				Toast.makeText(this, "请输入原密码", Toast.LENGTH_SHORT).show();;
				return;
			}
			if(AppUtils.isEmptyString(np)) {
				Toast.makeText(this, "请输入新密码", Toast.LENGTH_SHORT).show();;
				return;
			} else if(np.length() < 6) {
				Toast.makeText(this, "密码至少需要6位", Toast.LENGTH_SHORT).show();;
				return;
			}
			if(AppUtils.isEmptyString(cnp) || !np.equals(cnp)) {
				Toast.makeText(this, "两次密码不一致", Toast.LENGTH_SHORT).show();;
				return;
			}else{
				//获取会话中的用户标示
				String user_id = sessionHelper.getUserId();
				// These start empty. If any encrypt throws, the values not yet encrypted stay
				// empty and are still submitted.
				String encryptedUserId = "";
				String encryptedNew = "";
				String encryptedOld = "";
				try {
					encryptedUserId = DesCipher.encrypt(user_id , "YOUR_KEY");
					encryptedOld = DesCipher.encrypt(op , "YOUR_KEY");
					encryptedNew = DesCipher.encrypt(np , "YOUR_KEY");
				} catch (Exception e) {
					e.printStackTrace();
				}
				submitPasswordChange(encryptedUserId, encryptedOld , encryptedNew);
			}
			break;
		case R.id.reset_btn_exit:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * ChangePasswordTask receives the new password before the old one, the reverse of this
	 * method's parameter order.
	 */
	private void submitPasswordChange(String userId, String opd, String npd) {
		startSessionCheck();
		new ChangePasswordTask(this  , userId , npd , opd).start();
	}
	
	/**
	 * Only shows the loading dialog; exceptions are printed and the request is still started by
	 * the caller.
	 */
	public void startSessionCheck(){
		try {  
			progressDialog = new LoadingDialog(this , R.style.LoadingDialog);
	        progressDialog.show();  
        } catch (Exception e) { e.printStackTrace(); }
	}
	
    /**
     * Created during construction on the main thread, so messages sent to it are handled there.
     */
    Handler passwordHandler = new ChangePasswordHandler(this);
}
