/*
 * Shows the current user's schedule in a list and lets the user delete entries. Each onResume
 * replaces the adapter and calls startSessionCheck. That method builds a getMySchedule URL from
 * the encrypted user id and starts ScheduleLoadThread2, showing the loading dialog only when the
 * static needRefresh is true. Deletion happens in two steps: showDeleteDialog opens a confirmation
 * dialog whose delete button is given the course, teacher, class and start time, and
 * deleteSchedule shows the loading dialog and starts ScheduleDeleteThread with those values.
 */
package com.peldetra;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.peldetra.model.ScheduleItem;
import com.peldetra.adapter.CompositeAdapter;
import com.peldetra.utils.AppUtils;
import com.peldetra.utils.DesCipher;
import com.peldetra.utils.MyApplication;
import com.peldetra.utils.ScaledDialog;
import com.peldetra.utils.UserPrefs;

import java.util.ArrayList;

public class ScheduleActivity extends BaseActivity {

	/**
	 * Static, so one flag is shared by every instance and can be set from outside this class. It
	 * starts true, so the first load shows the dialog.
	 */
	public static boolean needRefresh = true;
	private ImageView backIv;
	private ImageView addIv;
	ListView scheduleListView;
	ImageView emptyView;
	UserPrefs sessionStore;
	String userId;
	ArrayList<ScheduleItem> scheduleList, weekList, remarkList, selectedList;
	CompositeAdapter adapter;
	ProgressDialog progressDialog;
	
	String remarkId;
	String courseId;
	String teacherId;
	String classNo; 
	String startTime;
	String endTime;
    int selectedPosition = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		MyApplication.getInstance().addActivity(this);
		setContentView(R.layout.schedule);
		AppUtils.showNoNetworkToast(this);
		try{
		    sessionStore = new UserPrefs(this);
		    // If there is no stored id or encryption throws, userId stays null. String
		    // concatenation then puts the text "null" into the schedule URL.
		    userId = DesCipher.encrypt(sessionStore.getUserId(), "YOUR_KEY");
		}catch (Exception e) {
			e.printStackTrace();
		}
		
		adapter = new CompositeAdapter(this);
		
		backIv = (ImageView) findViewById(R.id.schedule_back_iv);
		addIv = (ImageView) findViewById(R.id.schedule_add_iv);
		emptyView = (ImageView) findViewById(R.id.none_iv);
		scheduleListView = (ListView) findViewById(R.id.schedule_lv);
		
		backIv.setOnClickListener(new BackClickListener3(this));
		
		addIv.setOnClickListener(new AddStudentClickListener(this));
		
		scheduleListView.setOnItemClickListener(new ScheduleItemClickListener2(this)); 
		
		scheduleListView.setOnItemLongClickListener(new ScheduleItemLongClickListener(this)); 
	 }
	
	@Override
	protected void onResume() {
		super.onResume();
		// A fresh adapter replaces the one made in onCreate each time the activity resumes.
		adapter = new CompositeAdapter(this);
    	startSessionCheck(); 
	}
	
	public void startSessionCheck(){
		  // The dialog depends on needRefresh, but the request is sent on every call.
		  if( needRefresh ){
			  showLoading();
		  }
		  
		  final String schedule = "http://www.app.example:8086/mobileapp/userInterface.do?getMySchedule&userid=" + userId;
		  new ScheduleLoadThread2(this, schedule).start();
	}
	
	final Handler refreshHandler = new Handler();
	final Runnable refreshRunnable = new ScheduleLoadRunnable(this); 
	
	final Handler deleteHandler = new Handler();
	final Runnable deleteRunnable = new ScheduleDeleteResultRunnable(this); 
	
	ScaledDialog deleteDialog;
	public void showDeleteDialog(final String   courseId,final String   teacherId,final String   classNo,final String   startTime){
		 // The dialog is rebuilt on every call, so its delete listener always carries the values
		 // from the latest long-pressed entry.
		 deleteDialog = new ScaledDialog(this,R.layout.delete,R.style.Theme_dialog);
		 deleteDialog.show();
		 TextView delete = (TextView)deleteDialog.findViewById(R.id.delete);
		 TextView cancle = (TextView)deleteDialog.findViewById(R.id.d_cancle);
		 cancle.setOnClickListener(new DismissDialogClickListener4(this));		 
		 delete.setOnClickListener(new DeleteConfirmClickListener2(this, courseId, teacherId, classNo, startTime));
	}
	
	final void deleteSchedule(final  String   courseId,final String   teacherId,final String   classNo,final String   startTime){
		  // The loading dialog is shown before the delete thread starts.
		  showLoading();
		  
          new ScheduleDeleteThread(this, courseId, teacherId, classNo, startTime).start();
	}
	
	public void showLoading(){
		  // Any exception from creating or showing the dialog is swallowed, and no dialog appears.
		  try{
			  progressDialog = new LoadingDialog(this, R.style.LoadingDialog);
			  progressDialog.show();
		  }catch (Exception e) {
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	
}
