/*
 * Edits the signed-in user's profile: nickname, gender, and the username while none is set. It
 * also opens the screens for binding a phone and changing the password. initViews fills the form
 * from the first UserInfo in UserPrefs, and GenderCheckListener handles later gender changes.
 * startSessionCheck validates the form, builds the update URL, then shows the loading dialog and
 * starts BaseInfoLoadThread.
 */
package com.peldetra;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.net.URLEncoder;

import com.peldetra.model.UserInfo;
import com.peldetra.utils.AppUtils;
import com.peldetra.utils.DesCipher;
import com.peldetra.utils.UserPrefs;

public class BaseInfoActivity extends BaseActivity implements View.OnClickListener {

	private ImageView backView;
	private EditText usernameEdit;
	EditText nicknameEdit;
	private RadioGroup sexGroup;
	private RadioButton boyButton, girlButton;
	private TextView telView, bindStatusView, passwordView, saveView;
	private LinearLayout passwordLayout, telLayout;
	private String userId;
	com.peldetra.model.AccountInfo dialogHelper;

	UserPrefs session;
	String url, successMessage, failMessage;
	String gender = "0";

	final Handler handler = new Handler();
	final Runnable saveTask = new BaseInfoSaveResultTask(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.baseinfo);
		AppUtils.showNoNetworkToast(this);

		try {
			session = new UserPrefs(this);
			// The encrypted id is built once here and reused by every save; if encryption throws,
			// userId stays null.
			userId = DesCipher.encrypt(session.getUserId(),
					"CHANGEME");
		} catch (Exception e) {
			e.printStackTrace();
		}

		initViews();
	}

	private void initViews() {
		backView = (ImageView) findViewById(R.id.baseinfo_back);
		nicknameEdit = (EditText) findViewById(R.id.baseinfo_nicheng);
		sexGroup = (RadioGroup) findViewById(R.id.baseinfo_sex_rg);
		boyButton = (RadioButton) findViewById(R.id.baseinfo_boy);
		girlButton = (RadioButton) findViewById(R.id.baseinfo_girl);

		backView.setOnClickListener(this);

		// Expects the saved list to hold at least one entry. Its values are also the baseline that
		// startSessionCheck compares against.
		UserInfo userInfo = session.getUserInfoList().get(0);

		nicknameEdit.setText(userInfo.getNickName());
		sexGroup.setOnCheckedChangeListener(new GenderCheckListener(this));

		// Only "1" selects the boy button; any other stored value, including "0", selects the girl
		// button and sets gender to "0".
		if (userInfo.getGender().equals("1")) {
			gender = "1";
			boyButton.setChecked(true);
		} else {
			gender = "0";
			girlButton.setChecked(true);
		}
		telView = (TextView) findViewById(R.id.baseinfo_tel);
		telView.setOnClickListener(this);
		if (userInfo.getPhone() != null) {
			telView.setText(userInfo.getPhone());
		}
		bindStatusView = (TextView) findViewById(R.id.baseinfo_bindstatus);

		if (session.isBinding()) {
			bindStatusView.setText("（已绑定）");
			bindStatusView
					.setTextColor(getResources().getColor(R.color.common_list_fanxian));

		} else {
			bindStatusView.setText("（未绑定）");
			bindStatusView.setTextColor(getResources().getColor(R.color.new_red));

		}

		usernameEdit = (EditText) findViewById(R.id.baseinfo_username);
		// A username can be set only once: an existing one is shown and the field is disabled.
		if (userInfo.getUserName() == null || userInfo.getUserName().equals("")) {
			usernameEdit.setEnabled(true);
		} else {
			usernameEdit.setText(userInfo.getUserName());
			usernameEdit.setEnabled(false);
		}

		saveView = (TextView) findViewById(R.id.baseinfo_save);
		saveView.setOnClickListener(this);

		telLayout = (LinearLayout) findViewById(R.id.baseinfo_retel_ll);
		telLayout.setOnClickListener(this);

		passwordView = (TextView) findViewById(R.id.baseinfo_repw);
		passwordView.setOnClickListener(this);
		passwordLayout = (LinearLayout) findViewById(R.id.baseinfo_repw_ll);
		passwordLayout.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.baseinfo_back:
			finish();
			break;
		case R.id.baseinfo_save:
			startSessionCheck();
			break;
		case R.id.baseinfo_retel_ll:
		case R.id.baseinfo_tel:
			intent = new Intent(BaseInfoActivity.this, BindPhoneActivity.class);
			intent.putExtra("Tel", telView.getText().toString());
			intent.putExtra("Type", "3");
			// Request code 100 lets onActivityResult show the "Tel" value that comes back.
			startActivityForResult(intent, 100);
			break;
		case R.id.baseinfo_repw_ll:
		case R.id.baseinfo_repw:
			intent = new Intent(BaseInfoActivity.this, UpdatePWActivity.class);
			intent.putExtra("Tel", telView.getText().toString());
			startActivity(intent);
			break;
		}
	}

	public void startSessionCheck() {
		if (!AppUtils.isNetworkConnected(getApplicationContext())) {
			Toast.makeText(getApplicationContext(), R.string.intent_f, Toast.LENGTH_SHORT)
					.show();
		} else {
			try {
				// An empty nickname gets the nickname_null toast. Otherwise its length must be 2
				// to 20 characters inclusive: "A" or a 21-character name gets the input toast,
				// while "Al" goes on to the save.
				if (this.nicknameEdit.getText().toString().equals("")) {
					Toast.makeText(this, R.string.nickname_null, Toast.LENGTH_SHORT).show();
					this.nicknameEdit.requestFocus();
				} else if (this.nicknameEdit.getText().toString().length() >= 2
						&& this.nicknameEdit.getText().toString().length() <= 20) {
					this.successMessage = "保存成功！";
					this.failMessage = "保存失败，请稍后再试！";

					String username = "";
					String tmpGender = "";
					String nickname = "";

					// only changed values are sent; the username only while none is set yet
					if (session.getUserInfoList().get(0).getUserName() == null
							|| session.getUserInfoList().get(0).getUserName().equals("")) {
						if (this.usernameEdit.getText() != null) {
							username = this.usernameEdit.getText().toString();
						}
					}

					// A field equal to the stored value is sent as an empty string. For example,
					// stored gender "1" with gender still "1" yields "&gender=&nickname=".
					if (!session.getUserInfoList().get(0).getGender().equals(gender)) {
						tmpGender = gender;
					}

					if (!session.getUserInfoList().get(0).getNickName()
							.equals(this.nicknameEdit.getText().toString())) {
						nickname = this.nicknameEdit.getText().toString();
					}

					// The URL is kept in the url field and not requested here. Username and
					// nickname are URL-encoded once, so a space becomes "+".
					url = "http://server.example:8086/app/userInterface.do"
							+ "?updateloginUser&userid=" + this.userId
							+ "&username=" + URLEncoder.encode(username, "UTF-8") + "&password=&gender="
							+ tmpGender + "&nickname=" + URLEncoder.encode(nickname, "UTF-8");

					showLoading();
					new BaseInfoLoadThread(this).start();
				} else {
					Toast.makeText(this, R.string.input, Toast.LENGTH_SHORT).show();
					this.nicknameEdit.requestFocus();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The result code is not checked: any returned intent for request 100 with a non-null
		// "Tel" replaces the shown number.
		if (requestCode == 100 && data != null) {
			String tel = data.getStringExtra("Tel");
			if (tel != null) {
				telView.setText(tel);
			}
		}
	}

	ProgressDialog loadingDialog;

	public void showLoading() {
		try {
			loadingDialog = new LoadingDialog(this, R.style.LoadingDialog);
			loadingDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
