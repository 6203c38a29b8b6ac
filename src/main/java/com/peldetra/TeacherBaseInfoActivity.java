/*
 * Lets a teacher view and edit their profile. initViews fills the fields from the teacher detail
 * JSON cached in UserPrefs and lists the teaching agencies through AgencyAdapter. Saving builds an
 * updateTeacherByID URL from the title, address, email and phone, sets savedMessage and
 * failedMessage, shows a loading dialog and starts TeacherBaseInfoLoadThread with this activity.
 * The phone number is changed through BindPhoneActivity with request code 100, and
 * onActivityResult writes the returned number back into the field.
 */
package com.peldetra;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.peldetra.model.AgencyInfo;
import com.peldetra.model.TeacherInfo;
import com.peldetra.utils.ApiClient;
import com.peldetra.utils.AppUtils;
import com.peldetra.utils.DesCipher;
import com.peldetra.utils.UserPrefs;

import java.net.URLEncoder;
import java.util.ArrayList;

import kankan.wheel.widget.MyListView;

public class TeacherBaseInfoActivity extends BaseActivity implements
		View.OnClickListener {
	private ImageView backIv;
	private TextView saveText;
	private TextView nameText;
	private TextView titleText;
	private TextView sexText;
	private EditText addressEdit;
	private TextView telText;
	private LinearLayout telLayout;
	private LinearLayout repwLayout;
	private TeacherInfo teacherInfo;
	private TextView repwText;
	private MyListView agencyListView;
	private EditText emailEdit;
	/**
	 * Encrypted user id sent as the userid parameter; null if encryption threw in onCreate.
	 */
	private String userId;
	String requestUrl;
	UserPrefs session;
	/**
	 * Set in startSessionCheck right before the save thread starts, so the success and failure
	 * texts are ready when the request finishes.
	 */
	String savedMessage;
	String failedMessage;
	String pendingTel;
	ProgressDialog loadingDialog;

	final Handler handler = new Handler();
	final Runnable refreshTask = new TeacherBaseInfoResultRunnable(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.teacher_baseinfo);
		try {
			session = new UserPrefs(this);
			// encrypted user id sent as request parameter
			userId = DesCipher.encrypt(session.getUserId(), "YOUR_KEY");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// initViews reads session, so it must run after session is created above.
		initViews();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tb_back:
			finish();
			break;
		case R.id.tb_save:
			startSessionCheck();
			break;
		// Tapping either the phone row or the phone text opens phone binding with the current
		// number and type "3"; request code 100 is the value onActivityResult checks.
		case R.id.tb_tel_ll:
		case R.id.tb_tel:
			Intent intent = new Intent(this, BindPhoneActivity.class);
			intent.putExtra("Tel", telText.getText().toString());
			intent.putExtra("Type", "3");
			startActivityForResult(intent, 100);
			break;
		// The password screen is started without expecting a result, so nothing on this screen
		// changes when it returns.
		case R.id.tb_repw_ll:
		case R.id.tb_repw:
			Intent i = new Intent(this, UpdatePWActivity.class);
			i.putExtra("Tel", telText.getText().toString());
			startActivity(i);
			break;
		default:
			break;
		}
	}

	/**
	 * When offline, only a toast is shown and nothing is sent. Otherwise each field is trimmed and
	 * URL-encoded, so "Room 3 " is sent as Room+3. The name and sex are shown but not sent.
	 */
	public void startSessionCheck() {
		final Context context = getApplicationContext();
		if (!AppUtils.isNetworkConnected(context)) {
			Toast.makeText(context, R.string.intent_f, Toast.LENGTH_SHORT)
					.show();
		} else {
			try {
				savedMessage = "保存成功！";
				failedMessage = "保存失败，请稍后再试！";
				requestUrl = "http://api.example:8086/app/"
						+ "teacherInterface.do?updateTeacherByID&userid="
						+ userId
						+ "&titles="
						+ URLEncoder.encode(titleText.getText().toString()
								.trim())
						+ "&address="
						+ URLEncoder.encode(addressEdit.getText().toString()
								.trim())
						+ "&email="
						+ URLEncoder.encode(emailEdit.getText().toString()
								.trim())
						+ "&mobile="
						+ URLEncoder.encode(telText.getText().toString().trim());
				// The dialog is shown before the thread starts so it is already visible while the
				// request runs.
				showLoading();
				new TeacherBaseInfoLoadThread(this).start();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void showLoading() {
		try {
			loadingDialog = new LoadingDialog(this, R.style.LoadingDialog);
			loadingDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 授课机构适配器
	class AgencyAdapter extends BaseAdapter {
		private Context context;
		private ArrayList agencies;

		public AgencyAdapter(Context context, ArrayList agencies) {
			this.context = context;
			this.agencies = agencies;
		}

		@Override
		public int getCount() {
			if (agencies != null && agencies.size() > 0) {
				return agencies.size();
			} else {
				return 0;
			}
		}

		@Override
		public Object getItem(int position) {

			return null;
		}

		@Override
		public long getItemId(int position) {

			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row is reused and only its text is replaced; a new row is inflated only
			// when there is none.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.ag_agent_detail_list, null);
			}
			TextView txt = (TextView) convertView
					.findViewById(R.id.agcd_info_tv);
			AgencyInfo info = (AgencyInfo) agencies.get(position);
			txt.setText(info.getName());
			return convertView;
		}
	}

	private void initViews() {
		backIv = (ImageView) this.findViewById(R.id.tb_back);
		backIv.setOnClickListener(this);
		saveText = (TextView) this.findViewById(R.id.tb_save);
		saveText.setOnClickListener(this);
		nameText = (TextView) this.findViewById(R.id.tb_tname);
		addressEdit = (EditText) this.findViewById(R.id.tb_address);
		titleText = (TextView) this.findViewById(R.id.tb_title);
		emailEdit = (EditText) this.findViewById(R.id.tb_email);
		telText = (TextView) this.findViewById(R.id.tb_tel);
		telText.setOnClickListener(this);
		sexText = (TextView) this.findViewById(R.id.tb_sex);
		agencyListView = (MyListView) this.findViewById(R.id.tb_agency_list);
		telLayout = (LinearLayout) this.findViewById(R.id.tb_tel_ll);
		telLayout.setOnClickListener(this);
		repwText = (TextView) this.findViewById(R.id.tb_repw);
		repwText.setOnClickListener(this);
		repwLayout = (LinearLayout) this.findViewById(R.id.tb_repw_ll);
		repwLayout.setOnClickListener(this);
		// With no cached detail, every field stays blank and the agency list gets no adapter.
		if (!session.getTeacherDInfo().equals("")) {
			ApiClient myApi = new ApiClient();
			teacherInfo = myApi.parseUserDetail(session.getTeacherDInfo());
			nameText.setText(teacherInfo.getName());
			titleText.setText(teacherInfo.getTitle());
			addressEdit.setText(teacherInfo.getAddress());
			emailEdit.setText(teacherInfo.getEmail());
			telText.setText(teacherInfo.getMobile());
			// Shows 男 if either the sex text is 男 or the flag is "1", and 女 otherwise. For
			// example, an empty sex text with flag "1" still shows 男.
			if (teacherInfo.getSex().equals("男")
					|| teacherInfo.getSexFlag().equals("1")) {
				sexText.setText("男");
			} else {
				sexText.setText("女");
			}
			AgencyAdapter adapter = new AgencyAdapter(this,
					teacherInfo.getAgencies());
			agencyListView.setAdapter(adapter);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 100 with returned data is handled, and resultCode is not checked; a
		// missing Tel extra leaves the field unchanged.
		if (requestCode == 100 && data != null) {
			String tel = data.getStringExtra("Tel");
			if (tel != null)
				telText.setText(tel);
		}
	};

}
