/*
 * Shows one class's details to a teacher. onCreate encrypts the stored user id into a request
 * token, reads the class system id from the launching intent, binds the views and click listeners,
 * then calls startSessionCheck. startSessionCheck shows a loading dialog and starts
 * TeacherClassDetailsLoadThread with the request URL. showDetail fills the views from classDetail,
 * or closes the screen with a toast when classDetail is null. The package-visible fields, the
 * handler and reloadTask can be reached by the listener, thread and runnable classes, each of
 * which receives this activity.
 */
package com.peldetra;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.peldetra.model.ClassDetail;
import com.peldetra.model.TeacherInfo;
import com.peldetra.utils.ApiClient;
import com.peldetra.utils.DesCipher;
import com.peldetra.utils.MyApplication;
import com.peldetra.utils.UserPrefs;

public class TeacherClassDetailsActivity extends BaseActivity { 
	private ImageView backIv;
	private ImageView homeIv;
	private ImageView noteIv;
	private ImageView remarkIv;
	private TextView titleText;
	private TextView personalText;
	private TextView beginTimeText;
	private TextView endTimeText;
	private TextView addressText;
	private TextView startTimeText;
	private TextView introText;
	private TextView teacherText;
	private TextView agencyText;
	private TextView noteText;
	private TextView remarkText;
	private TextView priceText;
	private TextView typeText;
	private TextView totalTimeText;
	TextView classNameText;
	private TextView stateText;
	private LinearLayout classLayout;
	private LinearLayout agencyLayout;
	private LinearLayout teacherLayout;
	private UserPrefs userSession;
	private String userToken;
	/**
	 * Class system id from the systemID intent extra; it is sent as the systemid query parameter.
	 */
	String systemId ;
	ProgressDialog loadingDialog;
	String unusedText;
	/**
	 * Class being shown; when it is null, showDetail shows a toast and finishes the activity.
	 */
	ClassDetail classDetail ; 
	TeacherInfo teacherInfo ;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Any exception during setup is only printed, so the activity can stay open with some
		// fields still null.
		try {
			super.onCreate(savedInstanceState);
			this.requestWindowFeature(Window.FEATURE_NO_TITLE);
			MyApplication.getInstance().addActivity(this);
			setContentView(R.layout.teacher_class_details); 
			try {
				userSession = new UserPrefs(TeacherClassDetailsActivity.this);
				userToken = DesCipher.encrypt(userSession.getUserId(),
																	"CHANGEME");
			} catch (Exception e) {
				e.printStackTrace();
			}
			// 获取意图
			Intent intent = getIntent();
			// Read before startSessionCheck runs at the end of onCreate, because the request URL
			// embeds it.
			systemId = intent.getStringExtra("systemID");
			
			// 控件
			backIv = (ImageView) findViewById(R.id.tcd_back_iv);
			homeIv = (ImageView) findViewById(R.id.tcd_home_iv);
			noteIv = (ImageView) findViewById(R.id.tcd_note_iv);
			remarkIv = (ImageView) findViewById(R.id.tcd_remark_iv);
			classNameText = (TextView) findViewById(R.id.tcd_classsname_tv); 
			priceText = (TextView) findViewById(R.id.tcd_price_tv); 
			typeText = (TextView) findViewById(R.id.tcd_type_tv); 
			stateText = (TextView) findViewById(R.id.tcd_state_tv);
			personalText = (TextView) findViewById(R.id.tcd_personal_tv);
			agencyText = (TextView) findViewById(R.id.tcd_agency_tv);
			addressText = (TextView) findViewById(R.id.tcd_address_tv);
			teacherText = (TextView) findViewById(R.id.tcd_teacher_tv);
			startTimeText = (TextView) findViewById(R.id.tcd_starttime_tv);
			totalTimeText = (TextView) findViewById(R.id.tcd_totaltime_tv);
			beginTimeText = (TextView) findViewById(R.id.tcd_begintime_tv);
			endTimeText = (TextView) findViewById(R.id.tcd_endtime_tv);
			introText = (TextView) findViewById(R.id.tcd_intro_tv);
			noteText = (TextView) findViewById(R.id.tcd_note_tv);
			remarkText = (TextView) findViewById(R.id.tcd_remark_tv);
			
			classLayout = (LinearLayout) findViewById(R.id.tcd_class_ll);
			agencyLayout = (LinearLayout) findViewById(R.id.tcd_agency_ll);
			teacherLayout = (LinearLayout) findViewById(R.id.tcd_teacher_ll);
			titleText = (TextView) this.findViewById(R.id.title_name);
			
			// 事件
			backIv.setOnClickListener(new TeacherClassDetailsCloseClickListener(this));
			homeIv.setOnClickListener(new TeacherClassDetailsBroadcastClickListener(this));
			noteIv.setOnClickListener(new TeacherNoteOpenClickListener(this));
			remarkIv.setOnClickListener(new RemarkOpenClickListener(this));
			classLayout.setOnClickListener(new ClassSystemOpenClickListener(this));
			agencyLayout.setOnClickListener(new AgencyDetailsOpenClickListener(this));
			
			// 获取数据
			startSessionCheck();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 加载课程详情
	public void startSessionCheck() {
		// A new LoadingDialog is created on every call; the load thread gets this activity and a
		// URL carrying both the userID token and the systemid.
		showLoading();
		String getSignLog = "http://www.school-portal.example:8086/mobileapp/teacherInterface.do?getClassDetailBySystem&userID="+userToken+"&systemid="+systemId;
		new TeacherClassDetailsLoadThread(this, getSignLog).start();
	}

	// 显示课程详情
	public void showDetail() { 
		if (classDetail != null) {
			// The title uses the className intent extra, not the class name from the loaded
			// detail.
			titleText.setText("课  程  名:  "+getIntent().getStringExtra("className"));
			classNameText.setText(classDetail.getClassName());
			// A price of exactly "0" hides the whole price row rather than showing a zero amount;
			// any other value is shown with a currency prefix.
			if(!classDetail.getPrice().equals("0")){
				priceText.setText("￥"+classDetail.getPrice());
			}else{
				findViewById(R.id.price_layout).setVisibility(View.GONE);
			}
			typeText.setText(classDetail.getType());
			personalText.setText(classDetail.getPersonalCount() +"人");
			agencyText.setText(classDetail.getAgency()); 
			addressText.setText(classDetail.getAddress());
			startTimeText.setText(classDetail.getStartTime());
			totalTimeText.setText(classDetail.getTotalTime()+"课时");
			beginTimeText.setText(classDetail.getBeginTime());
			endTimeText.setText(classDetail.getEndTime());
			introText.setText(classDetail.getIntro());
			noteText.setText("共"+classDetail.getNoteCount()+"条");
			remarkText.setText("共"+classDetail.getRemarkCount()+"条");
			// The teacher name comes from teacher info stored in UserPrefs, parsed again on each
			// call, not from classDetail.
			teacherInfo = new ApiClient().parseUserDetail(userSession.getTeacherDInfo());
			teacherText.setText(teacherInfo.getTeacherName());
			// State codes 2, 3 and 4 each map to their own label; any other code leaves stateText
			// as it was laid out.
			if (classDetail.getState().equals("2")) {
				stateText.setText("已完课");
			} else if (classDetail.getState().equals("3")) {
				stateText.setText("正开课");
			} else if (classDetail.getState().equals("4")) {
				stateText.setText("未开课");
			}
		}else{
			Toast.makeText(this,"暂无信息！",Toast.LENGTH_SHORT).show();
			this.finish();
		}
	} 

	// 显示载入
	public void showLoading() {
		try {
			// Exceptions from creating or showing the dialog are swallowed, so loading continues
			// without it.
			loadingDialog = new LoadingDialog(this,R.style.LoadingDialog); 
			loadingDialog.show(); 
		}catch(Exception e){}
	}

	/**
	 * Both are created along with the activity; the runnable holds a reference to this activity.
	 */
	final Handler handler = new Handler();
	final Runnable reloadTask = new TeacherClassDetailsLoadRunnable(this);

}
