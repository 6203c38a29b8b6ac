/*
 * Shows the user's orders in three tabs, each with its own list view, and reloads the current
 * status every time the page resumes. loadOrders builds the request URL for a status code, shows a
 * loading dialog and starts a worker thread. The Handler and loadTask pair is built with the
 * activity, so posted runnables run on the main thread. A static instance field points to the live
 * page while it exists.
 */
package com.peldetra;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.peldetra.adapter.OrderListAdapter2;
import com.peldetra.utils.AppUtils;
import com.peldetra.utils.DesCipher;
import com.peldetra.utils.MyApplication;
import com.peldetra.utils.UserPrefs;

import java.util.ArrayList;

public class MyOrderActivity extends BaseActivity{
	private ImageView backButton;
	private ImageView homeButton;
	private ImageView emptyImage;
	private RadioGroup tabGroup;
	private RadioButton ingRadio;
	private RadioButton edRadio;
	private RadioButton beforeRadio;
	ListView ingListView;
	ListView edListView;
	ListView beforeListView;
	ProgressDialog progressDialog;
	
	private String userId;
	UserPrefs session;
	
	ArrayList ingList;
	ArrayList edList;
	ArrayList beforeList;
	OrderListAdapter2 orderAdapter;
	
	boolean ingLoaded = false;
	boolean edLoaded = false;
	
	/**
	 * onResume loads this status; once it changes, later resumes reload the new status instead of
	 * "1".
	 */
	String currentStatus = "1";//当前点击的标记
	String statusParam;
	
	final Handler handler = new Handler();
	final Runnable loadTask = new OrderListRefresher(this);
	/**
	 * Set in onCreate and cleared in onDestroy only if it still points to this page, so destroying
	 * an older page does not clear a newer one.
	 */
	public static MyOrderActivity instance  = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		MyApplication.getInstance().addActivity(this);
		this.setContentView(R.layout.myorder);
		instance = this;
		AppUtils.showNoNetworkToast(MyOrderActivity.this);
		try {
			// 初始化账户信息
			session = new UserPrefs(this);
			userId = DesCipher.encrypt(session.getUserId(), "YOUR_DES_KEY");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		backButton = (ImageView) findViewById(R.id.myorder_back_iv);
		emptyImage = (ImageView)findViewById(R.id.none_iv);
		
		ingListView = (ListView)findViewById(R.id.myorder1_lv);
		edListView = (ListView)findViewById(R.id.myorder2_lv);
		beforeListView = (ListView)findViewById(R.id.myorder3_lv);
		
		tabGroup = (RadioGroup) findViewById(R.id.myorder_rg);
		ingRadio = (RadioButton) findViewById(R.id.moing_rb);//进行中
		edRadio = (RadioButton) findViewById(R.id.moed_rb);//结束
		beforeRadio = (RadioButton) findViewById(R.id.mobefor_rb);
		homeButton = (ImageView) findViewById(R.id.home_iv);
		
		/** 返回主页 */
		homeButton.setOnClickListener(new OrderBroadcastClickListener(this));
		/** 返回上一页 */
		backButton.setOnClickListener(new OrderFinishClickListener(this));
		// 分段栏控件事件
		tabGroup.setOnCheckedChangeListener(new OrderTabCheckListener(this));
		/** 点击进行中的订单列表 */
		ingListView.setOnItemClickListener(new OngoingOrderClickListener(this));
		/** 点击结束的订单列表 */
		edListView.setOnItemClickListener(new CompletedOrderClickListener(this));
		/** 点击第三个订单列表 */
		beforeListView.setOnItemClickListener(new PendingOrderClickListener(this));

	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// onResume also runs right after onCreate, so this call is the first load too, and
		// returning from another page reloads the list.
		loadOrders(currentStatus);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (instance == this) {
			instance = null;
		}
	}
	
	public void loadOrders(String orderStatus){
		// The status code is sent as the type parameter; if encryption failed in onCreate, userId
		// is null and the URL carries "null".
		String tmpString = "http://api.example:8086/app/trainInterface.do?getRecruitApply&userID=" + userId
				+ "&type=" + orderStatus;
		startSessionCheck();
		new OrderLoadThread(this,tmpString,orderStatus).start();
	}
	
	final void updateEmptyView(ArrayList currentList, String action ){
		// "ed" and "ing" both use the note image and every other action uses the courses image; a
		// null list counts as empty and shows the image.
		if (action.equals("ed")){
			emptyImage.setImageResource(R.drawable.none_note);
		}else if(action.equals("ing")) {
			emptyImage.setImageResource(R.drawable.none_note);
		} else {
			emptyImage.setImageResource(R.drawable.none_courses);
		}
		if(currentList != null){
			if (currentList.size() == 0) {
				emptyImage.setVisibility(View.VISIBLE);
			} else {
				emptyImage.setVisibility(View.GONE);
			}
		}else {
			emptyImage.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * 开始加载数据
	 */
	public void startSessionCheck() {

		try {
			progressDialog = new LoadingDialog(this, R.style.LoadingDialog);
			progressDialog.show();
		} catch (Exception ex) {
		}
	}
	
	
	
}
