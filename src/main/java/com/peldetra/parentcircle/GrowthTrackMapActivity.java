/*
 * Shows a user's growth-track records as markers on a Baidu map, above a horizontal month
 * timeline. onCreate binds the views and starts location updates. Every onResume, every confirmed
 * date range and every filter result in onActivityResult goes through reloadTrack, which shows a
 * loading dialog, clears all per-load state and map overlays, and starts a load thread.
 * fetchTrackList reads the shared filter fields (trackType, yearFilter, monthFilter, startDate,
 * endDate) to build its query. addMarkers and renderTimeline turn the loaded records into map
 * markers and timeline nodes.
 */
package com.peldetra.parentcircle;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.peldetra.BaseActivity;
import com.peldetra.R;
import com.peldetra.model.GrowthTrack;
import com.peldetra.model.MonthItem;
import com.peldetra.model.TrackListHolder;
import com.peldetra.model.UserInfo;
import com.peldetra.utils.ApiClient;
import com.peldetra.utils.AppUtils;
import com.peldetra.utils.DataHelper;
import com.peldetra.utils.DateUtil;
import com.peldetra.utils.DesCipher;
import com.peldetra.utils.MyApplication;
import com.peldetra.LoadingDialog;
import com.peldetra.utils.ScaledDialog;
import com.peldetra.utils.UserPrefs;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kankan.wheel.widget.ArcMenu_All;
import kankan.wheel.widget.ArcMenu_Month;
import kankan.wheel.widget.CircleImageView;

/**
 * Activity that owns the map, the timeline strip, the two linked arc menus and the date-range
 * dialog, and routes their clicks through onClick.
 */
public class GrowthTrackMapActivity extends BaseActivity implements
		View.OnClickListener {
	Bitmap avatarBitmap;
	private InputStream avatarStream;
	private UserPrefs userSession;
	String selectedDate;
	DataHelper dataHelper;
	ArcMenu_All allMenu;
	ArcMenu_Month monthMenu;
	private String sessionKey;
	private LinearLayout timeLayout;
	LocationClient locationClient;
	private DisplayMetrics displayMetrics;
	private WindowManager windowManager;
	private Display display;
	private RelativeLayout mapLayout;
	private TextView startTimeView, endTimeView, confirmButton;
	private ImageView startTimeImage, endTimeImage, closeDateButton;
	private ImageView backButton, listButton;
	ImageView addButton, monthButton, allButton;
	CircleImageView userPhoto;
	private TextView usernameView;
	HorizontalScrollView timeScrollView;
	private MapView mapView;
	BaiduMap baiduMap;
	/**
	 * Starts true so that only the first non-null location fix recenters the map;
	 * MyLocationListener clears it after that fix.
	 */
	public Boolean waitingFirstFix = true;
	public MyLocationListener locationListener = new MyLocationListener();
	RelativeLayout toastLayout;
	private ScaledDialog dateDialog;
	/**
	 * Holds markers in the order addMarkers added them; MarkerClickListener sends a tapped
	 * marker's position in this list as the "Index" extra.
	 */
	private List markers = new ArrayList();
	/**
	 * Sent as the type query parameter; onActivityResult replaces it when the result's "which"
	 * extra is "all".
	 */
	String trackType = "0";
	List<GrowthTrack> growthList = new ArrayList<GrowthTrack>();
	List monthList = new ArrayList();
	private List monthGroups = new ArrayList();
	int defaultLongitude = 121470040;
	int defaultLatitude = 31231360;
	BitmapDescriptor trackMarker1 = BitmapDescriptorFactory
			.fromResource(R.drawable.circle_track_marker1);
	BitmapDescriptor trackMarker2 = BitmapDescriptorFactory
			.fromResource(R.drawable.circle_track_marker2);
	BitmapDescriptor trackMarker3 = BitmapDescriptorFactory
			.fromResource(R.drawable.circle_track_marker3);
	/**
	 * Cleared by clearData on every reload, so no entries carry over between loads.
	 */
	private Map timeIndex = new HashMap(), typeIndex = new HashMap(),
			dateIndex = new HashMap();
	ProgressDialog loadingDialog;
	private Bitmap cachedBitmap = null;
	private String pendingTitle = "";
	private boolean firstLoad = true;// cleared after the first timeline render
	boolean initialized = true;
	int menuType = -1;
	int selectedPosition = 0;
	/**
	 * True until the first renderTimeline call, which runs buildMonthItems to compute monthList;
	 * later calls only re-mark that list through refreshMonthItems.
	 */
	boolean needsFullRebuild = true;
	/**
	 * An empty value is sent as an empty query parameter. Each path that sets a year/month pair
	 * blanks the date range, and each path that sets a range blanks the year/month pair.
	 */
	String yearFilter = "", monthFilter = "", startDate = "", endDate = "";

	Handler mainHandler = new Handler();
	Runnable layoutRunnable = new MapTrackUpdateRunnable(this);

	private Handler scrollHandler = new Handler();
	private Handler avatarHandler = new MapImageHandler(this);

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication application = ((MyApplication) getApplication());
		setContentView(R.layout.activity_parentcircletrack);
		userSession = new UserPrefs(GrowthTrackMapActivity.this);
		dataHelper = new DataHelper(this);
		firstLoad = true;
		initialized = true;
		try {
			// The user id is encrypted before it goes into the query; if encryption throws,
			// sessionKey stays null.
			sessionKey = DesCipher.encrypt(userSession.getUserId(), "CHANGEME");
		} catch (Exception e) {
			e.printStackTrace();
		}
		AppUtils.showNoNetworkToast(GrowthTrackMapActivity.this);
		// Binds all views, including baiduMap, before the location client starts, because
		// MyLocationListener writes to baiduMap.
		startSessionCheck();
		locationClient = new LocationClient(this);
		locationClient.registerLocationListener(locationListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		// bd09ll asks for Baidu latitude/longitude coordinates, the system the Baidu map itself
		// draws in.
		option.setCoorType("bd09ll");
		locationClient.setLocOption(option);
		locationClient.start();
		windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
		displayMetrics = new DisplayMetrics();
		// getRealMetrics needs API 17, which is why onCreate carries the NewApi suppression.
		display.getRealMetrics(displayMetrics);
	}

	protected void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onPageStart("GrouwthTrackMapActivity");
		com.umeng.analytics.MobclickAgent.onResume(this);
		// Reloads on every resume, so records added in GrowthTrackAddActivity appear when the user
		// comes back.
		reloadTrack();
	}

	private void startSessionCheck() {
		backButton = (ImageView) findViewById(R.id.circle_track_back);
		backButton.setOnClickListener(this);
		listButton = (ImageView) findViewById(R.id.circle_track_list);
		listButton.setOnClickListener(this);
		userPhoto = (CircleImageView) findViewById(R.id.circle_track_userphoto);
		// Reads the first entry of the user list; the same element supplies the name and the
		// birthday elsewhere in this class.
		String avatar_url = "http://www.demo-host.example:8086/trackapp/"
				+ userSession.getUserList().get(0).getPhoto();
		// Downloads the avatar off the main thread; the decoded bitmap reaches the UI through
		// avatarHandler.
		new AvatarDownloadTask(avatar_url).execute();
		usernameView = (TextView) findViewById(R.id.circle_track_username);
		usernameView.setText(userSession.getUserList().get(0).getUserName());

		mapLayout = (RelativeLayout) findViewById(R.id.circle_track_map_rl);
		addButton = (ImageView) findViewById(R.id.circle_track_add);
		addButton.setOnClickListener(this);
		monthButton = (ImageView) findViewById(R.id.circle_track_month);
		monthButton.getViewTreeObserver().addOnGlobalLayoutListener(
				new StartMarkerLayoutListener(this));
		allButton = (ImageView) findViewById(R.id.circle_track_all);
		allButton.getViewTreeObserver().addOnGlobalLayoutListener(
				new EndMarkerLayoutListener(this));
		toastLayout = (RelativeLayout) findViewById(R.id.circle_track_toast);
		toastLayout.setOnClickListener(this);

		timeScrollView = (HorizontalScrollView) findViewById(R.id.circle_track_timehsv);
		timeLayout = (LinearLayout) findViewById(R.id.circle_track_timell);
		allMenu = (ArcMenu_All) findViewById(R.id.track_all_menu);
		allMenu.setOnMenuItemClickListener(new ActivityTypeSelectListener(this));
		monthMenu = (ArcMenu_Month) findViewById(R.id.track_month_menu);
		// The two arc menus are linked in both directions, each getting the other as its linked
		// menu.
		monthMenu.setLinkedMenu(allMenu);
		allMenu.setLinkedMenu(monthMenu);
		monthMenu.setOnMenuItemClickListener(new MonthSelectListener(this));
		mapView = (MapView) findViewById(R.id.circle_track_map);
		mapView.showZoomControls(false);
		baiduMap = mapView.getMap();
		baiduMap.setMyLocationEnabled(true);
		// Taps on markers and taps on the map go to separate listeners.
		baiduMap.setOnMarkerClickListener(new MarkerClickListener());
		baiduMap.setOnMapClickListener(new MapClickListener(this));
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.circle_track_back:
			finish();
			break;
		case R.id.circle_track_list:
			Intent it = new Intent(this, GrowthTrackListActivity.class);
			startActivity(it);
			break;
		case R.id.circle_track_add:
			Intent it2 = new Intent(this, GrowthTrackAddActivity.class);
			startActivity(it2);
			break;
		case R.id.circle_track_toast:
			toastLayout.setVisibility(View.GONE);
			Intent it3 = new Intent(this, GrowthTrackAddActivity.class);
			startActivity(it3);
			break;
		case R.id.growthtrack_closedate:
			if (null != dateDialog) {
				dateDialog.dismiss();
			}
			break;
		case R.id.growthtrack_starttime:
		case R.id.growthtrack_starttime_img: {
			// Takes the first 10 characters of the birthday as yyyy-MM-dd, so "2015-06-01
			// 08:00:00" becomes "2015-06-01". The picker range runs from that date to three months
			// after today.
			String startDate = userSession.getUserList().get(0).getBirthday()
					.substring(0, 10);
			Calendar calendar = Calendar.getInstance();
			calendar.add(Calendar.MONTH, +3);
			String endDate = AppUtils.formatMillis(calendar.getTimeInMillis(),
					"yyyy-MM-dd");
			new AppUtils().showDateRangePicker(this, startTimeView, startDate,
					endDate);
			break;
		}
		case R.id.growthtrack_endtime:
		case R.id.growthtrack_endtime_img: {
			// The end date can be picked only once the start field has text, and its picker is
			// capped at today.
			if (startTimeView.getText().toString().equals("")) {
				Toast.makeText(this, "请先选择起始日期", Toast.LENGTH_SHORT).show();
			} else {
				String endDate = AppUtils.formatMillis(
						System.currentTimeMillis(), "yyyy-MM-dd");
				new AppUtils().showDateMaxPicker(this, endTimeView, endDate);
			}
			break;
		}
		// Confirm needs both fields filled. It then clears the year/month filters so the date
		// range is the only filter, closes the dialog and reloads.
		case R.id.growthtrack_confirm:
			if (startTimeView.getText().toString().equals("")) {
				Toast.makeText(this, "请选择起始日期", Toast.LENGTH_SHORT).show();
			} else if (endTimeView.getText().toString().equals("")) {
				Toast.makeText(this, "请选择结束日期", Toast.LENGTH_SHORT).show();
			} else {
				yearFilter = "";
				monthFilter = "";
				startDate = startTimeView.getText().toString();
				endDate = endTimeView.getText().toString();
				if (null != dateDialog) {
					dateDialog.dismiss();
				}
				reloadTrack();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Empties every per-load collection. baiduMap.clear removes all overlays, including the
	 * markers listed in markers. monthList is left alone because the timeline rebuild re-marks it.
	 */
	private void clearData() {
		timeIndex.clear();
		typeIndex.clear();
		dateIndex.clear();
		growthList.clear();
		monthGroups.clear();
		markers.clear();
		baiduMap.clear();

	}

	/**
	 * The order matters. The loading dialog is shown and old state is cleared before the load
	 * thread starts, so records from a new load are never mixed with the previous ones.
	 */
	final void reloadTrack() {
		showLoading();
		clearData();
		new MapLoadThread(this).start();
	}

	/**
	 * Builds the query with all four filter parameters always present, empty when unset. For
	 * example, trackType "0", yearFilter "2016" and monthFilter "3" give
	 * "&type=0&year=2016&month=3&starttime=&endtime=".
	 */
	final List fetchTrackList() {
		List records = new ArrayList();
		try {
			StringBuffer urlBuilder = new StringBuffer();
			urlBuilder
					.append("http://www.demo-host.example:8086/trackapp/growthPathInterface.do"
							+ "?getAllGrowpathByUserid&userid="
							+ sessionKey
							+ "&type=" + trackType);
			if (yearFilter != null && !yearFilter.equals("")) {
				urlBuilder.append("&year=" + yearFilter);
			} else {
				urlBuilder.append("&year=");
			}
			if (monthFilter != null && !monthFilter.equals("")) {
				urlBuilder.append("&month=" + monthFilter);
			} else {
				urlBuilder.append("&month=");
			}
			if (startDate != null && !startDate.equals("")) {
				urlBuilder.append("&starttime=" + startDate);
			} else {
				urlBuilder.append("&starttime=");
			}
			if (endDate != null && !endDate.equals("")) {
				urlBuilder.append("&endtime=" + endDate);
			} else {
				urlBuilder.append("&endtime=");
			}
			String result = "";
			// Offline, result stays "" and is parsed as such. If anything throws, the method
			// returns the empty list created at its start.
			if (AppUtils.isNetworkConnected(this)) {
				result = new ApiClient().httpGetText(urlBuilder.toString());
			}
			records = new ApiClient().parseMapRecords(result);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return records;

	}

	/**
	 * Walks growthList and starts a new MonthItem whenever a record's year or month differs from
	 * the one before it. Only consecutive records are merged, so the same month appearing again
	 * later yields a second entry. Dates must split on "-" into at least year and month.
	 */
	private void buildMonthItems() {
		String preYear = "0", preMonth = "0";
		for (int i = 0; i < growthList.size(); i++) {
			String[] splitData = growthList.get(i).getDate().split(
					"-");
			String Year = splitData[0];
			String Month = splitData[1];
			if (!Year.equals(preYear) || !Month.equals(preMonth)) {
				MonthItem month = new MonthItem();
				month.setYear(Year);
				// Parsing drops a leading zero, so month "03" is stored as "3".
				int position = Integer.parseInt(Month);
				month.setMonth(position + "");
				// sameYear is true when this group's year equals the year of an earlier group;
				// preYear changes only when a new year starts.
				if (preYear.equals(Year)) {
					month.setSameYear(true);
				} else {
					month.setSameYear(false);
					preYear = Year;
				}
				month.setChecked(false);
				monthGroups.add(month);
			}
			preMonth = Month;
		}
		Calendar c = Calendar.getInstance();
		c.add(Calendar.MONTH, +3);
		// The timeline spans from the birthday to three months after today, the same upper bound
		// the start-date picker uses.
		monthList = AppUtils.getMonthsBetween(
				userSession.getUserList().get(0).getBirthday(),
				AppUtils.formatMillis(c.getTime().getTime(), "yyyy-MM-dd"));
		// Flags each timeline month that has at least one record as hasTrack, left unchecked so it
		// is drawn green but not highlighted. The lists are compared with nested loops, one pass
		// over the groups per month.
		int count = monthGroups.size();
		for (int i = 0; i < monthList.size(); i++) {
			for (int j = 0; j < count; j++) {
				if (((MonthItem) monthList.get(i)).getYear().equals(
						((MonthItem) monthGroups.get(j)).getYear())
						&& ((MonthItem) monthList.get(i)).getMonth().equals(
								((MonthItem) monthGroups.get(j)).getMonth())) {
					((MonthItem) monthList.get(i)).setHasTrack(true);
					((MonthItem) monthList.get(i)).setChecked(false);
				}
			}
		}
	}

	/**
	 * Used on reloads after the first. It unchecks every month, rebuilds monthGroups from the new
	 * records, then marks the matching months both hasTrack and checked. hasTrack flags set by
	 * earlier loads are never reset here, so months found earlier stay green.
	 */
	private void refreshMonthItems() {
		for (int i = 0; i < monthList.size(); i++) {
			((MonthItem) monthList.get(i)).setChecked(false);
		}
		String preYear = "0", preMonth = "0";
		monthGroups.clear();
		for (int i = 0; i < growthList.size(); i++) {
			String[] splitData = growthList.get(i).getDate().split(
					"-");
			String Year = splitData[0];
			String Month = splitData[1];
			if (!Year.equals(preYear) || !Month.equals(preMonth)) {
				MonthItem month = new MonthItem();
				month.setYear(Year);
				int position = Integer.parseInt(Month);
				month.setMonth(position + "");
				if (preYear.equals(Year)) {
					month.setSameYear(true);
				} else {
					month.setSameYear(false);
					preYear = Year;
				}
				month.setChecked(false);
				monthGroups.add(month);
			}
			preMonth = Month;
		}
		int count = monthGroups.size();
		for (int i = 0; i < monthList.size(); i++) {
			for (int j = 0; j < count; j++) {
				if (((MonthItem) monthList.get(i)).getYear().equals(
						((MonthItem) monthGroups.get(j)).getYear())
						&& ((MonthItem) monthList.get(i)).getMonth().equals(
								((MonthItem) monthGroups.get(j)).getMonth())) {
					((MonthItem) monthList.get(i)).setHasTrack(true);
					((MonthItem) monthList.get(i)).setChecked(true);
				}
			}
		}

	}

	/**
	 * Rebuilds every timeline node from scratch. Each node is a vertical stack of month label, a
	 * line–dot–line row and a year label.
	 */
	final void renderTimeline() {
		if (needsFullRebuild) {
			buildMonthItems();
			needsFullRebuild = false;
		} else {
			refreshMonthItems();
		}
		if (timeLayout.getChildCount() > 0) {
			timeLayout.removeAllViews();
		}
		LinearLayout.LayoutParams lineParams, itemParams, routeParams;
		Bitmap mBm = BitmapFactory.decodeResource(getResources(),
				R.drawable.track_timeline_blue);
		// Nodes after the first get a negative left margin equal to the blue line bitmap's width,
		// so neighbouring nodes overlap by one line segment. With a 40 px wide bitmap, node i > 0
		// is pulled 40 px left.
		int percentage = mBm.getWidth();
		LinearLayout nodeLayout, lineLayout;
		TextView monthText, yearText;
		ImageView line1, dot, line2;
		int m = monthList.size();
		for (int i = 0; i < m; i++) {
			nodeLayout = new LinearLayout(this);
			nodeLayout.setOrientation(LinearLayout.VERTICAL);
			itemParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			if (i != 0) {
				itemParams.setMargins(-percentage, 0, 0, 0);
			}
			nodeLayout.setLayoutParams(itemParams);
			nodeLayout.setBackgroundColor(getResources().getColor(
					R.color.transparent));

			monthText = new TextView(this);
			monthText.setPadding(5, 5, 5, 5);
			routeParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			monthText.setText(((MonthItem) monthList.get(i)).getMonth() + "月");
			monthText.setGravity(Gravity.CENTER_HORIZONTAL
					| Gravity.CENTER_VERTICAL);
			if (((MonthItem) monthList.get(i)).isChecked()) {
				monthText.setTextColor(getResources().getColor(
						R.color.word_green));
			} else {
				monthText.setTextColor(getResources()
						.getColor(R.color.black));
			}
			monthText.setLayoutParams(routeParams);

			lineLayout = new LinearLayout(this);
			lineLayout.setOrientation(LinearLayout.HORIZONTAL);
			lineLayout.setGravity(Gravity.CENTER_VERTICAL);
			routeParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			lineLayout.setLayoutParams(routeParams);

			line1 = new ImageView(this);
			lineParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			line1.setLayoutParams(lineParams);
			// The left segment is blue when this month and the previous one both have tracks, when
			// this month is checked, or when the previous month is checked; otherwise it is gray.
			// The first node has no previous month, so it is blue only if checked.
			if (i != 0
					&& ((MonthItem) monthList.get(i - 1)).hasTrack()
					&& ((MonthItem) monthList.get(i)).hasTrack()) {
				line1.setImageResource(R.drawable.track_timeline_blue);
			} else {
				if (((MonthItem) monthList.get(i)).isChecked()) {
					line1.setImageResource(R.drawable.track_timeline_blue);
				} else {
					if (i > 0) {
						if (((MonthItem) monthList.get(i - 1)).isChecked()) {
							line1.setImageResource(R.drawable.track_timeline_blue);
						} else {
							line1.setImageResource(R.drawable.track_timeline_gray);
						}
					} else {
						line1.setImageResource(R.drawable.track_timeline_gray);
					}
				}
			}

			dot = new ImageView(this);
			dot.setLayoutParams(lineParams);
			dot.setImageResource(R.drawable.track_timecircle_gray);
			// Checked months get the checked green dot, other months with tracks the plain green
			// dot, and the rest gray.
			if (((MonthItem) monthList.get(i)).isChecked()) {
				dot.setImageResource(R.drawable.track_timecircle_greenchecked);
			} else {
				if (((MonthItem) monthList.get(i)).hasTrack()) {
					dot.setImageResource(R.drawable.track_timecircle_green);
				} else {
					dot.setImageResource(R.drawable.track_timecircle_gray);
				}
			}
			// Only dots for months that are checked or have tracks get a click listener; the
			// listener receives the month's index in monthList.
			if (((MonthItem) monthList.get(i)).isChecked()
					|| ((MonthItem) monthList.get(i)).hasTrack()) {
				dot.setOnClickListener(new ItemClickListener(this, i));
			}
			line2 = new ImageView(this);
			line2.setLayoutParams(lineParams);
			// The right segment depends only on this month being checked.
			if (((MonthItem) monthList.get(i)).isChecked()) {
				line2.setImageResource(R.drawable.track_timeline_blue);
			} else {
				line2.setImageResource(R.drawable.track_timeline_gray);
			}

			lineLayout.addView(line1);
			lineLayout.addView(dot);
			lineLayout.addView(line2);

			yearText = new TextView(this);
			yearText.setPadding(5, 5, 5, 5);
			routeParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			yearText.setGravity(Gravity.CENTER_HORIZONTAL
					| Gravity.CENTER_VERTICAL);
			yearText.setText(((MonthItem) monthList.get(i)).getYear());
			// INVISIBLE rather than GONE keeps every node the same height, so the line rows stay
			// aligned across nodes.
			if (((MonthItem) monthList.get(i)).isSameYear()) {
				yearText.setVisibility(View.INVISIBLE);
			}
			yearText.setTextColor(getResources()
					.getColor(R.color.black));
			yearText.setLayoutParams(routeParams);

			nodeLayout.addView(monthText);
			nodeLayout.addView(lineLayout);
			nodeLayout.addView(yearText);

			timeLayout.addView(nodeLayout);

		}
		// The scroll runs only after the first render. It is posted, so it executes on a later
		// pass of the main looper, after this method has returned.
		if (firstLoad) {
			firstLoad = false;
			scrollHandler.post(new MapScrollRunnable(this));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only results where both the request code and the result code are 100 are handled; the
		// "which" extra selects the branch.
		if (requestCode == 100 && resultCode == 100) {
			if (data != null && data.getStringExtra("which").equals("all")) {
				trackType = data.getStringExtra("type");
				reloadTrack();
			} else if (data != null && data.getStringExtra("which").equals(
					"month")) {
				// An int type of 0 filters to the current month. Calendar.MONTH is zero-based,
				// hence the +1: March gives monthFilter "3".
				int filter = data.getIntExtra("type", 0);
				if (filter == 0) {
					Calendar a = Calendar.getInstance();
					int year = a.get(Calendar.YEAR);
					int month = a.get(Calendar.MONTH) + 1;

					yearFilter = year + "";
					monthFilter = month + "";
					startDate = "";
					endDate = "";
					reloadTrack();
				} else {
					String thedate = data.getStringExtra("Date");
					// Any other type reads "Date" as start and end joined by "&", for example
					// "2016-01-01&2016-03-31", and replaces the year/month filters with that
					// range.
					String[] dates = thedate.split("&");

					yearFilter = "";
					monthFilter = "";
					startDate = dates[0];
					endDate = dates[1];
					reloadTrack();
				}
			} else if (data != null && data.getStringExtra("which").equals("add")) {
				Intent it2 = new Intent(this, GrowthTrackAddActivity.class);
				startActivity(it2);
			}
		}
	}

	/**
	 * Adds one marker per record whose latitude and longitude both parse; a record that fails
	 * parsing is skipped and adds nothing to markers.
	 */
	final void addMarkers(List data) {
		LatLng latLng;
		MarkerOptions option;
		Marker marker;
		Double lon, lat;
		if (data != null) {
			for (int i = 0; i < data.size(); i++) {
				lon = 0.0;
				lat = 0.0;
				try {
					lat = Double.parseDouble(((GrowthTrack) data.get(i))
							.getLatitude());
					lon = Double.parseDouble(((GrowthTrack) data.get(i))
							.getLongitude());
				} catch (NumberFormatException e) {
					e.printStackTrace();
					continue;
				}
				latLng = new LatLng(lat, lon);

				// The icon depends on the record type: "4" uses trackMarker2, "5" uses
				// trackMarker1, and any other value uses trackMarker3. All markers share zIndex
				// 14.
				if (((GrowthTrack) data.get(i)).getType().equals("4")) {
					option = new MarkerOptions().position(latLng)
							.icon(trackMarker2).zIndex(14).draggable(true);
					marker = (Marker) baiduMap.addOverlay(option);
				} else if (((GrowthTrack) data.get(i)).getType().equals("5")) {
					option = new MarkerOptions().position(latLng)
							.icon(trackMarker1).zIndex(14).draggable(true);
					marker = (Marker) baiduMap.addOverlay(option);
				} else {
					option = new MarkerOptions().position(latLng)
							.icon(trackMarker3).zIndex(14).draggable(true);
					marker = (Marker) baiduMap.addOverlay(option);
				}
				markers.add(marker);
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPageEnd("GrouwthTrackMapActivity");
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	/**
	 * The listener is unregistered and the client stopped before the map view is destroyed, so no
	 * later fix reaches a destroyed map.
	 */
	protected void onDestroy() {
		locationClient.unRegisterLocationListener(locationListener);
		locationClient.stop();
		mapView.onDestroy();
		super.onDestroy();
	}

	/**
	 * Creates a new dialog on every call and swallows failures such as an invalid window; this
	 * method never dismisses it.
	 */
	private void showLoading() {
		try {
			loadingDialog = new LoadingDialog(this,
					R.style.LoadingDialog);
			loadingDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Applies only the first fix. It sets the location layer data, which takes effect only because
	 * onCreate enabled the location layer, and animates the map to that point at zoom 14. Later
	 * fixes are ignored.
	 */
	public class MyLocationListener implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location == null) {
				return;
			}
			if (waitingFirstFix) {
				MyLocationData locData = new MyLocationData.Builder()
						.accuracy(location.getRadius()).direction(100) // 设置定位数据的方向信息
						.latitude(location.getLatitude())
						.longitude(location.getLongitude()).build();

				// 设置定位数据, 只有先允许定位图层后设置数据才会生效
				baiduMap.setMyLocationData(locData);
				LatLng ll = new LatLng(location.getLatitude(),
						location.getLongitude());
				MapStatus.Builder builder = new MapStatus.Builder();
				builder.target(ll).zoom(14.0f);
				baiduMap.animateMapStatus(MapStatusUpdateFactory
						.newMapStatus(builder.build()));
				waitingFirstFix = false;
			}
		}

	}

	/**
	 * Decodes the avatar into the shared avatarBitmap field. A message with what = 2 is sent only
	 * when decoding gives a non-null bitmap; network errors are only logged.
	 */
	private class AvatarDownloadTask extends AsyncTask<Void, Void, Void> {
		private String url;

		public AvatarDownloadTask(String url) {
			this.url = url;
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				HttpURLConnection conn = (HttpURLConnection) new URL(url)
						.openConnection();
				conn.setDoInput(true);
				conn.connect();
				avatarStream = conn.getInputStream();
				avatarBitmap = BitmapFactory.decodeStream(avatarStream);
				if (avatarBitmap != null) {
					Message message = new Message();
					message.what = 2;
					avatarHandler.sendMessage(message);
				}
			} catch (MalformedURLException e1) {
				e1.printStackTrace();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			return null;
		}
	}

	/**
	 * Finds the tapped marker by reference in markers and opens GrowthTrackDialog with that index
	 * and the full growthList wrapped in a TrackListHolder. Returning false leaves the event to
	 * the map's default handling.
	 */
	private class MarkerClickListener implements BaiduMap.OnMarkerClickListener {

		public boolean onMarkerClick(Marker Maker) {
			for (int i = 0; i < markers.size(); i++) {
				if (markers.get(i) == Maker) {
					Intent intent = new Intent(GrowthTrackMapActivity.this,
							GrowthTrackDialog.class);
					intent.putExtra("Index", i);
					TrackListHolder lh = new TrackListHolder();
					lh.setList(growthList);
					intent.putExtra("List", lh);
					startActivity(intent);
				}
			}
			return false;
		}

	}

	/**
	 * Creates a new 300×270 dialog on each call, so its views are looked up again each time. It is
	 * not cancelable, so only the close button or a valid confirm dismisses it.
	 */
	final void showDateDialog() {
		dateDialog = new ScaledDialog(this, 300, 270,
				R.layout.growthtrack_choosedate, R.style.Theme_dialog);
		dateDialog.setCancelable(false);
		dateDialog.show();

		startTimeView = (TextView) dateDialog
				.findViewById(R.id.growthtrack_starttime);
		startTimeView.setOnClickListener(this);
		// Both fields start filled with today's date; all clicks in the dialog are handled by
		// onClick.
		startTimeView.setText(DateUtil.formatDate(System.currentTimeMillis()));
		endTimeView = (TextView) dateDialog
				.findViewById(R.id.growthtrack_endtime);
		endTimeView.setOnClickListener(this);
		endTimeView.setText(DateUtil.formatDate(System.currentTimeMillis()));
		startTimeImage = (ImageView) dateDialog
				.findViewById(R.id.growthtrack_starttime_img);
		startTimeImage.setOnClickListener(this);
		endTimeImage = (ImageView) dateDialog
				.findViewById(R.id.growthtrack_endtime_img);
		endTimeImage.setOnClickListener(this);
		confirmButton = (TextView) dateDialog
				.findViewById(R.id.growthtrack_confirm);
		confirmButton.setOnClickListener(this);
		closeDateButton = (ImageView) dateDialog
				.findViewById(R.id.growthtrack_closedate);
		closeDateButton.setOnClickListener(this);
	}

}
