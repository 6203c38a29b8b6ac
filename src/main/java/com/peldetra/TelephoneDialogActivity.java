/*
 * Collects the user's mobile number and submits a call-history record for an agency. The agency
 * number and id come from the "Tel" and "agencyID" extras. Tapping "go" with non-empty input makes
 * submitCall build callUrl from the stored user id, those extras and the URL-encoded number, then
 * start PhoneFetchThread with this activity.
 */
package com.peldetra;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.net.URLEncoder;

import com.peldetra.utils.UserPrefs;

public class TelephoneDialogActivity extends BaseActivity implements
		OnClickListener {

	Handler handler = new Handler();
	Runnable dialRunnable = new DialRunnable(this);
	String callUrl;
	String userPhone;
	private UserPrefs bdStore;
	private EditText telInput;
	private TextView exitView;
	private TextView goView;
	String agencyNum;
	String telText;
	private String agencyId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_telephonedialog);
		bdStore = new UserPrefs(this);
		Intent teleNum = getIntent();
		agencyNum = teleNum.getStringExtra("Tel");
		agencyId = teleNum.getStringExtra("agencyID");
		startSessionCheck();
	}

	private void startSessionCheck() {
		exitView = ((TextView) findViewById(R.id.tel_exit));
		exitView.setOnClickListener(this);
		goView = (TextView) findViewById(R.id.tel_go);
		goView.setOnClickListener(this);
		telInput = (EditText) findViewById(R.id.tel_tel);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tel_exit:
			finish();
			break;
		case R.id.tel_go:
			telText = telInput.getText().toString();
			// Only an exactly empty field is rejected; input of spaces passes through.
			if (telText.equals("")) {
				Toast.makeText(this, "请输入您的手机号码", Toast.LENGTH_SHORT).show();
				return;
			} else {
				submitCall();
			}
			break;
		}
	}

	private void submitCall() {
		try {
			// Only mobileNumber is URL-encoded; the user id and agency values are concatenated as
			// they are. If anything here throws, it is printed and no thread starts.
			callUrl = "http://api.example:8086/eduapp/myCenterInterface.do?"
					+ "addCallhistory&"
					+ "userID="
					+ bdStore.getUserId()
					+ "&agencyID="
					+ agencyId
					+ "&agencyNum="
					+ agencyNum
					+ "&mobileNumber=" + URLEncoder.encode(telText, "UTF-8");
			new PhoneFetchThread(this).start();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

}
