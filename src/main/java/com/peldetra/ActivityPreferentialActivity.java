/*
 * Lists the current city's activities with banners, hot search tags and a keyword search. onCreate
 * starts two loader threads plus loadActivities, and loadActivities starts each page load behind a
 * loading dialog. startSessionCheck fetches one page of 20 for the stored area and the typed
 * keyword, advancing page as it goes, and fetchBanners fetches the banner list. A tap opens the
 * detail screen that fits the activity's type.
 */
package com.peldetra;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.peldetra.adapter.PreferItemAdapter;
import com.peldetra.model.ActivityItem;
import com.peldetra.utils.ApiClient;
import com.peldetra.utils.AppUtils;
import com.peldetra.utils.UserPrefs;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.ImageCycleView;
import kankan.wheel.widget.MyListView;

/**
 * 优惠活动：本城市的活动列表，带轮播图、热搜标签和按名称搜索
 */
public class ActivityPreferentialActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	private ImageView backButton;
	EditText searchEdit;
	LinearLayout hotSearchLayout;
	PullToRefreshScrollView refreshView;
	ImageCycleView adView;
	MyListView listView;
	ImageView emptyImage;
	ProgressDialog loadingDialog;
	InputMethodManager inputMethodManager;
	UserPrefs settings;

	List<String> hotActivities;
	String pageText;
	ArrayList banners;
	/**
	 * Items behind the list; onItemClick indexes into it by position, so it must hold the same
	 * items in the same order that the adapter shows.
	 */
	List activities = new ArrayList();
	List emptyActivities;
	PreferItemAdapter adapter;
	/**
	 * The next page to request, counted from 1; startSessionCheck advances it on every call.
	 */
	int page = 1;

	/**
	 * Created with the activity on the main thread, so runnables posted to these handlers run
	 * there.
	 */
	final Handler loadHandler = new Handler();
	final Runnable loadTask = new HotSearchTagsRunnable(this);
	final Handler refreshHandler = new Handler();
	final Runnable refreshTask = new PreferentialBannerRunnable(this);
	final Handler uiHandler = new Handler();
	final Runnable loadBannersTask = new PreferentialListUpdateRunnable(this);
	ImageCycleView.ImageCycleViewListener bannerListener = new BannerClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_preferential);
		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		settings = new UserPrefs(this);
		initViews();
		new PreferentialLoadThread(this).start();
		new HotSearchLoadThread(this).start();
		loadActivities();
	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.back_iv);
		backButton.setOnClickListener(this);
		searchEdit = (EditText) findViewById(R.id.prefer_search_et);
		searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
		hotSearchLayout = (LinearLayout) findViewById(R.id.prefer_hot_ll);
		refreshView = (PullToRefreshScrollView) findViewById(R.id.prefer_pull2refresh);
		// BOTH lets a pull from the top and a pull from the bottom each reach the refresh
		// listener.
		refreshView.setMode(PullToRefreshBase.Mode.BOTH);
		refreshView.setOnRefreshListener(new PreferentialRefreshListener(this));
		adView = (ImageCycleView) findViewById(R.id.prefer_ad_view);
		listView = (MyListView) findViewById(R.id.prefer_lv);
		listView.setOnItemClickListener(this);
		emptyImage = (ImageView) findViewById(R.id.prefer_none_iv);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_iv:
			finish();
			break;
		default:
			break;
		}
	}

	/** 购票活动（类型 5）进购票详情，其他活动进活动详情 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ActivityItem item = (ActivityItem) activities.get(position);
		Intent intent;
		// Type "5" activities open the ticket detail screen; any other type, null included, opens
		// the general detail screen.
		if ("5".equals(item.getActivityType())) {
			intent = new Intent(this, ActivityPiaoDetailActivity.class);
		} else {
			intent = new Intent(this, ActivityDetailActivity.class);
		}
		intent.putExtra("activityId", item.getActivityId());
		startActivity(intent);
	}

	final void loadActivities() {
		if (!AppUtils.isNetworkConnected(this)) {
			Toast.makeText(this, R.string.intent_f, Toast.LENGTH_LONG).show();
			// Ends the refresh animation here too, so a pull made while offline does not stay
			// spinning.
			refreshView.onRefreshComplete();
			return;
		}
		showLoading();
		new PreferentialListLoadThread(this).start();
	}

	/** 取一页活动（后台线程），页码随之加一 */
	protected List startSessionCheck() {
		List result = new ArrayList();
		try {
			// The area id comes from UserPrefs, and the keyword is trimmed and UTF-8 encoded, so
			// an empty box sends an empty keyword.
			String url = "http://www.service.example:8086/app/activityInterface.do?cityactivities&areaid="
					+ settings.getAreaId() + "&keyword=" + URLEncoder.encode(searchEdit.getText().toString().trim(), "utf-8")
					+ "&page=" + page + "&size=20&abc=YOUR_API_KEY";
			// The page moves on before the request, so a failed or empty fetch still skips that
			// page: the first call asks for page 1 and leaves page at 2.
			page++;
			String response = new ApiClient().httpGetText(url);
			if (response != null && !response.equals("")) {
				result = new ApiClient().parseActivities(response);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// An empty reply or an exception leaves the initial empty list.
		return result;
	}

	/**
	 * Unlike startSessionCheck, this catches nothing, so any failure of the request or the parsing
	 * reaches the caller.
	 */
	final ArrayList fetchBanners() {
		String requestUrl = "http://www.service.example:8086/app/recommendInterface.do?loadbanner&areaID="
				+ settings.getAreaId() + "&abc=YOUR_API_KEY&location=2";
		return new ApiClient().parseBanners(new ApiClient().httpGetText(requestUrl));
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
