/*
 * Collects the buyer's details for an activity ticket order, submits the order and then offers
 * payment. onCreate reads the price, ticket count and postage flag from the starting intent and
 * pre-fills name, phone, address and gender from stored user data, starting a postage loader
 * thread when postage applies. The commit button passes a network check and then either queries
 * the phone binding or calls validateForm, which computes payAmount and starts PiaoLoadThread.
 * startSessionCheck sends the order and stores orderResult, which onOrderSubmitted then shows in a
 * dialog whose confirm button leads to payment.
 */
package com.learn.assisteducation;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.peldetra.BaseActivity;
import com.peldetra.LoadingDialog;
import com.peldetra.R;
import com.peldetra.adapter.PostCityAdapter;
import com.peldetra.model.AccountInfo;
import com.peldetra.model.OrderNumInfo;
import com.peldetra.model.UserInfo;
import com.peldetra.utils.ApiClient;
import com.peldetra.utils.AppUtils;
import com.peldetra.utils.DesCipher;
import com.peldetra.utils.MyApplication;
import com.peldetra.utils.ScaledDialog;
import com.peldetra.utils.UserPrefs;

import java.net.URLEncoder;
import java.util.List;

/**
 * 活动购票：填写购票人信息和收票城市，提交订单后去支付
 */
public class EnrollPiaoActivity extends BaseActivity implements View.OnClickListener {

	/** 手机是否已绑定，"1" 已绑定 */
	public static String isPhoneBound = "0";

	private ImageView backButton;
	private EditText nameEt;
	private EditText addressEt;
	private EditText remarkEt;
	TextView telephoneTv;
	TextView bindTv;
	TextView genderTv;
	TextView receiveCityTv;
	TextView postPriceTv;
	TextView commitPostMoneyTv;
	private TextView totalTv;
	private LinearLayout receiverLayout;

	ProgressDialog loadingDialog;
	AlertDialog alertDialog;
	Dialog cityDialog;
	ScaledDialog payDialog;

	UserPrefs userInfoHelper;
	AccountInfo activityInfoHelper;
	OrderNumInfo orderResult;
	/**
	 * Cities offered for receiving tickets; showCityDialog refuses to open and shows a no-data
	 * toast while this is null or empty.
	 */
	List cityList;

	String sign;
	String type;
	String groupPrice;
	/**
	 * Postage as numeric text, starting at "0"; validateForm adds Float.parseFloat of it to
	 * payAmount and startSessionCheck sends it as postfree, so it must always parse as a number.
	 */
	String postFree = "0";
	/**
	 * The chosen receiving city; validateForm requires it only when postage is "1", and
	 * startSessionCheck puts it in front of the typed address.
	 */
	String receiveCity;
	String bindCheckUrl;
	String unusedUrl;
	float payAmount;
	private String activityId;
	private String postage;
	private int piaoNum;

	/**
	 * Both handlers are created with the activity on the main thread, so runnables posted to them
	 * run there and may touch views.
	 */
	final Handler delayHandler = new Handler();
	final Runnable delayTask = new PiaoBindStatusUpdater(this);
	final Handler uiHandler = new Handler();
	final Runnable bindCheckTask = new PiaoOrderResultHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView; Android throws if a feature is
		// requested after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().addActivity(this);
		setContentView(R.layout.enroll_piao);
		userInfoHelper = new UserPrefs(this);
		Intent intent = getIntent();
		sign = intent.getStringExtra("sign");
		type = intent.getStringExtra("Type");
		activityId = intent.getStringExtra("activityId");
		groupPrice = intent.getStringExtra("groupprice");
		postage = intent.getStringExtra("Postage");
		piaoNum = intent.getIntExtra("PiaoNum", 1);
		initViews();
		fillViews();
		// The Postage flag "1" drives three things: this loader, the visible receiver-city row,
		// and the city check in validateForm.
		if ("1".equals(postage)) {
			new PiaoPostageLoadThread(this).start();
		}
	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.back_iv);
		backButton.setOnClickListener(this);
		nameEt = (EditText) findViewById(R.id.piao_name_et);
		addressEt = (EditText) findViewById(R.id.piao_address_et);
		remarkEt = (EditText) findViewById(R.id.piao_remark_et);
		telephoneTv = (TextView) findViewById(R.id.piao_tel_tv);
		bindTv = (TextView) findViewById(R.id.piao_bind_tv);
		genderTv = (TextView) findViewById(R.id.piao_gender_tv);
		receiverLayout = (LinearLayout) findViewById(R.id.receiver_ll);
		receiverLayout.setOnClickListener(this);
		receiveCityTv = (TextView) findViewById(R.id.receiver_tv);
		postPriceTv = (TextView) findViewById(R.id.piao_postprice_tv);
		commitPostMoneyTv = (TextView) findViewById(R.id.piao_postmoney_tv);
		totalTv = (TextView) findViewById(R.id.piao_total_tv);
		findViewById(R.id.piao_commit_tv).setOnClickListener(this);
		((RadioGroup) findViewById(R.id.piao_sex_rg)).setOnCheckedChangeListener(new PiaoGenderChangeListener(this));
	}

	private void fillViews() {
		((TextView) findViewById(R.id.piao_title_tv)).setText(getIntent().getStringExtra("activityTitle"));
		((TextView) findViewById(R.id.piao_agency_tv)).setText(getIntent().getStringExtra("agencyName"));
		((TextView) findViewById(R.id.piao_time_tv)).setText(getIntent().getStringExtra("activityTime"));
		((TextView) findViewById(R.id.piao_price_tv)).setText("￥" + groupPrice);
		((TextView) findViewById(R.id.piao_num_tv)).setText(piaoNum + "张");
		receiverLayout.setVisibility("1".equals(postage) ? View.VISIBLE : View.GONE);
		// groupprice must be numeric text, because Float.parseFloat throws on null or other input;
		// for example "12.5" with 3 tickets shows ￥37.5.
		totalTv.setText("￥" + Float.parseFloat(groupPrice) * piaoNum);

		// Assumes the stored user list holds at least one user; an empty list throws here.
		UserInfo user = userInfoHelper.getUserInfoList().get(0);
		telephoneTv.setText(user.getTelephone());
		addressEt.setText(user.getAddress());
		bindTv.setText(userInfoHelper.isBinding() ? "已绑定" : "未绑定");
		if ("1".equals(user.getGender())) {
			((RadioButton) findViewById(R.id.piao_boy_rb)).setChecked(true);
		} else {
			((RadioButton) findViewById(R.id.piao_girl_rb)).setChecked(true);
		}
		// Offers again the name that the last submitted order saved; on first use it is empty.
		String realName = getSharedPreferences("realName", MODE_PRIVATE).getString("realname", "");
		nameEt.setText(realName);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_iv:
			finish();
			break;
		case R.id.receiver_ll:
			showCityDialog();
			break;
		case R.id.piao_commit_tv:
			if (!AppUtils.isNetworkConnected(this)) {
				Toast.makeText(this, R.string.intent_f, Toast.LENGTH_LONG).show();
			} else if (isPhoneBound.equals("0")) {
				// While the static flag still says unbound, the server is asked about the binding
				// first instead of the form being validated right away.
				checkPhoneBinding();
			} else {
				validateForm();
			}
			break;
		default:
			break;
		}
	}

	private void showCityDialog() {
		if (cityList == null || cityList.size() == 0) {
			Toast.makeText(this, R.string.no_data, Toast.LENGTH_SHORT).show();
			return;
		}
		cityDialog = new ScaledDialog(this, R.layout.piao_city_dialog, R.style.Theme_dialog);
		cityDialog.show();
		ListView cityListView = (ListView) cityDialog.findViewById(R.id.piao_city_lv);
		cityListView.setAdapter(new PostCityAdapter(this, cityList));
		cityListView.setOnItemClickListener(new PiaoAreaItemClickListener(this));
	}

	/** 查询手机绑定状态，查完后再检查表单 */
	private void checkPhoneBinding() {
		try {
			// The user id is encrypted with DesCipher before it goes into the query; if that
			// throws, the stack trace is printed and no query thread starts.
			bindCheckUrl = "http://www.edu-service.example:8086/eduapp/userInterface.do?judgmentIsbindPhone&userid="
					+ DesCipher.encrypt(userInfoHelper.getUserId(), "YOUR_KEY");
			new PiaoDataLoadThread(this).start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Checks run in a fixed order and only the first failure is reported: a blank name, an unbound
	 * phone, a missing city when postage applies, and remarks over 150 characters.
	 */
	final void validateForm() {
		if (nameEt.getText().toString().trim().equals("")) {
			Toast.makeText(this, "请输入真实姓名！", Toast.LENGTH_SHORT).show();
		} else if (isPhoneBound.equals("0")) {
			showBindDialog("完成购票需要手机号，您还未绑定");
		} else if ("1".equals(postage) && AppUtils.isEmptyString(receiveCity)) {
			Toast.makeText(this, "请选择收票城市！", Toast.LENGTH_SHORT).show();
		} else if (remarkEt.getText().length() > 150) {
			Toast.makeText(this, "补充信息最多可输入150个字", Toast.LENGTH_SHORT).show();
		} else {
			// Total = price × tickets + postage, for example "25" × 2 + "8" = 58.0; the order
			// dialog later shows this amount.
			payAmount = Float.parseFloat(groupPrice) * piaoNum + Float.parseFloat(postFree);
			showLoading();
			new PiaoLoadThread(this).start();
		}
	}

	/** 提交购票订单，在后台线程里调用 */
	protected void startSessionCheck() {
		try {
			String realName = nameEt.getText().toString().trim();
			// City and street are joined with no separator; a null city becomes empty, so only the
			// typed address is sent.
			String address = (receiveCity == null ? "" : receiveCity) + addressEt.getText().toString().trim();
			// Gender comes from the label text: "男" gives "1" and anything else gives "0".
			String gender = genderTv.getText().toString().equals("男") ? "1" : "0";
			// Identifiers and the phone go through DesCipher, while free text is URL-encoded as
			// UTF-8 and isbind, paycount and postfree are sent as they are. Any exception skips
			// the request and the name save.
			String requestUrl = "http://www.edu-service.example:8086/eduapp/trainInterface.do?addJoinActivity"
					+ "&activityid=" + DesCipher.encrypt(activityId, "YOUR_KEY")
					+ "&userID=" + DesCipher.encrypt(userInfoHelper.getUserId(), "YOUR_KEY")
					+ "&classid=" + DesCipher.encrypt(getIntent().getStringExtra("classId"), "YOUR_KEY")
					+ "&actualprice=" + DesCipher.encrypt(groupPrice, "YOUR_KEY")
					+ "&realname=" + URLEncoder.encode(realName, "utf-8")
					+ "&mobile=" + DesCipher.encrypt(telephoneTv.getText().toString().trim(), "YOUR_KEY")
					+ "&email=&gender=" + DesCipher.encrypt(gender, "YOUR_KEY")
					+ "&address=" + URLEncoder.encode(address, "utf-8")
					+ "&update=1&remarks=" + URLEncoder.encode(remarkEt.getText().toString().trim(), "utf-8")
					+ "&isbind=" + isPhoneBound + "&paycount=" + piaoNum + "&postfree=" + postFree
					+ "&abc=YOUR_API_KEY";
			String response = new ApiClient().httpGetText(requestUrl);
			// orderResult is replaced only when the reply is non-empty; otherwise it keeps its
			// earlier value, which is null before the first order.
			if (response != null && !response.equals("")) {
				orderResult = new ApiClient().parseOrderNum(response);
			}
			// Saved so that fillViews can pre-fill the name next time; this runs even when the
			// reply was empty.
			getSharedPreferences("realName", MODE_PRIVATE).edit().putString("realname", realName).commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 订单提交成功：显示订单号和应付金额，确认后去支付 */
	final void onOrderSubmitted() {
		// Needs orderResult to be non-null, so it only fits after startSessionCheck has parsed a
		// reply.
		payDialog = new ScaledDialog(this, R.layout.bm_success, R.style.Theme_dialog);
		payDialog.show();
		((TextView) payDialog.findViewById(R.id.bs_orderid_tv)).setText("订单号：" + orderResult.getOrderNum());
		((TextView) payDialog.findViewById(R.id.bs_orderprice_title)).setText("活动名称："
				+ getIntent().getStringExtra("activityTitle"));
		((TextView) payDialog.findViewById(R.id.bs_orderprice_tvname)).setText("支付金额：");
		((TextView) payDialog.findViewById(R.id.bs_orderprice_tv)).setText("￥" + payAmount);
		((TextView) payDialog.findViewById(R.id.bm_success_text)).setText("您已提交" + piaoNum + "张票的订单，请尽快完成支付。");
		payDialog.findViewById(R.id.bs_fanxian_ll).setVisibility(View.GONE);
		payDialog.findViewById(R.id.confirm_tv).setOnClickListener(new PiaoPayClickListener(this));
	}

	private void showBindDialog(String dialogText) {
		// The custom layout is put into the window after show(), replacing the dialog's default
		// content.
		alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.show();
		Window window = alertDialog.getWindow();
		window.setContentView(R.layout.activity_bindphonedialog);
		((TextView) window.findViewById(R.id.binddialog_title)).setText(dialogText);
		window.findViewById(R.id.binddialog_exit).setOnClickListener(new PiaoDialogDismissListener(this));
		window.findViewById(R.id.binddialog_ok).setOnClickListener(new PiaoBindClickListener(this, 0));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request 100 answered with result 101 and a Tel extra marks the phone as bound; the
		// static flag then lets later commits skip the binding query.
		if (requestCode == 100 && resultCode == 101) {
			String phoneNum = data.getStringExtra("Tel");
			if (phoneNum != null) {
				telephoneTv.setText(phoneNum);
				bindTv.setText("已绑定");
				isPhoneBound = "1";
			}
		}
	}

	public void showLoading() {
		try {
			loadingDialog = new LoadingDialog(this, R.style.LoadingDialog);
			loadingDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
