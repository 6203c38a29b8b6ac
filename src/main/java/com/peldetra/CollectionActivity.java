/*
 * Shows the collection menu. onCreate sets the layout, registers the activity with MyApplication
 * and calls startSessionCheck, which binds the back and home icons and the five category rows and
 * sends all their clicks to onClick.
 */
package com.peldetra;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.peldetra.utils.Constants;
import com.peldetra.utils.MyApplication;

/**  
  * @Description: 我的收藏
  * 
  * @File: com.peldetra.CollectionActivity.java 
  * 
  */
public class CollectionActivity extends BaseActivity implements View.OnClickListener{
	private ImageView backIv, homeIv;
	
	private RelativeLayout agencyRl, courseRl,activityRl,educationRl, teacherRl;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_collection);
		MyApplication.getInstance().addActivity(this);
		startSessionCheck();
	}
	
	/**
	 * Must run after setContentView, since it looks up views from the my_collection layout.
	 */
	private void startSessionCheck() {
		backIv = (ImageView) findViewById(R.id.back_iv);
		homeIv = (ImageView) findViewById(R.id.home_iv);
		backIv.setOnClickListener(this);
		homeIv.setOnClickListener(this);
		
		//获取5个标签
		agencyRl = (RelativeLayout) findViewById(R.id.collection_agency_rl);
		courseRl = (RelativeLayout) findViewById(R.id.collection_course_rl);
		activityRl = (RelativeLayout) findViewById(R.id.collection_activity_rl);
		educationRl = (RelativeLayout) findViewById(R.id.collection_education_rl);
		teacherRl = (RelativeLayout) findViewById(R.id.collection_teacher_rl);
		//设置点击事件
		agencyRl.setOnClickListener(this);
		courseRl.setOnClickListener(this);
		activityRl.setOnClickListener(this);
		educationRl.setOnClickListener(this);
		teacherRl.setOnClickListener(this);		
	}

	/**
	 * Home sends the Constants.finishActivityAction broadcast and back finishes only this
	 * activity; any other view id falls through to the default branch.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.home_iv:
			Intent intent = new Intent();
			intent.setAction(Constants.finishActivityAction);
			sendBroadcast(intent);
			break;
			
		case R.id.back_iv:
			finish();
			break;
		default:
			break;
		}
		
	}
	
}
