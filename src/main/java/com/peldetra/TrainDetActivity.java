/*
 * Shows a three-tab search screen of training agencies, courses and teachers, filtered by area,
 * type, sort order, price and keyword, with paged lists that grow as the user scrolls. Each filter
 * tap opens a dialog activity for a result. onActivityResult, or a search action, then stores the
 * choice in fields, resets only the current tab's page counter and item list, and calls
 * refreshData, which shows a loading dialog and starts a TrainDataLoadThread on this activity. The
 * fetch methods build a request URL from the filters and the saved coordinates, download and cache
 * the reply, parse it and advance the page counter. The show methods append the latest batch to
 * the accumulated rows, bind or refresh the adapter, and enable load-more only after a batch of 20
 * or more.
 */
package com.peldetra;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.peldetra.adapter.AgencyCardAdapter;
import com.peldetra.adapter.CourseListAdapter2;
import com.peldetra.adapter.TeacherListAdapter2;
import com.peldetra.model.AgencyInfo;
import com.peldetra.model.ClassInfo;
import com.peldetra.model.TeacherItem;
import com.peldetra.utils.ApiClient;
import com.peldetra.utils.AppUtils;
import com.peldetra.utils.MyApplication;
import com.peldetra.utils.UserPrefs;
import com.peldetra.view.OneListView;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Serves as the click listener for the four filter bars, the editor-action listener for the search
 * box and the load-more listener for all three lists, dispatching by view id or by currentTab.
 */
public class TrainDetActivity extends BaseActivity implements View.OnClickListener,
		TextView.OnEditorActionListener, OneListView.OnLoadMoreListener {
	
	/**
	 * Formats the time stamp stored through settings.saveTime after each successful download;
	 * fetchTeachers later sends that stored time as its date parameter.
	 */
	private SimpleDateFormat dateFormat ;
	private AgencyCardAdapter agencyAdapter;
	private CourseListAdapter2 courseAdapter;
	private TeacherListAdapter2 teacherAdapter;
	
	private RelativeLayout areaLayout;
	private RelativeLayout typeLayout;
	RelativeLayout sortLayout;
	RelativeLayout priceLayout;
	
	private TextView areaText;
	private TextView typeText;
	private TextView sortText;
	private TextView priceText;
	
	private ImageView areaIcon;
	private ImageView typeIcon;
	private ImageView sortIcon;
	private ImageView areaDownIcon;
	private ImageView priceIcon;
	private ImageView typeDownIcon;
	private ImageView sortDownIcon;
	private ImageView priceDownIcon;
	ImageView sortLineIcon;
	
	TextView detailArea;
	
	private RadioGroup tabGroup;
	EditText searchEdit;
	private ImageView backIcon;
	ImageView trainingMap;
	ImageView homeIcon;
	private ImageView searchIcon;
	ImageView noSearchIcon;
	
	OneListView agencyList;
	OneListView courseList;
	OneListView teacherList;
	
	/**
	 * Holds the raw text of the last agency reply so it can be saved to the cache file and parsed;
	 * it is reset to null before each request.
	 */
	private String agencyResult;
	private String courseResult;
	private String teacherResult;
	
	/**
	 * Tag sent to DialogActivity under "onClick" so the shared dialog knows which filter it is
	 * choosing: area, sort or price.
	 */
	private String clickAction;
	ProgressDialog loadingDialog;
	/**
	 * Rebuilt at the start of each fetch method, so it holds only the URL of the most recent
	 * request.
	 */
	private StringBuffer requestUrl;
	private UserPrefs settings;
	
	/**
	 * Most recent parsed batch for each tab; the show methods append it to the matching items list
	 * and use its size to decide whether load-more stays enabled.
	 */
	List newAgencies;
	/**
	 * Accumulated rows bound to the list adapters; cleared together with the page counter whenever
	 * a filter or keyword changes for the current tab.
	 */
	List agencyItems ;
	List newCourses;
	List courseItems ;
	List newTeachers;
	List teacherItems ;
	
	// 默认tab
	String currentTab = "agency";
	String lastTab = "agency";
	// Tab切换Filter
	private String areaId = "1";
	/**
	 * "-1" means no area has been chosen: when coordinates are saved in settings, the fetch
	 * methods then send longitude and latitude instead of an area id. The area dialog result
	 * replaces it with its areaId.
	 */
	String areaFilter = "-1";
	String typeId = "0";
	private String defaultFilter = "-1";
	private String typeName = "全部";
	// 专题价格过滤
	String priceMin = "0";
	/**
	 * These defaults match price choice 0 in onActivityResult: a range of 0 to 10000000 with both
	 * flags empty, and fetchCourses skips any flag whose value is empty.
	 */
	String priceMax = "10000000";
	String priceFlagA = "";
	String priceFlagB = "";
	/**
	 * "-1" is only the starting value; onActivityResult and onEditorAction overwrite it with the
	 * search box text, which may be empty after a filter change.
	 */
	String keyword = "-1";
    // 已加载
	boolean coursesLoaded = false;
	/**
	 * Set to true by showCourses and showTeachers once their list has any rows.
	 */
	boolean teachersLoaded = false;
	private String areaName;
	private boolean flagR = false;
	private boolean flagS = false;
	private boolean flagT = false;
	// pages
	private int agencyPage = 1;
	/**
	 * Next page to request for each tab, starting at 1. A fetch raises it only after a non-empty
	 * page, and the show methods read it to choose between building a new adapter and refreshing
	 * the existing one.
	 */
	private int coursePage = 1;
	private int teacherPage = 1;
	boolean flagAb=false;
	boolean loadFinished = false;
	
	/**
	 * Sent as order only in agency requests. The label returned by the sort dialog selects 0, 1 or
	 * 2, and an unknown label leaves the value as it was.
	 */
	private int sortOrder = 0;
	/**
	 * Filled by LocationReceiver as degrees times 1e6; the fetch methods read coordinates from
	 * settings rather than from these fields.
	 */
	private double latitude = 0; 
	private double longitude = 0;
	/**
	 * Passed to TypeDialogActivity and read back as selectItem so the dialog can reopen on the
	 * last chosen row; it falls back to 0 when the result lacks it.
	 */
	private int selectedTypeIndex = 0;
	private String priceName = "价格";
	
	LocationClient locationClient;
	/**
	 * Created at field initialization so it already exists when initLocation registers it with
	 * locationClient.
	 */
	public LocationReceiver locationReceiver = new LocationReceiver();
	Handler handler = new TrainDetHandler(this);

	/**
	 * Binds the views, sets the area label and starts location. It then creates the three item
	 * lists before calling refreshData, because the loading path appends to them. Any exception is
	 * printed, and the screen stays as far as setup got.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			MyApplication.getInstance().addActivity(this);
			setContentView(R.layout.train_details);
			AppUtils.showNoNetworkToast(this);
			settings = new UserPrefs(this);
			dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); 
			detailArea = (TextView) findViewById(R.id.detail_area);
			trainingMap = (ImageView) findViewById(R.id.training_map);
			agencyList = (OneListView) findViewById(R.id.type_agency_list_lv);
			courseList = (OneListView) findViewById(R.id.type_courses_list_lv);
			teacherList = (OneListView) findViewById(R.id.type_teacher_list_lv);
			homeIcon = (ImageView) findViewById(R.id.home_iv);
			
			// With no saved area, the header falls back to a fixed city label; this label is for
			// display only and does not change areaFilter.
			if(settings.getArea()==null||settings.getArea().equals(""))
			{
				detailArea.setText("上海市");
			}else{
				detailArea.setText(settings.getArea());
			}
			// initLocation and initViews run before refreshData so that the location client and
			// the filter views exist when loading starts.
			initLocation();
			initViews();
			
			agencyItems = new ArrayList();
			courseItems = new ArrayList();
			teacherItems = new ArrayList();
			
			agencyItems.clear();
			courseItems.clear();
			teacherItems.clear();
			
			refreshData();
			
			homeIcon.setOnClickListener(new SendBroadcastClickListener(this));
		}
		
		catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Starts the Baidu location client with GPS on and coordinates in bd09ll; fixes arrive in
	 * LocationReceiver until onDestroy stops the client.
	 */
	private void initLocation() {
        locationClient = new LocationClient(this);
        locationClient.registerLocationListener(locationReceiver);
        LocationClientOption option = new LocationClientOption();
		// 打开gps
		option.setOpenGps(true);
		option.setCoorType("bd09ll"); // 设置坐标类型
		option.setPriority(2); // 设置定位优先级
		option.setProdName("locSDKDemo2"); // 设置产品线名称
		locationClient.setLocOption(option);
		locationClient.start();
    }

	/**
	 * Shows the loading dialog first, then starts a fresh TrainDataLoadThread on this activity.
	 * Every filter change, search and load-more goes through this call.
	 */
	final void refreshData() {
		startSessionCheck();
		TrainDataLoadThread thread = new TrainDataLoadThread(this);
		thread.start(); // 启动并执行线程
	}
	
	/**
	 * Builds the agency search URL and fetches it when online. A non-empty reply is cached to
	 * type_agency.txt with a fresh time stamp, then parsed, and the parsed list is returned; if an
	 * exception is thrown first, an empty list is returned. Example: areaFilter "-1", saved lng
	 * "121473700" and lat "31230400", type "3", empty keyword, page 1 and order 0 append
	 * &longitude=121.4737&latitude=31.2304&typeID=3&keywords=-1&page=1&size=20&order=0.
	 */
	final List fetchAgencies(String areaFilter, String typeFilter, String keyWord) {
		List list = new ArrayList();
		
		try{
		// 拼接请求URL地址
		requestUrl = new StringBuffer(
			"http://www.service.example:8086/mobileapp/agencyInterface.do?searAgencyByATK");
			
			// Only logs the coordinates; the saved values are divided by 1E6, matching the 1e6
			// scaling in LocationReceiver, and the same check is repeated below to build the URL.
			if (!(settings.getLng() == null|| settings.getLng().toString().equals(""))&& !(settings.getLat() == null|| settings.getLat().toString().equals(""))){
				System.out.println("培训机构经纬度===lon==="+String.valueOf(Double.valueOf(this.settings.getLng())/1E6)+"lan=========="+String.valueOf(Double.valueOf(this.settings.getLat())/1E6));
			}
			if (!(settings.getLng() == null|| settings.getLng().toString().equals(""))&& !(settings.getLat() == null|| settings.getLat().toString().equals(""))){		 
				// The -1 test reads the field areaFilter, while the value appended is the
				// parameter. With coordinates saved and no area chosen, the request is located by
				// longitude and latitude; otherwise it is located by areaID.
				if (this.areaFilter.equals("-1")) {
					this.requestUrl.append("&longitude="
							+String.valueOf(Double.valueOf(this.settings.getLng())/1E6)
							+"&latitude="
							+String.valueOf(Double.valueOf(this.settings.getLat())/1E6));
				} else {
					this.requestUrl.append("&areaID=" + areaFilter);
				}
			} else {
				this.requestUrl.append("&areaID=" + areaFilter);		 
			}
		if (typeFilter != null && !typeFilter.equals(""))
			this.requestUrl.append("&typeID=" + typeFilter);
		// A non-empty keyword is URL-encoded with the platform default charset; an empty or null
		// keyword is sent as the -1 placeholder.
		if (keyWord != null && !keyWord.equals("")) {
			this.requestUrl.append("&keywords=" + URLEncoder.encode(keyWord));
		} else {
			this.requestUrl.append("&keywords=-1");
		}

		// Page size is fixed at 20, which is why the show methods and onLoadMore treat a batch of
		// 20 or more as a sign that another page may exist.
		this.requestUrl.append("&page=" + this.agencyPage + "&size=20");
		this.requestUrl.append("&order="+sortOrder);

		this.agencyResult = null;
		if (AppUtils.isNetworkConnected(this)) {
			ApiClient apiClient = new ApiClient();
			// The field is cleared first and filled only when online, so offline nothing is parsed
			// below and the page counter stays as it was.
			this.agencyResult = apiClient.httpGetText(this.requestUrl
					.toString());
			System.out.println("培训接口》》》"+this.requestUrl);
		}

		// Only a non-empty reply overwrites the cached file and the saved time, so an offline or
		// empty request keeps the previous cache.
		if ((this.agencyResult != null) && (!this.agencyResult.equals(""))) {
			this.settings.saveTime(dateFormat.format(new Date()));
			ApiClient.saveTextToFile("type_agency", this.agencyResult,
					".txt");
		}

		ApiClient apiClient = new ApiClient();
		// Parsing runs even when agencyResult is null; whatever parseAgencyList returns is what
		// the caller gets.
		list = apiClient.parseAgencyList(this.agencyResult);
		// 集合不为空则页数++
		if ((list != null) && (list.size() > 0))
			this.agencyPage += 1;
		}catch(Exception e){
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * Follows the same flow as fetchAgencies for courses, adding a price range and two price flags
	 * and caching to type_courses.txt. It sends no keywords placeholder and no order. Example:
	 * with area 12 chosen, type "0", an empty keyword and price choice 4, it appends
	 * &area=12&type=0&lowerPrice=1000&higherPrice=1999&page=1&size=20.
	 */
	final List fetchCourses(String areaFilter, String typeFilter, String keyWord, String priceMinFilter,
			String priceMaxFilter, String priceFlagAbFilter, String priceFlagBFilter){
		
		
		
		List list = new ArrayList();
		try{
			// 拼接请求URL地址
			requestUrl = new StringBuffer(
	                "http://www.service.example:8086/mobileapp/agencyclass.do?searchclasses");
			
			// Uses the same location rule as agencies, but the area id is sent as area instead of
			// areaID.
			if (!(settings.getLng() == null|| settings.getLng().toString().equals(""))&& !(settings.getLat() == null|| settings.getLat().toString().equals(""))){			 
				if (this.areaFilter.equals("-1")) {
					this.requestUrl.append("&longitude="
							+String.valueOf(Double.valueOf(this.settings.getLng())/1E6)
							+"&latitude="
							+String.valueOf(Double.valueOf(this.settings.getLat())/1E6));
				} else {
					this.requestUrl.append("&area="+areaFilter);
				}
			} else {
				this.requestUrl.append("&area="+areaFilter);		 
			}
				
			
			
			if (!typeFilter.equals("")&&typeFilter!=null)
				requestUrl.append("&type=" + typeFilter);
			
			if(!keyWord.equals("")&&keyWord!=null)
				requestUrl.append("&keyword=" + URLEncoder.encode(keyWord));
			
			if(!priceMinFilter.equals("")&&priceMinFilter!=null)
				requestUrl.append("&lowerPrice=" + priceMinFilter);
			
			if(!priceMaxFilter.equals("")&&priceMaxFilter!=null)
				requestUrl.append("&higherPrice=" + priceMaxFilter);
			
			// priceFlagAbFilter becomes isNumCost and priceFlagBFilter becomes isAudition. Price
			// choices 1 and 2 each set one of them to 1; every other choice leaves both empty, so
			// neither is sent.
			if(!priceFlagAbFilter.equals("")&&priceFlagAbFilter != null)
				requestUrl.append("&isNumCost=" + priceFlagAbFilter);
			
			if(!priceFlagBFilter.equals("")&&priceFlagBFilter != null)
				requestUrl.append("&isAudition=" + priceFlagBFilter);
			
			requestUrl
					.append("&page=" + coursePage + "&size=20");
			
			// 如果有网络
			courseResult = null;
			if (AppUtils.isNetworkConnected(this)) {
				ApiClient apiClient = new ApiClient();
				courseResult = apiClient.httpGetText(requestUrl.toString());
			}
	
			// 数据保存到文本
			if (courseResult != null &&(!courseResult.equals("")) ) {
				settings.saveTime(dateFormat.format(new Date()));
				ApiClient.saveTextToFile("type_courses",
						courseResult, ".txt");
			}
			ApiClient apiClient = new ApiClient();
			
			list =  apiClient.parseClassList(courseResult);
	
			// 集合不为空则页数++
			if (list != null && list.size() > 0) {
				coursePage++;
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * Follows the same flow for teachers and caches to type_teacher.txt. It also sends,
	 * URL-encoded as date, the time stamp saved by the last successful fetch on any tab.
	 */
	final List fetchTeachers(String areaFilter, String typeFilter, String keyWord){
		List list = new ArrayList();
		try{
			// 拼接请求URL地址
			requestUrl = new StringBuffer(
	                "http://www.service.example:8086/mobileapp/teacherInterface.do?searchteachers");
			
			if (!(settings.getLng() == null|| settings.getLng().toString().equals(""))&& !(settings.getLat() == null|| settings.getLat().toString().equals(""))){			 
				// Unlike the other two requests, the coordinate branch here also appends area, so
				// the teacher request carries the area value in both branches.
				if (this.areaFilter.equals("-1")) {
					this.requestUrl.append("&longitude="
							+String.valueOf(Double.valueOf(this.settings.getLng())/1E6)
							+"&latitude="
							+String.valueOf(Double.valueOf(this.settings.getLat())/1E6)
							+"&area="+areaFilter);
				} else {
					this.requestUrl.append("&area="+areaFilter);
				}
			} else {
				this.requestUrl.append("&area="+areaFilter);		 
			}		
			
			if (!typeFilter.equals("")&&typeFilter!=null)
				requestUrl.append("&type=" + typeFilter);
			
			
			if(!keyWord.equals("")&&keyWord!=null)
				requestUrl.append("&keyword=" + URLEncoder.encode(keyWord));
			
	
			// settings.getTime() is read before this fetch saves a new time, so date holds the
			// moment of the previous successful download.
			requestUrl
					.append("&page=" + teacherPage + "&size=20&date="+ URLEncoder.encode(settings.getTime()));
			// 如果有网络
			teacherResult = null;
			if (AppUtils.isNetworkConnected(this)) {
				ApiClient apiClient = new ApiClient();
				teacherResult = apiClient.httpGetText(requestUrl.toString());
			}
	
			// 数据保存到文本
			if ((teacherResult != null) && (!teacherResult.equals(""))) {
				settings.saveTime(dateFormat.format(new Date()));
				ApiClient.saveTextToFile("type_teacher",
						teacherResult, ".txt");
			}
	
			ApiClient apiClient = new ApiClient();
			list = apiClient.parseTeacherList(teacherResult);
	
			// 集合不为空则页数++
			if (list != null && list.size() > 0) {
				teacherPage++;
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Looks up the filter bars with their icons and labels and wires the listeners. The four bars
	 * route to onClick and the search box to onEditorAction; the back, tab and map taps go to
	 * separate listener classes built with this activity.
	 */
	private void initViews() {
		backIcon = (ImageView) findViewById(R.id.detail_back);
		searchIcon = (ImageView) findViewById(R.id.search_iv);
		noSearchIcon = (ImageView) findViewById(R.id.none_search_iv);
		searchEdit = (EditText) findViewById(R.id.train_search_et);
		searchEdit.setOnEditorActionListener(this);
		tabGroup = (RadioGroup) findViewById(R.id.type_tab_rg);

		areaLayout = (RelativeLayout) findViewById(R.id.area_rl);
		typeLayout = (RelativeLayout) findViewById(R.id.type_rl);
		sortLayout = (RelativeLayout) findViewById(R.id.paixu_rl);
		priceLayout = (RelativeLayout) findViewById(R.id.jiage_rl);
		
		areaLayout.setOnClickListener(this);
		typeLayout.setOnClickListener(this);
		sortLayout.setOnClickListener(this);
		priceLayout.setOnClickListener(this);
		
		areaIcon = (ImageView) findViewById(R.id.area_iv);
		typeIcon = (ImageView) findViewById(R.id.type_iv);
		sortIcon = (ImageView) findViewById(R.id.paixu_iv);
		priceIcon = (ImageView) findViewById(R.id.jiage_iv);
		
		areaText = (TextView) findViewById(R.id.area_tv);
		typeText = (TextView) findViewById(R.id.type_tv);
		sortText = (TextView) findViewById(R.id.paixu_tv);
		priceText = (TextView) findViewById(R.id.jiage_tv);
		
		areaDownIcon = (ImageView) findViewById(R.id.area_down_iv);
		typeDownIcon = (ImageView) findViewById(R.id.type_down_iv);
		sortDownIcon = (ImageView) findViewById(R.id.paixu_down_iv);
		priceDownIcon = (ImageView) findViewById(R.id.jiage_down_iv);
		sortLineIcon = (ImageView) findViewById(R.id.paixu_line_iv);

		backIcon.setOnClickListener(new FinishClickListener(this));
		tabGroup.setOnCheckedChangeListener(new TrainTypeCheckListener(this));
		trainingMap.setOnClickListener(new OpenMapClickListener(this));
	}

	/**
	 * When offline, each filter bar only shows a toast. Online, it highlights its icon, arrow and
	 * label, then opens a dialog with request code 1 for area, 2 for type, 3 for sort or 4 for
	 * price, which onActivityResult matches.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		case R.id.area_rl:
			if (!AppUtils.isNetworkConnected(this)) {
				Toast.makeText(this, R.string.intent_f, Toast.LENGTH_LONG).show();
			} else {
				clickAction = "train_area_btn";
				areaIcon.setImageResource(R.drawable.area_check);
				areaDownIcon.setImageResource(R.drawable.down_check);
				areaText.setTextColor(getResources()
						.getColor(R.color.training_text_color));
				Intent intent = new Intent();
				intent.setClass(TrainDetActivity.this, DialogActivity.class);
				intent.putExtra("onClick", clickAction);
				// Passes the label currently shown, which may be the 4-character truncation set by
				// onActivityResult.
				intent.putExtra("areaName", areaText.getText().toString());
				startActivityForResult(intent, 1);
			}
			break;

		case R.id.type_rl:
			if (!AppUtils.isNetworkConnected(this)) {
				Toast.makeText(this, R.string.intent_f, Toast.LENGTH_LONG).show();
			} else {
				clickAction = "train_type_btn";
				typeIcon.setImageResource(R.drawable.type_check);
				typeDownIcon.setImageResource(R.drawable.down_check);
				typeText.setTextColor(getResources().getColor(
						R.color.training_text_color));
				// The type filter has its own dialog, which receives typeName and the last
				// selected row instead of an onClick tag.
				Intent intent = new Intent(this, TypeDialogActivity.class);
				intent.putExtra("typeName", typeName);
				intent.putExtra("selectItem", selectedTypeIndex);
				startActivityForResult(intent, 2);
			}
			break;

		case R.id.paixu_rl:
			if (!AppUtils.isNetworkConnected(this)) {
				Toast.makeText(this, R.string.intent_f, Toast.LENGTH_LONG).show();
			} else {
				clickAction = "train_paixu_btn";
				sortIcon.setImageResource(R.drawable.paixu_check);
				sortDownIcon.setImageResource(R.drawable.down_check);
				sortText.setTextColor(getResources().getColor(
						R.color.training_text_color));

				Intent intent = new Intent();
				intent.setClass(this, DialogActivity.class);
				intent.putExtra("onClick", clickAction);
				intent.putExtra("paixuName", sortText.getText().toString());
				startActivityForResult(intent, 3);
			}
			
			break;
			
		case R.id.jiage_rl:
			if (!AppUtils.isNetworkConnected(this)) {
				Toast.makeText(this, R.string.intent_f, Toast.LENGTH_LONG).show();
			} else {
				clickAction = "train_jiage_btn";
				priceIcon.setImageResource(R.drawable.paixu_check);
				priceDownIcon.setImageResource(R.drawable.down_check);
				priceText.setTextColor(getResources().getColor(
						R.color.training_text_color));

				Intent intent = new Intent();
				intent.setClass(this, DialogActivity.class);
				intent.putExtra("onClick", clickAction);
				// Passes priceName rather than the label text; both hold the same value after a
				// price result.
				intent.putExtra("jiageName", priceName);
				startActivityForResult(intent, 4);
			}
			
			break;

		default:
			break;
		}

	}

	/**
	 * resultCode is not checked, so any result that carries data is applied, and a null data
	 * leaves every filter unchanged. Each case stores the choice, copies the search box text into
	 * keyword, hides all three lists, resets only the current tab's page and items, and reloads.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1:
			if(data != null){
				areaFilter = data.getStringExtra("areaId");
				areaName = data.getStringExtra("areaName");
				
				// Labels longer than 4 characters are cut, so a 6-character area name shows only
				// its first 4; areaName itself keeps the full text.
				if(areaName.length()>4){
					String areaNameStr = areaName.substring(0, 4);
					areaText.setText(areaNameStr);
				}else{
					areaText.setText(areaName);

				}
				// Taking the box text means a filter change also applies whatever keyword is
				// typed, even one not yet submitted, and an empty box clears the keyword.
				keyword = searchEdit.getText().toString();
				agencyList.setVisibility(View.GONE);
				courseList.setVisibility(View.GONE);
				teacherList.setVisibility(View.GONE);
				// 页数还原
				if(currentTab.equals("agency")){
					// Only the current tab is reset; the other tabs keep the pages and rows they
					// loaded under the earlier filters.
					agencyPage = 1;
					agencyItems.clear();
				}else if(currentTab.equals("courses")){
					coursePage = 1;
					courseItems.clear();
				}else if(currentTab.equals("teachers")){
					teacherPage = 1;
					teacherItems.clear();
				}
				refreshData();
			}
			break;
			
		case 2:
			if(data != null){
				typeId = data.getStringExtra("typeId");
				typeName = data.getStringExtra("typeName");
				selectedTypeIndex = data.getIntExtra("selectItem", 0);
				
				if(typeName.length()>4){
					String typeNameStr = typeName.substring(0, 4);
					typeText.setText(typeNameStr);
				}else{
					typeText.setText(typeName);

				}
				keyword = searchEdit.getText().toString();
				agencyList.setVisibility(View.GONE);
				courseList.setVisibility(View.GONE);
				teacherList.setVisibility(View.GONE);
				if(currentTab.equals("agency")){
					// 页数还原
					agencyPage = 1;
					agencyItems.clear();
				}else if(currentTab.equals("courses")){
					// 页数还原
					coursePage = 1;
					courseItems.clear();
				}else if(currentTab.equals("teachers")){
					// 页数还原
					teacherPage = 1;
					teacherItems.clear();
				}
				refreshData();
			}
			break;
			
		case 3:
			if(data != null){
				String paixuName = data.getStringExtra("paixuName");
				sortText.setText(paixuName);
				// The sort dialog returns a label, not an id. The three known labels map to order
				// 0, 1 and 2; any other label keeps the previous sortOrder while still showing the
				// new text.
				if(paixuName.equals("全部")){
					sortOrder = 0;
				}else if(paixuName.equals("团购")){
					sortOrder = 1;
				}else if(paixuName.equals("优惠")){
					sortOrder = 2;
				}
				
				keyword = searchEdit.getText().toString();

				if(currentTab.equals("agency")){
					// 页数还原
					agencyPage = 1;
					agencyItems.clear();
				}else if(currentTab.equals("courses")){
					// 页数还原
					coursePage = 1;
					courseItems.clear();
				}else if(currentTab.equals("teachers")){
					// 页数还原
					teacherPage = 1;
					teacherItems.clear();
				}
				agencyList.setVisibility(View.GONE);
				courseList.setVisibility(View.GONE);
				teacherList.setVisibility(View.GONE);
				
				refreshData();
			}
			break;

		case 4:
			if (data != null) {
				priceName = data.getStringExtra("jiageName");
				priceText.setText(priceName);
				// jiageId selects a preset, defaulting to 0 when it is missing: 0 sets no limit, 1
				// and 2 each set one flag over the full range, and 3 to 9 are price bands, such as
				// 1000 to 1999 for 4. An id outside 0 to 9 leaves all four values as they were.
				switch (data.getIntExtra("jiageId", 0)) {
				case 0:
					priceMin = "0";
					priceMax = "10000000";
					priceFlagA = "";
					priceFlagB = "";
					break;
				case 1:
					priceMin = "0";
					priceMax = "10000000";
					priceFlagA = "1";
					priceFlagB = "";
					break;
				case 2:
					priceMin = "0";
					priceMax = "10000000";
					priceFlagA = "";
					priceFlagB = "1";
					break;
				case 3:
					priceMin = "0";
					priceMax = "999";
					priceFlagA = "";
					priceFlagB = "";
					break;
				case 4:
					priceMin = "1000";
					priceMax = "1999";
					priceFlagA = "";
					priceFlagB = "";
					break;
				case 5:
					priceMin = "2000";
					priceMax = "2999";
					priceFlagA = "";
					priceFlagB = "";
					break;
				case 6:
					priceMin = "3000";
					priceMax = "3999";
					priceFlagA = "";
					priceFlagB = "";
					break;
				case 7:
					priceMin = "4000";
					priceMax = "4999";
					priceFlagA = "";
					priceFlagB = "";
					break;
				case 8:
					priceMin = "5000";
					priceMax = "7999";
					priceFlagA = "";
					priceFlagB = "";
					break;
				case 9:
					priceMin = "8000";
					priceMax = "10000000";
					priceFlagA = "";
					priceFlagB = "";
					break;
				}

				keyword = searchEdit.getText().toString();
				agencyList.setVisibility(View.GONE);
				courseList.setVisibility(View.GONE);
				teacherList.setVisibility(View.GONE);
				// 页数还原
				if(currentTab.equals("agency")){
					agencyPage = 1;
					agencyItems.clear();
				}else if(currentTab.equals("courses")){
					coursePage = 1;
					courseItems.clear();
				}else if(currentTab.equals("teachers")){
					teacherPage = 1;
					teacherItems.clear();
				}
				refreshData();
			}

			break;

		default:
			break;
		}
	}

	/**
	 * Creates and shows a new loading dialog on each call and keeps the latest one in
	 * loadingDialog; an error while showing it is printed, and refreshData still starts the load.
	 */
	public void startSessionCheck() {
		try{
			loadingDialog = new LoadingDialog(this , R.style.LoadingDialog);
			loadingDialog.show();
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Merges the latest batch into agencyItems, then shows the list, or shows the empty-search
	 * image when there are no rows at all. Pull-to-refresh is always turned off and the load-more
	 * listener is always set; load-more itself is enabled only after a batch of 20 or more.
	 */
	final void showAgencies() {// 培训机构列表显示方法
		// 得到服务器返回的结果集newAgencies
	// 将结果集newAgencies添加到agencyItems里边。
		try{
			agencyList.stopRefresh();
			if (this.newAgencies != null && newAgencies.size() > 0) {
				for (int i = 0; i < newAgencies.size(); i++) {
					this.agencyItems.add((AgencyInfo) newAgencies.get(i));
				}
			}
			if(agencyItems != null && agencyItems.size()>0){
				noSearchIcon.setVisibility(View.GONE);
				agencyList.setVisibility(View.VISIBLE);
				// The size test uses the latest batch, not the total, so a short last page turns
				// load-more off even when many rows are already shown.
				if(this.newAgencies != null && newAgencies.size() >= 20){
					agencyList.setLoadMoreEnabled(true);
					agencyList.setRefreshEnabled(false);
					agencyList.setOnLoadMoreListener(this);
				}else{
					agencyList.setLoadMoreEnabled(false);
					agencyList.setRefreshEnabled(false);
					agencyList.setOnLoadMoreListener(this);
				}
				/*
				 * 利用这些数据创建机构列表adapter(AgencyCardAdapter)，
				 * 已存在则只通知刷新
				 */
				if (agencyPage == 1) {
					// Once fetchAgencies has run, it has raised the page after the first non-empty
					// batch of a fresh query, so the counter reads 2 at that point. Both 1 and 2
					// therefore build a new adapter over agencyItems, and only later pages reuse
					// it with notifyDataSetChanged.
					agencyAdapter = new AgencyCardAdapter(
							this, this.agencyItems,agencyList);
					agencyList.setAdapter(agencyAdapter);
				} else if (agencyPage == 2) {
					agencyAdapter = new AgencyCardAdapter(
							this, this.agencyItems,agencyList);
					agencyList.setAdapter(agencyAdapter);
				} else if (agencyPage > 2) {
					agencyAdapter.notifyDataSetChanged();
				}
			}else{
				noSearchIcon.setVisibility(View.VISIBLE);
				agencyList.setVisibility(View.GONE);
				agencyList.setLoadMoreEnabled(false);
				agencyList.setRefreshEnabled(false);
				agencyList.setOnLoadMoreListener(this);
			}
			
			// The item listener is set again on every call, whether or not the list has rows.
			agencyList.setOnItemClickListener(new AgencyItemClickListener(this));

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Applies the same merge, visibility and adapter rules as showAgencies to courses, and also
	 * sets coursesLoaded once any rows exist.
	 */
	final void showCourses() {//培训课程列表显示方法
		try{
			courseList.stopRefresh();
			if (newCourses != null && newCourses.size() > 0) {
				for (int i = 0; i < newCourses.size(); i++) {
	
					courseItems.add((ClassInfo) newCourses.get(i));
	
				}
			}
			if(courseItems != null && courseItems.size()>0){
				coursesLoaded = true;
				noSearchIcon.setVisibility(View.GONE);
				courseList.setVisibility(View.VISIBLE);
				if(this.newCourses != null && newCourses.size() >= 20){
					courseList.setLoadMoreEnabled(true);
					courseList.setRefreshEnabled(false);
					courseList.setOnLoadMoreListener(this);
				}else{
					courseList.setLoadMoreEnabled(false);
					courseList.setRefreshEnabled(false);
					courseList.setOnLoadMoreListener(this);
				}
				if (coursePage == 1) {
					courseAdapter = new CourseListAdapter2(this,
							courseItems,courseList);
					courseList.setAdapter(courseAdapter);
				} else if (coursePage == 2) {
					courseAdapter = new CourseListAdapter2(this,
							courseItems,courseList);
					courseList.setAdapter(courseAdapter);
				} else if (coursePage > 2) {
					courseAdapter.notifyDataSetChanged();
				}
			}else{
				noSearchIcon.setVisibility(View.VISIBLE);
				courseList.setVisibility(View.GONE);
				courseList.setLoadMoreEnabled(false);
				courseList.setRefreshEnabled(false);
				courseList.setOnLoadMoreListener(this);
			}
			
			courseList.setOnItemClickListener(new SubjectItemClickListener(this));
	
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Applies the same rules to teachers, and sets teachersLoaded once any rows exist.
	 */
	final void showTeachers(){
		try{
			teacherList.stopRefresh();
			if (newTeachers != null && newTeachers.size() > 0) {
				for (int i = 0; i < newTeachers.size(); i++) {
	
					teacherItems.add((TeacherItem) newTeachers.get(i));
	
				}
			}
			if(teacherItems != null && teacherItems.size() > 0 ){
				teachersLoaded = true;
				noSearchIcon.setVisibility(View.GONE);
				teacherList.setVisibility(View.VISIBLE);
				if(newTeachers != null && newTeachers.size() >= 20){
					teacherList.setLoadMoreEnabled(true);
					teacherList.setRefreshEnabled(false);
					teacherList.setOnLoadMoreListener(this);
				}else{
					teacherList.setLoadMoreEnabled(false);
					teacherList.setRefreshEnabled(false);
					teacherList.setOnLoadMoreListener(this);
				}
				
				// Uses the same page rule as agencies: 1 or 2 creates the adapter, and higher
				// pages only notify it.
				if (teacherPage == 1) {
					teacherAdapter = new TeacherListAdapter2(this,
							teacherItems,teacherList);
					teacherList.setAdapter(teacherAdapter);
				} else if (teacherPage == 2) {
					teacherAdapter = new TeacherListAdapter2(this,
							teacherItems,teacherList);
					teacherList.setAdapter(teacherAdapter);
				} else if (teacherPage > 2) {
					teacherAdapter.notifyDataSetChanged();
				}
			}else{
				noSearchIcon.setVisibility(View.VISIBLE);
				teacherList.setVisibility(View.GONE);
				teacherList.setLoadMoreEnabled(false);
				teacherList.setRefreshEnabled(false);
				teacherList.setOnLoadMoreListener(this);
			}
						
			teacherList.setOnItemClickListener(new TeacherItemClickListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Restores every filter bar to its unchecked look. onClick highlights a bar and then opens a
	 * dialog activity over this one, so returning here undoes the highlight; this also runs on
	 * first start, after onCreate.
	 */
	@Override
	protected void onResume() {// 在此恢复图标及文字图片
		super.onResume();
		areaIcon.setImageResource(R.drawable.area_uncheck);
		areaDownIcon.setImageResource(R.drawable.down_uncheck);
		areaText.setTextColor(getResources().getColor(R.color.training_text_color_un));
		typeIcon.setImageResource(R.drawable.type_uncheck);
		typeDownIcon.setImageResource(R.drawable.down_uncheck);
		typeText.setTextColor(getResources().getColor(R.color.training_text_color_un));

		sortIcon.setImageResource(R.drawable.paixun_uncheck);
		sortDownIcon.setImageResource(R.drawable.down_uncheck);
		sortText.setTextColor(getResources().getColor(R.color.training_text_color_un));

		priceIcon.setImageResource(R.drawable.paixun_uncheck);
		priceDownIcon.setImageResource(R.drawable.down_uncheck);
		priceText.setTextColor(getResources().getColor(R.color.training_text_color_un));
	}
	
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Fires on the keyboard's search action or on any key-down event delivered to the box,
		// such as Enter from a hardware keyboard.
		if (actionId == EditorInfo.IME_ACTION_SEARCH
				|| (event != null && event.getAction() == KeyEvent.ACTION_DOWN)) {
			// 先隐藏键盘
			((InputMethodManager) searchEdit.getContext().getSystemService(
					Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
					TrainDetActivity.this.getCurrentFocus()
							.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);

			// An empty box only hides the keyboard and reloads nothing, yet the event is still
			// consumed by returning true. A non-empty keyword resets just the current tab, as a
			// filter change does.
			if (!searchEdit.getText().toString().equals("")) {
				keyword = searchEdit.getText().toString();
				if(currentTab.equals("agency")){
					// 页数还原
					agencyPage = 1;
					agencyItems.clear();
				}else if(currentTab.equals("courses")){
					// 页数还原
					coursePage = 1;
					courseItems.clear();
				}else if(currentTab.equals("teachers")){
					// 页数还原
					teacherPage = 1;
					teacherItems.clear();
				}
				refreshData();
			}
			return true;
		}
		return false;
	}
	
	/**
	 * Stores each non-null fix as degrees times 1e6, so a latitude of 31.2304 becomes 31230400.0;
	 * a null fix keeps the last values.
	 */
	public class LocationReceiver implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {

			if (location != null) {
				latitude = location.getLatitude()*1e6;
				longitude = location.getLongitude()*1e6;
			}
			
		}
	}
	
	/**
	 * The show methods turn refresh off, so this only stops the refresh indicator on the current
	 * tab's list and loads nothing.
	 */
	@Override
	public void onRefresh() {
		if (currentTab.equals("agency")){
			agencyList.stopRefresh();
		}else if (currentTab.equals("courses")){
			courseList.stopRefresh();

		}else if (currentTab.equals("teachers")){
			teacherList.stopRefresh();
		}				
	}
	/**
	 * For the current tab, a latest batch of 20 or more fetches the next page through refreshData,
	 * which appends to the existing rows; a smaller batch turns load-more off and stops the
	 * footer. The page check does not change the outcome, since both branches run the same test.
	 */
	@Override
	public void onLoadMore() {
		if (currentTab.equals("agency")){
			if(agencyPage==1){
				if(this.newAgencies != null && newAgencies.size() >= 20){
					refreshData();
				}else {
					agencyList.setLoadMoreEnabled(false);
					agencyList.stopLoadMore();
				}
			} else {
				if(this.newAgencies != null && newAgencies.size() >= 20){
					refreshData();
				}else {
					agencyList.setLoadMoreEnabled(false);
					agencyList.stopLoadMore();
				}
			}
		}else if (currentTab.equals("courses")){
			if(coursePage==1){
				if(this.newCourses != null && newCourses.size() >= 20){
					refreshData();
				}else {
					courseList.setLoadMoreEnabled(false);
					courseList.stopLoadMore();
				}
			} else {
				if(this.newCourses != null && newCourses.size() >= 20){
					refreshData();
				}else {
					courseList.setLoadMoreEnabled(false);
					courseList.stopLoadMore();
				}
			}	
		}else if (currentTab.equals("teachers")){
			if(teacherPage==1){
				if(this.newTeachers != null && newTeachers.size() >= 20){
					refreshData();
				}else {
					teacherList.setLoadMoreEnabled(false);
					teacherList.stopLoadMore();
				}
			} else {
				if(this.newTeachers != null && newTeachers.size() >= 20){
					refreshData();
				}else {
					teacherList.setLoadMoreEnabled(false);
					teacherList.stopLoadMore();
				}
			}
		}
		
	}
	
	/**
	 * Stops location updates before the activity goes away. The null check and the isStarted guard
	 * keep a repeated call, or a setup that failed before initLocation, from touching the client.
	 */
	@Override
	protected void onDestroy() {
		if (locationClient != null && locationClient.isStarted()) {
			locationClient.stop();
			locationClient = null;
		}
		super.onDestroy();
	}
}
