/*
 * Shows the students fetched for one class or system, and lets the user toggle selection of all of
 * them or send a message to the current selection. onCreate shows a loading dialog, binds the
 * views and starts StudentLoadTask. That task downloads and parses the student JSON off the UI
 * thread into the shared students field. When it finishes, it dismisses the dialog and sends a
 * what=1 message to TeacherStudentDetailHandler, which holds this activity. The select-all and
 * send clicks act only once students is non-empty, and they work through adapter.
 */
package com.peldetra;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.peldetra.utils.ApiClient;
import com.peldetra.utils.Constants;
import com.peldetra.utils.DesCipher;
import com.peldetra.utils.MyApplication;

import java.util.ArrayList;

public class TeacherStudentDetailActivity extends BaseActivity implements
		OnClickListener {

	/**
	 * Runs the GET for url on a worker thread and writes the parsed contacts straight into the
	 * outer students field, so students should be read only after onPostExecute has sent its
	 * message.
	 */
	class StudentLoadTask extends AsyncTask<Void, Void, Void> {

		private String url;

		public StudentLoadTask(String theUrl) {
			super();
			url = theUrl;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// loadingDialog can be null here because startSessionCheck ignores any exception
			// thrown while creating it.
			if (loadingDialog != null) {
				loadingDialog.show();
			}
		}

		@Override
		protected Void doInBackground(Void... params) {
			String studentJson = new ApiClient().httpGetText(url);

			students = new ApiClient().parseContacts(studentJson);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}
			// what=1 tells the handler that students has been filled.
			Message message = new Message();
			message.what = 1;
			handler.sendMessage(message);
		}

	}

	ListView studentList;
	ArrayList students;
	ImageView noneImage;
	/**
	 * Flips on each select_all click made while the list is non-empty; it starts false, so the
	 * first click selects everything.
	 */
	private boolean allSelected = false;
	private ImageView sendMessageView;
	com.peldetra.adapter.ContactListAdapter adapter;
	private ImageView selectAllView;
	private ProgressDialog loadingDialog;

	/**
	 * The handler gets this activity so it can act on the loaded students when the task's message
	 * arrives.
	 */
	Handler handler = new TeacherStudentDetailHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		MyApplication.getInstance().addActivity(this);
		setContentView(R.layout.teacher_student);
		// The dialog is created here, before loadStudents, so the task's onPreExecute and
		// onPostExecute find loadingDialog non-null.
		startSessionCheck();
		initViews();
		loadStudents();
	}

	public void startSessionCheck() {
		try {
			loadingDialog = new LoadingDialog(this, R.style.LoadingDialog);
			loadingDialog.show();
		} catch (Exception e) {

		}
	}

	/**
	 * Picks the endpoint from the "type" extra: "6" uses the encrypted coid and classId extras,
	 * and any other value, including a missing one, uses the systemid extra as is. Any exception,
	 * for example getExtras() returning null, is swallowed, so no task runs and students stays
	 * null.
	 */
	private void loadStudents() {
		String studentUrl;
		try {
			String type = getIntent().getExtras().getString("type");
			if (type != null && type.equals("6")) {
				String coaId = DesCipher.encrypt(getIntent().getExtras()
						.getString("coid"), "CHANGEME");
				String classId = DesCipher.encrypt(getIntent().getExtras()
						.getString("classId"), "CHANGEME");
				studentUrl = "http://api.example:8086/eduapp/agencyclass.do?getUserByOrder"
						+ "&coaid=" + coaId + "&classid=" + classId;
			} else {
				studentUrl = "http://api.example:8086/eduapp/teacherInterface.do?getStudentBySystem"
						+ "&systemid="
						+ getIntent().getExtras().getString("systemid");
			}
			StudentLoadTask loadTask;
			loadTask = new StudentLoadTask(studentUrl);
			loadTask.execute();
		} catch (Exception e) {
		}
	}

	private void initViews() {
		((TextView) findViewById(R.id.title_tv))
				.setText(R.string.teacher_student_detail);
		findViewById(R.id.ts_search_rl).setVisibility(View.GONE);
		studentList = ((ListView) findViewById(R.id.ts_lv));
		noneImage = ((ImageView) findViewById(R.id.none_iv));
		selectAllView = ((ImageView) findViewById(R.id.select_all));
		sendMessageView = ((ImageView) findViewById(R.id.send_message));
		selectAllView.setOnClickListener(this);
		sendMessageView.setOnClickListener(this);
		((ImageView) findViewById(R.id.ts_back_iv)).setOnClickListener(this);
		((ImageView) findViewById(R.id.home)).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Home broadcasts finishActivityAction so that any activity listening for it can close,
		// whereas back closes only this screen.
		case R.id.home:
			Intent intent = new Intent();
			intent.setAction(Constants.finishActivityAction);
			sendBroadcast(intent);
			break;
		case R.id.ts_back_iv:
			finish();
			break;
		case R.id.select_all:
			try {
				if (students != null && students.size() > 0) {
					// The icon shows the new state: ag_all_no after selecting all, ag_all after
					// clearing. Any exception from the adapter call is swallowed.
					allSelected = !allSelected;
					if (allSelected)
						selectAllView.setImageResource(R.drawable.ag_all_no);
					else
						selectAllView.setImageResource(R.drawable.ag_all);
					adapter.selectAll(allSelected);
				}
			} catch (Exception e) {
			}
			break;
		case R.id.send_message:
			// Sending is skipped while students is null or empty.
			if (students != null && students.size() > 0)
				adapter.sendSms();
			break;
		}
	}

}
