/*
 * Shows an order's name, price and the user's phone, lets the user choose one of two payment
 * channels, and starts payment on a background thread. The Alipay path starts AlipayPayRunnable
 * and also calls ApiClient.startUploadTask with the order ID and price. The WeChat path starts
 * WechatUnifiedOrderRunnable. handleWechatResult turns a unified-order reply map into a
 * server-signed PayReq and posts it to payHandler as message 3, or posts the error text as message
 * 6. When waitingForReturn is set, onResume clears it and queries the payment result under a
 * loading dialog; otherwise onResume re-enables the pay button.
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

import com.peldetra.model.OrderDetail;
import com.peldetra.model.UserInfo;
import com.peldetra.utils.ApiClient;
import com.peldetra.utils.AppUtils;
import com.peldetra.utils.UserPrefs;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 *     活动订单支付
 */

public class OrderPayActivity extends BaseActivity implements View.OnClickListener{
	private ImageView backButton;
	private TextView nameText;
	private TextView telText;
	private TextView realPriceText;
	private TextView priceText;
	TextView payButton;//点击支付
	private LinearLayout alipayLayout;
	private LinearLayout wechatLayout;
	RadioButton alipayRadio;
	RadioButton wechatRadio;
	ProgressDialog loadingDialog;//加载loading
	private UserPrefs userInfoStore;//存取用户信息
	String orderId;//订单ID
	String activityName;
	private String agencyName;
	private String activityStartTime;
	private String activityEndTime;
	String price;//价格


	com.tencent.mm.sdk.openapi.IWXAPI wxApi;//微信API
	com.tencent.mm.sdk.modelpay.PayReq payReq;//微信请求

	OrderDetail order;
	/**
	 * While true, the next onResume queries the payment result instead of re-enabling the pay
	 * button. It is cleared there, so the query runs once per return.
	 */
	boolean waitingForReturn;

	/**
	 * Receives the outcome of handleWechatResult: what 3 carries the signed PayReq, and what 6
	 * carries the error description.
	 */
	@SuppressLint("HandlerLeak")
	Handler payHandler = new OrderPayHandler(this);

	Handler uiHandler = new Handler();
	Runnable taskRunnable = new OrderPaySuccessRunnable(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.orderpay_activity);

		userInfoStore = new UserPrefs(this);
		// The same app ID string is written into payReq.appId in handleWechatResult, so the two
		// must stay equal.
		wxApi = com.tencent.mm.sdk.openapi.WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		payReq = new com.tencent.mm.sdk.modelpay.PayReq();

		Intent intent = getIntent();
		orderId = intent.getStringExtra("OrderId");
		activityName = intent.getStringExtra("ClassName");
		// Falls back to a fixed label when the launching intent has no ClassName extra.
		if(activityName==null){
			activityName="示例机构";
		}
		agencyName = intent.getStringExtra("AgencyName");
		activityStartTime = intent.getStringExtra("ActivityStartTime");
		activityEndTime = intent.getStringExtra("activityEndTime");
		// The price string is shown unchanged in both price fields and sent unchanged to the
		// server on the Alipay path, so it keeps whatever format the caller supplied.
		price = intent.getStringExtra("Price");
		initViews();
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onResume()
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if(waitingForReturn){
			waitingForReturn = false;
			checkPayResult();
		}else{
			payButton.setEnabled(true);
		}
	}
	private void initViews() {
		backButton = (ImageView)findViewById(R.id.orderpay_back);
		backButton.setOnClickListener(this);
		nameText = (TextView)findViewById(R.id.orderpay_name);
		nameText.setText(activityName);
		priceText = (TextView)findViewById(R.id.orderpay_price);
		telText= (TextView)findViewById(R.id.orderpay_tel);
		realPriceText = (TextView)findViewById(R.id.orderpay_real_price);
		payButton = (TextView)findViewById(R.id.orderpay_pay);
		payButton.setOnClickListener(this);
		alipayLayout = (LinearLayout) findViewById(R.id.orderpay_zhifuboa_rl);
		alipayLayout.setOnClickListener(this);
		wechatLayout = (LinearLayout) findViewById(R.id.orderpay_weixin_rl);
		wechatLayout.setOnClickListener(this);
		alipayRadio = (RadioButton) findViewById(R.id.orderpay_zhifubao_rb);
		alipayRadio.setOnCheckedChangeListener(new OrderPayWechatCheckedListener(this));
		wechatRadio = (RadioButton)findViewById(R.id.orderpay_weixin_rb);
		wechatRadio.setOnCheckedChangeListener(new OrderPayAlipayCheckedListener(this));

		priceText.setText(price);
		// Reads the phone of the first stored user, so UserPrefs must hold at least one entry or
		// get(0) throws.
		telText.setText(userInfoStore.getUserInfoList().get(0).getPhone());
		realPriceText.setText(price);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.orderpay_back:
			finish();
			break;
		//支付宝
		case R.id.orderpay_zhifuboa_rl:
		case R.id.orderpay_zhifubao_rb:
			// Each row and its radio button check that channel and explicitly uncheck the other,
			// keeping at most one channel selected.
			alipayRadio.setChecked(true);
			wechatRadio.setChecked(false);
			break;
		//微信
		case R.id.orderpay_weixin_rl:
		case R.id.orderpay_weixin_rb:
			alipayRadio.setChecked(false);
			wechatRadio.setChecked(true);
			break;

		case R.id.orderpay_pay:
			// Disabled first to block repeat taps. Each early exit for a missing app re-enables
			// it, and onResume re-enables it on return unless a result check is pending.
			payButton.setEnabled(false);
			//支付宝支付
			if (alipayRadio.isChecked()) {
				if(AppUtils.isPackageInstalled(this, "com.eg.android.AlipayGphone")){
					startSessionCheck();}
				else{
					Toast.makeText(this, "您没有安装支付宝", Toast.LENGTH_SHORT).show();
					payButton.setEnabled(true);
					// break leaves the whole switch, so the upload call below runs only when the
					// Alipay app is installed.
					break;
				}
				// Called right after the Alipay thread is started, without waiting for it to
				// finish.
				new ApiClient().startUploadTask(orderId, "5", "", "payee@mail.example", price, "0", "2");
			} else {//微信支付
				if(AppUtils.isPackageInstalled(this, "com.tencent.mm")){
					startWechatPay();}
				else{
					Toast.makeText(this, "您没有安装微信", Toast.LENGTH_SHORT).show();
					payButton.setEnabled(true);
					break;
				}
			}
			break;
		default:
			break;
		}
	}

	public void startSessionCheck()
	{
		new Thread(new AlipayPayRunnable(this)).start();
	}


	private void startWechatPay(){
		new Thread(new WechatUnifiedOrderRunnable(this)).start();
	}

	/*查询支付结果*/
	private void checkPayResult(){
		// The dialog is shown on the calling thread before WechatOrderQueryThread starts.
		showLoading();
		new WechatOrderQueryThread(this).start();
	}

	/*重新加载订单*/
	final void reloadOrder(){
		showLoading();
		new OrderPayPollThread(this).start();
	}

	/**
	 * Only return_code decides the branch. A missing return_code makes the cast value null, and
	 * equals then throws; that exception, like any other here, leaves through rethrow unchecked.
	 */
	final void handleWechatResult(Map resultMap) {
		try {
			if(((String)resultMap.get("return_code")).equals("SUCCESS")){
				payReq.appId = "YOUR_WECHAT_APP_ID";
				payReq.partnerId = "YOUR_WECHAT_PARTNER_ID";
				payReq.prepayId = (String) resultMap.get("prepay_id");
				payReq.packageValue = "Sign=WXPay";
				payReq.nonceStr = AppUtils.createNonceStr();
				// Seconds rather than milliseconds, for example 1234567890123 ms / 1000 gives
				// "1234567890".
				payReq.timeStamp = String.valueOf(System.currentTimeMillis()/1000);

				// The six pairs are added in ascending key order (appid, noncestr, package,
				// partnerid, prepayid, timestamp), and buildSignString receives them in that
				// order.
				List<NameValuePair> signParams = new LinkedList<NameValuePair>();
				signParams.add(new BasicNameValuePair("appid", payReq.appId));
				signParams.add(new BasicNameValuePair("noncestr", payReq.nonceStr));
				signParams.add(new BasicNameValuePair("package", payReq.packageValue));
				signParams.add(new BasicNameValuePair("partnerid", payReq.partnerId));
				signParams.add(new BasicNameValuePair("prepayid", payReq.prepayId));
				signParams.add(new BasicNameValuePair("timestamp", payReq.timeStamp));
				String getserverSignUrl = AppUtils.buildSignString(signParams);
				// The locally built sign is appended as a seventh pair, and the whole list is
				// posted. The server's datajson reply, not this local value, becomes payReq.sign.
				signParams.add(new BasicNameValuePair("sign",getserverSignUrl));

				String response = new ApiClient().postForm("http://api.server.example:8086/app/orderPayInterface.do?doweixinsign",signParams);
				JSONObject json = new JSONObject(response);
				String sign = "";
				// When status is not "1", sign stays empty and the request is still posted to the
				// handler with that empty sign.
				if((json.optString("status")).equals("1")){
					sign=json.optString("datajson");
				}
				payReq.sign = sign;
				Message msg = new Message();
				msg.obj = payReq;
				msg.what = 3;
				payHandler.sendMessage(msg);
			}else{
				Message msg = new Message();
				// err_code_des can be absent from the map, in which case msg.obj is null.
				msg.obj = resultMap.get("err_code_des");
				msg.what = 6;
				payHandler.sendMessage(msg);
			}
		} catch (Throwable e) {
			// rethrow never returns. The throw here only satisfies the type checker, and the
			// original Throwable, checked or not, propagates unchanged.
			throw rethrow(e);
		}
	}

	/**
	 * Each call stores a new dialog in loadingDialog; failures while creating or showing it are
	 * printed and ignored.
	 */
	public void showLoading(){
		try {
			loadingDialog = new LoadingDialog(this, R.style.LoadingDialog);
			loadingDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 原样抛出受检异常，无需声明 throws
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// T is inferred at the call site as an unchecked type, and the erased cast does nothing at
		// run time, so any Throwable is thrown as is.
		throw (T) thrown;
	}
}
