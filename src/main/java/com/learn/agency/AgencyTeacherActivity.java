/*
 * Lists an agency's teachers. onCreate reads the agencyId extra, keeps both the raw and the
 * DesCipher-encrypted form, wires the buttons and the list, then calls loadTeachers. loadTeachers
 * runs the teacher search on a background thread with the encrypted id plus the current keyword
 * and classId. startSessionCheck fetches the agency's classes with the raw id, and showClassDialog
 * lists the classes field so a class can be picked. Both requests open a loading dialog first, and
 * each Handler is paired with a Runnable built with this activity.
 */
package com.learn.agency;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.peldetra.BaseActivity;
import com.peldetra.R;
import com.peldetra.adapter.SystemClassAdapter;
import com.peldetra.model.Course;
import com.peldetra.model.TeacherItem;
import com.peldetra.utils.DesCipher;
import com.peldetra.LoadingDialog;
import com.peldetra.utils.MyApplication;
import com.peldetra.utils.AppUtils;
import com.peldetra.utils.ScaledDialog;

import java.util.ArrayList;

public class AgencyTeacherActivity extends BaseActivity {

    /**
     * The raw id goes into the class request and the encrypted one into the teacher search, so
     * both must be kept.
     */
    private String agencyId;
    private String encryptedAgencyId;

    /**
     * Both start as "-1" and go into the teacher search URL verbatim, so the first load sends -1
     * for keyword and class.
     */
    String classId = "-1";
    String keyword = "-1";
    String searchText;

    ProgressDialog loadingDialog;
    EditText searchEdit;
    ArrayList<TeacherItem> teachers;
    ArrayList<Course> classes;
    ScaledDialog classDialog;
    TextView courseButton;
    ImageView noSearchIcon;
    ListView teacherList;
    String selectedAgency;
    private ImageView searchButton;
    private ListView classListView;

    private ImageView backButton;
    private ImageView homeButton;
	final Handler handler = new Handler();
	final Runnable loadTeachersTask = new TeacherRefreshRunnable(this);
	final Handler classHandler = new Handler();
	final Runnable loadClassesTask = new TeacherListUpdater(this);


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		MyApplication.getInstance().addActivity(this);
		setContentView(R.layout.agency_teacher);
		AppUtils.showNoNetworkToast(this);
		Intent intent = getIntent();

		agencyId = intent.getStringExtra("agencyId");

		try {
			// If encryption throws, encryptedAgencyId stays null, and string concatenation puts
			// the text "null" into the search URL.
			encryptedAgencyId = DesCipher.encrypt(agencyId, "CHANGEME");
		} catch (Exception e) {
			e.printStackTrace();
		}

		courseButton = (TextView) findViewById(R.id.agt_course_btn);
		searchButton = (ImageView) findViewById(R.id.search_iv);
		teacherList = (ListView) findViewById(R.id.ag_teacher_lv);

		searchEdit = (EditText) findViewById(R.id.agt_search_et);

		backButton = (ImageView) findViewById(R.id.back_iv);
		homeButton = (ImageView) findViewById(R.id.home_iv);
		noSearchIcon = (ImageView) findViewById(R.id.none_search_iv);

		backButton.setOnClickListener(new FinishClickListener(this));
		homeButton.setOnClickListener(new BroadcastClickListener(this));
		courseButton.setOnClickListener(new NetworkCheckClickListener(this));
		teacherList.setOnItemClickListener(new TeacherItemClickListener(this));
		searchButton.setOnClickListener(new SearchClickListener(this));
		
		// Load page data
		loadTeachers();
	}

	public void startSessionCheck() {
		showLoading();

		final String agencyStr = "http://www.eduapp.example:8086/eduapp/agencyclass.do?getAllAgencyClassByAgencyID&agencyID="
				+ agencyId;
		Thread thread = new TeacherFetchThread(this, agencyStr);
		thread.start();
	}


	/**
	 * 加载机构教师列表
	 */
	public void loadTeachers() {
		showLoading();
		// The URL is built from the fields at call time, so callers must update keyword and
		// classId before calling this method.
		final String url = "http://www.eduapp.example:8086/eduapp/teacherInterface.do?searchagencyteacher&agency="
				+ encryptedAgencyId + "&keyword=" + keyword + "&classid=" + classId;
		Thread thread = new TeacherListFetchThread(this, url);
		thread.start();
	}

	public void showClassDialog() {
		// A new dialog is built on each call and lists whatever the classes field holds at that
		// moment.
		classDialog = new ScaledDialog(this, R.layout.search_class, R.style.Theme_dialog);
		classDialog.show();

		ImageView close = (ImageView) classDialog.findViewById(R.id.sc_close_iv);
		ImageView backIv = (ImageView) classDialog.findViewById(R.id.sc_back_iv);

		classListView = (ListView) classDialog.findViewById(R.id.sc_lv);

		SystemClassAdapter adapter = new SystemClassAdapter(this, classes);
		classListView.setAdapter(adapter);

		close.setOnClickListener(new TeacherDialogDismissListener(this));
		backIv.setOnClickListener(new TeacherPopupCloseListener(this));
		classListView.setOnItemClickListener(new ClassFilterItemClickListener(this));
	}

	/**
	 * Replaces loadingDialog with a new dialog on each call and ignores any exception from showing
	 * it.
	 */
	public void showLoading() {
		try {
			loadingDialog = new LoadingDialog(AgencyTeacherActivity.this, R.style.LoadingDialog);
			loadingDialog.show();
		} catch (Exception e) {
		}
	}

}
