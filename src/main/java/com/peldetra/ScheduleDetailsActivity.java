/*
 * Shows one schedule entry, received as the serializable extra "bean", and lets the user save a
 * personal remark on it. onCreate encrypts the stored user id, or "-1" when there is none, and
 * then showDetails copies the entry's fields into the views. startSessionCheck takes the entry's
 * class time and the URL-encoded remark, builds an addMyRemarks request, shows the loading dialog
 * and starts DetailsLoadThread. The handler and runnable pairs are built with a reference to this
 * activity, and the back key makes the detail and teacher sections visible again.
 */
package com.peldetra;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldetra.model.ScheduleItem;
import com.peldetra.utils.AppUtils;
import com.peldetra.utils.DesCipher;
import com.peldetra.utils.UserPrefs;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;

import kankan.wheel.widget.AsynImageView;

public class ScheduleDetailsActivity extends BaseActivity {
	
	private AsynImageView teacherPhoto;
	private ImageView backIv;
	ImageView saveIv, editIv;
	private ImageView homeIv;
	
	private LinearLayout noteLayout, detailInfoLayout ;
	private RelativeLayout teacherLayout;
	EditText remarkEdit;
	private TextView classNameView, agencyNameView, teacherNameView, classView, classTimeView, weekView, classPlaceView, teacherNoteView, dateView;
	ScheduleItem  scheduleItem;
	UserPrefs sessionStore;
	private String userId;
	private String typeCode;
	private String systemId;
	private String  startTime;
	private String  remarkContent;
	private String  photoPath;
	
	String extraText, extraId;
	ProgressDialog progressDialog;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.schedule_details);
		AppUtils.showNoNetworkToast(this);
		
		try{
			sessionStore = new UserPrefs(this);
			// When no user id is stored, the encrypted "-1" is used as the user id instead.
			if( sessionStore.getUserId() == null ){
				userId = DesCipher.encrypt("-1", "YOUR_KEY");
			}else{
				userId = DesCipher.encrypt(sessionStore.getUserId(), "YOUR_KEY");
			}
			
			typeCode = DesCipher.encrypt("19", "YOUR_KEY");
		}catch (Exception e) {
			e.printStackTrace();
		}
		
		// This is null if the intent has no "bean" extra, and in that case showDetails leaves
		// every view unchanged.
		scheduleItem = (ScheduleItem)getIntent().getSerializableExtra("bean");
		
		homeIv = (ImageView) findViewById(R.id.home);
		backIv = (ImageView) findViewById(R.id.scd_back_iv);
		saveIv = (ImageView) findViewById(R.id.scd_save_iv);
	    editIv = (ImageView) findViewById(R.id.scd_edit_iv);
		teacherPhoto = (AsynImageView) findViewById(R.id.scd_teacher_iv);
		noteLayout = (LinearLayout) findViewById(R.id.scheduled_note_ll);
		detailInfoLayout = (LinearLayout) findViewById(R.id.detail_info_ll);
		remarkEdit = (EditText) findViewById(R.id.scd_remark_et);
		
		classView = (TextView) findViewById(R.id.scd_class_tv);
		classNameView = (TextView) findViewById(R.id.scd_classname_tv);
		agencyNameView = (TextView) findViewById(R.id.scd_agencyname_tv);
		teacherNameView = (TextView) findViewById(R.id.scd_teachername_tv);
		classTimeView = (TextView) findViewById(R.id.scd_classtime_tv);
		weekView = (TextView) findViewById(R.id.scd_week_tv);
		classPlaceView = (TextView) findViewById(R.id.scd_classplace_tv);
		teacherNoteView = (TextView) findViewById(R.id.scd_teachernote_tv);
		dateView = (TextView) findViewById(R.id.scd_date_tv);
		teacherLayout = (RelativeLayout) findViewById(R.id.teacher_rl);
		

		backIv.setOnClickListener(new DetailsBackClickListener(this));
		
		noteLayout.setOnClickListener(new NoteClickListener(this));
		
		remarkEdit.setOnFocusChangeListener(new DetailsFocusChangeListener(this));
		
		editIv.setOnClickListener(new EditClickListener(this));
		
		saveIv.setOnClickListener(new SendNoteClickListener(this));
		
		homeIv.setOnClickListener(new BroadcastClickListener2(this));
		showDetails();
		
	}
	
	private void showDetails() {
		if( scheduleItem != null ) {
			systemId = scheduleItem.getSystemId();
			classNameView.setText(scheduleItem.getClassName());
			agencyNameView.setText(scheduleItem.getAgencyName());
			teacherNameView.setText(scheduleItem.getTeacherName());
			classTimeView.setText(scheduleItem.getClassTime());
			// The date becomes "start-end" when an end date is present, and just the start date
			// otherwise.
			if(!AppUtils.isEmptyString(scheduleItem.getEndDate())){
				dateView.setText(scheduleItem.getStartDate() + "-"+ scheduleItem.getEndDate());
			}else{
				dateView.setText(scheduleItem.getStartDate());
			}
			
			// A place longer than 15 characters gets a space inserted after its 15th character.
			// For example, a 20-character place shows as 15 characters, a space, then the last 5.
			if( scheduleItem.getClassPlace().toString().length() > 15 ){
				classPlaceView.setText(scheduleItem.getClassPlace().substring(0, 15) + " " + scheduleItem.getClassPlace().substring(15, scheduleItem.getClassPlace().toString().length()));
			}else{
				classPlaceView.setText( scheduleItem.getClassPlace() );
			}
			
			remarkEdit.setText( scheduleItem.getRemark() );
			classView.setText(scheduleItem.getClassTitle() );
			// A null or empty teacher note is replaced with a placeholder shown in grey (143, 143,
			// 143); a real note is shown in black.
			if( scheduleItem.getTeacherNote()==null || scheduleItem.getTeacherNote().equals("") ){
				teacherNoteView.setText("暂无教师备注");
				teacherNoteView.setTextColor(Color.rgb(143, 143, 143));
			}else{
				teacherNoteView.setText(scheduleItem.getTeacherNote().toString());
				teacherNoteView.setTextColor(Color.BLACK);
			}
			
			
			// The note area is shown for "1" and hidden for "0"; any other value leaves its
			// visibility as the layout set it.
			if( scheduleItem.getNoteFlag().equals("1") ){
				noteLayout.setVisibility(View.VISIBLE);
			}else if( scheduleItem.getNoteFlag().equals("0") ){
				noteLayout.setVisibility(View.GONE);
			}
			
			// The week label is set only when the "week" extra is present and not empty.
			if( getIntent().getStringExtra("week") != null && !getIntent().getStringExtra("week").equals("") ){
				weekView.setText( getIntent().getStringExtra("week") );
			}
			
			photoPath = scheduleItem.getTeacherPhoto();
			// The default icon is set first, so it stays visible until the image from the URL is
			// loaded.
			teacherPhoto.setImageResource(R.drawable.icon);
			teacherPhoto.setImageUrl( "http://www.app.example:8086/mobileapp/" + photoPath );
			
		}
	}
	
	public void startSessionCheck(){
		new SimpleDateFormat("yyyy-MM-dd");
		
		// The entry's class time is sent as the startTime parameter.
		startTime = scheduleItem.getClassTime();
		
		 try {
			// The trimmed remark is URL-encoded as UTF-8 so that spaces and non-ASCII text survive
			// the query string; for example, "a b" becomes "a+b". If encoding throws,
			// remarkContent keeps its previous value.
			remarkContent = URLEncoder.encode( remarkEdit.getText().toString().trim(), "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		
		 final String remark = "http://www.app.example:8086/mobileapp/userInterface.do?addMyRemarks&userid=" + userId + "&systemid=" + systemId
					 + "&startTime=" + startTime
					 + "&content=" + remarkContent
					 + "&type=1";
		 
		 showLoading();
		 new DetailsLoadThread(this, remark).start();
		
	}
	
	final Handler handler = new Handler();
	final Runnable updateRunnable = new ScheduleDetailsSaveResultRunnable(this);
	final Handler refreshHandler = new Handler();
	final Runnable refreshRunnable = new NoteOpenRunnable(this);
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press of the back key is handled (repeat count 0). The event is still
		// passed on to super.onKeyDown afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			detailInfoLayout.setVisibility(View.VISIBLE);
			teacherLayout.setVisibility(View.VISIBLE);
		}
		return super.onKeyDown(keyCode, event);
	}
	
	public void showLoading(){
		  try{
			  progressDialog = new LoadingDialog(this, R.style.LoadingDialog);
			  progressDialog.show();
		  }catch (Exception e) {
			  e.printStackTrace();
		}
	}
	
}
