/*
 * Shows the details of one order, passed as a serialized "bean", and the "form" extra decides
 * whether the cashback rows appear. fillViews runs once from onCreate and decides the payment text
 * and whether the pay button shows. A pay tap either starts OrderDetailsOrderThread when the order
 * has no order number, or opens CourseOrderPayActivity. handler and refreshTask are built with
 * this activity so helper classes can post back to the main thread.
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
import com.peldetra.model.OrderItem;
import com.peldetra.utils.AppUtils;
import com.peldetra.utils.Constants;
import com.peldetra.utils.MyApplication;

import java.text.DecimalFormat;

/**
 * 订单详情：我的订单（进行中、结束、第三页）和我的返现明细点开的订单
 */
public class OrderDetailsActivity extends BaseActivity implements View.OnClickListener {
	private ImageView backButton, homeButton;
	private TextView orderIdView, orderTimeView, classNameView, agencyView, startTimeView, priceView,
			payStateView, fanxianPriceView, fanxianStatusView;
	private LinearLayout fanxianPriceLayout, fanxianStatusLayout;
	TextView payButton;
	ProgressDialog loadingDialog;

	private OrderItem order;
	private String form;
	/** 订单的报名ID，生成支付订单号时用 */
	String classType;
	/**
	 * The order number; it can be empty or the literal text "null", and both count as missing.
	 */
	String orderId;
	AccountInfo classDetail;

	final Handler handler = new Handler();
	final Runnable refreshTask = new OrderDetailsPayCheckRunnable(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().addActivity(this);
		setContentView(R.layout.order_details);
		// The bean is required, because its getters are called right after without a null check.
		order = (OrderItem) getIntent().getSerializableExtra("bean");
		form = getIntent().getStringExtra("form");
		classType = order.getOrderId();
		orderId = order.getOrderNumber();
		initViews();
		fillViews();
	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.back_iv);
		homeButton = (ImageView) findViewById(R.id.home_iv);
		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		orderIdView = (TextView) findViewById(R.id.od_orderid_tv);
		orderTimeView = (TextView) findViewById(R.id.od_time_tv);
		classNameView = (TextView) findViewById(R.id.od_classname_tv);
		agencyView = (TextView) findViewById(R.id.od_agency_tv);
		startTimeView = (TextView) findViewById(R.id.od_starttime_tv);
		priceView = (TextView) findViewById(R.id.od_price_tv);
		payStateView = (TextView) findViewById(R.id.od_paystate_tv);
		fanxianPriceLayout = (LinearLayout) findViewById(R.id.fanxian_price_ll);
		fanxianPriceView = (TextView) findViewById(R.id.fanxian_price_tv);
		fanxianStatusLayout = (LinearLayout) findViewById(R.id.fanxian_status_ll);
		fanxianStatusView = (TextView) findViewById(R.id.fanxian_status_tv);
		payButton = (TextView) findViewById(R.id.od_pay_tv);
		payButton.setOnClickListener(this);
	}

	private void fillViews() {
		// When there is no order number, the id is shown zero-padded to eight digits, so "123"
		// shows as "00000123". Integer.parseInt throws on a non-numeric id.
		if (AppUtils.isEmptyString(orderId) || orderId.equals("null")) {
			orderIdView.setText(new DecimalFormat("00000000").format(Integer.parseInt(order.getOrderId())));
		} else {
			orderIdView.setText(orderId);
		}
		orderTimeView.setText(AppUtils.getBeforeDot(order.getOrderTime()));
		classNameView.setText(order.getClassName() + order.getClassSuffix());
		agencyView.setText(order.getAgencyName());
		startTimeView.setText(AppUtils.getBeforeDot(order.getStartTime()));
		// An empty price or a price of zero or less counts as free, so "0" shows as free and
		// "99.5" shows as ￥99.5. parseFloat throws on non-numeric text.
		boolean free = AppUtils.isEmptyString(order.getPrice()) || Float.parseFloat(order.getPrice()) <= 0;
		priceView.setText(free ? "免费" : "￥" + order.getPrice());

		// Hidden by default and shown only for an unpaid, non-free order whose payment state flag
		// is "1".
		payButton.setVisibility(View.GONE);
		if ("1".equals(order.getPayStateFlag())) {
			if ("1".equals(order.getPaidFlag())) {
				payStateView.setText("已支付");
				payStateView.setTextColor(getResources().getColor(R.color.payed));
			} else {
				payStateView.setText("未支付");
				payStateView.setTextColor(getResources().getColor(R.color.new_red));
				if (!free) {
					payButton.setVisibility(View.VISIBLE);
				}
			}
		} else {
			// A flag other than "1" shows no-data text and leaves the text colour unchanged.
			payStateView.setText(R.string.no_data);
		}

		// Cashback states map as follows: -1 review failed, 0 not applied, 1 pending review, 2
		// awaiting cashback, 3 paid out. Any other value leaves the layout's text in place.
		if ("fanxian".equals(form)) {
			fanxianPriceLayout.setVisibility(View.VISIBLE);
			fanxianStatusLayout.setVisibility(View.VISIBLE);
			fanxianPriceView.setText("￥" + order.getCashbackPrice());
			String state = order.getCashbackState();
			if ("-1".equals(state)) {
				fanxianStatusView.setText("审核失败");
			} else if ("0".equals(state)) {
				fanxianStatusView.setText("未申请");
			} else if ("1".equals(state)) {
				fanxianStatusView.setText("待审核");
			} else if ("2".equals(state)) {
				fanxianStatusView.setText("待返现");
			} else if ("3".equals(state)) {
				fanxianStatusView.setText("已返现");
			}
		} else {
			fanxianPriceLayout.setVisibility(View.GONE);
			fanxianStatusLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_iv:
			finish();
			break;
		case R.id.home_iv:
			Intent homeIntent = new Intent();
			homeIntent.setAction(Constants.finishActivityAction);
			sendBroadcast(homeIntent);
			break;
		case R.id.od_pay_tv:
			// This is the same missing-number test as in fillViews, so it picks between fetching
			// an order first and going straight to payment.
			if (AppUtils.isEmptyString(orderId) || orderId.equals("null")) {
				new OrderDetailsOrderThread(this).start();
			} else {
				openPayPage();
			}
			break;
		default:
			break;
		}
	}

	/** 打开课程订单支付页 */
	final void openPayPage() {
		// OurPrice carries the raw price string rather than the displayed text, and OrderId
		// carries the order number field.
		Intent intent = new Intent(this, CourseOrderPayActivity.class);
		intent.putExtra("ClassName", order.getClassName() + order.getClassSuffix());
		intent.putExtra("OrderId", orderId);
		intent.putExtra("ActivityTime", AppUtils.getBeforeDot(order.getStartTime()));
		intent.putExtra("AgencyName", order.getAgencyName());
		intent.putExtra("SystemClassName", order.getClassName());
		intent.putExtra("OurPrice", order.getPrice());
		startActivity(intent);
	}
}
