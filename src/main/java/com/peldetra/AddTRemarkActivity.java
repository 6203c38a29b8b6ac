/*
 * Lets a teacher view or add a remark for a class: the screen shows the remark title, the author
 * and, when an existing remark comes in the intent, its text with a count of characters left out
 * of 255. When the network is down, only the body is hidden and setup stops there, so no listeners
 * are attached. Otherwise it requests the class dates for the intent's systemID on a background
 * task and loads them into a date wheel. Taps on the date field, the picker icon and the add
 * button become messages 1, 2 and 3 for the activity's handler. SaveRemarkTask reports a save with
 * a toast and broadcasts android.mark.change on success.
 */
package com.peldetra;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.peldetra.model.TeacherInfo;
import com.peldetra.utils.ApiClient;
import com.peldetra.utils.AppUtils;
import com.peldetra.utils.MyApplication;
import com.peldetra.utils.UserPrefs;

import java.text.SimpleDateFormat;
import java.util.Date;

import kankan.wheel.widget.ArrayWheelAdapter;
import kankan.wheel.widget.WheelView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加老师备注页面
 */

public class AddTRemarkActivity extends BaseActivity implements View.OnClickListener {

	private ImageView backButton;
	private ImageView homeButton; // 返回首页
	private ImageView selectTimeButton; // 选取时间按钮
	WheelView dateWheel;
	LinearLayout linearView;
	ImageView addButton;
	TextView timeTv;
	String currentDate;
	SimpleDateFormat dateFormat;
	UserPrefs prefs;
	private TeacherInfo userProfile; // 用户资料
	private TextView nameTv; // 名字
	private TextView titleTv; // 备注标题
	EditText noteContent; // 备注内容
	TextView contentCountTv; // 计数器
	/**
	 * Filled by LoadClassDatesTask with one entry per class date, in reply order; it backs the
	 * date wheel's adapter.
	 */
	String[] classDates;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		MyApplication.getInstance().addActivity(this);
		setContentView(R.layout.note_operation);
		AppUtils.showNoNetworkToast(getApplicationContext());
		// Offline, the body is hidden and the rest of setup is skipped, including the listeners
		// and the date request.
		if (!AppUtils.isNetworkConnected(getApplicationContext())) {

			RelativeLayout bodyLayout = (RelativeLayout) this
					.findViewById(R.id.body);
			bodyLayout.setVisibility(View.GONE);

		} else {

			prefs = new UserPrefs(this);
			// 用户资料
			userProfile = new ApiClient().parseUserDetail(prefs
					.getTeacherDInfo());

			TextView classnameTv = (TextView) this
					.findViewById(R.id.scd_classname_tv);
			titleTv = (TextView) this.findViewById(R.id.title);
			nameTv = (TextView) this.findViewById(R.id.name);
			timeTv = (TextView) this.findViewById(R.id.time);
			noteContent = (EditText) this.findViewById(R.id.note_content);
			contentCountTv = (TextView) findViewById(R.id.note_content_num);

			// An extra named content marks an existing remark. Its text is shown and the counter
			// starts at 255 minus its length, e.g. 40 characters leave 215.
			if (getIntent().getStringExtra("content") != null) {
				noteContent.setText(getIntent().getStringExtra("content"));
				classnameTv.setText("详细");
				contentCountTv.setText("还可以输入"
						+ (255 - noteContent.getText().toString().length())
						+ "个字");

			} else {
				noteContent.setHint("请输入内容");
				classnameTv.setText("添加备注");
				contentCountTv.setText("还可以输入255个字");

			}

			// Keeps the counter in step as the user types; the watcher is given this activity.
			noteContent.addTextChangedListener(new AddTRemarkTextWatcher(this));

			backButton = (ImageView) this.findViewById(R.id.scd_back_iv);
			backButton.setOnClickListener(this);

			homeButton = (ImageView) this.findViewById(R.id.home);
			homeButton.setOnClickListener(this);
			homeButton.setVisibility(View.GONE);

			timeTv.setOnClickListener(this);

			selectTimeButton = (ImageView) this.findViewById(R.id.select_time);
			selectTimeButton.setOnClickListener(this);

			linearView = (LinearLayout) this.findViewById(R.id.linear_view);

			dateWheel = (WheelView) this.findViewById(R.id.dataview);

			addButton = (ImageView) this.findViewById(R.id.add);
			addButton.setOnClickListener(this);

			titleTv.setText("备注名称：" + getIntent().getStringExtra("title"));
			nameTv.setText("添  加  者：" + getIntent().getStringExtra("Tname"));

			if (getIntent().getStringExtra("time") != null) {
				timeTv.setText(getIntent().getStringExtra("time"));
			} else {
				timeTv.setText("选择日期");
			}

			// 当前时间
			dateFormat = new SimpleDateFormat("yyyy-MM-dd");
			Date date = new Date(System.currentTimeMillis());
			// Today's date as year-month-day with the time of day dropped, kept in currentDate.
			currentDate = dateFormat.format(date);

			String mLoadClassDatesURL = "http://api.school.example:8086/mobileapp/"
					+ "teacherInterface.do?getClassDateBySystem&systemid="
					+ getIntent().getStringExtra("systemID")
					+ "&abc=YOUR_API_KEY";

			Log.i("请求时间的网址", mLoadClassDatesURL);

			// Runs on a background thread, so the wheel stays empty until the reply arrives.
			new LoadClassDatesTask(mLoadClassDatesURL).execute();
		}
	}

	/**
	 * 按钮点击事件处理
	 */
	@Override
	public void onClick(View v) {

		Message msg;

		switch (v.getId()) {
		case R.id.scd_back_iv:
			finish();
			break;

		// The date field and the add button need a connection and show a toast otherwise; the
		// picker icon sends its message without checking.
		case R.id.time:
			if (AppUtils.isNetworkConnected(getApplicationContext())) {
				msg = new Message();
				msg.what = 1;
				handler.sendMessage(msg);
			} else {
				Toast.makeText(getApplicationContext(), R.string.intent_f,
						Toast.LENGTH_LONG).show();
			}
			break;

		// 添加
		case R.id.add:
			if (AppUtils.isNetworkConnected(getApplicationContext())) {
				msg = new Message();
				msg.what = 3;
				handler.sendMessage(msg);
			} else {
				Toast.makeText(getApplicationContext(), R.string.intent_f,
						Toast.LENGTH_LONG).show();
			}
			break;

		case R.id.select_time:
			msg = new Message();
			msg.what = 2;
			handler.sendMessage(msg);
			break;
		}

	}

	private Handler handler = new AddTRemarkHandler(this);

	/**
	 * Sends one GET to the given save URL off the UI thread and keeps the status field of the JSON
	 * reply; a reply that is not JSON leaves status null.
	 */
	class SaveRemarkTask extends AsyncTask<Void, Void, Void> {
		private String url;
		String status = null;

		public SaveRemarkTask(String saveRemarkUrl) {
			url = saveRemarkUrl;
		}

		@Override
		protected Void doInBackground(Void... params) {
			String response = new ApiClient().httpGetText(url);

			try {
				status = new JSONObject(response).getString("status");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			showSaveResult(result);
		}

		/**
		 * Runs on the UI thread. Status 1 means saved, and a broadcast with action
		 * android.mark.change tells receivers the remarks changed; a null status or any other
		 * value shows the failure toast.
		 */
		protected void showSaveResult(Void result) {
			super.onPostExecute(result);

			if (status != null && Integer.valueOf(status) == 1) {
				Toast.makeText(AddTRemarkActivity.this.getApplicationContext(),
						"保存成功", Toast.LENGTH_SHORT).show();
				Intent intentBroadcast = new Intent();
				intentBroadcast.setAction("android.mark.change");
				sendBroadcast(intentBroadcast);

			} else {
				Toast.makeText(AddTRemarkActivity.this.getApplicationContext(),
						"保存失败", Toast.LENGTH_SHORT).show();
			}

		}

	}

	/**
	 * Fetches the class dates with a GET and hands the raw reply to showClassDates on the UI
	 * thread; an exception during the request leaves response null.
	 */
	class LoadClassDatesTask extends AsyncTask<Void, Void, Void> {

		private String url;
		private String response;

		public LoadClassDatesTask(String url) {
			this.url = url;
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				response = new ApiClient().httpGetText(url);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			showClassDates(result);
		}

		protected void showClassDates(Void result) {
			super.onPostExecute(result);

			Log.i("添加备注管理的结果", response);
			try {
				JSONObject resp = new JSONObject(response);
				JSONArray datesJson = resp.getJSONArray("classDate");

				// An empty list shows a toast asking for a timetable first, and the wheel still
				// gets an empty adapter.
				if (datesJson == null || datesJson.length() == 0) {
					Toast.makeText(AddTRemarkActivity.this, "请先添加课程表",
							Toast.LENGTH_LONG).show();
				}

				classDates = new String[datesJson.length()];

				// Each element is an object whose classDate string becomes one wheel entry; a
				// missing key throws JSONException, caught below, before the adapter is set.
				for (int i = 0; i < datesJson.length(); i++) {
					JSONObject date = (JSONObject) datesJson.opt(i);
					classDates[i] = date.getString("classDate");
				}
				ArrayWheelAdapter arrayAdapter = new ArrayWheelAdapter(
						classDates);
				dateWheel.setAdapter(arrayAdapter);

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}

}
