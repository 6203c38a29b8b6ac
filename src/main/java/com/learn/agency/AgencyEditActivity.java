/*
 * Lets an agency user write a message, choose recipients and submit it. The content arrives as an
 * intent extra, and the agency id is encrypted into targetId. Listeners wired in initViews drive a
 * chain of background loads: classes by status, then the systems or students of a class. Each load
 * shows the loading dialog and starts its own thread. The selection dialogs share one list layout,
 * and startSessionCheck builds the send request from the shared selected id strings. Results come
 * back through Handler and Runnable pairs created with the activity.
 */
package com.learn.agency;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.peldetra.BaseActivity;
import com.peldetra.R;
import com.peldetra.adapter.NewsCheckAdapter;
import com.peldetra.adapter.NewsSourceAdapter;
import com.peldetra.adapter.TypeItemAdapter;
import com.peldetra.utils.AppUtils;
import com.peldetra.utils.DesCipher;
import com.peldetra.LoadingDialog;
import com.peldetra.utils.MyApplication;
import com.peldetra.utils.ScaledDialog;
import com.peldetra.utils.UserPrefs;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class AgencyEditActivity extends BaseActivity{
	
	ArrayList systemList, classNames;
	ScaledDialog studentDialog, classDialog, courseDialog, categoryDialog;
	ArrayList studentList;
	EditText recipientEditText, contentEditText;
	private ImageView backButton, sendButton, addButton, draftButton;
	TextView inputCountText;
	private TextView cancelText;
	private ListView courseListView;
	ListView classListView;
	ListView studentListView;
	ProgressDialog loadingDialog;
	/**
	 * An empty string means nothing is chosen. selectedClassIds and selectedAgencyIds have no
	 * initial value, unlike the others.
	 */
	String selectedSystemIds = "", selectedClassIds, selectedUserIds = "", selectedCourseIds = "", selectedAgencyIds, selectedStudentIds = "", studentNames = "";
	private String targetId;
	String systemId, classId, classStatus;
	/**
	 * Passed as the selection flag to every list adapter built here.
	 */
	boolean selectable = false;
	private String content;
	String agencyId, agencyName;
	UserPrefs session;
	private Intent intent;
	SimpleDateFormat dateFormat;

	@Override
	protected void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		MyApplication.getInstance().addActivity(this);
		setContentView(R.layout.ag_edit_detail);
		AppUtils.showNoNetworkToast(this);
		intent = getIntent();
		content = intent.getStringExtra("content");
		agencyId = intent.getStringExtra("agencyId");
		agencyName = intent.getStringExtra("agencyName");
		// targetId and dateFormat are set inside the same try. An encryption failure is printed
		// and leaves both null, while initViews still runs.
		try {
			session = new UserPrefs(this);
			targetId = DesCipher.encrypt(agencyId, "YOUR_KEY");
			dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		} catch (Exception e) {
			e.printStackTrace();
		}
		initViews();
	}

	private void initViews() {
		recipientEditText = (EditText) findViewById(R.id.agn_recipient_et);
		contentEditText = (EditText) findViewById(R.id.agn_content_et);
		backButton = (ImageView) findViewById(R.id.back_iv);
		sendButton = (ImageView) findViewById(R.id.send_iv);
		draftButton = (ImageView) findViewById(R.id.drafen_iv);
		inputCountText = (TextView) findViewById(R.id.input_num_tv);
		addButton = (ImageView) findViewById(R.id.agn_add_iv);
		cancelText = (TextView) findViewById(R.id.ag_edit_detail_cancle);
		contentEditText.setText(content);
		// The remaining count is written only for non-blank prefilled text, and it uses the
		// untrimmed length: 20 characters show 120 of the 140.
		if (!(contentEditText.getText().toString().trim().equals(""))) {
			inputCountText.setText(140 - contentEditText.getText().toString().length() + "");
		}
		backButton.setOnClickListener(new AgencyEditFinishListener(this));
		sendButton.setOnClickListener(new AgencyEditSendClickListener(this));
		draftButton.setOnClickListener(new AgencyEditReplyClickListener(this));
		addButton.setOnClickListener(new AgencyEditSubmitClickListener(this));
		contentEditText.addTextChangedListener(new WordCountWatcher(this));
		cancelText.setOnClickListener(new ClearTextClickListener(this));
    }

	/**
	 * Sends the composed message by showing the loading dialog and starting an EditLoadThread with
	 * the built URL.
	 */
	public void startSessionCheck() {
		showLoadingDialog();
		String systems, users;
		// Selected id lists end with a separator, which is cut off; "-1" means none
		if (selectedUserIds.equals("")) {
			systems = "-1";
		} else {
			systems = selectedUserIds.substring(0,
					selectedUserIds.length() - 1);
		}
		if (selectedSystemIds.equals("")) {
			users = "-1";
		} else {
			users = selectedSystemIds.substring(0,
					selectedSystemIds.length() - 1);
		}
		// The content is trimmed and URI-encoded so spaces and separators survive in the query.
		// The agency is identified by the encrypted targetId.
		String loadPath = "http://www.learning.example:8086/learnapp/teacherInterface.do?"
				+ "addMessage"
				+ "&targetID=" + targetId
				+ "&content="
				+ Uri.encode(contentEditText.getText().toString().trim())
				+ "&status=1"
				+ "&userInfo=" + systems
				+ "&messageType=1&userCount=0"
				+ "&system=" + users;
		EditLoadThread loadThread = new EditLoadThread(this, loadPath);
		loadThread.start();
	}

	/**
	 * Handlers built during construction belong to the main looper, so each paired Runnable runs
	 * on the UI thread when posted.
	 */
	final Handler submitHandler = new Handler();

	final Runnable submitRunnable = new SendResultRunnable(this);

	/**
	 * Shows the loading dialog and starts an EditPostThread, which is given no URL here.
	 */
	public void saveDraft() {
		showLoadingDialog();
		EditPostThread draftThread = new EditPostThread(this);
		draftThread.start();
	}

	final Handler draftHandler = new Handler();

	final Runnable draftRunnable = new SaveDraftRunnable(this);

	/**
	 * Offers six fixed class categories from string resources; a pick is handled by
	 * RecipientTypeSelectListener.
	 */
	public void showCategoryDialog() {
		categoryDialog = new ScaledDialog(this, R.layout.aream, R.style.Theme_dialog);
		categoryDialog.show();
		ListView cityListView = (ListView) categoryDialog.findViewById(R.id.city_lv);
		cityListView.setAdapter(new TypeItemAdapter(this, new int[] { R.string.teacher_class_all, R.string.teacher_class_report,
					R.string.teacher_class_book,R.string.teacher_class_studenting,R.string.teacher_class_ready,R.string.teacher_class_studented }));
		ImageView back = (ImageView) categoryDialog.findViewById(R.id.area_back_iv);
		TextView centerText = (TextView) categoryDialog.findViewById(R.id.area_center_tv);
		ImageView closeButton = (ImageView) categoryDialog.findViewById(R.id.area_close_iv);
		centerText.setText("选择类别");
		back.setOnClickListener(new EditDialogDismissListener(this));
		closeButton.setOnClickListener(new EditDialogCancelListener(this));
		cityListView.setOnItemClickListener(new RecipientTypeSelectListener(this));
	}

	/**
	 * Sends agencyId unencrypted, with teacherid -1. classStatus has no initial value, so it must
	 * be assigned before this call.
	 */
	public void loadClassesByStatus() {
		showLoadingDialog();
		String statusPath = "http://www.learning.example:8086/learnapp/teacherInterface.do?"
				+ "getClassByStatus" + "&teacherid=-1&agencyid="
				+ agencyId + "&status="
				+ classStatus;
		RecipientLoadThread load = new RecipientLoadThread(
				this, statusPath);
		load.start();
	}

	/**
	 * Each call builds a new dialog and replaces courseListView. Picks are resolved against the
	 * same courseList passed in.
	 */
	public void showCourseDialog(ArrayList courseList) {
		courseDialog = new ScaledDialog(AgencyEditActivity.this,
				R.layout.aream, R.style.Theme_dialog);
		courseDialog.show();
		ImageView back = (ImageView) courseDialog
				.findViewById(R.id.area_back_iv);
		TextView centerText = (TextView) courseDialog
				.findViewById(R.id.area_center_tv);
		ImageView closeButton = (ImageView) courseDialog
				.findViewById(R.id.area_close_iv);
		courseListView = (ListView) courseDialog.findViewById(R.id.city_lv);
		centerText.setText("选择课程");
		NewsSourceAdapter adapter = new NewsSourceAdapter(this,
				courseList, false, false, selectable);
		courseListView.setAdapter(adapter);
		courseListView
				.setOnItemClickListener(new RecipientItemPickListener(
						this, courseList));
		back.setOnClickListener(new EditDialogCloseListener(this));
		closeButton
				.setOnClickListener(new EditDialogHideListener(this));
	}

	/**
	 * Unlike loadSystems, this sends the class id encrypted. If encryption throws, the trace is
	 * printed and the load still starts.
	 */
	final void loadStudentsByOrder() {
		showLoadingDialog();
		String encryptedClassId = null;
		try {
			encryptedClassId = DesCipher.encrypt(classId, "YOUR_KEY");
		} catch (Exception e) {
			e.printStackTrace();
		}
		String loadPath = "http://www.learning.example:8086/learnapp/agencyclass.do?"
				+ "getUserByOrder"
				+ "&coaid="
				+ encryptedClassId;
		RecipientListLoadThread load = new RecipientListLoadThread(
				this, loadPath);
		load.start();
	}

	/**
	 * Sends classId and classStatus unencrypted, with teacherid -1.
	 */
	public void loadSystems() {
		showLoadingDialog();
		String systemPath = "http://www.learning.example:8086/learnapp/teacherInterface.do?"
				+ "getSystemByClass" + "&classid=" + classId + "&status="
				+ classStatus + "&teacherid=-1";
		GroupLoadThread load = new GroupLoadThread(this, systemPath);
		load.start();
	}

	/**
	 * Multi-select dialog: the close icon is hidden and the commit icon shown, so it is left
	 * through back or commit. No entries are pre-checked.
	 */
	public void showClassDialog(ArrayList classList) {
		classDialog = new ScaledDialog(AgencyEditActivity.this,
				R.layout.aream, R.style.Theme_dialog);
		classDialog.show();
		ImageView back = (ImageView) classDialog
				.findViewById(R.id.area_back_iv);
		TextView centerText = (TextView) classDialog
				.findViewById(R.id.area_center_tv);
		ImageView commit = (ImageView) classDialog
				.findViewById(R.id.commit_iv);
		ImageView closeButton = (ImageView) classDialog
				.findViewById(R.id.area_close_iv);
		classListView = (ListView) classDialog
				.findViewById(R.id.city_lv);
		centerText.setText("选择班级");
		closeButton.setVisibility(View.GONE);
		commit.setVisibility(View.VISIBLE);
		NewsCheckAdapter adapter = new NewsCheckAdapter(
				AgencyEditActivity.this, classList,
				new String[] {}, true, false, selectable, false);
		classListView.setAdapter(adapter);
		classListView.setOnItemClickListener(new GroupPickListener(
				AgencyEditActivity.this, classList));
		back.setOnClickListener(new EditDialogHideVListener(this));
		commit.setOnClickListener(new ClassSelectConfirmListener(this));
	}

	public void loadStudentsBySystem() {
		showLoadingDialog();
		String studentPath = "http://www.learning.example:8086/learnapp/teacherInterface.do?"
				+ "getStudentBySystem" + "&systemid="
				+ systemId;
		MemberListLoadThread load = new MemberListLoadThread(
				this, studentPath);
		load.start();
	}

	/**
	 * Pre-checks entries by splitting studentNames on ";". As in the class dialog, back and commit
	 * are the only exits.
	 */
	public void showStudentDialog(ArrayList studentList) {
		studentDialog = new ScaledDialog(AgencyEditActivity.this,
				R.layout.aream, R.style.Theme_dialog);
		studentDialog.show();
		ImageView back = (ImageView) studentDialog
				.findViewById(R.id.area_back_iv);
		TextView centerText = (TextView) studentDialog
				.findViewById(R.id.area_center_tv);
		ImageView commit = (ImageView) studentDialog
				.findViewById(R.id.commit_iv);
		ImageView closeButton = (ImageView) studentDialog
				.findViewById(R.id.area_close_iv);
		studentListView = (ListView) studentDialog
				.findViewById(R.id.city_lv);
		centerText.setText("选择学员");
		closeButton.setVisibility(View.GONE);
		commit.setVisibility(View.VISIBLE);
		String[] initIds = studentNames.split(";");
		NewsCheckAdapter adapter = new NewsCheckAdapter(
				AgencyEditActivity.this, studentList, initIds, true,
				true, selectable, true);
		studentListView.setAdapter(adapter);
		back.setOnClickListener(new EditDialogWHideListener(this));
		commit.setOnClickListener(new StudentSelectConfirmListener(this));
	}

	final Handler teacherHandler = new Handler();

	final Runnable teacherRunnable = new SendAnswerRunnable(this);

	final Handler systemHandler = new Handler();

	final Runnable systemRunnable = new ShowGroupsRunnable(this);

	final Handler studentHandler = new Handler();

	final Runnable studentRunnable = new AgencyEditRefreshTask(this);

	/**
	 * Any failure to show the dialog is swallowed, so the calling load still starts; each call
	 * replaces the previous loadingDialog reference.
	 */
	public void showLoadingDialog() {
		try {
			loadingDialog = new LoadingDialog(this, R.style.LoadingDialog);
			loadingDialog.show();
		} catch (Exception e) {
		}
	}
}
