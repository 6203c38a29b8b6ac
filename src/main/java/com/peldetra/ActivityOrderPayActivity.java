/*
 * Lets the user pay an order with Alipay or WeChat Pay. onCreate reads the order extras and
 * creates the WeChat API and an empty PayReq, and bindViews fills the summary and the user's phone
 * number and wires the two payment choices. The pay button disables itself and branches on the
 * Alipay radio. The Alipay branch runs an AlipaySignRunnable and an ApiClient upload task; the
 * WeChat branch runs an OrderPayTask. handleWxPrepay turns a prepay result map into a signed
 * PayReq and posts it, or an error text, to payResultHandler. When payInProgress is set at resume,
 * the order is queried on an OrderQueryThread.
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

import com.peldetra.model.UserInfo;
import com.peldetra.utils.ApiClient;
import com.peldetra.utils.AppUtils;
import com.peldetra.utils.UserPrefs;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class ActivityOrderPayActivity extends BaseActivity implements
		View.OnClickListener {
	private LinearLayout alipayLayout, weixinLayout;
	RadioButton alipayRadio, weixinRadio;
	String orderId, totalMoney;
	IWXAPI wxApi;
	private ImageView backButton;
	private TextView nameView, orderIdView, telView, realPriceView;
	private LinearLayout postMoneyLayout;
	private TextView moneyNameView, postMoneyView, moneyView;
	TextView payButton;
	/**
	 * Marks a payment left to an external app. onResume consumes it once and starts the result
	 * check.
	 */
	boolean payInProgress = false;
	ProgressDialog loadingDialog;
	private com.peldetra.utils.UserPrefs userSession;
	private String activityMoney, activityId, postMoney;
	private String payType;
	String activityName;
	PayReq payReq;
	@SuppressLint("HandlerLeak")
	Handler payResultHandler = new PaymentResultHandler(this);
	private Handler delayHandler = new Handler();
	private Runnable delayTask = new PayResultRunnable(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activityorderpay_activity);
		userSession = new com.peldetra.utils.UserPrefs(this);
		payInProgress = false;
		wxApi = WXAPIFactory.createWXAPI(this,
						"YOUR_WECHAT_APP_ID");
		payReq = new PayReq();
		Intent intent = getIntent();
		orderId = intent.getStringExtra("OrderId");
		activityId = intent.getStringExtra("activityId");
		activityName = intent.getStringExtra("ActivityName");
		postMoney = intent.getStringExtra("PostMoney");
		activityMoney = intent.getStringExtra("ActivityMoney");
		totalMoney = intent.getStringExtra("TotalMoney");
		payType = intent.getStringExtra("Type");
		bindViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Resuming with a pending payment clears the flag before querying, so a second resume does
		// not query again. With nothing pending, the pay button is re-enabled.
		if (payInProgress) {
			payInProgress = false;
			checkPayResult();
		} else {
			payButton.setEnabled(true);
		}
	}

	private void bindViews() {
		backButton = (ImageView) findViewById(R.id.orderpay_back);
		backButton.setOnClickListener(this);
		nameView = (TextView) findViewById(R.id.orderpay_name);
		nameView.setText(activityName);
		orderIdView = (TextView) findViewById(R.id.payorder_orderid);
		orderIdView.setText(orderId);
		moneyNameView = (TextView) findViewById(R.id.payorder_money_name);
		// An "Acytype" of "3" relabels the amount; a null or any other value keeps the layout's
		// label.
		if (getIntent().getStringExtra("Acytype") != null) {
			if (getIntent().getStringExtra("Acytype").equals("3")) {
				moneyNameView.setText("平台价：");
			}
		}

		postMoneyView = (TextView) findViewById(R.id.payorder_postmoney);
		moneyView = (TextView) findViewById(R.id.payorder_money);
		moneyView.setText("￥" + activityMoney);
		postMoneyLayout = (LinearLayout) findViewById(R.id.payorder_postmoney_ll);
		// The postage row is hidden when PostMoney is null or exactly "0", which is what
		// ActivityOrderDetailActivity always sends.
		if (postMoney == null || postMoney.equals("0")) {
			postMoneyLayout.setVisibility(View.GONE);
		} else {
			postMoneyView.setText("￥" + postMoney);
		}

		telView = (TextView) findViewById(R.id.orderpay_tel);
		realPriceView = (TextView) findViewById(R.id.orderpay_real_price);

		payButton = (TextView) findViewById(R.id.orderpay_pay);
		payButton.setOnClickListener(this);

		alipayLayout = (LinearLayout) findViewById(R.id.orderpay_zhifuboa_rl);
		alipayLayout.setOnClickListener(this);
		weixinLayout = (LinearLayout) findViewById(R.id.orderpay_weixin_rl);
		weixinLayout.setOnClickListener(this);

		alipayRadio = (RadioButton) findViewById(R.id.orderpay_zhifubao_rb);
		alipayRadio.setOnCheckedChangeListener(new PayCheckedListener(this));
		weixinRadio = (RadioButton) findViewById(R.id.orderpay_weixin_rb);
		weixinRadio
				.setOnCheckedChangeListener(new OrderPayOptionCheckedListener(
						this));

		// Shows the phone number of the first stored user, so the stored list must have at least
		// one entry here.
		List<UserInfo> sessionlist = userSession.getUserInfoList();
		telView.setText(sessionlist.get(0).getTel());
		realPriceView.setText(totalMoney);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.orderpay_back:
			this.finish();
			break;
		case R.id.orderpay_zhifuboa_rl:
		case R.id.orderpay_zhifubao_rb:
			// Both the row and its radio set the two buttons explicitly, keeping exactly one
			// payment method checked.
			alipayRadio.setChecked(true);
			weixinRadio.setChecked(false);
			break;
		case R.id.orderpay_weixin_rl:
		case R.id.orderpay_weixin_rb:
			alipayRadio.setChecked(false);
			weixinRadio.setChecked(true);
			break;
		case R.id.orderpay_pay:
			// Disabling blocks repeated taps. The missing-app branches re-enable the button at
			// once; otherwise it is re-enabled on a resume with no pending payment.
			payButton.setEnabled(false);
			if (alipayRadio.isChecked()) {
				if (AppUtils.isPackageInstalled(this,
						"com.eg.android.AlipayGphone")) {
					// Starts the AlipaySignRunnable thread, then calls startUploadTask with the
					// order id, the total money and fixed remaining arguments.
					startSessionCheck();
					new ApiClient().startUploadTask(orderId,
							"1", "", "payee@mail.example", totalMoney, "0","2");
				} else {
					Toast.makeText(this, "您没有安装支付宝", Toast.LENGTH_SHORT).show();
					payButton.setEnabled(true);
				}
			} else {
				if (AppUtils.isPackageInstalled(this, "com.tencent.mm")) {
					startWeixinPay();
				} else {
					Toast.makeText(this, "您没有安装微信", Toast.LENGTH_SHORT).show();
					payButton.setEnabled(true);
				}
			}
			break;
		default:
			break;
		}
	}

	public void startSessionCheck() {
		new Thread(new AlipaySignRunnable(this)).start();
	}

	private void startWeixinPay() {
		new Thread(new OrderPayTask(this)).start();
	}

	/**
	 * Runs with the prepay result map from the WeChat order request. It signs the client payment
	 * request through the server and reports to payResultHandler with what 3 (the ready PayReq) or
	 * what 6 (an error text).
	 */
	final void handleWxPrepay(Map result) {
		try {
			
			String code = (String) result.get("return_code");
			// A return_code other than "SUCCESS" sends the map's err_code_des as the what 6 error
			// text.
			if (code.equals("SUCCESS")) {

				payReq.appId = "YOUR_WECHAT_APP_ID";
				payReq.partnerId = "YOUR_WECHAT_MCH_ID";
				payReq.prepayId = (String) result
						.get("prepay_id");
				payReq.packageValue = "Sign=WXPay";
				payReq.nonceStr = AppUtils.createNonceStr();
				// The timestamp is in whole seconds, e.g. 12345678 ms becomes "12345".
				payReq.timeStamp = String.valueOf(System
						.currentTimeMillis() / 1000);
				// The parameters are added in ascending key order, which the signature string is
				// built over.
				List<NameValuePair> signParams = new LinkedList<NameValuePair>();
				signParams.add(new BasicNameValuePair("appid",
						payReq.appId));
				signParams.add(new BasicNameValuePair("noncestr",
						payReq.nonceStr));
				signParams.add(new BasicNameValuePair("package",
						payReq.packageValue));
				signParams.add(new BasicNameValuePair("partnerid",
						payReq.partnerId));
				signParams.add(new BasicNameValuePair("prepayid",
						payReq.prepayId));
				signParams.add(new BasicNameValuePair("timestamp",
						payReq.timeStamp));
				// The sign is computed before the "sign" pair is appended, so it covers only the
				// six fields.
				String sign = AppUtils.buildSignString(signParams);
				signParams.add(new BasicNameValuePair("sign", sign));
				ApiClient client = new ApiClient();
				String signResult = client.postForm(
						"http://api.example:8086/app/orderPayInterface.do?doweixinsign",
						signParams);
				JSONObject json = new JSONObject(signResult);
				String signvalue = "";
				String status = json.optString("status");
				// Only server status "1" yields a signature. Any other status posts what 6 and
				// returns without sending the request.
				if (status.equals("1")) {
					signvalue = json.optString("datajson");
				} else {
					Message msg = new Message();
					msg.obj = "支付签名失败";
					msg.what = 6;
					payResultHandler.sendMessage(msg);
					return;
				}
	        	
				// The server's datajson, not the locally built sign, becomes the request's
				// signature.
				payReq.sign = signvalue;
				Message msg = new Message();
				msg.obj = payReq;
				msg.what = 3;
				payResultHandler.sendMessage(msg);
			} else {
				Message msg = new Message();
				msg.obj = result.get("err_code_des");
				msg.what = 6;
				payResultHandler.sendMessage(msg);
			}

		} catch (Throwable e) {
			// Checked failures from the post or the JSON parsing leave this method unchanged
			// rather than wrapped.
			throw rethrow(e);
		}
	}

	private void checkPayResult() {
		// The dialog is shown before the query thread starts, so the wait is visible while the
		// order is checked.
		showLoadingDialog();

		new OrderQueryThread(this).start();
	}

	public void showLoadingDialog() {
		try {
			loadingDialog = new LoadingDialog(this,
					R.style.LoadingDialog);
			loadingDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// Rethrows any exception unchanged without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// T is inferred as an unchecked type at the call site, so callers need no throws clause.
		// The RuntimeException return type only lets callers write "throw rethrow(e)"; the method
		// never returns.
		throw (T) thrown;
	}

}
