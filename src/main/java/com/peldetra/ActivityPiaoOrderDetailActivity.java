/*
 * Shows one ticket order and its total cost, built wholly from intent extras, and offers payment.
 * onCreate reads the extras, looks up the views, then showDetails fills them in and computes the
 * total. On each resume, an order whose number contains "E", is payable and is not yet paid shows
 * a loading dialog and starts an OrderPayStateThread. The pay button starts an OrderAliasThread
 * when there is no order number and paying is allowed; otherwise it opens ActivityOrderPayActivity
 * with the order number, postage, unit price and the total from showDetails.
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
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class ActivityPiaoOrderDetailActivity extends BaseActivity implements View.OnClickListener
{
	private String startTime;
	private String endTime;
	private String remark;
	 private ImageView backButton;
	 private ImageView homeButton;
	 private LinearLayout   remarkLayout;
	 LinearLayout      payLayout;
	 private TextView  orderIdText;
	 private TextView  orderTimeText;
	 private TextView  orderStateText;
	 private TextView  typeText;
	 private TextView  nameText;
	 private TextView  agencyText;
	 private TextView  timeText;
	 private TextView  numText;
	 private TextView  priceText;
	 private TextView  postMoneyText;
	 private TextView  moneyText;
	 private TextView  remarkText;
	 
	 TextView  payStateText;
	  
	 private  LinearLayout   postMoneyLayout;
	 
	 
	 private String   price;
	 private String   payCount;
	 /**
	  * Postage amount; it is added into the total even when the postage row is hidden.
	  */
	 private String   postFree = "0";
	 private String    addTime;
	 private String    status;
	 private String    type;
	 
	 private String    activityName;
	 private String    agencyName;
	 /**
	  * Set in showDetails and read later by openPayPage, so showDetails has to run first.
	  */
	 private float      totalMoneyValue = 0;
	 String     orderNum;
	 private String payState = "0";
	 
	 String     recordId;
	 ProgressDialog loadingDialog;
	 
	 private String              canPay;
	 OrderDetail   activityInfo;
	 AccountInfo   orderInfo;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().addActivity(this);
		setContentView(R.layout.piao_order_detail);
		
	    recordId = getIntent().getStringExtra("recordid");	
		orderNum = getIntent().getStringExtra("aliasOrderNum");
		
		canPay = getIntent().getStringExtra("CanPay");
		payState = getIntent().getStringExtra("PayState");
		
		postFree = getIntent().getStringExtra("PostFree");
		price = getIntent().getStringExtra("price");
		payCount = getIntent().getStringExtra("PayCount");
		addTime = getIntent().getStringExtra("addtime");
		status  = getIntent().getStringExtra("Status");
		type = getIntent().getStringExtra("Type");
	
		activityName = getIntent().getStringExtra("activityName");
		agencyName = getIntent().getStringExtra("agencyName");	
		
		startTime = getIntent().getStringExtra("startTime");
		endTime = getIntent().getStringExtra("endTime");
		remark = getIntent().getStringExtra("remark");
		initViews();
		
		showDetails();
		
	}
	
	@Override
	protected void onResume() 
	{
		super.onResume();
		MobclickAgent.onPageStart("ActivityPiaoOrderDetailActivity");
		MobclickAgent.onResume(this);
		
		// Checked again on every resume, so coming back to this screen can start a new status
		// thread and loading dialog each time.
		if (orderNum != null && orderNum.contains("E") 
				&& canPay.equals("1") && !payState.equals("1")) 
		{
			checkPayStatus();
		}
	}
	
	@Override
	protected void onPause() 
	{
		super.onPause();
		MobclickAgent.onPageEnd("ActivityPiaoOrderDetailActivity");
		MobclickAgent.onPause(this);		
	}
	
	
	private void showDetails() 
	{	
		// The literal text "null" counts as a missing order number, the same as null or empty.
		if (orderNum == null || orderNum.equals("") || orderNum.equals("null")) {
			// without an order number, the record id is shown padded to eight digits
			int id = Integer.parseInt(recordId);				
			// For example, record id "42" is shown as "00000042". parseInt needs recordId to be
			// numeric.
			DecimalFormat   decimal = new DecimalFormat("00000000");		
			orderIdText.setText(decimal.format(id)+"");
		}
		else {
			orderIdText.setText(orderNum);
		}
		
	
	  
	  orderTimeText.setText(addTime);
	  // Codes "0" and "1" use the red color and "2" and "3" use title_bg. Any other code leaves
	  // the text as the layout set it.
	  if (status.equals("0")) 
	  {
		  orderStateText.setText("报名成功");
		  orderStateText.setTextColor(getResources().getColor(R.color.new_red));
	  }
	  else if (status.equals("1")) {
		  orderStateText.setText("活动开始");
		  orderStateText.setTextColor(getResources().getColor(R.color.new_red));
		}  else if (status.equals("2")) {
			  orderStateText.setText("活动结束");
			  orderStateText.setTextColor(getResources().getColor(R.color.title_bg));
		}  else if (status.equals("3")) {
			  orderStateText.setText("活动完成");
			  orderStateText.setTextColor(getResources().getColor(R.color.title_bg));
		}
	  
	
	  // Codes "2", "3" and "5" get their own labels; any other value, including unknown ones, is
	  // shown as a general activity.
	  if (type.equals("2")) 
	  {
		  typeText.setText("优惠活动");
		  
		}	
	  else if (type.equals("3")) {
		  typeText.setText("团购活动");
		}
	  else if (type.equals("5")) {
		  typeText.setText("票务活动");
		}
	  else {
		  typeText.setText("一般活动");
		}
	
	  nameText.setText(activityName);
	  
	  agencyText.setText(agencyName);
	  
	  String time = AppUtils.getFirstWord(startTime) +" 至 "+
              AppUtils.getFirstWord(endTime);
	  timeText.setText(time);

  	// Defaults a missing postage to "0" so the parseFloat calls below get a number.
  	if (postFree == null) {
  		postFree = "0";
		}
	  
	// The postage row shows only when the "Postage" extra is "1"; otherwise it is hidden, but
	// postFree is still added into the total.
	if (getIntent().getStringExtra("Postage").equals("1")) 
	 {
		  postMoneyText.setText("￥"+Float.parseFloat(postFree));
		  
		}  else {
			postMoneyLayout.setVisibility(View.GONE);
		}

	  // Going through Float.toString makes BigDecimal use the short decimal text, such as "12.5",
	  // rather than the float's binary expansion. For price "12.5", count "2" and postage "6",
	  // this gives 12.5 × 2 + 6 = 31.0.
	  totalMoneyValue = new BigDecimal(Float.toString(Float.parseFloat(price)))
			  .multiply(new BigDecimal(Integer.parseInt(payCount)))
			  .add(new BigDecimal(Float.toString(Float.parseFloat(postFree)))).floatValue();
	  
	  numText.setText(payCount);
	  
	  priceText.setText("￥"+Float.parseFloat(price));
	  
	  if (remark == null || remark.equals("")) 
	  {
		  remarkLayout.setVisibility(View.GONE);
		}
	  else 
	  {
		  remarkText.setText(remark);
		}
	 // Only the exact text "0" shows as free; "0.00" would show the computed total.
	 if (price.equals("0"))
	 {
		 moneyText.setText("免费");
	 }
	 else {
		 moneyText.setText("￥"+totalMoneyValue);
	 }
	}

	private void initViews()
	{
		backButton = (ImageView)findViewById(R.id.back_iv);
		homeButton = (ImageView)findViewById(R.id.home_iv);
		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		
		orderIdText = (TextView)findViewById(R.id.piaoorder_orderid_tv);
		orderTimeText = (TextView)findViewById(R.id.piaoorder_ordertime_tv);
		 orderStateText = (TextView)findViewById(R.id.piaoorder_orderstate_tv);
         payStateText = (TextView)findViewById(R.id.piaoorder_paystate);
		  typeText = (TextView)findViewById(R.id.piaoorder_type_tv);
		  nameText = (TextView)findViewById(R.id.piaoorder_name_tv);
		  agencyText = (TextView)findViewById(R.id.piaoorder_agency_tv);
		  timeText = (TextView)findViewById(R.id.piaoorder_time_tv);
		  numText = (TextView)findViewById(R.id.piaoorder_num_tv);
		  priceText = (TextView)findViewById(R.id.piaoorder_price_tv);
		  
		  postMoneyLayout = (LinearLayout)findViewById(R.id.piaoorder_postmoney_ll);
		  postMoneyText = (TextView)findViewById(R.id.piaoorder_postmoney_tv);
		  moneyText = (TextView)findViewById(R.id.piaoorder_money_tv);
		  remarkLayout = (LinearLayout)findViewById(R.id.piaoorder_remark_ll);
		  remarkText = (TextView)findViewById(R.id.piaoorder_remark_tv);
		  
		  nameText.setOnClickListener(this);
		  agencyText.setOnClickListener(this);
	
		  payLayout = (LinearLayout)findViewById(R.id.piaoorder_pay_ll);
		  // payButton is declared further down the class; Java allows a field to be used before
		  // its declaration inside a method.
		  payButton = (TextView)findViewById(R.id.piaoorder_pay);
		  payButton.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) 
	    {
		case R.id.back_iv:
			this.finish();
			break;
			
		case R.id.home_iv:
			Intent intent = new Intent();
			intent.setAction(Constants.finishActivityAction);
			// Home does not finish this screen itself; it broadcasts
			// Constants.finishActivityAction to whatever receivers are registered.
			this.sendBroadcast(intent);
			break;
			
		case R.id.piaoorder_pay:
			
			// An empty order number with "CanPay" equal to "1" goes to startPayment; every other
			// case opens the pay page with the current order number.
			if (AppUtils.isEmptyString(orderNum) && canPay.equals("1"))
			{
				startPayment();
			}
			else {
				openPayPage();
			}
			
			break;
		
		case R.id.piaoorder_name_tv:
			Intent activityIntent = new Intent(this, ActivityDetailActivity.class);
			// The activity and agency ids come straight from this screen's own intent and are
			// passed on unchanged.
			activityIntent.putExtra("activityId", getIntent().getStringExtra("activityId"));
			this.startActivity(activityIntent);
			break;
			
		case R.id.piaoorder_agency_tv:
			Intent agencyIntent = new Intent(this, AgencyDetailsActivity.class);
			agencyIntent.putExtra("agencyId", getIntent().getStringExtra("agencyId"));
			this.startActivity(agencyIntent);
			break;
			
		}
	}
	
	  /**
	   * Created during construction on the main thread, so both handlers post to the main looper.
	   */
	  Handler        uiHandler = new Handler();
	  Runnable     orderTask = new PiaoOrderDetailStatusRunnable(this);
	  
	  Handler    payHandler = new Handler();
	  Runnable     payTask = new PiaoOrderPayCheckRunnable(this);
	  
	  private void  checkPayStatus()
	  {
		  // The dialog is shown before the thread starts, so it is already visible while the
		  // status is being checked.
		  startSessionCheck();
		  OrderPayStateThread   thread = new OrderPayStateThread(this);
			thread.start();
	  }
	  
	  private void   startPayment()
	  {
		  OrderAliasThread thread = new OrderAliasThread(this);
		  thread.start();
	  }
	  
	  /**
	   * Only shows a loading dialog, replacing loadingDialog; any failure while showing it is
	   * printed and ignored.
	   */
	  public void  startSessionCheck() 
	  {
			try 
			{
			    loadingDialog = new LoadingDialog(this, R.style.LoadingDialog);
			    loadingDialog.show();
			} catch (Exception e) 
			{
				e.printStackTrace();
			}
		}
	 private TextView   payButton;
	 
		final  void  openPayPage() 
		{
			Intent  payIntent = new Intent(this, ActivityOrderPayActivity.class);
			payIntent.putExtra("OrderId", orderNum);
			payIntent.putExtra("ActivityName", getIntent().getStringExtra("activityName"));
			payIntent.putExtra("Type", getIntent().getStringExtra("Type"));
			
			// Postage is sent even when its row was hidden, matching the total that already
			// includes it.
			payIntent.putExtra("PostMoney", postFree);
		
			
			
			payIntent.putExtra("ActivityMoney", price);
			// Sends the float total as text, for example "31.0" from the worked case in
			// showDetails.
			payIntent.putExtra("TotalMoney", totalMoneyValue + "");
			this.startActivity(payIntent);
		}
}
