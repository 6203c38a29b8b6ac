/*
 * Shows one activity's details for the id passed in the launching intent, and leads from it to the
 * sign-in, map, share, enroll and picture-detail screens. onCreate reads the id and status,
 * encrypts the user id, looks up the views and then calls loadData. loadData shows a loading
 * dialog and starts a loader thread that is given this activity. startSessionCheck does the
 * blocking fetch: from the network when connected, saving the text to a file, and otherwise from
 * that saved file. Most click handlers that need the activity read only element 0 of activityList,
 * and skip their action while the list is null or empty.
 */
package com.peldetra;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.peldetra.model.ActivityItem;
import com.peldetra.model.AgencyInfo;
import com.peldetra.utils.ApiClient;
import com.peldetra.utils.AppUtils;
import com.peldetra.utils.Constants;
import com.peldetra.utils.DesCipher;
import com.peldetra.utils.MyApplication;
import com.peldetra.utils.UserPrefs;
import com.umeng.analytics.MobclickAgent;
import com.learn.assisteducation.EnrollActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.AsynImageView;
import kankan.wheel.widget.MyListView;

public class ActivityDetailActivity extends BaseActivity implements View.OnClickListener
{
	/**
	 * Per-user stored preferences; supplies login state, the user id and the area id sent with the
	 * detail query.
	 */
	private UserPrefs sessionManager;
	MyListView classListView;
	MyListView agencyListView;
	MyListView moreListView;
	List classList;
	List agencyList;
	List<ActivityItem> moreList;
	RelativeLayout agencyLayout;
	RelativeLayout moreLayout;
	TextView activityNameTv;
	TextView fitPeopleTv;
	ImageView enrollIv;
	ImageView freeEnrollIv;
	LinearLayout quanLayout;
	LinearLayout taocanLayout;
	LinearLayout priceLayout;
	TextView priceMarkerTv;
	TextView favorablePriceTv;
	TextView originalPriceTv;
	TextView discountTv;
	TextView enrollNumTv;
	LinearLayout tuanInfoLayout;
	TextView quanTitleTv;
	TextView quanContentTv;
	TextView quanTimeTv;
	AsynImageView activityImageView;
	private ImageView taocanOpenIv;
	private ImageView taocanCloseIv;
	private LinearLayout taocanLayoutInner;
	private ImageView backIv;
	private ImageView mapIv;
	TextView browseNumTv;
	private TextView shareTv;
	TextView agencyNameTv;
	TextView fitYearTv;
	TextView signupTimeTv;
	TextView activityTimeTv;
	TextView activityAddressTv;
	RelativeLayout signinLayout;
	private RelativeLayout pictureDetailLayout;
	private ImageView schoolOpenIv;
	private ImageView schoolCloseIv;
	LinearLayout schoolLayout;
	private ImageView moreOpenIv;
	private ImageView moreCloseIv;
	LinearLayout activityMoreLayout;
	
	
	/**
	 * Replaced by each showLoadingDialog call, so it holds only the most recent dialog.
	 */
	ProgressDialog progressDialog;
	/**
	 * Parsed detail response. Every use casts element 0 to ActivityItem, so the list must hold
	 * ActivityItem objects with the activity first.
	 */
	List activityList;
	/**
	 * Comes from the intent and is null when the extra is absent; the sign-in branch checks for
	 * that.
	 */
	String activityId;
	
	/**
	 * Sent as the status query parameter; falls back to "1" when the intent carries none.
	 */
	private String status = "1";
	/**
	 * "-1" stands for no logged-in user; after onCreate it normally holds the encrypted form of
	 * the id.
	 */
	private String userId = "-1";
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail);
		MyApplication.getInstance().addActivity(ActivityDetailActivity.this);
		sessionManager = new UserPrefs(this);
		activityId = getIntent().getStringExtra("activityId");
		// getStringExtra returns null for a missing extra, so the default is restored here.
		// Without it the query would contain the text "null", because string concatenation turns
		// null into "null".
		status = getIntent().getStringExtra("status");
		if(status == null)
			status = "1";
		// A stored id replaces "-1" only when it is non-empty, and the value is encrypted either
		// way, so an anonymous request sends the cipher of "-1". If getUserId returns null or
		// encryption throws, the exception is logged and userId keeps its plain value.
		try {
			if(!sessionManager.getUserId().equals(""))
				userId = sessionManager.getUserId();
			userId = DesCipher.encrypt(userId, "YOUR_KEY");
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		
		// Views are looked up before loadData, so the view fields are assigned before the loader
		// thread, which holds this activity, starts.
		initViews();
		loadData();

	}
	/**
	 * Binds the view fields and registers this activity as the click listener for the controls
	 * onClick handles. The agency and more lists get their own item listeners, each built with
	 * this activity.
	 */
	private void initViews()
	{

		signinLayout = (RelativeLayout)findViewById(R.id.signin_rl);
		signinLayout.setOnClickListener(this);
		backIv = (ImageView)findViewById(R.id.back_iv);
		mapIv = (ImageView)findViewById(R.id.map_iv);
		backIv.setOnClickListener(this);
		mapIv.setOnClickListener(this);
		
		
		browseNumTv = (TextView)findViewById(R.id.browse_num_tv);
		shareTv = (TextView)findViewById(R.id.share_tv);
		shareTv.setOnClickListener(this);
		
		agencyNameTv = (TextView)findViewById(R.id.agency_name_tv);
		fitYearTv = (TextView)findViewById(R.id.fit_year_tv);
		signupTimeTv = (TextView)findViewById(R.id.signup_time_tv);
		activityTimeTv = (TextView)findViewById(R.id.activity_time_tv);
		activityAddressTv = (TextView)findViewById(R.id.activity_address_tv);
		
		pictureDetailLayout = (RelativeLayout)findViewById(R.id.picture_detail_rl);
		pictureDetailLayout.setOnClickListener(this);
		
		schoolOpenIv = (ImageView)findViewById(R.id.school_open_iv);
		schoolCloseIv = (ImageView)findViewById(R.id.school_close_iv);
		schoolLayout = (LinearLayout)findViewById(R.id.school_ll);
		
		moreOpenIv = (ImageView)findViewById(R.id.more_open_iv);
		moreCloseIv = (ImageView)findViewById(R.id.more_close_iv);
		activityMoreLayout = (LinearLayout)findViewById(R.id.activity_more_ll);
		
		classListView = (MyListView)findViewById(R.id.activity_class_lv);
		agencyListView = (MyListView)findViewById(R.id.activity_agency_lv);
		moreListView = (MyListView)findViewById(R.id.activity_more_lv);
		agencyLayout = (RelativeLayout)findViewById(R.id.activity_agency_rl);
		agencyLayout.setOnClickListener(this);
		moreLayout = (RelativeLayout)findViewById(R.id.activity_more_rl);
		moreLayout.setOnClickListener(this);
		activityNameTv = (TextView)findViewById(R.id.activity_name_tv);
		fitPeopleTv = (TextView)findViewById(R.id.fit_people_tv);
		
		enrollIv = (ImageView)findViewById(R.id.baoming_rl);
		enrollIv.setOnClickListener(this);
		
		freeEnrollIv = (ImageView)findViewById(R.id.free_baoming_rl);
		freeEnrollIv.setOnClickListener(this);
		
		quanLayout = (LinearLayout)findViewById(R.id.activity_quan_ll);
		taocanLayout = (LinearLayout)findViewById(R.id.activity_taocan_ll);
		priceLayout = (LinearLayout)findViewById(R.id.activity_price_ll);
		priceMarkerTv = (TextView)findViewById(R.id.price_marker_tv);
		favorablePriceTv = (TextView)findViewById(R.id.favorable_price_tv);
		originalPriceTv = (TextView)findViewById(R.id.before_price_tv);
		discountTv = (TextView)findViewById(R.id.discount_tv);
		enrollNumTv = (TextView)findViewById(R.id.baoming_num_tv);
		tuanInfoLayout = (LinearLayout)findViewById(R.id.tuan_info_ll);
		quanTitleTv = (TextView)findViewById(R.id.quan_title_tv);
		quanContentTv = (TextView)findViewById(R.id.quan_content_tv);
		quanTimeTv = (TextView)findViewById(R.id.quan_time_tv);
		activityImageView = (AsynImageView)findViewById(R.id.imageview);
		
		taocanOpenIv = (ImageView)findViewById(R.id.taocan_open_iv);
		taocanCloseIv = (ImageView)findViewById(R.id.taocan_close_iv);
		taocanOpenIv.setOnClickListener(this);
		taocanCloseIv.setOnClickListener(this);
		taocanLayoutInner = (LinearLayout)findViewById(R.id.taocan_ll);
		agencyListView.setOnItemClickListener(new AgencyItemClickListener3(this));
		moreListView.setOnItemClickListener(new ActivityItemClickListener2(this));
		

	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Page start here and page end in onPause use the same name string, so the analytics pair
		// matches.
		MobclickAgent.onPageStart("ActivityDetailActivity");
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ActivityDetailActivity");
		MobclickAgent.onPause(this);
	}
	@Override
	public void onClick(View view)
	{
		switch(view.getId())
		{
			case R.id.signin_rl:
				// When logged out, opens login with sign "go_back". When logged in, opens sign-in
				// only if an id exists and the details have loaded, passing the first item's
				// longitude and latitude.
				if(!sessionManager.isLogined())
				{
					Intent intent = new Intent(ActivityDetailActivity.this,LoginActivity.class);
					intent.putExtra("sign", "go_back");
					startActivity(intent);
				}
				else
				{
					if(activityId != null)
					{
						if(activityList != null && activityList.size() > 0)
						{
							Intent intent = new Intent(ActivityDetailActivity.this,SigninActivity.class);
							intent.putExtra("activityId", activityId);
							intent.putExtra("lon", ((ActivityItem)(activityList.get(0))).getLongitude());
							intent.putExtra("lat", ((ActivityItem)(activityList.get(0))).getLatitude());
							startActivity(intent);
						}
					}
				}
				
				break;
			case R.id.back_iv:
				setResult(Activity.RESULT_OK);
				finish();
				break;
			case R.id.map_iv:
				// When offline, shows a long toast and returns before anything is built.
				if(!AppUtils.isNetworkConnected(ActivityDetailActivity.this))
				{
					Toast.makeText(ActivityDetailActivity.this, R.string.intent_f, Toast.LENGTH_LONG).show();
					return;
				}
				// The map screen takes a list, and here it holds one AgencyInfo copied from the
				// first item. ArrayList is Serializable, so the cast for the extra holds.
				List mapList = new ArrayList();
				mapList.clear();
				if(activityList != null)
				{
					if(activityList.size() > 0)
					{
						AgencyInfo mapInfo = new AgencyInfo();
		        		mapInfo.setLatitude(((ActivityItem)(activityList.get(0))).getLatitude());
		        		mapInfo.setLongitude(((ActivityItem)(activityList.get(0))).getLongitude());
		        		mapInfo.setAgencyName(((ActivityItem)(activityList.get(0))).getAgencyName());
		        		mapInfo.setTitle(((ActivityItem)(activityList.get(0))).getTitle());
		        		mapInfo.setAddress(((ActivityItem)(activityList.get(0))).getAddress());
		        		
		        		mapInfo.setAgencyId(((ActivityItem)(activityList.get(0))).getAgencyId());
		        		mapList.add(mapInfo);
			        	Intent mapIntent = new Intent(ActivityDetailActivity.this,AgencyMapActivity.class);
						mapIntent.putExtra("agencyData", (Serializable)mapList);
						mapIntent.putExtra("title", "活动地图");
						mapIntent.putExtra("sign", "detail_map");
						startActivity(mapIntent);
					}
				}
				break;
			case R.id.share_tv:
				// The loaded-data check comes before the network check, so with no details the tap
				// ends silently, without a toast.
				if(activityList == null || activityList.size() == 0)
					break;
				if(!AppUtils.isNetworkConnected(ActivityDetailActivity.this))
				{
					Toast.makeText(ActivityDetailActivity.this, R.string.intent_f, Toast.LENGTH_SHORT).show();
					return;
				}
				Intent shareIntent = new Intent(ActivityDetailActivity.this,InviteActivity.class);
				shareIntent.putExtra("Type", 2);
				shareIntent.putExtra("ShareType",5);
				shareIntent.putExtra("targetID", activityId);
				shareIntent.putExtra("title", ((ActivityItem)activityList.get(0)).getTitle());
				// Type "2" builds the text from the agency name plus the validity start and end,
				// each passed through getFirstWord and joined by " 至 ". Any other type inserts
				// getTimePrefix and uses the start and end times instead.
				if(((ActivityItem)activityList.get(0)).getType().equals("2"))
					shareIntent.putExtra("content", ((ActivityItem)activityList.get(0)).getAgencyName() + AppUtils.getFirstWord(((ActivityItem)activityList.get(0)).getValidityStart())+" 至 "+AppUtils.getFirstWord(((ActivityItem)activityList.get(0)).getValidityEnd()));
				else
					shareIntent.putExtra("content", ((ActivityItem)activityList.get(0)).getAgencyName() + ((ActivityItem)activityList.get(0)).getTimePrefix() +AppUtils.getFirstWord(((ActivityItem)activityList.get(0)).getStartTime())+" 至 "+AppUtils.getFirstWord(((ActivityItem)activityList.get(0)).getEndTime()));
				shareIntent.putExtra("activityId", activityId);
				shareIntent.putExtra("imageUrl", ((ActivityItem)activityList.get(0)).getImageUrl());
				startActivity(shareIntent);
				break;
			// The package section toggles by swapping which arrow is visible and showing or hiding
			// the inner layout. Open and close each set all three views, so they stay in step.
			case R.id.taocan_open_iv:
				taocanOpenIv.setVisibility(View.GONE);
				taocanCloseIv.setVisibility(View.VISIBLE);
				taocanLayoutInner.setVisibility(View.VISIBLE);
				break;
			case R.id.taocan_close_iv:
				taocanOpenIv.setVisibility(View.VISIBLE);
				taocanCloseIv.setVisibility(View.GONE);
				taocanLayoutInner.setVisibility(View.GONE);
				break;
			// Free enrollment has the same login gate and payload as baoming_rl, but sends no
			// isTuanGou or Type extra.
			case R.id.free_baoming_rl:
				if(!sessionManager.isLogined())
				{
					Intent intent = new Intent(ActivityDetailActivity.this,LoginActivity.class);
					intent.putExtra("sign", "go_back");
					startActivity(intent);
				}
				else
				{
					if(activityList == null || activityList.size() == 0)
						break;
					String activityTime  = AppUtils.getFirstWord(((ActivityItem)activityList.get(0)).getStartTime()) + " 至 " + AppUtils.getFirstWord(((ActivityItem)activityList.get(0)).getEndTime());
					Intent intent = new Intent(ActivityDetailActivity.this,EnrollActivity.class);
					// classId is fixed at "-1"; the activity is identified through the activityId
					// extra instead.
					intent.putExtra("classId", "-1");
					intent.putExtra("activityId", ((ActivityItem)activityList.get(0)).getActivityId());
					intent.putExtra("groupprice", ((ActivityItem)activityList.get(0)).getGroupPrice());
					intent.putExtra("rawprice", ((ActivityItem)activityList.get(0)).getRawPrice());
					intent.putExtra("agencyName", ((ActivityItem)activityList.get(0)).getAgencyName());
					intent.putExtra("activityTime", activityTime);
					intent.putExtra("activityTitle", ((ActivityItem)activityList.get(0)).getTitle());
					intent.putExtra("sign", "activity_enroll");
					intent.putExtra("CanPay", ((ActivityItem)activityList.get(0)).getCanPay());
					startActivity(intent);
				}
				break;
			case R.id.baoming_rl:
				if(!sessionManager.isLogined())
				{
					Intent intent = new Intent(ActivityDetailActivity.this,LoginActivity.class);
					intent.putExtra("sign", "go_back");
					startActivity(intent);
				}
				else
				{
					if(activityList == null || activityList.size() == 0)
						break;
					String activityTime  = AppUtils.getFirstWord(((ActivityItem)activityList.get(0)).getStartTime()) + " 至 " + AppUtils.getFirstWord(((ActivityItem)activityList.get(0)).getEndTime());
					Intent intent = new Intent(ActivityDetailActivity.this,EnrollActivity.class);
					intent.putExtra("classId", "-1");
					intent.putExtra("activityId", ((ActivityItem)activityList.get(0)).getActivityId());
					intent.putExtra("groupprice", ((ActivityItem)activityList.get(0)).getGroupPrice());
					intent.putExtra("rawprice", ((ActivityItem)activityList.get(0)).getRawPrice());
					intent.putExtra("agencyName", ((ActivityItem)activityList.get(0)).getAgencyName());
					intent.putExtra("activityTime", activityTime);
					intent.putExtra("sign", "activity_enroll");
					intent.putExtra("activityTitle", ((ActivityItem)activityList.get(0)).getTitle());
					// Type "3" sets isTuanGou to true and any other type sets it to false. The raw
					// Type is also sent, so the enroll screen receives both.
					if(((ActivityItem)activityList.get(0)).getType().equals("3"))
						intent.putExtra("isTuanGou", true);
					else
						intent.putExtra("isTuanGou", false);
					intent.putExtra("CanPay", ((ActivityItem)activityList.get(0)).getCanPay());
					intent.putExtra("Type", ((ActivityItem)activityList.get(0)).getType());
					
					startActivity(intent);
				}
				break;
				
			case R.id.picture_detail_rl:
				// When offline, shows a toast and returns. Otherwise it passes the first item's
				// picture detail text to the picture screen.
				if(!AppUtils.isNetworkConnected(this))
				{
					Toast.makeText(this, R.string.intent_f, Toast.LENGTH_SHORT).show();
					return;
				}
				if(activityList != null && activityList.size() > 0)
				{
					Intent pictureIntent = new Intent(this,PictureDetailActivity.class);
					pictureIntent.putExtra("detail", ((ActivityItem)activityList.get(0)).getPictureDetail());
					startActivity(pictureIntent);
				}
				break;
			case R.id.activity_agency_rl:
				// Tapping the agency header flips the school section based on its current
				// visibility, and keeps the open and close arrows opposite to it.
				if(schoolLayout.getVisibility() == View.VISIBLE)
				{
					schoolOpenIv.setVisibility(View.VISIBLE);
					schoolCloseIv.setVisibility(View.GONE);
					schoolLayout.setVisibility(View.GONE);
				}
				else
				{

					schoolOpenIv.setVisibility(View.GONE);
					schoolCloseIv.setVisibility(View.VISIBLE);
					schoolLayout.setVisibility(View.VISIBLE);
				}
				break;
			case R.id.school_open_iv:
				schoolOpenIv.setVisibility(View.GONE);
				schoolCloseIv.setVisibility(View.VISIBLE);
				schoolLayout.setVisibility(View.VISIBLE);
				break;
			case R.id.school_close_iv:
				schoolOpenIv.setVisibility(View.VISIBLE);
				schoolCloseIv.setVisibility(View.GONE);
				schoolLayout.setVisibility(View.GONE);
				break;
			case R.id.activity_more_rl:
				// Same flip as the agency header, applied to the more-activities section and its
				// arrows.
				if(activityMoreLayout.getVisibility() == View.VISIBLE)
				{
					moreOpenIv.setVisibility(View.VISIBLE);
					moreCloseIv.setVisibility(View.GONE);
					activityMoreLayout.setVisibility(View.GONE);
				}
				else
				{

					moreOpenIv.setVisibility(View.GONE);
					moreCloseIv.setVisibility(View.VISIBLE);
					activityMoreLayout.setVisibility(View.VISIBLE);
				}
				break;
			case R.id.more_open_iv:
				moreOpenIv.setVisibility(View.GONE);
				moreCloseIv.setVisibility(View.VISIBLE);
				activityMoreLayout.setVisibility(View.VISIBLE);
				break;
			case R.id.more_close_iv:
				moreOpenIv.setVisibility(View.VISIBLE);
				moreCloseIv.setVisibility(View.GONE);
				activityMoreLayout.setVisibility(View.GONE);
				break;
		}
	}
	
	/**
	 * Field initializers run while the activity is constructed on the main thread, so this Handler
	 * is bound to the main looper. loadRunnable is built with this activity.
	 */
	final Handler handler = new Handler();
	final Runnable loadRunnable = new DetailBindRunnable(this);
	/**
	 * Shows the loading dialog, then starts a new loader thread with this activity; every call
	 * starts another thread.
	 */
	final void loadData() 
	{
		showLoadingDialog();
		new ActivityDetailLoadThread(this).start();
	}
	/**
	 * Blocking network I/O, so it must run off the main thread, where Android rejects it. The
	 * query carries activityId, the encrypted userId, status and the stored area id. When
	 * connected, the response is saved under activity_data_<id>. When offline, that name is read
	 * from Constants.learnDir. Null or empty text yields an empty list.
	 */
	protected List startSessionCheck()
	{
		List result = new ArrayList();
		String url = "http://api.learning.example:8086/learnapp/activityInterface.do?activitydetail&activity=" + activityId + "&user=" + userId + "&status=" + status + "&areaid=" + sessionManager.getAreaId() + "&abc=YOUR_API_KEY";
		// Starts as the URL and is overwritten in both branches below before any parsing.
		String resultString = url;
		if(AppUtils.isNetworkConnected(this))
		{
			ApiClient apiClient = new ApiClient();
			resultString = apiClient.httpGetText(resultString);
			ApiClient.saveTextToFile("activity_data_" + activityId, resultString, ".txt");
		}
		else
		{
			resultString = ApiClient.readFileText(Constants.learnDir + "activity_data_" + activityId + ".txt");
		}
		if(resultString != null)
		{
			if(!resultString.equals(""))
			{
				ApiClient apiClient = new ApiClient();
				result = apiClient.parseActivityDetail(resultString);
			}
		}
		return result;
	}
	
	//监听返回键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key mirrors the back icon: it reports RESULT_OK to the caller and finishes. The
		// method returns false for every key.
		if(keyCode== KeyEvent.KEYCODE_BACK)
		{
			setResult(Activity.RESULT_OK);
			finish();
		}
		return false;
	}
	
	/**
	 * A fresh LoadingDialog is created on each call. An exception while creating or showing it is
	 * logged, not thrown, so loading continues without a dialog.
	 */
	public void showLoadingDialog() {
		try {
			progressDialog = new LoadingDialog(this, R.style.LoadingDialog);
			progressDialog.show();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
