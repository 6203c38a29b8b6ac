/*
 * Menu of four order categories. Each row opens an order screen: activity and listen orders share
 * ActivityOrderActivity and differ only by the title extra, enroll orders open MyOrderActivity,
 * and paper orders open TestPaperOrderActivity with its own title. Back finishes this screen,
 * while home only broadcasts Constants.finishActivityAction. onCreate registers the screen with
 * MyApplication before binding the views.
 */
package com.peldetra;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.peldetra.questions.TestPaperOrderActivity;
import com.peldetra.utils.Constants;
import com.peldetra.utils.MyApplication;

/**
 *  我的订单
 */

public class OrdersActivity extends BaseActivity implements View.OnClickListener{

	private ImageView backButton;//返回
	private ImageView homeButton;//主页
	private RelativeLayout activityOrderLayout;//活动订单
	private RelativeLayout enrollOrderLayout;//报名订单
	private RelativeLayout listenOrderLayout;//试听订单
	private RelativeLayout paperOrderLayout;//试题订单

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_order);
		MyApplication.getInstance().addActivity(this);
		// Binds views and click listeners; it must follow setContentView, since findViewById
		// searches the inflated layout.
		startSessionCheck();
	}

	private void startSessionCheck() {
		backButton = (ImageView)findViewById(R.id.back_iv);
		homeButton = (ImageView) findViewById(R.id.home_iv);
		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		activityOrderLayout=(RelativeLayout) findViewById(R.id.activity_order_rl);
		activityOrderLayout.setOnClickListener(this);
		enrollOrderLayout=(RelativeLayout) findViewById(R.id.enroll_order_rl);
		enrollOrderLayout.setOnClickListener(this);
		listenOrderLayout=(RelativeLayout) findViewById(R.id.listen_order_rl);
		listenOrderLayout.setOnClickListener(this);
		paperOrderLayout=(RelativeLayout) findViewById(R.id.paper_order_rl);
		paperOrderLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
			case R.id.home_iv:
				intent = new Intent();
				// Home only sends the finish broadcast; this screen does not call finish itself
				// here.
				intent.setAction(Constants.finishActivityAction);
				sendBroadcast(intent);
				break;

			case R.id.back_iv:
				finish();
				break;

			case R.id.activity_order_rl:
				// The title extra is the only thing that distinguishes this launch from the
				// listen-order launch below.
				intent=new Intent(this,ActivityOrderActivity.class);
				intent.putExtra("title", "活动订单");
				startActivity(intent);
				break;

			case R.id.enroll_order_rl:
				// 报名订单
				startActivity(new Intent(this, MyOrderActivity.class));
				break;

			case R.id.listen_order_rl:
				intent = new Intent(this,ActivityOrderActivity.class);
				intent.putExtra("title", "试听订单");
				startActivity(intent);
				break;

			case R.id.paper_order_rl :
				// 试题订单
				intent = new Intent(this, TestPaperOrderActivity.class);
				intent.putExtra("title", "模拟试题订单");
				startActivity(intent);
				break ;
		}

	}

}
