/*
 * Lets a teacher view one class note, passed in as a serialized "bean", and save changes to it.
 * The date view, content box, date wheel and date format come from NoteFormActivity, which also
 * loads the class dates onto the wheel and sends the save request. Editing is enabled only when
 * the note's class date is a later day than today. Taps on the date or the select button send
 * messages 1 and 2 to NoteOperationHandler. Saving checks the network, the date and the content in
 * that order, then builds the update URL for SaveNoteTask.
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

import com.peldetra.model.NoteBean;
import com.peldetra.utils.AppUtils;
import com.peldetra.utils.DesCipher;
import com.peldetra.utils.MyApplication;
import com.peldetra.utils.UserPrefs;

import java.net.URLEncoder;
import java.text.ParseException;
import java.util.Date;

import kankan.wheel.widget.WheelView;

/**
 * 老师查看并修改一条备注提醒
 */
public class NoteOperationActivity extends NoteFormActivity implements View.OnClickListener {

	LinearLayout linearLayout;
	/**
	 * Today's date as a yyyy-MM-dd string, compared with the shown class date.
	 */
	String today;
	TextView contentNumView;
	ImageView addIv;
	private NoteBean bean;
	private UserPrefs prefs;

	private final Handler handler = new NoteOperationHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		MyApplication.getInstance().addActivity(this);
		setContentView(R.layout.note_operation);
		AppUtils.showNoNetworkToast(getApplicationContext());
		prefs = new UserPrefs(this);
		// The extra must be present, because its getters are called just below without a null
		// check.
		bean = (NoteBean) getIntent().getSerializableExtra("bean");

		((TextView) findViewById(R.id.scd_classname_tv)).setText("详细");
		((TextView) findViewById(R.id.title)).setText("备注名称：" + getIntent().getStringExtra("title"));
		((TextView) findViewById(R.id.name)).setText("添  加  者：" + bean.getTeacherName());
		timeView = (TextView) findViewById(R.id.time);
		timeView.setText(bean.getClassDate());
		timeView.setOnClickListener(this);
		contentEdit = (EditText) findViewById(R.id.note_content);
		contentEdit.setText(bean.getOutline());
		contentNumView = (TextView) findViewById(R.id.note_content_num);
		// The limit is 255 characters; for an outline of 40 characters the counter shows 215 left.
		contentNumView.setText("还可以输入" + (255 - contentEdit.getText().toString().length()) + "个字");
		contentEdit.addTextChangedListener(new NoteOperationTextWatcher(this));

		findViewById(R.id.scd_back_iv).setOnClickListener(this);
		findViewById(R.id.home).setVisibility(View.GONE);
		findViewById(R.id.select_time).setOnClickListener(this);
		linearLayout = (LinearLayout) findViewById(R.id.linear_view);
		dateWheel = (WheelView) findViewById(R.id.dataview);
		addIv = (ImageView) findViewById(R.id.add);
		addIv.setOnClickListener(this);

		// Formatting and then parsing with the day-only pattern compares midnights, so a class on
		// today's date counts as not after today.
		today = dateFormat.format(new Date(System.currentTimeMillis()));
		// The edit state and the button image are set once from the starting date.
		boolean editable = isAfterToday();
		contentEdit.setEnabled(editable);
		addIv.setImageResource(editable ? R.drawable.btn_adds_add : R.drawable.btn_adds_add_enable);

		// Passing null for the empty text means no toast appears when the class has no dates.
		loadClassDates(bean.getSystemId(), null);
	}

	boolean isAfterToday() {
		try {
			// Any text that does not parse as yyyy-MM-dd counts as not after today.
			return dateFormat.parse(today).getTime() < dateFormat.parse(timeView.getText().toString()).getTime();
		} catch (ParseException e) {
			return false;
		}
	}

	@Override
	public void onClick(View v) {
		// A new message is built on each click, but only the date and select cases send it.
		Message msg = new Message();
		switch (v.getId()) {
		case R.id.scd_back_iv:
			finish();
			break;
		case R.id.time:
			msg.what = 1;
			handler.sendMessage(msg);
			break;
		case R.id.select_time:
			msg.what = 2;
			handler.sendMessage(msg);
			break;
		case R.id.add:
			// The network check comes first, then the date, then the content, so only the first
			// failing check shows a toast.
			if (!AppUtils.isNetworkConnected(getApplicationContext())) {
				Toast.makeText(getApplicationContext(), R.string.intent_f, Toast.LENGTH_LONG).show();
			} else if (!isAfterToday()) {
				Toast.makeText(this, "您只能对当前时间之后的课程添加备注提醒", Toast.LENGTH_SHORT).show();
			} else if (contentEdit.getText().toString().trim().equals("")) {
				Toast.makeText(this, "内容不能为空！", Toast.LENGTH_SHORT).show();
			} else {
				try {
					// The content is trimmed and UTF-8 encoded, while targetTime is sent as the
					// raw text of the date view.
					String url = "http://api.learning.example:8086/app/teacherInterface.do?updateClassNote&userid="
							+ DesCipher.encrypt(prefs.getUserId(), "YOUR_KEY")
							+ "&recordid=" + bean.getRecordId()
							+ "&content=" + URLEncoder.encode(contentEdit.getText().toString().trim(), "utf-8")
							+ "&targetTime=" + timeView.getText().toString();
					// On status 1 the task shows the save text, broadcasts the note change and
					// closes the screen.
					new SaveNoteTask(url, "保存成功", "保存失败").execute();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		}
	}
}
