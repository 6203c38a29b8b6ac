/*
 * Shows one sent message passed in as a serialized NewsBean: the receiver names joined with ';',
 * the content, and the time cut to 16 characters. onCreate stores the instance in a static field
 * and reads the extras, then startSessionCheck binds the views and fills them. The back and edit
 * listeners are attached only afterwards, because those views are looked up inside
 * startSessionCheck.
 */
package com.peldetra;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldetra.model.NewsBean;
import com.peldetra.model.UserInfo;
import com.peldetra.utils.MyApplication;

import java.util.List;

public class TeacherNewsDetailsActivity extends BaseActivity {
	private TextView nameTv;
	int page = 0;
	private TextView timeTv;
	private Intent intent;
	String teacherName;
	private List receivers;
	/**
	 * Points at the most recently created details screen so other code can reach it; it is set in
	 * onCreate and never cleared here.
	 */
	public static TeacherNewsDetailsActivity instance = null;
	TextView contextTv;
	private NewsBean newsBean;
	String teacherId;
	private ImageView editIv;
	private ImageView backIv;
	private String receiverNames;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		MyApplication.getInstance().addActivity(this);
		setContentView(R.layout.teacher_news_details);
		instance = this;

		this.intent = getIntent();
		this.newsBean = ((NewsBean) this.intent.getSerializableExtra("newsBean"));
		this.teacherId = this.intent.getStringExtra("teacherId");
		this.teacherName = this.intent.getStringExtra("teacherName");
		startSessionCheck();

		this.backIv.setOnClickListener(new TeacherNewsDetailsBackClickListener(this));

		this.editIv.setOnClickListener(new TeacherNewsDetailsWriteClickListener(this));
	}

	private void startSessionCheck() {
		this.nameTv = ((TextView) findViewById(R.id.teach_name_tv));
		this.contextTv = ((TextView) findViewById(R.id.teach_context_tv));
		this.timeTv = ((TextView) findViewById(R.id.teach_time_tv));
		this.editIv = ((ImageView) findViewById(R.id.edit_iv));
		this.backIv = ((ImageView) findViewById(R.id.back_iv));

		// With no receivers, nameTv keeps the layout's text.
		this.receivers = this.newsBean.getReceivers();
		if ((this.receivers != null) && (this.receivers.size() > 0)) {
			this.receiverNames = "";
			// For example, receivers A, B and C give "A;B;C": every name except the last gets a
			// trailing ';'.
			if ((this.receivers != null) && (this.receivers.size() > 0)) {
				// Join receiver names with ';'
				for (int i = 0; i < this.receivers.size(); i++)
					if (i < this.receivers.size() - 1) {
						UserInfo student = (UserInfo) this.receivers.get(i);

						String receiverName = student.getName();
						this.receiverNames = (this.receiverNames + receiverName + ";");
					} else {
						UserInfo student = (UserInfo) this.receivers.get(i);

						String receiverName = student.getName();
						this.receiverNames += receiverName;
					}
			}
			this.nameTv.setText(this.receiverNames);
		}
		this.contextTv.setText(this.newsBean.getContent());
		String time = this.newsBean.getTime();
		// A 19-character time keeps its first 16 characters; values of 16 or fewer are shown
		// unchanged.
		this.timeTv.setText(time.length() > 16 ? time.substring(0, 16) : time);
	}
}
