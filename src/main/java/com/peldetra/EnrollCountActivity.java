/*
 * Lists the user's orders of one kind, chosen by the activity extra: activity, trial, sign-up or
 * reservation orders. Each load method shows a loading dialog through startSessionCheck, then
 * starts its own helper thread with this activity. The handler and runnable fields are created on
 * the main thread, so work posted to those handlers runs on the UI thread.
 */
package com.peldetra;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.peldetra.utils.MyApplication;

import java.util.List;

public class EnrollCountActivity extends BaseActivity implements View.OnClickListener {
	ProgressDialog loadingDialog;
	private ImageView backButton;
	private ImageView homeButton;
	
	List signupList;
	List activityList;
	List trainList;
	List reservationList;
	
	ListView enrollListView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.enroll_count);
		MyApplication.getInstance().addActivity(this);
		
		initViews();
		// A missing activity extra makes getStringExtra return null, and this equals call throws.
		// A value that matches none of the four branches loads nothing.
		if(getIntent().getStringExtra("activity").equals("活动订单")){
			loadActivityOrders();
		}else if(getIntent().getStringExtra("activity").equals("试听订单")){
			loadTrialOrders();
		}else if(getIntent().getStringExtra("activity").equals("报名订单")){
			loadSignupOrders();
		}else if(getIntent().getStringExtra("activity").equals("预订订单")){
			loadReservationOrders();
		}
	}

	private void initViews() {
		backButton = (ImageView)findViewById(R.id.back_iv);
		homeButton = (ImageView)findViewById(R.id.home_iv);
		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		
		enrollListView = (ListView)findViewById(R.id.enroll_data_lv);
	}
	
	final Handler uiHandler = new Handler();
	final Runnable initTask = new EnrollListRunnable(this);
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.home_iv:
			Intent intent = new Intent();
			// Home broadcasts the shared finish action, while back finishes only this screen.
			intent.setAction(com.peldetra.utils.Constants.finishActivityAction);
			sendBroadcast(intent);
			break;
		case R.id.back_iv:
			finish();
			break;
		default:
			break;
		}
	}
	
	private void loadActivityOrders(){
		startSessionCheck();
		new LoadEnrollListThread(this).start();
	}
	
	private void loadTrialOrders(){
		startSessionCheck();
		new LoadClassListThread(this).start();
	}
	
	private void loadSignupOrders(){
		startSessionCheck();
		new LoadOrdersByTypeZeroThread(this).start();
	}
	
	private void loadReservationOrders(){
		startSessionCheck();
		new LoadOrdersByTypeOneThread(this).start();
	}
	
	final Handler updateHandler = new Handler();
	final Runnable updateTask = new ClassListRunnable(this);
	
	Handler refreshHandler = new Handler();
	Runnable refreshTask = new OrderListRunnable(this);
	
	Handler messageHandler = new Handler();
	Runnable messageTask = new ActivityListRunnable(this);
    
    /**
     * Creates and shows a new loading dialog. A failure is only printed, so the load thread still
     * starts.
     */
    public void startSessionCheck(){
    	try {
    		loadingDialog = new com.peldetra.LoadingDialog(this,R.style.LoadingDialog);
			loadingDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
}
