/*
 * Shows one coupon's details from the extras of the starting intent and lets the user use it when
 * its status allows. Pressing use checks the network, shows a loading dialog and starts a worker
 * thread. The Handler and loadTask pair is built with the activity, so posted runnables run on the
 * main thread. The disclaimer text opens a separate disclaimers page.
 */
package com.peldetra;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.peldetra.utils.AppUtils;
import com.peldetra.utils.Constants;
import com.peldetra.utils.MyApplication;
import com.peldetra.utils.UserPrefs;

/**
 * 我的优惠券详情页面
 */
public class MyQuanDetailActivity extends BaseActivity implements View.OnClickListener {

	private ImageView backButton;
	private ImageView homeButton;
	private TextView agencyNameView;//机构名称
	private TextView quanTitleView;
	private TextView activityNoView;
	private TextView timeView;
	private TextView useView;//使用按钮
	private TextView useedView;
	private TextView descriptionView;
	private TextView disclaimersView;
	
	ProgressDialog progressDialog;

	UserPrefs session;
	
	String couponStatus;
	
	final Handler handler = new Handler();
	final Runnable loadTask = new CouponUseResultRunnable(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_quan_detail);
		MyApplication.getInstance().addActivity(this);
		session = new UserPrefs(this);
		
		initViews();
		bindData();
	}

	/**
	 * 初始化栏目
	 */
	private void initViews(){
		
		backButton = (ImageView)findViewById(R.id.back_iv);
		homeButton = (ImageView)findViewById(R.id.home_iv);
		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		
		agencyNameView = (TextView)findViewById(R.id.agency_name_tv);
		quanTitleView = (TextView)findViewById(R.id.quan_title_tv);
		activityNoView = (TextView)findViewById(R.id.activity_No_tv);
		timeView = (TextView)findViewById(R.id.time_tv);
		useView = (TextView)findViewById(R.id.use_tv);
		useView.setOnClickListener(this);
		useedView = (TextView)findViewById(R.id.useed_tv);
		descriptionView = (TextView)findViewById(R.id.description_tv);
		disclaimersView = (TextView)findViewById(R.id.disclaimers_tv);
		disclaimersView.setOnClickListener(this);
	}
	
	private void bindData(){
		// All binding sits in one try block, so an extra that makes a step throw, such as a
		// missing Status, ends binding there. Views set before that point keep their text, and the
		// exception is only printed.
		try {
			this.agencyNameView.setText(getIntent().getStringExtra("AgencyName"));
			this.quanTitleView.setText(getIntent().getStringExtra("Title"));
			this.activityNoView.setText("优惠券号："+ getIntent().getStringExtra("ActivityNo"));
			String starttime = AppUtils.getFirstWord(getIntent().getStringExtra("Starttime"));
			String endtime = AppUtils.getFirstWord(getIntent().getStringExtra("Endtime"));
			// The validity line joins the two getFirstWord results with " 至 ", so "A" and "B" give
			// "有效期：A 至 B".
			String t = starttime +" 至 "+endtime;
			this.timeView.setText("有效期："+ t);
			this.descriptionView.setText(getIntent().getStringExtra("Description"));
			// Status "1" shows the use button, while "2" and "3" hide it and show an expired or
			// used label. Any other value leaves both views as the layout set them.
			if(getIntent().getStringExtra("Status").equals("1")){
				useView.setVisibility(View.VISIBLE);
				useedView.setVisibility(View.GONE);
			}else if(getIntent().getStringExtra("Status").equals("2")){
				useView.setVisibility(View.GONE);
				useedView.setVisibility(View.VISIBLE);
				useedView.setText("【过期】");
			}else if(getIntent().getStringExtra("Status").equals("3")){
				useView.setVisibility(View.GONE);
				useedView.setVisibility(View.VISIBLE);
				useedView.setText("【已用】");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_iv:
			this.finish();
			break;
		case R.id.home_iv:
			Intent homeIntent = new Intent();
			homeIntent.setAction(Constants.finishActivityAction);
			sendBroadcast(homeIntent);
			break;
		case R.id.use_tv://使用
			// When offline, a press only shows a toast; no dialog or thread is started.
			if (!AppUtils.isNetworkConnected(MyQuanDetailActivity.this)) {
				Toast.makeText(this, R.string.intent_f, Toast.LENGTH_LONG).show();
			} else {
				useCoupon();//使用优惠券
			}
			break;
		case R.id.disclaimers_tv:
			startActivity(new Intent(this,DisclaimersActivity.class));
			break;
		default:
			break;
		}
	}
	/**
	 * 使用优惠券
	 */
	private void useCoupon(){
		startSessionCheck();
		new CouponUseThread(this).start();
	}
	/**
	 * 显示加载进度条
	 */
	public void startSessionCheck() {

		// A new dialog replaces the field on each call, so only the latest one is reachable.
		// Failures are printed, and useCoupon still starts its thread.
		try {
			progressDialog = new LoadingDialog(this, R.style.LoadingDialog);
			progressDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
