/*
 * Lists the schedule of the logged-in teacher. onCreate encrypts the stored user id into
 * teacherId, builds scheduleUrl from it and hands back, add, item-click and long-click handling to
 * helper listener classes that each receive this activity. Each onResume makes a fresh
 * CompositeAdapter and starts ScheduleLoadThread, so the list reloads whenever the screen comes
 * back to the foreground. Deletion goes from showDeleteDialog, through its delete button, to
 * deleteSchedule, which shows a loading dialog and starts TeacherStudentScheduleDeleteThread. The
 * handler/runnable pairs are fields so that code holding this activity can post them.
 */
package com.peldetra;

import com.peldetra.model.ScheduleItem;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.peldetra.adapter.CompositeAdapter;
import com.peldetra.utils.AppUtils;
import com.peldetra.utils.DesCipher;
import com.peldetra.utils.MyApplication;
import com.peldetra.utils.ScaledDialog;
import com.peldetra.utils.UserPrefs;

import java.util.ArrayList;

public class TeacherStudentScheduleActivity extends BaseActivity {

	private boolean firstRun = true;
	String teacherId;
	String classId;
	ListView scheduleList;
	ProgressDialog loadingDialog;
	ArrayList<ScheduleItem> itemsA;
	ArrayList<ScheduleItem> itemsB;
	ArrayList<ScheduleItem> itemsC;
	ScaledDialog deleteDialog;
	ImageView addImage;
	CompositeAdapter scheduleAdapter;
	String scheduleUrl;
	String scheduleResponse;
	String encryptedId;
	String beginTime;
	String classDate;
	String extraD;
	int selectedPosition = 0;

	/**
	 * A no-argument Handler binds to the looper of the thread that builds the activity, the main
	 * thread, so runnables posted to it run on the UI thread.
	 */
	final Handler handler = new Handler();
	final Runnable buildRunnable = new TeacherStudentScheduleBuildRunnable(this);

	final Handler resultHandler = new Handler();
	final Runnable deleteResultRunnable = new TeacherStudentScheduleDeleteResultRunnable(this);
	private TextView titleView;
	private ImageView backView;
	private ImageView addView;
	private UserPrefs userStore;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		MyApplication.getInstance().addActivity(this);
		setContentView(R.layout.schedule);
		AppUtils.showNoNetworkToast(this);
		// If reading or encrypting the user id throws, teacherId stays null and the URL built
		// below ends in the text "null".
		try {
			userStore = new UserPrefs(this);
			teacherId = DesCipher.encrypt(userStore.getUserId(), "CHANGEME");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		titleView = ((TextView) findViewById(R.id.schedule_title));
		titleView.setText(R.string.teacher_schede);
		scheduleList = (ListView) findViewById(R.id.schedule_lv);
		addImage = (ImageView) findViewById(R.id.none_iv);
		backView = ((ImageView) findViewById(R.id.schedule_back_iv));
		addView = ((ImageView) findViewById(R.id.schedule_add_iv));
		scheduleUrl = "http://api.example:8086/eduapp/userInterface.do?getTeacherSchedule&teacherid="
				+ teacherId;
		scheduleAdapter = new CompositeAdapter(this);
		backView.setOnClickListener(new TeacherStudentScheduleBackClickListener(this));
		addView.setOnClickListener(new TeacherStudentScheduleAddClickListener(this));
		scheduleList.setOnItemClickListener(new TeacherStudentScheduleItemClickListener(this));
		scheduleList.setOnItemLongClickListener(new TeacherStudentScheduleItemLongClickListener(this));
	}

	/**
	 * 
	 * 功能：显示数据信息
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// onResume always follows onCreate, so this replaces the adapter made there before the
		// first load.
		scheduleAdapter = new CompositeAdapter(this);
		startSessionCheck();
	}

	public void startSessionCheck() {
		new ScheduleLoadThread(this).start();
	}

	/**
	 * Builds a new dialog on every call. Cancel is handled by DismissDialogClickListener, and the
	 * delete button passes the three ids on unchanged.
	 */
	public void showDeleteDialog(final String sysId, final String classId,
			final String coId) {
		deleteDialog = new ScaledDialog(this, R.layout.delete,
				R.style.Theme_dialog);
		deleteDialog.show();
		TextView deleteView = (TextView) deleteDialog.findViewById(R.id.delete);
		((TextView) deleteDialog.findViewById(R.id.d_cancle))
				.setOnClickListener(new DismissDialogClickListener(this));
		deleteView.setOnClickListener(new TeacherStudentScheduleDeleteClickListener(this,
				sysId, classId, coId));
	}

	final void deleteSchedule(String sysId, String classId, String coId) {
		// The loading dialog is shown before the delete thread starts, so it is visible for the
		// whole request.
		showLoading();
		new TeacherStudentScheduleDeleteThread(this, sysId, classId, coId)
				.start();
	}

	private void showLoading() {
		try {
			loadingDialog = new LoadingDialog(this, R.style.LoadingDialog);
			loadingDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
