/*
 * Drives the home screen. When the view is created it reads the stored area id, registers a
 * receiver for the banner-update broadcast and wires every tile and tab. It then starts background
 * loads for recommended agencies, banners and news. Helper classes in this package read the
 * package-private fields and update views through the Handler and Runnable pairs held here. A
 * changed city, whether ChangeCityActivity returns it or onResume finds it in preferences, resets
 * the tab to hot agencies and restarts all three loads.
 */
package com.learn.sch.agency;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.peldetra.ActivityPreferentialActivity;
import com.peldetra.ChangeCityActivity;
import com.peldetra.InformationsActivity;
import com.peldetra.LoginActivity;
import com.peldetra.MymapActivity;
import com.peldetra.R;
import com.peldetra.SettingActivity;
import com.peldetra.TeacherRecommentActivity;
import com.peldetra.adapter.AgencyCardAdapter;
import com.peldetra.adapter.CourseListAdapter2;
import com.peldetra.adapter.HomeNewsAdapter;
import com.peldetra.parentcircle.GrowthTrackMapActivity;
import com.peldetra.parentcircle.ParentCircleActivity;
import com.peldetra.questions.TestPaperListActivity;
import com.peldetra.utils.ApiClient;
import com.peldetra.utils.AppUtils;
import com.peldetra.utils.Constants;
import com.peldetra.LoadingDialog;
import com.peldetra.utils.MyApplication;
import com.peldetra.utils.UserPrefs;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.learn.assisteducation.AssistEducationActivity;
import com.learn.assisteducation.HomeActivity;
import com.learn.assisteducation.TypeApplicationActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import kankan.wheel.widget.ImageCycleView;
import kankan.wheel.widget.MyListView;

/**
 * Serves as its own click listener, so one switch on the view id handles every tile, tab and the
 * empty image.
 */
public class HomeFragment extends Fragment implements View.OnClickListener {
	private View rootView;
	private ImageView searchButton;
	private LinearLayout activityLayout, nearbyLayout, celebrityLayout, testLayout, appLayout;
	private LinearLayout tutorLayout, circleLayout, trackLayout, cityLayout;
	PullToRefreshScrollView scrollView;
	private TextView cityText;
	private ImageView hotAgencyIcon, subIcon, emptyView;
	private TextView hotAgencyLabel, subLabel;
	private LinearLayout hotAgencyTab, subTab, newsLayout;
	LinearLayout newsTotalLayout;
	private MyListView hotAgencyList, subList;
	MyListView newsList;
	private AgencyCardAdapter agencyAdapter;
	private String recommendUrl;
	String hotUrl;
	private String recommendJson;
	private String bannerUrl, bannerResponse;
	String bannerJson;
	String areaId;
	List hotAgencies, subjects;
	List news;
	String newsUrl, newsText;
	private Map recommendData;
	ImageCycleView adView;
	/**
	 * Starts as an empty list; loadBanners clears it in place before each fetch, and fetchBanners
	 * replaces the reference with the newly parsed list.
	 */
	ArrayList banners = new ArrayList();
	Map recommendMap;
	/**
	 * Static and shared: each loadRecommendData call stores a new dialog here, and
	 * AgencyListUpdater dismisses whichever dialog this holds when it runs.
	 */
	public static ProgressDialog loadingDialog;

	HomeNewsAdapter newsAdapter;

	UserPrefs cityPrefs;
	private BannerUpdateReceiver receiver;

	private Timer bannerTimer;

	/**
	 * Handed to adView with every banner list: the emptied one in loadBanners and the fetched one
	 * in BannerRefreshRunnable.
	 */
	ImageCycleView.ImageCycleViewListener bannerListener = new BannerClickListener(this);


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.home_fragment, null);
		try {
			// Preferences are opened on the static HomeActivity instance; any exception while
			// reading the area id is only printed.
			cityPrefs = new UserPrefs(HomeActivity.instance);
			areaId = cityPrefs.getAreaId();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A receiver left from an earlier view of this fragment is unregistered before the new one
		// is registered, so rebuilding the view does not leave two receivers on the activity.
		if (receiver != null) {
			HomeActivity.instance.unregisterReceiver(receiver);
		}
		receiver = new BannerUpdateReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.peldetra.updateBanner");
		HomeActivity.instance.registerReceiver(receiver, filter);

		// initViews must run before the loaders. It replaces an empty areaId with the default that
		// the request URLs use, and it finds adView, which loadBanners uses at once.
		initViews();
		loadRecommendData();
		loadBanners();
		loadNews();
		return rootView;
	}

	private void initViews() {
		scrollView = (PullToRefreshScrollView) rootView
				.findViewById(R.id.home_sv);
		scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		scrollView.setOnRefreshListener(new PullRefreshListener(this));
		cityLayout = (LinearLayout) rootView.findViewById(R.id.home_city_new_ll);
		cityLayout.setOnClickListener(this);
		cityText = (TextView) rootView.findViewById(R.id.home_city_tv);
		// An empty stored area id falls back to a default id and city label, saved as the other
		// screens save it, so onResume finds no change to reload for.
		if (areaId.equals("")) {
			areaId = "310100";
			cityText.setText("上海市");
			cityPrefs.saveAreaId(areaId);
			cityPrefs.saveArea("上海市");
		} else {
			cityText.setText(cityPrefs.getArea());
		}
		searchButton = (ImageView) rootView.findViewById(R.id.home_search);
		searchButton.setOnClickListener(this);
		adView = (ImageCycleView) rootView.findViewById(R.id.ad_view);

		activityLayout = (LinearLayout) rootView.findViewById(R.id.home_huodong);
		activityLayout.setOnClickListener(this);
		nearbyLayout = (LinearLayout) rootView.findViewById(R.id.home_zhoubian);
		nearbyLayout.setOnClickListener(this);
		celebrityLayout = (LinearLayout) rootView.findViewById(R.id.home_mingshi);
		celebrityLayout.setOnClickListener(this);
		tutorLayout = (LinearLayout) rootView.findViewById(R.id.home_jiaofu);
		tutorLayout.setOnClickListener(this);
		appLayout = (LinearLayout) rootView.findViewById(R.id.home_app);
		appLayout.setOnClickListener(this);
		circleLayout = (LinearLayout) rootView.findViewById(R.id.home_quanzi);
		circleLayout.setOnClickListener(this);
		trackLayout = (LinearLayout) rootView.findViewById(R.id.home_guiji);
		trackLayout.setOnClickListener(this);
		testLayout = (LinearLayout) rootView.findViewById(R.id.home_test);
		testLayout.setOnClickListener(this);

		newsLayout = (LinearLayout) rootView.findViewById(R.id.home_news_ll);
		newsLayout.setOnClickListener(this);
		newsTotalLayout = (LinearLayout) rootView
				.findViewById(R.id.home_news_totalll);
		newsList = (MyListView) rootView.findViewById(R.id.home_news_lv);
		newsList.setOnItemClickListener(new InformationItemClickListener(this));

		hotAgencyTab = (LinearLayout) rootView.findViewById(R.id.home_hotagency_ll);
		hotAgencyTab.setOnClickListener(this);
		subTab = (LinearLayout) rootView.findViewById(R.id.home_sub_ll);
		subTab.setOnClickListener(this);

		emptyView = (ImageView) rootView.findViewById(R.id.none_iv);
		emptyView.setOnClickListener(this);
		emptyView.setVisibility(View.GONE);

		hotAgencyIcon = (ImageView) rootView.findViewById(R.id.home_hotagency_iv);
		subIcon = (ImageView) rootView.findViewById(R.id.home_sub_iv);
		hotAgencyLabel = (TextView) rootView.findViewById(R.id.home_hotagency_tv);
		subLabel = (TextView) rootView.findViewById(R.id.home_sub_tv);
		hotAgencyList = (MyListView) rootView.findViewById(R.id.home_hotagency_lv);
		hotAgencyList.setFocusable(false);
		subList = (MyListView) rootView.findViewById(R.id.home_sub_lv);
		subList.setFocusable(false);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		// Tapping the empty image hides it and retries all three loads.
		case R.id.none_iv:
			emptyView.setVisibility(View.GONE);
			loadRecommendData();
			loadBanners();
			loadNews();
			break;
		case R.id.home_huodong:
			intent = new Intent(HomeActivity.instance,
					ActivityPreferentialActivity.class);
			startActivity(intent);
			break;
		case R.id.home_zhoubian:
			intent = new Intent(HomeActivity.instance, MymapActivity.class);
			startActivity(intent);
			break;
		case R.id.home_mingshi:
			intent = new Intent(HomeActivity.instance,
					TeacherRecommentActivity.class);
			startActivity(intent);
			break;
		case R.id.home_quanzi:// 家长圈
			// Only a logged-in user reaches the parent circle; anyone else is sent to the login
			// screen, and the same rule guards the growth track below.
			if (cityPrefs.isLogined()) {
				intent = new Intent(HomeActivity.instance, ParentCircleActivity.class);
				startActivity(intent);
			} else {

				intent = new Intent(HomeActivity.instance, LoginActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.home_jiaofu:
			intent = new Intent(HomeActivity.instance, AssistEducationActivity.class);
			startActivity(intent);
			break;
		case R.id.home_app:
			intent = new Intent(HomeActivity.instance, TypeApplicationActivity.class);
			startActivity(intent);
			break;
		case R.id.home_guiji: // 学生成长轨迹
			if (cityPrefs.isLogined()) {// 登录
				intent = new Intent(HomeActivity.instance, GrowthTrackMapActivity.class);
				startActivity(intent);
			} else {
				intent = new Intent(HomeActivity.instance, LoginActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.home_test:
			intent = new Intent(HomeActivity.instance, TestPaperListActivity.class);
			startActivity(intent);
			break;
		case R.id.home_city_new_ll:
			// When offline, the city picker is not opened and only a long toast is shown.
			if (!AppUtils.isNetworkConnected(getActivity())) {
				Toast.makeText(getActivity(), R.string.intent_f, Toast.LENGTH_LONG)
						.show();
				return;
			}
			intent = new Intent(getActivity(), ChangeCityActivity.class);
			intent.putExtra("cityName", cityText.getText().toString());
			// Request code 1 is the one onActivityResult handles; the current label goes along as
			// cityName.
			startActivityForResult(intent, 1);
			break;
		case R.id.home_search:
			intent = new Intent(HomeActivity.instance, SettingActivity.class);
			startActivity(intent);
			break;
		case R.id.home_news_ll:
			intent = new Intent(HomeActivity.instance, InformationsActivity.class);
			startActivity(intent);
			break;
		// The two tabs switch in place between the hot-agency list and the course list from data
		// already held, without fetching again.
		case R.id.home_hotagency_ll:
			showHotAgencies();
			break;
		case R.id.home_sub_ll:
			showSubjects();
			break;
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1:
			// Any returned intent triggers the reload, whatever resultCode is; a return without
			// data leaves the screen unchanged.
			if (data != null) {
				showHotAgencyTab();
				MyApplication.getInstance().setLabel(
						data.getStringExtra("cityName"));
				cityText.setText(data.getStringExtra("cityName"));
				// The new area id comes from preferences, not from the intent, so the picker must
				// have saved it before returning; otherwise the old area is reloaded.
				areaId = cityPrefs.getAreaId();
				loadRecommendData();
				loadBanners();
				loadNews();
			}
			break;
		}
	}

	final void loadRecommendData() {
		// The dialog is shown before the thread starts so it covers the whole request;
		// AgencyListUpdater dismisses it.
		showLoadingDialog();
		try {
			AgencyListThread aList = new AgencyListThread(this);
			aList.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final void loadBanners() {
		// The banner list is emptied and handed to adView before the fetch thread starts.
		if (banners != null) {
			banners.clear();
		}
		adView.setImageResources(banners, bannerListener);
		try {
			AgencyInfoThread cList = new AgencyInfoThread(this);
			cList.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("HomeFragment");// 统计分析
		// A stored area id that differs from the cached one means the city changed since the last
		// load, so the label, the tab and all three loads are refreshed. onActivityResult already
		// copies the new id, so the resume after a city pick finds the two equal and does not
		// reload twice. A null areaId skips this check.
		if (areaId != null && !areaId.equals(cityPrefs.getAreaId())) {
			cityText.setText(cityPrefs.getArea());
			areaId = cityPrefs.getAreaId();
			showHotAgencyTab();
			loadRecommendData();
			loadNews();
			loadBanners();
		}
	}

	/**
	 * Styles only the tab header and the list visibility; unlike showHotAgencies it leaves the
	 * empty image alone.
	 */
	private void showHotAgencyTab() {
		hotAgencyTab.setBackgroundColor(getResources().getColor(
				R.color.title_bg));
		subTab.setBackgroundColor(getResources().getColor(R.color.white));
		hotAgencyIcon.setImageResource(R.drawable.home_hotagency_down);
		subIcon.setImageResource(R.drawable.home_sub_up);
		hotAgencyLabel.setTextColor(getResources().getColor(R.color.white));
		subLabel.setTextColor(getResources().getColor(
				R.color.home_hot_agency_gray));
		hotAgencyList.setVisibility(View.VISIBLE);
		subList.setVisibility(View.GONE);
	}

	final void loadNews() {
		AgencyNewsThread newsThread = new AgencyNewsThread(this);
		newsThread.start();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pairs with onPageStart in onResume so the analytics page timing covers the visible
		// period.
		MobclickAgent.onPageEnd("HomeFragment");
		if (bannerTimer != null) {
			bannerTimer.cancel();
		}
	}

	private void showHotAgencies() {
		showHotAgencyTab();
		// The empty image replaces the list when hotAgencies is null or has no items.
		if (hotAgencies != null && hotAgencies.size() > 0) {
			emptyView.setVisibility(View.GONE);
			hotAgencyList.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.VISIBLE);
			hotAgencyList.setVisibility(View.GONE);
		}
	}

	private void showSubjects() {
		hotAgencyTab.setBackgroundColor(getResources().getColor(R.color.white));
		subTab.setBackgroundColor(getResources().getColor(R.color.title_bg));
		hotAgencyIcon.setImageResource(R.drawable.home_hotagency_up);
		subIcon.setImageResource(R.drawable.home_sub_down);
		hotAgencyLabel.setTextColor(getResources().getColor(
				R.color.home_hot_agency_gray));
		subLabel.setTextColor(getResources().getColor(R.color.white));
		hotAgencyList.setVisibility(View.GONE);
		subList.setVisibility(View.VISIBLE);
		// showSubjectList rebuilds the adapter and sets the empty image. The check below repeats
		// that rule only when online; offline it shows a toast and leaves the image as
		// showSubjectList set it.
		showSubjectList();
		if (!AppUtils.isNetworkConnected(getActivity())) {
			Toast.makeText(getActivity(), R.string.intent_f, Toast.LENGTH_LONG)
					.show();
		} else {
			if (subjects != null && subjects.size() > 0) {
				emptyView.setVisibility(View.GONE);
			} else {
				emptyView.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * 获取机构推荐数据
	 */
	final Map fetchRecommendMap() {
		try {
			// The same areaId is sent as both the areaID and the city parameter.
			recommendUrl = "http://www.learnapp.example:8086/learnapp/recommendInterface.do?loadDatav30"
					+ "&areaID=" + areaId + "&city=" + areaId
					+ "&abc=YOUR_API_KEY";
			System.out.println("机构数据--》" + recommendUrl);
			if (AppUtils.isNetworkConnected(getActivity())) {
				recommendJson = new ApiClient().httpGetText(recommendUrl);
				// A non-empty response is saved under the name recommend with a .txt suffix. A
				// null or empty response reads recommend.txt under learnDir instead, and so does
				// having no network.
				if (recommendJson != null && !recommendJson.equals("")) {
					ApiClient
							.saveTextToFile("recommend", recommendJson, ".txt");
				} else {
					recommendJson = ApiClient.readFileText(Constants.learnDir
							+ "recommend.txt");
				}
			} else {
				recommendJson = ApiClient.readFileText(Constants.learnDir
						+ "recommend.txt");
				System.out.println("recommend==" + recommendJson);
			}
			// Whichever text was obtained, fresh or read from the file, is parsed; any exception
			// in the block is caught with no action.
			recommendData = new ApiClient().parseHomeData(recommendJson);

		} catch (Exception e) {

		}
		// After an exception the field still holds its previous value, so this returns the last
		// parsed map, or null if no parse has succeeded yet.
		return recommendData;
	}

	/**
	 * 获取banner数据
	 */
	final ArrayList fetchBanners() {
		try {
			bannerUrl = "http://www.learnapp.example:8086/learnapp/recommendInterface.do?loadbanner"
					+ "&areaID="
					+ areaId
					+ "&abc=YOUR_API_KEY&location=1";
			System.out.println("banner数据--》" + bannerUrl);
			// Banners have no file fallback and no network check. If the request or the parse
			// throws after loadBanners, the list that loadBanners just emptied is returned.
			bannerResponse = new ApiClient().httpGetText(bannerUrl);
			banners = new ApiClient().parseBanners(bannerResponse);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return banners;
	}

	/**
	 * 显示课程推荐
	 */
	private void showSubjectList() {
		try {
			// The adapter and the click listener are rebuilt on every call, even when subjects is
			// null or empty.
			if (subjects != null && subjects.size() > 0) {
				emptyView.setVisibility(View.GONE);
				subList.setVisibility(View.VISIBLE);
			} else {
				emptyView.setVisibility(View.VISIBLE);
				subList.setVisibility(View.GONE);
			}
			CourseListAdapter2 subAdapter = new CourseListAdapter2(
					getActivity(), subjects, subList);
			subList.setAdapter(subAdapter);
			subList.setOnItemClickListener(new SubjectItemClickListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 显示机构的数据列表
	 */
	final void showHotAgencyList() {
		try {
			if (hotAgencies != null && hotAgencies.size() > 0) {
				emptyView.setVisibility(View.GONE);
				hotAgencyList.setVisibility(View.VISIBLE);
			} else {
				emptyView.setVisibility(View.VISIBLE);
				hotAgencyList.setVisibility(View.GONE);
			}
			// A new adapter and a new AgencyItemClickListener2 are set each time; both index the
			// same hotAgencies list, so rows and taps stay aligned.
			agencyAdapter = new AgencyCardAdapter(getActivity(), hotAgencies,
					hotAgencyList);
			hotAgencyList.setAdapter(agencyAdapter);
			hotAgencyList.setOnItemClickListener(new AgencyItemClickListener2(
					this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Created with no Looper argument, this handler posts to the thread that constructs the
	 * fragment. Running dismissRunnable through it closes the static dialog and rebuilds the
	 * agency list.
	 */
	final Handler handler = new Handler();
	final Runnable dismissRunnable = new AgencyListUpdater(this);

	/**
	 * 显示加载对话框
	 */
	private void showLoadingDialog() {

		loadingDialog = new LoadingDialog(HomeActivity.instance,
				R.style.LoadingDialog);
		loadingDialog.show();

	}

	/**
	 * refreshRunnable fills the carousel when banners has items, then ends the pull-to-refresh and
	 * scrolls to the top.
	 */
	Handler refreshHandler = new Handler();
	Runnable refreshRunnable = new BannerRefreshRunnable(this);

	public void scrollToTop() {
		try {
			// The pull-to-refresh view wraps a plain ScrollView; fullScroll with FOCUS_UP moves it
			// to the very top.
			ScrollView scroll = scrollView.getRefreshableView();
			scroll.fullScroll(ScrollView.FOCUS_UP);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Despite the name, a matching broadcast only refreshes the city label from preferences; no
	 * banners are reloaded here.
	 */
	class BannerUpdateReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("com.peldetra.updateBanner")) {
				cityText.setText(cityPrefs.getArea());
			}
		}
	}

	/**
	 * newsRunnable shows the news block with a new adapter when news has items and hides the block
	 * otherwise.
	 */
	Handler newsHandler = new Handler();
	Runnable newsRunnable = new NewsListRunnable(this);

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Undoes the registration made in onCreateView, on the same activity instance.
		HomeActivity.instance.unregisterReceiver(receiver);
	}
}
