/*
 * Runs a standalone compose screen for a teacher message, optionally prefilled from a content
 * extra, with a 140-character counter. onCreate takes the user id from prefs. It keeps the id
 * encrypted in encryptedTeacherId for sending and unencrypted in encryptedTeacher for the class
 * request, then binds the buttons to listener classes. Recipients are picked through category,
 * course, class and student dialogs; each load method shows the loading dialog and hands its URL
 * to a worker thread. sendMessage then posts the content with the collected id strings.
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
import android.widget.ListView;
import android.widget.TextView;

import com.peldetra.utils.DesCipher;
import com.peldetra.utils.MyApplication;
import com.peldetra.utils.ScaledDialog;
import com.peldetra.utils.UserPrefs;
import com.peldetra.adapter.NewsCheckAdapter;
import com.peldetra.adapter.TypeItemAdapter;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class TeacherNewsWriteActivity extends BaseActivity {
	private ImageView backIv;
	private ListView courseListView;
	SimpleDateFormat dateFormat;
	/**
	 * Selections start empty. sendMessage maps an empty id string to -1, and showStudentDialog
	 * splits the names on ';' to check earlier picks again.
	 */
	String selectedStudentNames = "";
	String selectedStudentIds = "";
	String selectedUserIds = "";
	String selectedClassNames = "";
	String selectedSystemIds = "";
	String selectedReceivers = "";
	String sendResult;
	/**
	 * Passed to each NewsCheckAdapter built here; no method here changes it.
	 */
	boolean multiSelect = false;
	TextView inputNumTv;
	EditText contentEt;
	private ImageView addIv;
	String classId;
	EditText recipientEt;
	private String content;
	String status;
	private String teacherId;
	String systemId;
	ListView gradeListView;
	private String encryptedTeacherId;
	String teacherIdRaw;
	String teacherIdStr;
	ListView studentListView;
	UserPrefs prefs;
	ScaledDialog gradeDialog;
	ScaledDialog classDialog;
	ScaledDialog areaDialog;
	ScaledDialog studentDialog;
	private String teacherName;
	ArrayList students;
	ArrayList classes;
	ArrayList systems;
	/**
	 * Holds the prefs user id without encryption; loadClassByStatus sends it as teacherid.
	 */
	private String encryptedTeacher;
	private ImageView draftBtn;
	private ImageView sendBtn;
	private Intent intent;
	String messageText;
	ProgressDialog loadingDialog;
	/**
	 * Each Handler binds to the main thread's Looper when the activity is constructed; its
	 * Runnable keeps this activity for later UI updates.
	 */
	final Handler refreshHandler = new Handler();
	final Runnable refreshRunnable = new TeacherNewsWriteDraftRunnable(this);
	final Handler classHandler = new Handler();
	final Runnable classRunnable = new TeacherNewsWriteShowResultRunnable(this);
	final Handler systemHandler = new Handler();
	final Runnable systemRunnable = new TeacherNewsWriteSendStatusRunnable(this);
	final Handler studentHandler = new Handler();
	final Runnable studentRunnable = new TeacherNewsWriteStudentStatusRunnable(this);
	final Handler sendHandler = new Handler();
	final Runnable sendRunnable = new TeacherNewsWriteSendResultRunnable(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, or the feature request throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		MyApplication.getInstance().addActivity(this);
		setContentView(R.layout.teacher_write);
		// Any exception here is printed and skipped, and fields assigned after the failing step
		// stay null. For example, if encrypt throws, encryptedTeacher and dateFormat are never
		// set.
		try {
			this.prefs = new UserPrefs(this);
			this.encryptedTeacherId = DesCipher.encrypt(this.prefs.getUserId(), "YOUR_KEY");
			this.encryptedTeacher = this.prefs.getUserId();
			this.dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		} catch (Exception e) {
			e.printStackTrace();
		}
		this.intent = getIntent();
		this.content = this.intent.getStringExtra("content");
		// teacherId comes from the intent and feeds only loadSystemByClass; the other requests use
		// the prefs user id.
		this.teacherId = this.intent.getStringExtra("teacherId");
		this.teacherName = this.intent.getStringExtra("teacherName");

		this.backIv = ((ImageView) findViewById(R.id.tw_back_iv));
		this.addIv = ((ImageView) findViewById(R.id.tw_add_iv));
		this.recipientEt = ((EditText) findViewById(R.id.recipient_et));
		this.contentEt = ((EditText) findViewById(R.id.content_et));
		this.sendBtn = ((ImageView) findViewById(R.id.send_btn));
		this.draftBtn = ((ImageView) findViewById(R.id.draft_btn));
		this.inputNumTv = ((TextView) findViewById(R.id.input_num_tv));

		// A missing content extra leaves the field empty, since setText(null) shows no text, and
		// the counter keeps its layout value. For example, 40 prefilled characters show 100.
		this.contentEt.setText(this.content);
		if (this.content != null) {
			// Remaining characters out of 140
			this.inputNumTv.setText(Integer.toString(140 - this.content.length()));
		}
		this.backIv.setOnClickListener(new TeacherNewsWriteFinishListener(this));

		this.draftBtn.setOnClickListener(new TeacherNewsWriteSendClickListener(this));

		this.addIv.setOnClickListener(new TeacherNewsWriteSubmitClickListener(
				this));

		this.sendBtn.setOnClickListener(new TeacherNewsWriteConfirmClickListener(this));

		TextView clearupTv = (TextView) findViewById(R.id.clear_up);
		clearupTv.setOnClickListener(new TeacherNewsWriteClearClickListener(
				this));

		this.contentEt.addTextChangedListener(new TeacherNewsWriteWordCounter(this));
	}

	/**
	 * Shows the loading dialog and starts the refresh worker thread.
	 */
	public void startSessionCheck() {
		showLoading();
		new TeacherNewsWriteRefreshThread(this).start();
	}

	/**
	 * Same five-category picker on the shared aream layout. The back and close icons get separate
	 * dismiss listeners, and a row click goes to TeacherNewsWriteTypeItemClickListener.
	 */
	public void showClassTypeDialog() {
		this.areaDialog = new ScaledDialog(this, R.layout.aream, R.style.Theme_dialog);
		this.areaDialog.show();

		ListView listView = (ListView) this.areaDialog
				.findViewById(R.id.city_lv);
		int[] texts = { R.string.teacher_class_all,
				R.string.teacher_class_report, R.string.teacher_class_studenting,
				R.string.teacher_class_ready, R.string.teacher_class_studented };

		TypeItemAdapter adapter2 = new TypeItemAdapter(this, texts);
		listView.setAdapter(adapter2);

		ImageView backIv = (ImageView) this.areaDialog
				.findViewById(R.id.area_back_iv);
		TextView titleTv = (TextView) this.areaDialog
				.findViewById(R.id.area_center_tv);
		ImageView closeIv = (ImageView) this.areaDialog
				.findViewById(R.id.area_close_iv);
		titleTv.setText("选择类别");

		backIv.setOnClickListener(new TeacherNewsWriteDismissListener(this));

		closeIv.setOnClickListener(new TeacherNewsWriteCancelListener(this));

		listView.setOnItemClickListener(new TeacherNewsWriteTypeItemClickListener(this));
	}

	/**
	 * status must be set first; agencyid is fixed at -1.
	 */
	public void loadClassByStatus() {
		showLoading();
		String url = "http://api.example:8086/app/teacherInterface.do?getClassByStatus&teacherid="
				+ this.encryptedTeacher + "&agencyid=-1&status=" + this.status;

		new TeacherNewsWriteUrlLoadThread(this, url).start();
	}

	/**
	 * No course starts checked, given the empty name array; row clicks go to
	 * TeacherNewsWriteReceiverItemClickListener with the same list.
	 */
	public void showCourseDialog(ArrayList classList) {
		this.classDialog = new ScaledDialog(this, R.layout.aream, R.style.Theme_dialog);
		this.classDialog.show();
		ImageView backIv = (ImageView) this.classDialog
				.findViewById(R.id.area_back_iv);
		TextView titleTv = (TextView) this.classDialog
				.findViewById(R.id.area_center_tv);
		ImageView closeIv = (ImageView) this.classDialog
				.findViewById(R.id.area_close_iv);
		this.courseListView = ((ListView) this.classDialog
				.findViewById(R.id.city_lv));
		titleTv.setText("选择课程");

		NewsCheckAdapter adapter2 = new NewsCheckAdapter(this, classList,
				new String[0], false, false, this.multiSelect, false);

		this.courseListView.setAdapter(adapter2);
		this.courseListView.setOnItemClickListener(new TeacherNewsWriteReceiverItemClickListener(
				this, classList));
		backIv.setOnClickListener(new TeacherNewsWriteDismissSListener(this));
		closeIv.setOnClickListener(new TeacherNewsWriteDismissSClickListener(this));
	}

	/**
	 * Requires classId and status; teacherid here is the intent's teacherId rather than the prefs
	 * user id.
	 */
	public void loadSystemByClass() {
		showLoading();
		String url = "http://api.example:8086/app/teacherInterface.do?getSystemByClass&classid="
				+ this.classId
				+ "&status="
				+ this.status
				+ "&teacherid=" + this.teacherId;

		new TeacherNewsWriteUrlLoadThread2(this, url).start();
	}

	public void showGradeDialog(ArrayList systems) {
		this.gradeDialog = new ScaledDialog(this, R.layout.aream, R.style.Theme_dialog);
		this.gradeDialog.show();
		ImageView backIv = (ImageView) this.gradeDialog
				.findViewById(R.id.area_back_iv);
		TextView titleTv = (TextView) this.gradeDialog
				.findViewById(R.id.area_center_tv);
		ImageView closeIv = (ImageView) this.gradeDialog
				.findViewById(R.id.area_close_iv);
		ImageView submitIv = (ImageView) this.gradeDialog
				.findViewById(R.id.commit_iv);
		this.gradeListView = ((ListView) this.gradeDialog
				.findViewById(R.id.city_lv));
		titleTv.setText("选择班级");
		// The close icon gives way to a commit icon, so the class choice is confirmed through
		// TeacherNewsWriteClassConfirmListener.
		closeIv.setVisibility(View.GONE);
		submitIv.setVisibility(View.VISIBLE);
		NewsCheckAdapter adapter2 = new NewsCheckAdapter(this, systems,
				new String[0], true, false, this.multiSelect, false);

		this.gradeListView.setAdapter(adapter2);
		this.gradeListView.setOnItemClickListener(new TeacherNewsWriteClassItemClickListener(
				this, systems));
		backIv.setOnClickListener(new TeacherNewsWriteDismissTListener(this));

		submitIv.setOnClickListener(new TeacherNewsWriteClassConfirmListener(this));
	}

	/**
	 * Only systemId is sent, so it must be set first.
	 */
	public void loadStudentBySystem() {
		showLoading();
		String url = "http://api.example:8086/app/teacherInterface.do?getStudentBySystem&systemid="
				+ this.systemId;

		new TeacherNewsWriteStudentUrlLoadThread(this, url).start();
	}

	public void showStudentDialog(ArrayList students) {
		this.studentDialog = new ScaledDialog(this,
				R.layout.aream, R.style.Theme_dialog);
		this.studentDialog.show();
		ImageView backIv = (ImageView) this.studentDialog
				.findViewById(R.id.area_back_iv);
		TextView titleTv = (TextView) this.studentDialog
				.findViewById(R.id.area_center_tv);
		ImageView closeIv = (ImageView) this.studentDialog
				.findViewById(R.id.area_close_iv);
		ImageView submitIv = (ImageView) this.studentDialog
				.findViewById(R.id.commit_iv);
		this.studentListView = ((ListView) this.studentDialog
				.findViewById(R.id.city_lv));
		titleTv.setText("选择学员");
		closeIv.setVisibility(View.GONE);
		submitIv.setVisibility(View.VISIBLE);

		// For example, "A;B;" becomes ["A", "B"] because trailing empties are dropped; with
		// nothing picked, the array holds one empty string.
		String[] studentNames = this.selectedStudentNames.split(";");
		NewsCheckAdapter adapter2 = new NewsCheckAdapter(this, students,
				studentNames, true, true, this.multiSelect, true);

		this.studentListView.setAdapter(adapter2);
		backIv.setOnClickListener(new TeacherNewsWriteDismissUListener(this));

		submitIv.setOnClickListener(new TeacherNewsWriteStudentConfirmListener(
				this));
	}

	/**
	 * Builds one addMessage request and runs it on a worker thread. It sends the trimmed,
	 * URL-encoded content, fixed status 1, messageType 2 and userCount 0, plus the receiver and
	 * system ids with their final character removed.
	 */
	public void sendMessage() {
		showLoading();
		String receiverId = "";
		String systemId = "";
		// Selected ids end with a trailing separator; "-1" means none selected
		if (this.selectedUserIds.equals(""))
			receiverId = "-1";
		else {
			// For example, an id string of length 6 is cut to its first 5 characters.
			receiverId = this.selectedUserIds.substring(0, this.selectedUserIds.length() - 1);
		}

		if (this.selectedSystemIds.equals(""))
			systemId = "-1";
		else {
			systemId = this.selectedSystemIds.substring(0, this.selectedSystemIds.length() - 1);
		}

		String url = "http://api.example:8086/app/teacherInterface.do?addMessage&targetID="
				+ this.encryptedTeacherId
				+ "&content="
				+ URLEncoder.encode(this.contentEt.getText().toString().trim())
				+ "&status=1&userInfo=" + receiverId + "&messageType=2&userCount=0&system=" + systemId;

		new TeacherNewsWriteSendLoadThread(this, url).start();
	}

	/**
	 * A new dialog replaces the stored reference on every call. Failures to create or show it are
	 * swallowed, so the caller carries on without one.
	 */
	public void showLoading() {
		try {
			this.loadingDialog = new LoadingDialog(this,
					R.style.LoadingDialog);
			this.loadingDialog.show();
		} catch (Exception localException) {
		}
	}
}
