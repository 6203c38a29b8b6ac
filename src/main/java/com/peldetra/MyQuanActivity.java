/*
 * Shows the user's coupons, filtered by status, in a list that supports load-more. loadCoupons
 * shows a loading dialog and starts a worker thread. startSessionCheck makes the blocking request
 * for pageNumber with 20 items per page and statusFilter, and returns the parsed list. The Handler
 * and loadTask pair is created with the activity, so posted runnables run on the main thread.
 */
package com.peldetra;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.peldetra.adapter.CouponListAdapter;
import com.peldetra.model.ActivityItem2;
import com.peldetra.utils.ApiClient;
import com.peldetra.utils.AppUtils;
import com.peldetra.utils.Constants;
import com.peldetra.utils.DesCipher;
import com.peldetra.utils.MyApplication;
import com.peldetra.utils.UserPrefs;
import com.peldetra.view.OneListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的优惠券页面
 */
public class MyQuanActivity extends BaseActivity implements View.OnClickListener,
		OneListView.OnLoadMoreListener {

	private ImageView backButton;
	private ImageView homeButton;
	OneListView couponListView;
	ProgressDialog progressDialog;
	private UserPrefs session;
	private RadioGroup statusGroup;
	CouponListAdapter couponAdapter;
	ImageView emptyImage;

	int statusFilter = 1;//默认获取可用状态的优惠券
	int pageNumber = 1;
	List couponList;
	List<ActivityItem2> pendingList;

	final Handler handler = new Handler();
	final Runnable loadTask = new QuanListUpdater(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_quan);
		MyApplication.getInstance().addActivity(this);
		session = new UserPrefs(this);

		initViews();
		
		pendingList = new ArrayList();
		pendingList.clear();
		
		loadCoupons();// 载入优惠券
	}

	/**
	 * 初始化栏目
	 */
	private void initViews() {
		backButton = (ImageView) findViewById(R.id.back_iv);
		homeButton = (ImageView) findViewById(R.id.home_iv);

		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);

		couponListView = (OneListView) findViewById(R.id.quan_lv);
		statusGroup = (RadioGroup) findViewById(R.id.quan_rg);
		emptyImage  = (ImageView)findViewById(R.id.no_data_iv);
		
		statusGroup.setOnCheckedChangeListener(new QuanTabCheckListener(this));
		couponListView.setOnItemClickListener(new MyQuanItemClickListener(this));
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.back_iv:
			this.finish();
			break;
		case R.id.home_iv:

			Intent homeIntent = new Intent();
			homeIntent.setAction(Constants.finishActivityAction);
			sendBroadcast(homeIntent);

			break;
		default:
			break;
		}
	}
	
	final void loadCoupons(){
		showLoading();
		new MyQuanLoadThread(this).start();
	}
	
	/**
	 * Blocking network call that must run off the main thread. It returns an empty list, never
	 * null, when offline, when the reply is null or empty, or when any step throws.
	 */
	protected List startSessionCheck() {
		String httpUrl = null;
		List couponList = new ArrayList();
		try {
			String tmpString = "http://api.example:8086/app/activityInterface.do?mycoupons&user="
					+ DesCipher.encrypt(session.getUserId(), "YOUR_DES_KEY") + "&page="+ pageNumber +"&size=20&status="+statusFilter
					+ "&abc=YOUR_API_KEY";
			if (AppUtils.isNetworkConnected(this)) {
				httpUrl = new ApiClient().httpGetText(tmpString);
			}
			if (httpUrl != null && !httpUrl.equals("")) {
				couponList = new ApiClient().parseCoupons(httpUrl);
				return couponList;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return couponList;
	}

	/**
	 * 开始请求数据时显示进度条
	 */
	public void showLoading() {
		try {
			progressDialog = new LoadingDialog(this, R.style.LoadingDialog);
			progressDialog.show();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void onRefresh() {
		// Only stops the pull-to-refresh indicator; no data is requested.
		couponListView.stopRefresh();
	}

	@Override
	public void onLoadMore() {
		// Another request starts only while couponList holds at least 20 items, a full page. For
		// example, 20 items call loadCoupons, while 7 items or a null list disable load-more and
		// stop its indicator.
		if (pageNumber == 1) {
			if (couponList != null && couponList.size() >= 20) {
				loadCoupons();
			} else {
				couponListView.setLoadMoreEnabled(false);
				couponListView.stopLoadMore();
			}
		} else {
			if (couponList != null && couponList.size() >= 20) {
				loadCoupons();
			} else {
				couponListView.setLoadMoreEnabled(false);
				couponListView.stopLoadMore();
			}
		}
	}

}
