/*
 * Shows the details of one trial-class booking, reading every value from the launching intent's
 * extras instead of loading anything. onCreate registers the screen and inflates the layout.
 * initViews then assigns the views and startSessionCheck fills them, so that order is required.
 * Tapping the class or agency name opens its detail screen, passing the received classId or
 * agencyId on unchanged.
 */
package com.peldetra;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldetra.utils.MyApplication;

public class FreeListenOrderDetailActivity extends BaseActivity implements View.OnClickListener{
	
	private ImageView backIv;
	private ImageView homeIv;
	
	private LinearLayout listenLl;
	private LinearLayout listenRemarkLl;
	private TextView orderIdTv;
	private TextView orderTimeTv;
	private TextView classStateTv;
	private TextView remarkTv;
	
	private TextView classNameTv;
	private TextView agencyTv;
	private TextView timeTv;
	

	
	private String aliasOrderNum;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		MyApplication.getInstance().addActivity(this);
		
		setContentView(R.layout.freelisten_order_detail);
		//初始化UI
		initViews();
		
		startSessionCheck();
	}
    
	//接受传递过来的值进行初始化
	private void startSessionCheck() {
		// addtime and Status are dereferenced without a null check, so callers must supply both;
		// if aliasOrderNum is missing, the order-id field keeps its layout text.
		aliasOrderNum=this.getIntent().getStringExtra("aliasOrderNum");
		listenLl.setVisibility(View.VISIBLE);
		if (aliasOrderNum!=null) {
		       orderIdTv.setText(aliasOrderNum);
		}
		String addTime = this.getIntent().getStringExtra("addtime");
		// Values longer than 16 characters keep only their first 16, so a 19-character value loses
		// its last 3; shorter values pass unchanged.
		orderTimeTv.setText(addTime.length() > 16 ? addTime.substring(0, 16) : addTime);
		String Status = this.getIntent().getStringExtra("Status");
		// "0" and "2" are shown in new_red and "1" in title_bg; any other status leaves the
		// label's layout text and color.
		if (Status.equals("0")) {
			classStateTv.setText("报名成功");
			classStateTv.setTextColor(getResources().getColor(R.color.new_red));
		}else if (Status.equals("1")) {
			classStateTv.setText("试听结束");
			classStateTv.setTextColor(getResources().getColor(R.color.title_bg));
		}else if (Status.equals("2")) {
			classStateTv.setText("试听开始");
			classStateTv.setTextColor(getResources().getColor(R.color.new_red));
		}
		// The remark row is hidden when the extra is missing or empty.
		if (this.getIntent().getStringExtra("remark")==null || this.getIntent().getStringExtra("remark").equals("")) {
			listenRemarkLl.setVisibility(View.GONE);
		}else {
			remarkTv.setText(this.getIntent().getStringExtra("remark"));
		}
		classNameTv.setText(this.getIntent().getStringExtra("className"));
		agencyTv.setText(this.getIntent().getStringExtra("agencyName"));
		timeTv.setText(this.getIntent().getStringExtra("reserveTime"));
	}
	
	//控制UI的一些显示
	private void initViews() {
		backIv = (ImageView) findViewById(R.id.back_iv);
		homeIv = (ImageView) findViewById(R.id.home_iv);
		backIv.setOnClickListener(this);
		homeIv.setOnClickListener(this);
		
		listenLl=(LinearLayout)findViewById(R.id.listen_ll);
		listenRemarkLl=(LinearLayout)findViewById(R.id.listen_remark_ll);
		orderIdTv=(TextView)findViewById(R.id.listen_orderid_tv);
		orderTimeTv=(TextView)findViewById(R.id.listen_ordertime_tv);
		classStateTv=(TextView)findViewById(R.id.listen_classstate_tv);
		remarkTv=(TextView)findViewById(R.id.listen_remark_tv);
		
		classNameTv=(TextView)findViewById(R.id.listen_classname_tv);
		agencyTv=(TextView)findViewById(R.id.listen_agency_tv);
		timeTv=(TextView)findViewById(R.id.listen_time_tv);
		
		// Only the class and agency names are clickable; each leads to its detail screen.
		classNameTv.setOnClickListener(this);
		agencyTv.setOnClickListener(this);
	}

	//点击事件的处理
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.home_iv:
			Intent intent = new Intent();
			intent.setAction(com.peldetra.utils.Constants.finishActivityAction);
			this.sendBroadcast(intent);
			break;
		case R.id.back_iv:
			FreeListenOrderDetailActivity.this.finish();
			break;
		case R.id.listen_classname_tv:
			// Forwards the classId extra this screen received; a missing one is forwarded as null.
			Intent subjectIntent = new Intent(FreeListenOrderDetailActivity.this,SubjectDetailsActivity.class);
			subjectIntent.putExtra("classId", this.getIntent().getStringExtra("classId"));
			startActivity(subjectIntent);
			break;
        case R.id.listen_agency_tv:
        	Intent agencyIntent = new Intent(FreeListenOrderDetailActivity.this,AgencyDetailsActivity.class);
			agencyIntent.putExtra("agencyId", this.getIntent().getStringExtra("agencyId"));
			startActivity(agencyIntent);
			break;
		default:
			break;
		}
	}

}
