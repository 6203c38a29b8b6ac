/*
 * Shows the details of one activity order and lets the user move on to paying it. All order data
 * arrives as String extras on the launching Intent: onCreate copies some of them into fields,
 * bindViews looks up the views and registers this activity as their click listener, and fillViews
 * writes the extras into those views. On every resume the payment state may be re-queried on a
 * PaymentStateThread while a loading dialog shows. The pay button either starts an
 * OrderAliasThread2 or calls gotoPayPage, which forwards the order's money extras to
 * ActivityOrderPayActivity.
 */
package com.peldetra;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldetra.model.AccountInfo;
import com.peldetra.model.OrderDetail;
import com.peldetra.utils.AppUtils;
import com.peldetra.utils.Constants;
import com.peldetra.utils.MyApplication;

import java.text.DecimalFormat;

public class ActivityOrderDetailActivity extends BaseActivity implements
		View.OnClickListener {
	private ImageView backButton,homeButton;
	private TextView orderIdView, orderTimeView, orderStateView, typeView,
			activityNameView, agencyNameView, timeView, validityEndView;
	private LinearLayout classLayout, validityLayout, remarkLayout;

	private TextView classNameView, classPriceView, orderPriceView, remarkView;
	LinearLayout payLayout;
	TextView payButton,payStateView;
	AccountInfo activityInfo;
	OrderDetail orderInfo;
	private String activityId;
	String recordId,aliasOrderNum;
	ProgressDialog loadingDialog;
	/**
	 * The "0" default is replaced in onCreate by the "PayState" extra, which may be absent.
	 */
	private String status,price,type,canPay,payState="0";
	Handler refreshHandler = new Handler();
	Runnable refreshTask = new ActivityOrderDetailRefreshRunnable(this);
	Handler delayHandler = new Handler();
	Runnable delayTask = new PaymentCheckRunnable(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_order_detail);
		// Only some extras are cached in fields; the rest (names, times, remark, ids) are read
		// from getIntent() at the point of use.
		recordId = getIntent().getStringExtra("recordid");
		activityId = getIntent().getStringExtra("activityId");
		aliasOrderNum=getIntent().getStringExtra("aliasOrderNum");
		canPay=getIntent().getStringExtra("CanPay");
		payState=getIntent().getStringExtra("PayState");
		status = getIntent().getStringExtra("Status");
		type=getIntent().getStringExtra("Type");
		price=getIntent().getStringExtra("price");
		// bindViews has to run first, because fillViews writes into the view fields that bindViews
		// assigns.
		bindViews();
		fillViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		//增加统计代码
		com.umeng.analytics.MobclickAgent.onPageStart("ActivityOrderDetailActivity");
		com.umeng.analytics.MobclickAgent.onResume(this);
		// Polls only for alias numbers containing "E", when "CanPay" is "1" and "PayState" is not
		// "1". Because this runs on each resume, coming back from the pay page checks the payment
		// again.
		if(aliasOrderNum!=null && aliasOrderNum.contains("E")){
			if(canPay.equals("1") && !payState.equals("1")){
				queryPayState();
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		//增加统计代码
		com.umeng.analytics.MobclickAgent.onPageEnd("ActivityOrderDetailActivity");
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	private void fillViews() {
		// The alias number is preferred, and the literal text "null" counts as missing. Otherwise
		// the record id is zero-padded to eight digits, e.g. "123" becomes "00000123"; longer ids
		// print in full.
		if(aliasOrderNum!=null&&!aliasOrderNum.equals("")&&!aliasOrderNum.equals("null")){
			orderIdView.setText(aliasOrderNum);
		}else{
			int re=Integer.parseInt(recordId);

			DecimalFormat df=new DecimalFormat("00000000");
			orderIdView.setText(df.format(re) + "");
		}
		// The paid/unpaid label appears only for payable orders priced above 0.001, so a price of
		// "0" or "0.0005" hides it.
		if(canPay.equals("1")&&price!=null&&Float.parseFloat(price)>0.001){
			payStateView.setVisibility(View.VISIBLE);
			if(payState.equals("1")){
				payStateView.setText("已支付");
				payStateView.setTextColor(getResources().getColor(R.color.payed));
			}else{
				payStateView.setText("未支付");
				payStateView.setTextColor(getResources().getColor(R.color.new_red));
			}
		}else{
			payStateView.setVisibility(View.GONE);
		}
		// Keeps the first 16 characters of the add time; a shorter string makes substring throw.
		orderTimeView.setText(getIntent().getStringExtra("addtime").substring(0,
				16));
		activityNameView.setText(getIntent().getStringExtra("activityName"));
		agencyNameView.setText(getIntent().getStringExtra("agencyName"));
		// Status codes 0 to 3 map to four labels, and codes 2 and 3 get the title colour instead
		// of red. Any other code leaves the layout's default text.
		if(status.equals("0")){
			orderStateView.setText("报名成功");
			orderStateView.setTextColor(getResources().getColor(
					R.color.new_red));
		}else if(status.equals("1")){
			orderStateView.setText("活动开始");
			orderStateView.setTextColor(getResources().getColor(
					R.color.new_red));
		}else if(status.equals("2")){
			orderStateView.setText("活动结束");
			orderStateView.setTextColor(getResources().getColor(
					R.color.title_bg));
		}else if(status.equals("3")){
			orderStateView.setText("活动完成");
			orderStateView.setTextColor(getResources().getColor(
					R.color.title_bg));
		}
		// Type "2" reveals the validity-end row and type "3" the class row with its clickable
		// class name; every other type is shown as a general activity with both rows left as laid
		// out.
		if(type.equals("2")){
			typeView.setText("优惠活动");
			validityLayout.setVisibility(View.VISIBLE);
		}else if(type.equals("3")){
			typeView.setText("团购活动");
			classLayout.setVisibility(View.VISIBLE);
			classNameView.setText(getIntent().getStringExtra("className"));
		}else{
			typeView.setText("一般活动");
		}
		if (getIntent().getStringExtra("remark")==null||getIntent().getStringExtra("remark").equals("")) {
			remarkLayout.setVisibility(View.GONE);
		} else {
			remarkView.setText(getIntent().getStringExtra("remark"));
		}
		// Builds the period from the first word of the start and end extras, joined by " 至 ".
		String time = AppUtils.getFirstWord(getIntent().getStringExtra(
				"startTime"))
				+ " 至 "
				+ AppUtils
						.getFirstWord(getIntent().getStringExtra("endTime"));
		timeView.setText(time);
		validityEndView.setText(AppUtils.getFirstWord(getIntent().getStringExtra("validityend")));
		// Only the exact string "0" shows the free label. "0.00" falls to the else branch and
		// prints "￥0.0", since Float always prints at least one decimal.
		if (getIntent().getStringExtra("price").equals("0")) {
			orderPriceView.setText("免费");
		} else {
			orderPriceView.setText("￥"
					+ Float.parseFloat(getIntent().getStringExtra("price")));
		}
	}

	private void bindViews() {
		backButton = (ImageView) findViewById(R.id.back_iv);
		homeButton=(ImageView) findViewById(R.id.home_iv);
		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		remarkLayout=(LinearLayout) findViewById(R.id.activity_remark_ll);
		orderIdView = (TextView) findViewById(R.id.activity_orderid_tv);
		orderTimeView = (TextView) findViewById(R.id.activity_ordertime_tv);
		orderStateView = (TextView) findViewById(R.id.activity_orderstate_tv);
		typeView = (TextView) findViewById(R.id.activity_type_tv);
		activityNameView = (TextView) findViewById(R.id.activity_name_tv);
		agencyNameView = (TextView) findViewById(R.id.activity_agency_tv);
		timeView = (TextView) findViewById(R.id.activity_time_tv);
		validityLayout=(LinearLayout) findViewById(R.id.activity_validityendtime_ll);
		validityEndView = (TextView) findViewById(R.id.activity_validityendtime_tv);
		classNameView = (TextView) findViewById(R.id.activity_classname_tv);
		classNameView.setOnClickListener(this);
		classPriceView = (TextView) findViewById(R.id.activity_classprice_tv);
		orderPriceView = (TextView) findViewById(R.id.activity_orderprice_tv);
		remarkView = (TextView) findViewById(R.id.activity_remark_tv);

		activityNameView.setOnClickListener(this);
		agencyNameView.setOnClickListener(this);
		classLayout = (LinearLayout) findViewById(R.id.activity_classname_ll);
		payLayout=(LinearLayout) findViewById(R.id.activityorder_pay_ll);
		payButton=(TextView) findViewById(R.id.activityorder_pay);
		payButton.setOnClickListener(this);
		payStateView=(TextView) findViewById(R.id.activity_paystate);
	}

	@Override
	public void onClick(View view) {
		Intent intent;
		switch (view.getId()) {
		case R.id.home_iv:
			Intent intents = new Intent();
			intents.setAction(Constants.finishActivityAction);

			sendBroadcast(intents);
			break;
		case R.id.back_iv:
			this.finish();
			break;
		case R.id.activity_name_tv:
			intent = new Intent(this, ActivityDetailActivity.class);
			intent.putExtra("activityId",
					getIntent().getStringExtra("activityId"));
			startActivity(intent);
			break;
		case R.id.activity_agency_tv:
			intent = new Intent(this, AgencyDetailsActivity.class);
			intent.putExtra("agencyId", getIntent().getStringExtra("agencyId"));
			startActivity(intent);
			break;
		case R.id.activity_classname_tv:
			intent = new Intent(this, ClassSystemActivity.class);
			intent.putExtra("classId", getIntent().getStringExtra("classId"));
			startActivity(intent);
			break;
		case R.id.activityorder_pay:
			// Without an alias number and with "CanPay" "1", an alias is first obtained through
			// payOrder; otherwise the existing alias goes straight to the pay page.
			if(AppUtils.isEmptyString(aliasOrderNum)&&canPay.equals("1")){
				payOrder();
			}else{
				gotoPayPage();
			}
			break;
		default:
			break;
		}
	}
	/**
	 * The loading dialog is shown before the query thread starts, and the thread is handed this
	 * activity.
	 */
	private void queryPayState() {
		startSessionCheck();
		new PaymentStateThread(this).start();
	}

	private void payOrder() {
		new OrderAliasThread2(this).start();
	}
	/**
	 * Failures while showing the dialog are printed and swallowed, so the caller's thread still
	 * starts.
	 */
	public void startSessionCheck() {
		try {
			loadingDialog = new LoadingDialog(this, R.style.LoadingDialog);
			loadingDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	final void gotoPayPage() {
		Intent intent = new Intent(this,
				ActivityOrderPayActivity.class);
		// The price is re-parsed, so "25" is sent as "25.0" in both ActivityMoney and TotalMoney.
		// PostMoney is fixed at "0", which makes the pay page hide its postage row.
		float totalMoney=Float.parseFloat(getIntent().getStringExtra("price"));
		intent.putExtra("activityId",	activityId);
		intent.putExtra("OrderId", aliasOrderNum);
		intent.putExtra("ActivityName",	getIntent().getStringExtra("activityName"));
		intent.putExtra("Type", getIntent().getStringExtra("Type"));
		intent.putExtra("PostMoney", "0");
		intent.putExtra("ActivityMoney", (new StringBuilder(String.valueOf(totalMoney))).toString());
		intent.putExtra("TotalMoney", (new StringBuilder(String.valueOf(totalMoney))).toString());
		intent.putExtra("Acytype", type);
		startActivity(intent);
	}
}
