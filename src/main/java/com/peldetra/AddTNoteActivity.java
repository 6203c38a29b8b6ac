package com.peldetra;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.peldetra.utils.ApiClient;
import com.peldetra.utils.AppUtils;
import com.peldetra.utils.MyApplication;
import com.peldetra.utils.UserPrefs;

import java.text.SimpleDateFormat;
import java.util.Date;

import kankan.wheel.widget.ArrayWheelAdapter;
import kankan.wheel.widget.WheelView;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 老师为某一课程添加备注提醒
 */
public class AddTNoteActivity extends BaseActivity implements View.OnClickListener {

	LinearLayout wheelLayout;
	WheelView dateWheel;
	String[] classDates;
	TextView timeView;
	SimpleDateFormat dateFormat;
	String selectedDate;
	ImageView addButton;
	EditText contentEdit;
	TextView contentCountView;
	UserPrefs settings;

	private final Handler handler = new AddTNoteHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		MyApplication.getInstance().addActivity(this);
		setContentView(R.layout.note_operation);
		AppUtils.showNoNetworkToast(getApplicationContext());
		settings = new UserPrefs(this);

		((TextView) findViewById(R.id.scd_classname_tv)).setText("添加备注");
		findViewById(R.id.title).setVisibility(View.GONE);
		findViewById(R.id.name).setVisibility(View.GONE);
		timeView = (TextView) findViewById(R.id.time);
		timeView.setText("选择日期");
		timeView.setOnClickListener(this);
		contentEdit = (EditText) findViewById(R.id.note_content);
		contentEdit.setHint("请输入内容");
		contentCountView = (TextView) findViewById(R.id.note_content_num);
		contentCountView.setText("还可以输入255个字");
		contentEdit.addTextChangedListener(new AddTNoteTextWatcher(this));

		findViewById(R.id.scd_back_iv).setOnClickListener(this);
		findViewById(R.id.home).setVisibility(View.GONE);
		findViewById(R.id.select_time).setOnClickListener(this);
		wheelLayout = (LinearLayout) findViewById(R.id.linear_view);
		dateWheel = (WheelView) findViewById(R.id.dataview);
		addButton = (ImageView) findViewById(R.id.add);
		addButton.setOnClickListener(this);
		addButton.setEnabled(false);

		dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		selectedDate = dateFormat.format(new Date(System.currentTimeMillis()));

		if (AppUtils.isNetworkConnected(getApplicationContext())) {
			String url = "http://api.school.example:8086/mobileapp/"
					+ "teacherInterface.do?getClassDateBySystem&systemid="
					+ getIntent().getStringExtra("systemID")
					+ "&abc=YOUR_API_KEY";
			new LoadClassDatesTask(url).execute();
		}
	}

	@Override
	public void onClick(View v) {
		Message msg = new Message();
		switch (v.getId()) {
		case R.id.scd_back_iv:
			finish();
			return;
		case R.id.time:
			msg.what = 1;
			break;
		case R.id.select_time:
			msg.what = 2;
			break;
		case R.id.add:
			msg.what = 3;
			break;
		default:
			return;
		}
		if (msg.what != 2 && !AppUtils.isNetworkConnected(getApplicationContext())) {
			Toast.makeText(getApplicationContext(), R.string.intent_f, Toast.LENGTH_LONG).show();
			return;
		}
		handler.sendMessage(msg);
	}

	class AddNoteTask extends AsyncTask<Void, Void, String> {
		private final String url;

		AddNoteTask(String url) {
			this.url = url;
		}

		@Override
		protected String doInBackground(Void... params) {
			try {
				return new JSONObject(new ApiClient().httpGetText(url)).getString("status");
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}

		@Override
		protected void onPostExecute(String status) {
			if ("1".equals(status)) {
				Toast.makeText(getApplicationContext(), "添加成功", Toast.LENGTH_SHORT).show();
				Intent intent = new Intent();
				intent.setAction("android.note.change");
				sendBroadcast(intent);
				finish();
			} else {
				Toast.makeText(getApplicationContext(), "添加失败", Toast.LENGTH_SHORT).show();
			}
		}
	}

	class LoadClassDatesTask extends AsyncTask<Void, Void, String> {
		private final String url;

		LoadClassDatesTask(String url) {
			this.url = url;
		}

		@Override
		protected String doInBackground(Void... params) {
			return new ApiClient().httpGetText(url);
		}

		@Override
		protected void onPostExecute(String response) {
			try {
				JSONArray datesJson = new JSONObject(response).getJSONArray("classDate");
				if (datesJson.length() == 0) {
					Toast.makeText(AddTNoteActivity.this, "请先添加课程表", Toast.LENGTH_LONG).show();
				}
				classDates = new String[datesJson.length()];
				for (int i = 0; i < datesJson.length(); i++) {
					classDates[i] = datesJson.getJSONObject(i).getString("classDate");
				}
				dateWheel.setAdapter(new ArrayWheelAdapter(classDates));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
