/*
 * Shows the detail page of a class or class series. onCreate reads the class ids from the
 * launching Intent and encrypts them with DesCipher. It then binds the views and their click
 * listeners and calls loadData, which shows a loading dialog and starts ClassDetailThread with
 * this activity. showData fills the views from the classDetail and agencyDetail fields, so both
 * must be assigned before it runs; startSessionCheck starts ClassInfoThread on its own.
 * showMessageDialog sends a logged-out user to LoginActivity instead of opening the message
 * dialog.
 */
package com.peldetra;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldetra.model.ClassInfo;
import com.peldetra.model.Course;
import com.peldetra.model.UserInfo;
import com.peldetra.utils.AppUtils;
import com.peldetra.utils.DesCipher;
import com.peldetra.utils.MyApplication;
import com.peldetra.utils.ScaledDialog;
import com.peldetra.utils.UserPrefs;

import java.text.DecimalFormat;

import kankan.wheel.widget.AsynImageView;

/**  
 * @Description: 课程详情、系列课详情
 * 
 * @File: com.peldetra.ClassSystemActivity.java 
 * 
 */
public class ClassSystemActivity extends BaseActivity {
	private ImageView backIv, messageIv, homeIv;
	private AsynImageView logoIv;
	private TextView nameTv, styleTv, beginTimeTv, totalHoursTv, goTv, addressTv,
	introTv, teacherNameTv, gradeTv, introduceTv, agencyTv, priceTv, priceAgencyTv,discountTv, cashbackTv, recruitNumTv,browseSumTv;
	private RelativeLayout  teacherRl;	
	private LinearLayout classTimeLl,cashbackLl;
	/**
	 * The handlers are created while the activity is constructed on the main thread, so they post
	 * to its Looper; each runnable is given this activity.
	 */
	final Handler loadHandler = new Handler();
	final Runnable loadTask = new ClassSystemRefreshRunnable(this);
	final Handler showDataHandler = new Handler();
	final Runnable showDataTask = new ClassSystemUpdateRunnable(this);
	final Handler messageHandler = new Handler();
	final Runnable messageTask = new ClassSystemSubmitResultRunnable(this);
	
	private ImageView  signUpIv;
	
	UserPrefs session;
	ProgressDialog progressDialog;
	ScaledDialog messageDialog;

	/**
	 * Filled by DesCipher.encrypt in onCreate and showData; when encryption throws, the error is
	 * only printed and the field stays null.
	 */
	String encryptedUserId, encryptedClassId,statusCode, responseText, textMessage,
	sign, encryptedAgencyId,id;
	private String classId,logoPath,className;
	String encryptedId;
	String messageUrl;
	Course classDetail;
	ClassInfo agencyDetail;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		MyApplication.getInstance().addActivity(this);		
		super.onCreate(savedInstanceState);	
		 
		setContentView(R.layout.classsystem_detail);
				
		AppUtils.showNoNetworkToast(ClassSystemActivity.this);
		
		try {
			session = new UserPrefs(ClassSystemActivity.this);
			encryptedUserId = DesCipher.encrypt(session.getUserId(), "YOUR_DES_KEY");
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		
		// A failure while reading or encrypting any extra ends this block, so the extras after it,
		// such as className, are not read.
		try{
			Intent intent = getIntent();
			classId = intent.getStringExtra("classId");
			encryptedClassId = DesCipher.encrypt(classId, "YOUR_DES_KEY");
			
			id = intent.getStringExtra("ID");
			encryptedId = DesCipher.encrypt(id, "YOUR_DES_KEY");
			className = intent.getStringExtra("classSystemName");
			
		}catch(Exception e){
			e.printStackTrace();
		}
	
		nameTv = (TextView) findViewById(R.id.cs_name_tv);
		styleTv = (TextView) findViewById(R.id.cs_style_tv);
		beginTimeTv = (TextView) findViewById(R.id.cs_begin_tv);
		totalHoursTv = (TextView) findViewById(R.id.cs_total_tv);
		goTv = (TextView) findViewById(R.id.cs_go_tv);
		addressTv = (TextView) findViewById(R.id.cs_address_tv);
		introTv = (TextView) findViewById(R.id.cs_intro_tv);
		gradeTv = (TextView) findViewById(R.id.grade_tv);
		teacherNameTv = (TextView) findViewById(R.id.cs_name1_tv);
		introduceTv = (TextView) findViewById(R.id.introduce_tv);
		agencyTv = (TextView) findViewById(R.id.agency_tv);
		logoIv = (AsynImageView) findViewById(R.id.cs_logo_iv);		
		messageIv = (ImageView) findViewById(R.id.cs_message_iv);	
		
		// The message icon is hidden when the first stored user has type "1"; the null and size
		// checks keep an absent or empty list from reaching get(0).
		if(session.getUserInfoList() != null && session.getUserInfoList().size() > 0){
			if(session.getUserInfoList().get(0).getUserType().equals("1")){
				messageIv.setVisibility(View.GONE);
			}
		}
		
		backIv = (ImageView) findViewById(R.id.cs_back_iv);
		
		teacherRl = (RelativeLayout) findViewById(R.id.teacher_rl);
		
		homeIv = (ImageView) findViewById(R.id.home_iv);
		classTimeLl = (LinearLayout) findViewById(R.id.class_time_ll);
		priceTv = (TextView)findViewById(R.id.price);
		priceAgencyTv = (TextView)findViewById(R.id.price_agency);
		discountTv = (TextView)findViewById(R.id.discount_color);
		
		recruitNumTv = (TextView)findViewById(R.id.classsystem_recruitNum);
		
		signUpIv = (ImageView)findViewById(R.id.baoming_rl);
		cashbackLl = (LinearLayout)findViewById(R.id.fanxian_ll);
		cashbackTv = (TextView)findViewById(R.id.fanxian_tv);
		
		browseSumTv = (TextView)findViewById(R.id.browse_sum_tv);
		
		messageIv.setOnClickListener(new ClassSystemLoadClickListener(this));
		
		homeIv.setOnClickListener(new ClassSystemBroadcastClickListener(this));	
		
	    signUpIv.setOnClickListener(new ClassSystemEnrollClickListener(this));
	    
		backIv.setOnClickListener(new ClassSystemFinishClickListener(this));	
		
		teacherRl.setOnClickListener(new ClassSystemTeacherClickListener(this));
		
		agencyTv.setOnClickListener(new ClassSystemNoOpClickListener(this));
						
		loadData();
    
    }
	
	/**
	 * Shows the loading dialog before the thread starts, so the dialog is up while
	 * ClassDetailThread runs.
	 */
	private void loadData(){
		showLoadingDialog();
		ClassDetailThread classThread = new ClassDetailThread(this);
		classThread.start();
	}
	
	protected void startSessionCheck() {
		ClassInfoThread agencyThread = new ClassInfoThread(ClassSystemActivity.this);
		agencyThread.start();			
	}
	
	/**
	 * Updates the views only when classDetail is non-null but calls loadLogo either way. Any
	 * exception, such as a NumberFormatException from a non-numeric price or count, is printed and
	 * ends the remaining updates, including the logo.
	 */
	public void showData() {	
		try {
			if (classDetail != null){
				System.out.println("================显示数据=============");
				logoPath = classDetail.getLogoPath();
				try {
					encryptedAgencyId = DesCipher.encrypt(classDetail.getAgencyId(), "YOUR_DES_KEY");
				} catch (Exception e) {
					e.printStackTrace();
				}		
				/**
				 * 展示价格,是否折扣和反现信息
				 */
				if(classDetail.getEnrollFlag().equals("1")){
					String coursePrice = agencyDetail.getCoursePrice();
					String agencyPrice = agencyDetail.getAgencyPrice();
					
					// The current price uses coursePrice when it parses to a value above zero and
					// falls back to agencyPrice otherwise; coursePrice "0" with agencyPrice "100"
					// shows ￥100.
					if(coursePrice != null && !coursePrice.equals("") && Float.parseFloat(coursePrice) > 0){
						priceTv.setText("￥"+ coursePrice);
					}else{
						priceTv.setText("￥"+ agencyPrice);
					}
					
					if(agencyPrice != null && !agencyPrice.equals("") && Float.parseFloat(agencyPrice) > 0){
						priceAgencyTv.setText("￥"+ agencyPrice);		
						priceAgencyTv.setVisibility(View.VISIBLE);
						// OR-ing STRIKE_THRU_TEXT_FLAG into the current paint flags crosses out
						// the agency price while keeping the flags already set.
						priceAgencyTv.getPaint().setFlags(priceAgencyTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
					}else{
						priceAgencyTv.setVisibility(View.GONE);
					}
					
					// The discount in tenths is coursePrice*10/agencyPrice: 80 and 100 give 8.0,
					// shown as "8.0折". When either price is missing or not above zero this block
					// is skipped, and discountTv keeps its previous visibility.
					if(coursePrice != null && agencyPrice != null && !coursePrice.equals("") && !agencyPrice.equals("")  
							&& Float.parseFloat(coursePrice) > 0 && Float.parseFloat(agencyPrice) > 0 ){
						
						double dVal = Double.valueOf(coursePrice)*10/Double.valueOf(agencyPrice);
						DecimalFormat df=new DecimalFormat("0.0");
						// Only ratios from 0.1 to 10 are shown; a course price above the agency
						// price, such as 120 against 100 giving 12, hides the label.
						if(dVal<=10 && dVal>=0.1){
							discountTv.setVisibility(View.VISIBLE);
							discountTv.setText(df.format(dVal)+"折");
						}else{
							discountTv.setVisibility(View.GONE);
						}
					}
					priceTv.setTextColor(getResources().getColor(R.color.common_list_current_price));

					String cashback = agencyDetail.getCashback();
					// The cashback row appears only for a value above zero, so "5" shows "返5"; a
					// null or empty value hides it.
					if(cashback != null && !cashback.equals("") && Double.parseDouble(cashback) > 0){
						cashbackLl.setVisibility(View.VISIBLE);
						cashbackTv.setText("返"+agencyDetail.getCashback());
					}else{
						cashbackLl.setVisibility(View.GONE);
					}
				
					/**
					 *	"1" 为网上报名，其他为线下报名 
					 */
					String enrollWay = agencyDetail.getEnrollWay();
					if(enrollWay.equals("1")){
						signUpIv.setImageResource(R.drawable.baoming_online);
					}else{
						signUpIv.setImageResource(R.drawable.baoming_xiaoqu);
					}	
					signUpIv.setVisibility(View.VISIBLE);
				}else{
					// When enrollFlag is not "1", both the cashback row and the sign-up button are
					// hidden and the price views are left untouched.
					cashbackLl.setVisibility(View.GONE);
					signUpIv.setVisibility(View.GONE);
				}
				
				/**
				 * 上课时间和上课地点
				 */				
				styleTv.setText(classDetail.getStyleName() + "  " + classDetail.getStyleDesc());
				
				beginTimeTv.setText(classDetail.getBeginTime());
				
				teacherNameTv.setText(classDetail.getTeacherName());
				
				gradeTv.setText(classDetail.getGrade());
				
				introduceTv.setText(classDetail.getIntroduction());
				
				// Only hides the class-time row; goTv below is still given the value.
				if(classDetail.getClassTime() == null || classDetail.getClassTime().equals("")){
					classTimeLl.setVisibility(View.GONE);
				}
				
				goTv.setText(classDetail.getClassTime());
				
				agencyTv.setText(agencyDetail.getAgencyName());
				
				totalHoursTv.setText(agencyDetail.getTotalHours()+"课时");
				
				addressTv.setText(classDetail.getAddress());
				
				introTv.setText(classDetail.getIntroduction());
				
				String recruitNum = classDetail.getRecruitNum();
				// The recruit-count row is hidden for null, empty or non-positive values, while
				// "30" shows "30人".
				if(recruitNum == null || recruitNum.equals("") || Integer.valueOf(recruitNum) <= 0){
					findViewById(R.id.classsystem_recruitNum_layout).setVisibility(View.GONE);
				}
				else{
					recruitNumTv.setText(recruitNum+"人");
				}
				
				browseSumTv.setText("浏览" + agencyDetail.getBrowseCount() +"次");
			
			}
			
			loadLogo(logoPath);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Builds the image URL by appending logoPath to the server's base path. It shows the bundled
	 * icon first and then passes the URL to the view; failures are only printed.
	 */
	public void loadLogo(String logoPath) {
		try {
			String imageUrl = "http://www.edu-app.example:8086/eduapp/" + logoPath;
			logoIv.setImageResource(R.drawable.icon);
			logoIv.setImageUrl(imageUrl);
		} catch (Exception e) {
			System.out.println("e-----" + e);
		}
	}
	
	
	
	/**
	 * A logged-out user is sent to LoginActivity with sign "go_back" and no dialog opens.
	 * Otherwise the dialog is shown before its child views are looked up, since they come from the
	 * dialog's layout.
	 */
	final void showMessageDialog(final String agencyID, String agencyName) {
		if(!session.isLogined()){
			Intent intent = new Intent(ClassSystemActivity.this, LoginActivity.class);
			intent.putExtra("sign", "go_back");
			startActivity(intent);
		}else{
			messageDialog = new ScaledDialog(this, R.layout.message_dialog, R.style.Theme_dialog);
			messageDialog.show();				
			
			TextView agencyNameTv = (TextView) messageDialog.findViewById(R.id.live_name_tv);
			ImageView commitIv = (ImageView) messageDialog.findViewById(R.id.message_commit_iv);
			ImageView closeIv = (ImageView) messageDialog.findViewById(R.id.close_iv);
			EditText contentEt = (EditText) messageDialog.findViewById(R.id.content_et);
			agencyNameTv.setText(agencyName);
			
			commitIv.setOnClickListener(new MessageSendClickListener(this,contentEt,agencyID));
			closeIv.setOnClickListener(new DialogCancelClickListener(this)); 
		}
	}
		
	/**
	 * Any failure to build or show the dialog is ignored, so loading goes on without it.
	 */
	public void showLoadingDialog(){
		try {
			progressDialog = new LoadingDialog(this,R.style.LoadingDialog);
			progressDialog.show();
		} catch (Exception e) {
		}
	}
}
