/*
 * Shows the user's cashback page with two tabs: a detail list that loads when the page opens, and
 * a bank-account form that loads each time its tab is chosen. Each load or submit first shows a
 * loading dialog and then starts a worker thread. The three Handler and Runnable pairs are built
 * with the activity, so runnables posted to them run on its main looper. Submitting checks the
 * network, then validates the form fields in order and stops at the first bad one.
 */
package com.peldetra;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.peldetra.model.OrderItem;
import com.peldetra.model.UserInfo;
import com.peldetra.utils.ApiClient;
import com.peldetra.utils.AppUtils;
import com.peldetra.utils.Constants;
import com.peldetra.utils.DesCipher;
import com.peldetra.utils.MyApplication;
import com.peldetra.utils.UserPrefs;

import java.io.Serializable;
import java.net.URLEncoder;
import java.util.List;

/**
 * 我的返现页面
 */

public class MyFanxianActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener,RadioGroup.OnCheckedChangeListener{

	private ImageView backButton;
	private ImageView homeButton;
	private LinearLayout detailLayout;
	private LinearLayout accountLayout;
	private RadioGroup fanxianGroup;
	private TextView submitView;
	private RelativeLayout instructionLayout;
	EditText accountNameEdit;//银行开户名
	EditText mobileEdit;//手机号码
	EditText IDCardEdit;//身份证号码
	EditText cardNoEdit;//银行卡号
	EditText bankNameEdit;//开户行名称
	ListView detailListView;
	TextView fanxianView;
	ProgressDialog progressDialog;
	UserPrefs session;
	
	List<UserInfo> itemList;
	/**
	 * Backs onItemClick, where the clicked position indexes straight into this list, so it must be
	 * set and in adapter order before any row is tapped.
	 */
	List<OrderItem> detailList;
	
	String statusText;
	/**
	 * The Handler is created on the thread that constructs the activity, which is the main thread,
	 * so runnables posted here may touch views.
	 */
	final Handler handler = new Handler();
	final Runnable submitTask = new FanxianBalanceUpdater(this);

	final Handler secondHandler = new Handler();
	final Runnable secondTask = new FanxianInfoUpdater(this);

	final Handler thirdHandler = new Handler();
	final Runnable thirdTask = new SubmitResultUpdater(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_fanxian);
		MyApplication.getInstance().addActivity(this);
		session = new UserPrefs(this);
		initViews();
		loadDetails();
	}
	/**
	 * 初始化栏目
	 */
	private void initViews(){
		backButton = (ImageView)findViewById(R.id.back_iv);
		homeButton = (ImageView)findViewById(R.id.home_iv);
		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		accountLayout = (LinearLayout)findViewById(R.id.account_ll);
		detailLayout = (LinearLayout)findViewById(R.id.detail_ll);
		fanxianGroup = (RadioGroup)findViewById(R.id.fanxian_rg);
		fanxianGroup.setOnCheckedChangeListener(this);
		detailListView = (ListView)findViewById(R.id.detail_lv);
		detailListView.setOnItemClickListener(this);
		submitView = (TextView)findViewById(R.id.submit_tv);
		submitView.setOnClickListener(this);
		accountNameEdit = (EditText)findViewById(R.id.account_name_et);
		mobileEdit = (EditText)findViewById(R.id.mobile_et);
		IDCardEdit = (EditText)findViewById(R.id.IDCard_et);
		cardNoEdit = (EditText)findViewById(R.id.cardNo_et);
		bankNameEdit = (EditText)findViewById(R.id.bankName_et);
		fanxianView = (TextView)findViewById(R.id.fanxian_tv);
		instructionLayout = (RelativeLayout)findViewById(R.id.fanxin_instruc_rl);
		instructionLayout.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.back_iv:
			this.finish();
			break;
		case R.id.home_iv:
			Intent homeIntent = new Intent();
			homeIntent.setAction(Constants.finishActivityAction);
			sendBroadcast(homeIntent);
			break;
		case R.id.fanxin_instruc_rl:
			intent = new Intent(this,FanxianInstructionActivity.class);
			startActivity(intent);
			break;
		case R.id.submit_tv:
			if (!AppUtils.isNetworkConnected(this)) {
				Toast.makeText(this, R.string.intent_f, Toast.LENGTH_LONG).show();
			} else {
				// The checks run top to bottom and stop at the first failure, which gets a toast
				// and focus; submitApply is called only when every check passes.
				if (accountNameEdit.getText().toString().equals("")) {
					Toast.makeText(this, "请输入银行开户名！", Toast.LENGTH_SHORT).show();
					accountNameEdit.requestFocus();
				}
				else if(mobileEdit.getText().toString().equals("")) {
					Toast.makeText(this, "请输入手机号码！", Toast.LENGTH_SHORT).show();
					mobileEdit.requestFocus();
				}else if (!mobileEdit.getText().toString().matches("[1]\\d{10}")) {
					Toast.makeText(this, "手机号码格式不正确！", Toast.LENGTH_SHORT).show();
					mobileEdit.requestFocus();
				}else if (IDCardEdit.getText().toString().equals("")||IDCardEdit.getText().toString().length()<9) {
					Toast.makeText(this, "请输入正确的证件号码！", Toast.LENGTH_SHORT).show();
					IDCardEdit.requestFocus();
				}else if (cardNoEdit.getText().toString().equals("")||cardNoEdit.getText().toString().length()<16) {
					Toast.makeText(this, "请输入正确的银行卡号！", Toast.LENGTH_SHORT).show();
					cardNoEdit.requestFocus();
				}else if(bankNameEdit.getText().toString().equals("")) {
					Toast.makeText(this, "请输入所属银行名称！", Toast.LENGTH_SHORT).show();
					bankNameEdit.requestFocus();
				}
				else {
					submitApply();
				}
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch(checkedId){
		case R.id.detail_rb:
			detailLayout.setVisibility(View.VISIBLE);
			accountLayout.setVisibility(View.GONE);
			break;
		case R.id.account_rb:
			detailLayout.setVisibility(View.GONE);
			accountLayout.setVisibility(View.VISIBLE);
			// This runs on every switch to the account tab, so each visit shows a dialog and
			// fetches again; the detail tab only swaps visibility.
			loadAccount();
			break;
		}
	}
	
	
	private void loadDetails() {
		showLoading();
		new CashbackLoadThread(this).start();

	}
	private void loadAccount(){
		showLoading();
		new BankInfoLoadThread2(this).start();
	}
	/**
	 * 提交银行信息
	 */
	private void submitApply(){
		showLoading();
		new FanxianPriceThread(this).start();
	}
	/**
	 * 提交银行信息的网络请求
	 * 
	 * @return 解析后的提交结果
	 */
	protected String startSessionCheck() {
		// Does blocking network I/O, so it must run on a worker thread. It returns the parsed
		// status code, or null when offline, when the reply is null or empty, or when any step
		// throws.
		String httpUrl = null;
		String statusCode = null;
		try {
			// The user id is DES-encrypted. Account name and bank name are URL-encoded twice, so
			// after one decode they are still percent-escaped UTF-8; the other fields are encoded
			// once.
			String tmpString = "http://api.example:8086/app/trainInterface.do?commitbankinfo&userid=" + DesCipher.encrypt(session.getUserId(), "YOUR_DES_KEY")
					+ "&accountName=" +URLEncoder.encode(URLEncoder.encode(accountNameEdit.getText().toString(),"utf-8"),"utf-8")
					+ "&mobile=" +URLEncoder.encode(mobileEdit.getText().toString(),"utf-8")
					+ "&IDCard=" +URLEncoder.encode(IDCardEdit.getText().toString(),"utf-8")
					+ "&cardNo=" +URLEncoder.encode(cardNoEdit.getText().toString(),"utf-8")
					+ "&bankName=" +URLEncoder.encode(URLEncoder.encode(bankNameEdit.getText().toString(),"utf-8"),"utf-8")
					+ "&abc=YOUR_API_KEY";
			if (AppUtils.isNetworkConnected(this)) {
				httpUrl = new ApiClient().httpGetText(tmpString);
			} 
			if (httpUrl != null && !httpUrl.equals("")) {
				statusCode = new ApiClient().parseStatusCode(httpUrl);
				return statusCode;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return statusCode;
	}

	/**
	 * 开始请求数据时显示进度条
	 */
	public void showLoading() {
		try {
			// Each call builds a new dialog and overwrites the field, so only the latest dialog
			// stays reachable for dismissal; failures are only printed.
			progressDialog = new LoadingDialog(this, R.style.LoadingDialog);
			progressDialog.show();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(this,OrderDetailsActivity.class);
		// The cast needs the element to be Serializable at runtime; the extra "form" set to
		// "fanxian" tags where the detail page was opened from.
		intent.putExtra("bean",(Serializable)detailList.get(position));
		intent.putExtra("form","fanxian");
		startActivity(intent);
	}
}
