/*
 * Builds the teacher's note form on top of NoteFormActivity, reusing its time label, content box,
 * date wheel and date format. onCreate relabels the shared layout, hides the title, name and home
 * views, sets the date to today and calls loadClassDates with the systemID extra. Clicks become
 * messages for AddTNoteHandler, and AddNoteTask supplies the success and failure texts for saving.
 */
package com.peldetra;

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

import com.peldetra.utils.AppUtils;
import com.peldetra.utils.MyApplication;
import com.peldetra.utils.UserPrefs;

import java.util.Date;

import kankan.wheel.widget.WheelView;

/**
 * 老师为某一课程添加备注提醒
 */
public class AddTNoteActivity extends NoteFormActivity implements View.OnClickListener {

	LinearLayout wheelLayout;
	String selectedDate;
	ImageView addButton;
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

		// The selected date starts as today, formatted with the inherited dateFormat.
		selectedDate = dateFormat.format(new Date(System.currentTimeMillis()));

		loadClassDates(getIntent().getStringExtra("systemID"), "请先添加课程表");
	}

	@Override
	public void onClick(View v) {
		// Codes for the handler are 1 for the time label, 2 for the select_time view and 3 for the
		// add button; back finishes at once, and other ids send nothing.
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
		// Only code 2 skips the network check, so that action also works offline.
		if (msg.what != 2 && !AppUtils.isNetworkConnected(getApplicationContext())) {
			Toast.makeText(getApplicationContext(), R.string.intent_f, Toast.LENGTH_LONG).show();
			return;
		}
		handler.sendMessage(msg);
	}

	/**
	 * Supplies the add-specific success and failure texts to the shared save task.
	 */
	class AddNoteTask extends SaveNoteTask {
		AddNoteTask(String url) {
			super(url, "添加成功", "添加失败");
		}
	}
}
