/*
 * Shows the details of a course order, taken from the launching intent, and lets the user pay for
 * it through Alipay or WeChat. Tapping pay disables the button, checks that the chosen payment app
 * is installed, and passes the work to runnables on new threads. On the WeChat path, the prepay
 * result reaches handleWeixinPrepay, which builds a PayReq, has the server sign it and posts it to
 * the handler. The resumePending flag links onResume to payment. When the flag is set, the next
 * resume clears it and starts an order refresh behind a loading dialog; otherwise it just
 * re-enables the pay button.
 */
package com.peldetra;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.peldetra.utils.AppUtil;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class CourseOrderPayActivity extends BaseActivity implements android.view.View.OnClickListener{
	
	/**
	 * Filled from intent extras in onCreate. Fields without a modifier are package-private, so
	 * helper classes in com.peldetra that are built with this activity can read them.
	 */
	String orderId;
	String className;
	private String activityTime;
	private String agencyName;
	private String systemClassName;
	String ourPrice;
	
	private ImageView backButton;
	private TextView orderIdView;
	private TextView nameView;
	private TextView classNameView;
	private TextView timeView;
	private TextView agencyView;
	private TextView priceView;
	TextView payButton;
	RadioButton alipayRadio;
	RadioButton weixinRadio;

	com.peldetra.model.OrderDetail orderHelper;
	private LinearLayout alipayLayout;
	private LinearLayout weixinLayout;

	ProgressDialog loadingDialog;
	
	Handler uiHandler = new Handler();
	/**
	 * When set, the next onResume refreshes the order instead of re-enabling the pay button.
	 * onResume clears it first, so one setting triggers exactly one refresh.
	 */
	boolean resumePending;

	com.tencent.mm.sdk.openapi.IWXAPI wxApi;
	com.tencent.mm.sdk.modelpay.PayReq payReq;
	private com.peldetra.utils.SessionStore sessionStore;
	
	/**
	 * Receives results from background work. handleWeixinPrepay posts what=3 with the built
	 * PayReq, or what=6 with the error description.
	 */
	@SuppressLint("HandlerLeak") 
	Handler handler = new CourseOrderPayHandler(this);
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.course_orderpay_activity);
	
		sessionStore = new com.peldetra.utils.SessionStore(this);
		// Created once for each activity instance. payReq is reused, and each handleWeixinPrepay
		// call overwrites its fields.
		wxApi = com.tencent.mm.sdk.openapi.WXAPIFactory.createWXAPI(CourseOrderPayActivity.this, "YOUR_WX_APP_ID");
		payReq = new com.tencent.mm.sdk.modelpay.PayReq();
		// An absent extra leaves its field null, and initViews passes these values straight to
		// setText.
		Intent intent = getIntent();
		className = intent.getStringExtra("ClassName");
		orderId = intent.getStringExtra("OrderId");
		activityTime = intent.getStringExtra("ActivityTime");
		agencyName = intent.getStringExtra("AgencyName");
		systemClassName = intent.getStringExtra("SystemClassName");
		ourPrice = intent.getStringExtra("OurPrice");
		initViews();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if(resumePending){
			resumePending = false;
			refreshOrder();
		} else {
			// Coming back without a pending refresh re-enables the button that onClick disabled
			// when payment started.
			payButton.setEnabled(true);
		}
	}

	private void initViews() {
		backButton = (ImageView)findViewById(R.id.orderpay_back);
		backButton.setOnClickListener(this);
		
		nameView = (TextView)findViewById(R.id.orderpay_name);
		nameView.setText(className);
		
		orderIdView = (TextView)findViewById(R.id.payorder_orderid);
		orderIdView.setText(orderId);
		
		classNameView = (TextView) findViewById(R.id.payorder_classname);
		classNameView.setText(systemClassName);
		
		timeView = (TextView) findViewById(R.id.payorder_time);
		timeView.setText(activityTime);
		
		agencyView = (TextView) findViewById(R.id.payorder_agencyname);
		agencyView.setText(agencyName);
		
		priceView = (TextView) findViewById(R.id.orderpay_real_price);
		priceView.setText(ourPrice);

		payButton  = (TextView)findViewById(R.id.orderpay_pay);
		payButton.setOnClickListener(this);
		
		alipayLayout = (LinearLayout)findViewById(R.id.orderpay_zhifuboa_rl);
		alipayLayout.setOnClickListener(this);
		weixinLayout = (LinearLayout)findViewById(R.id.orderpay_weixin_rl);
		weixinLayout.setOnClickListener(this);
		
		alipayRadio = (RadioButton)findViewById(R.id.orderpay_zhifubao_rb);
		alipayRadio.setOnCheckedChangeListener(new CourseOrderPayFirstOptionListener(this));
		weixinRadio = (RadioButton) findViewById(R.id.orderpay_weixin_rb);
		weixinRadio.setOnCheckedChangeListener(new CourseOrderPaySecondOptionListener(this));
	}

	@Override
	public void onClick(View v) {
		// Each layout row and its radio button set both radios explicitly, so picking one option
		// always unchecks the other.
		switch(v.getId()){
		case R.id.orderpay_back:
			finish();
			break;
		case R.id.orderpay_zhifuboa_rl:
		case R.id.orderpay_zhifubao_rb:
			alipayRadio.setChecked(true);
			weixinRadio.setChecked(false);
			break;
		case R.id.orderpay_weixin_rl:
		case R.id.orderpay_weixin_rb:
			alipayRadio.setChecked(false);
			weixinRadio.setChecked(true);
			break;
		case R.id.orderpay_pay:
			// Disabled first to block a second tap. Each branch where the payment app is missing
			// re-enables it, while a started payment leaves it disabled until onResume.
			payButton.setEnabled(false);
			if(alipayRadio.isChecked()){
				if(!AppUtil.isAppInstalled(this, "com.eg.android.AlipayGphone")){
					Toast.makeText(this, "您没有安装支付宝", Toast.LENGTH_SHORT).show();
					payButton.setEnabled(true);
					
				} else {
					startSessionCheck();
		      		  // The Alipay runnable's thread is already running, so this call does not
		      		  // wait for it.
		      		  new com.peldetra.utils.ApiClient().startUploadTask(orderId, "4", "", "seller@shop.example", ourPrice, "0", "2");
				}
				break;
			}
			// any choice other than Alipay goes through WeChat
			if(!AppUtil.isAppInstalled(this, "com.tencent.mm")){
				Toast.makeText(this, "您没有安装微信", Toast.LENGTH_SHORT).show();
				payButton.setEnabled(true);
			} else {
				startWeixinPay();
			}
			break;
		default:
			break;
		}
	}
	
	public void startSessionCheck(){
		   new Thread(new CourseOrderAlipayPayRunnable(this)).start();
    }
	
	private void startWeixinPay(){
		new Thread(new CourseOrderWechatPayRunnable(this)).start();
    }
	
	// builds the WeChat pay request from the prepay result and has the server sign it
	final void handleWeixinPrepay(Map result) {
		try {
			// A missing return_code leaves code null, so equals throws and rethrow passes the
			// exception out of the method.
			String code = (String) result.get("return_code");
		if (code.equals("SUCCESS")) {
			payReq.appId = "YOUR_WX_APP_ID";
			payReq.partnerId = "YOUR_WX_PARTNER_ID"; //微信商户的帐号
			payReq.prepayId = (String) result.get("prepay_id");
			payReq.packageValue = "Sign=WXPay";
			payReq.nonceStr = AppUtil.getNonceStr();
			// Seconds since the epoch, e.g. 1700000000123 ms becomes "1700000000".
			payReq.timeStamp = String.valueOf(System.currentTimeMillis() / 1000L);
			
			// The six fields are added in key order appid, noncestr, package, partnerid, prepayid,
			// timestamp. genAppSign gets the list before the sign entry is appended, so that sign
			// covers only these six.
			List localList = new LinkedList();
			localList.add(new BasicNameValuePair("appid", payReq.appId));
		    localList.add(new BasicNameValuePair("noncestr", payReq.nonceStr));
		    localList.add(new BasicNameValuePair("package", payReq.packageValue));
		    localList.add(new BasicNameValuePair("partnerid", payReq.partnerId));
		    localList.add(new BasicNameValuePair("prepayid", payReq.prepayId));
		    localList.add(new BasicNameValuePair("timestamp", payReq.timeStamp));
		    String sign1 = AppUtil.genAppSign(localList);
		    localList.add(new BasicNameValuePair("sign", sign1));
		    
		    	// Blocks until the server answers, because the response string is parsed right
		    	// away.
		    	String response = new com.peldetra.utils.ApiClient().postForm("http://www.eduapp.example:8086/app/orderPayInterface.do?doweixinsign", localList);
				JSONObject object = new JSONObject(response);
				String sign=""; 
		    	String status = object.optString("status");
		    	// Any status other than "1" leaves the sign empty, and the request is still posted
		    	// with what=3.
		    	if(status.equals("1")){
					sign = object.optString("datajson");
		    	} 
		    	payReq.sign = sign;
		    	Message msg = new Message();
		    	msg.obj = payReq;
		    	msg.what = 3;
		    	handler.sendMessage(msg);
		} else {
			Message msg = new Message();
			msg.obj = result.get("err_code_des");
			msg.what = 6;
			handler.sendMessage(msg);	
		}
		}catch(Throwable localThrowable) {
			// Lets checked exceptions, such as JSON parsing errors, leave this method without a
			// throws clause.
			throw rethrow(localThrowable);
	   }
   }
	
	
	/**
	 * Called from onResume only when resumePending was set. It shows the dialog before the WeChat
	 * query thread starts.
	 */
	private void refreshOrder(){
		showLoading();
		new CourseOrderWechatQueryThread(this).start();
	}
	
	Runnable pollTask = new CourseOrderPaySuccessRunnable(this);
		
	/**
	 * Same pattern as refreshOrder, but starts the payment poll thread with this activity.
	 */
	final void queryOrderStatus(){
		showLoading();
		new CourseOrderPayPollThread(this).start();
	}
	
	/**
	 * If the dialog cannot be created or shown, the exception is only printed and callers carry on
	 * without a visible dialog.
	 */
	public void showLoading(){
		try {
			loadingDialog = new com.peldetra.LoadingDialog(this,R.style.LoadingDialog);
			loadingDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// throws the given throwable unchanged, checked or not
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is erased at run time, so it never fails and the throwable is thrown with
		// its own type.
		throw (T) thrown;
	}
}
