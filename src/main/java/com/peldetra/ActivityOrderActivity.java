/*
 * Lists the user's orders for the title passed in the intent, and opens a detail screen when a row
 * is tapped. onResume calls loadData, so the orders are fetched again each time the screen returns
 * to the foreground, behind a loading dialog, by a loader thread given this activity. Two blocking
 * fetchers query with the encrypted user id and parse different responses. onItemClick picks
 * activityOrders or freeListenOrders by the title string, and the tapped position indexes that
 * list.
 */
package com.peldetra;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.peldetra.model.ActivityItem;
import com.peldetra.utils.ApiClient;
import com.peldetra.utils.AppUtils;
import com.peldetra.utils.Constants;
import com.peldetra.utils.DesCipher;
import com.peldetra.utils.MyApplication;
import com.peldetra.utils.UserPrefs;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ActivityOrderActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener
{
	private ImageView backIv;
	private ImageView homeIv;
	private TextView titleTv;
	ListView orderListView;
	ImageView noneIv;
	String title;
	ProgressDialog progressDialog;
	private UserPrefs sessionManager;
	
	/**
	 * onItemClick indexes these by row position, so their order must match the rows shown.
	 */
	List activityOrders;
	List freeListenOrders;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_order);
		sessionManager = new UserPrefs(this);
		// Shown as the header and also compared in onItemClick to choose the list and the detail
		// screen.
		title = getIntent().getStringExtra("title");
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("ActivityOrderActivity");
		MobclickAgent.onResume(this);
		// Loading here instead of in onCreate refreshes the orders after returning from a detail
		// screen.
		loadData();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ActivityOrderActivity");
		MobclickAgent.onPause(this);
	}

	private void initViews()
	{
		backIv = (ImageView)findViewById(R.id.back_iv);
		backIv.setOnClickListener(this);
		homeIv = (ImageView)findViewById(R.id.home_iv);
		homeIv.setOnClickListener(this);
		titleTv = (TextView)findViewById(R.id.title_tv);
		titleTv.setText(title);
		orderListView = (ListView)findViewById(R.id.order_lv);
		noneIv = (ImageView)findViewById(R.id.none_iv);
		orderListView.setOnItemClickListener(this);
	}
	/**
	 * Created during construction on the main thread, so it is bound to the main looper;
	 * loadRunnable is built with this activity.
	 */
	final Handler handler = new Handler();
	final Runnable loadRunnable = new ActivityOrderUpdateRunnable(this);
	
	@Override
	public void onClick(View view)
	{
		switch(view.getId())
		{
			case R.id.home_iv:
				// Sends the Constants.finishActivityAction broadcast; this branch does not call
				// finish itself.
				Intent intent = new Intent();
				intent.setAction(Constants.finishActivityAction);
				sendBroadcast(intent);
				break;
			case R.id.back_iv:
				finish();
				break;
		}
	}
	private void loadData() 
	{
		showLoadingDialog();
		new LoadOrderListThread(this).start();
	}
	
	/**
	 * Blocking fetch of the getmyauditions response, parsed as reservations. There is no saved
	 * copy, so offline leaves resultString null and returns an empty list. Any exception,
	 * including an encryption failure, is logged and also gives an empty list.
	 */
	protected List startSessionCheck()
	{
		List result = new ArrayList();
		
		String resultString = null;
		
		try
		{
			String url = "http://api.learning.example:8086/learnapp/trainInterface.do?getmyauditions&userid=" + DesCipher.encrypt(sessionManager.getUserId(), "YOUR_KEY") + "&abc=YOUR_API_KEY";
			if(AppUtils.isNetworkConnected(this))
				resultString = new ApiClient().httpGetText(url);
			if(resultString != null)
			{
				if(!resultString.equals(""))
				{
					ApiClient apiClient = new ApiClient();
					result = apiClient.parseAuditionReservations(resultString);
				}
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Blocking fetch of the myctivities response, parsed with parseAuditions. Offline, empty text
	 * or any exception all return an empty list.
	 */
	protected List loadFreeListenOrders()
	{
		List result = new ArrayList();
		String resultString = null;
		try 
		{
			String url = "http://api.learning.example:8086/learnapp/activityInterface.do?myctivities&userid=" + DesCipher.encrypt(sessionManager.getUserId(), "YOUR_KEY") + "&abc=YOUR_API_KEY";
			if(AppUtils.isNetworkConnected(this))
				resultString = new ApiClient().httpGetText(url);
			if(resultString != null)
			{
				if(!resultString.equals(""))
					result = new ApiClient().parseAuditions(resultString);
			}
		} 
		catch (Exception ex) 
		{
			ex.printStackTrace();
		}
		return result;
	}
	
	//预加载dialog
		public void showLoadingDialog() 
		{
			try
			{
				progressDialog = new LoadingDialog(ActivityOrderActivity.this, R.style.LoadingDialog);
				progressDialog.show();
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}
		@Override
		public void onItemClick(AdapterView parent, View view, int position,
				long id) 
		{
			// Title "活动订单" reads activityOrders and sends Status, Type, CanPay and PayState as
			// strings via toString. Type "5" opens ActivityPiaoOrderDetailActivity, and any other
			// type opens ActivityOrderDetailActivity. A title matching neither branch leaves the
			// tap ignored.
			if(title.equals("活动订单"))
			{
				ActivityItem order = (ActivityItem)activityOrders.get(position);
				Intent intent = new Intent();
				intent.putExtra("title", title);
				intent.putExtra("recordid", order.getRecordId());
				intent.putExtra("aliasOrderNum", order.getAliasOrderNum());
				intent.putExtra("addtime", order.getAddTime());
				intent.putExtra("activityName", order.getTitle());
				intent.putExtra("agencyName", order.getAgencyName());
				intent.putExtra("className", order.getClassName());
				intent.putExtra("startTime", order.getStartTime());
				intent.putExtra("endTime", order.getEndTime());
				intent.putExtra("validityend", order.getValidityEnd());
				intent.putExtra("price", order.getPrice());
				intent.putExtra("activityId", order.getActivityId());
				intent.putExtra("agencyId", order.getAgencyId());
				intent.putExtra("remark", order.getRemark());
				intent.putExtra("Status", order.getStatus().toString());
				intent.putExtra("Type", order.getType().toString());
				intent.putExtra("CanPay", order.getCanPay().toString());
				intent.putExtra("PayState", order.getPayState().toString());
				intent.putExtra("PayCount", order.getPayCount());
				intent.putExtra("PostFree", order.getPostFree());
				intent.putExtra("Postage", order.getPostage());
				if(order.getType().toString().equals("5"))
					intent.setClass(this, ActivityPiaoOrderDetailActivity.class);
				else
					intent.setClass(this, ActivityOrderDetailActivity.class);
				startActivity(intent);
			}
			else if(title.equals("试听订单"))
			{
				// Title "试听订单" reads freeListenOrders and always opens
				// FreeListenOrderDetailActivity, passing the reservation time and class id.
				ActivityItem order = (ActivityItem)freeListenOrders.get(position);
				Intent intent = new Intent(ActivityOrderActivity.this,FreeListenOrderDetailActivity.class);
				intent.putExtra("title", title);
				intent.putExtra("recordid", order.getRecordId());
				intent.putExtra("aliasOrderNum", order.getAliasOrderNum());
				intent.putExtra("addtime", order.getAddTime());
				intent.putExtra("className", order.getClassName());
				intent.putExtra("agencyName", order.getAgencyName());
				intent.putExtra("reserveTime", order.getReserveTime());
				intent.putExtra("agencyId", order.getAgencyId());
				intent.putExtra("classId", order.getClassId());
				intent.putExtra("remark", order.getRemark());
				intent.putExtra("Status", order.getStatus().toString());
				startActivity(intent);
			}
		}
}
