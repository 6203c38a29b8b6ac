/*
 * Shows agencies as map markers and in a list, filtered by area, type and keyword, with a
 * favourites tab and route planning to a tapped agency. onCreate binds views through
 * startSessionCheck and sets up RoutePlanSearch. In map mode, onResume starts location updates; a
 * fix that arrives while the network is up stores the position in E6 form and launches SearchTask.
 * SearchTask fetches one page of up to 20 agencies into pageAgencies and posts
 * MSG_LOAD_AGENCY_LIST to messageHandler. The up and down buttons, the list's refresh and
 * load-more callbacks and the page helpers share page, pageIndex, hasMore and agencies, and the
 * helpers redraw markers for 20-item slices.
 */
package com.peldetra;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.peldetra.model.AreaInfo;
import com.peldetra.model.CityGroup;
import com.peldetra.model.TypeGroup;
import com.peldetra.utils.ApiClient;
import com.peldetra.utils.AppUtils;
import com.peldetra.utils.MyApplication;
import com.peldetra.utils.ScaledDialog;
import com.peldetra.utils.UserPrefs;
import com.peldetra.view.OneListView;
import com.umeng.analytics.MobclickAgent;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.bean.findAgBean;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.overlayutil.OverlayManager;
import com.baidu.mapapi.overlayutil.TransitRouteOverlay;
import com.baidu.mapapi.overlayutil.WalkingRouteOverlay;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteLine;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRouteResult;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.AsynImageView;

/**
 * The activity is its own listener for view clicks, tab changes, the list's refresh and load-more
 * callbacks and route-plan results, so these callbacks all share the fields below.
 */
public class MymapActivity extends BaseActivity implements
		View.OnClickListener, RadioGroup.OnCheckedChangeListener, OneListView.OnLoadMoreListener, OnGetRoutePlanResultListener {
	/**
	 * Dismissed in onPause, in onDestroy and after each search, so it is closed whenever one of
	 * those paths runs.
	 */
	ProgressDialog pendingDialog;
	private TextView centerText;
	
    private ImageView backTopIcon;
    private ImageView backIcon;
    private ImageView dotIcon;
    private ImageView searchIcon;
    private ImageView upIcon;
    private ImageView downIcon;
    private RadioGroup tabGroup;
	private EditText searchEdit;
	private RadioButton locationRadio;
	private RadioButton myRadio;
	RadioButton listRadio;
	LinearLayout mainLayout;
	RelativeLayout mapLayout;
	RelativeLayout myLayout;
	RelativeLayout listLayout;
	RelativeLayout mapAndListLayout;
	private RelativeLayout searchLayout;
	ListView myListView;
	TextView cityText;
	TextView areaText;
	TextView typeText;
	private ListView cityListView;
	ImageView noneSearchIcon;
	ImageView toListIcon;
	OneListView mapListView;
	PopupWindow popupWindow;
	AlertDialog routeDialog;
	private MapView mapView;
	BaiduMap baiduMap;
	private InfoWindow infoWindow;
	private View popView;
	private LocationClient locationClient;
	/**
	 * Latitude in degrees times 1,000,000, set on each location fix; for example 30.5 becomes
	 * 30500000.0. It stays null until the first fix, which is why filterAreas checks it before
	 * offering the nearby entry.
	 */
	Double myLatE6;
	private Double myLngE6;
	private TextView stepText = null;
	private OverlayManager overlayManager = null;
	private RouteLine currentRoute = null;
	RoutePlanSearch routeSearch = null;
	PlanNode startNode = null;
	PlanNode endNode = null;
	int cityLng = 121470040;
	int cityLat = 31231360;
	BitmapDescriptor markerIcon = BitmapDescriptorFactory
			.fromResource(R.drawable.starbucks);
	String searchType;
	List<findAgBean> areaList;
	/**
	 * The most recent page returned by SearchTask, replaced on every search; onLoadMore reads its
	 * size to decide whether another page exists.
	 */
	List<findAgBean> pageAgencies;
	/**
	 * The list the paging helpers cut into 20-item slices; it is emptied whenever a search
	 * restarts at page 1.
	 */
	List<findAgBean> agencies = new ArrayList();
	ArrayList<CityGroup> cityData = null;
	ArrayList<AreaInfo> areaItems = null;
	ArrayList<TypeGroup> typeItems = null;
	ArrayList typeData = null;
	/**
	 * Compared with each area's city id and each zone's parent city id in filterAreas; it starts
	 * from the saved area id in onCreate.
	 */
	String selectedCityId = "-1";
	String areaName;
	/**
	 * "-1" is sent as is in the search query when no area or type filter has been chosen.
	 */
	String areaId = "-1";
	String typeId = "-1";
	String typeName;
	int pageSize;
	com.peldetra.adapter.AgencyListAdapter3 cityAdapter;
	com.peldetra.adapter.AgencyListAdapter2 listAdapter;
	/**
	 * Set to true once any search has run; returning to the map tab then redraws the current page.
	 */
	private Boolean searching = false;
	private String searchUrl;
	/**
	 * Server page number sent with size=20 in each query, while pageIndex is the 1-based number of
	 * the 20-item slice drawn on the map and shown in pageNumText.
	 */
	int page = 1;
	String keyword;
	private int pageIndex = 1;
	/**
	 * Set by the down button before it fetches or shows the next page.
	 */
	boolean paging = false;
	/**
	 * True while the last fetched page was full (20 items); the up and down buttons use it to
	 * choose between fetching from the server and slicing agencies.
	 */
	private Boolean hasMore = true;
	/**
	 * markers and markedAgencies run in parallel: the marker at index i was drawn for the agency
	 * at index i, which lets MarkerClickHandler find the tapped agency.
	 */
	private List markers = new ArrayList();
	private List markedAgencies = new ArrayList();
	UserPrefs settings = null;
	RadioGroup.OnCheckedChangeListener tabChangeListener = null;
	/**
	 * onCheckedChanged writes the literals 0, 1 and 2: map tab, list tab and favourites tab; only
	 * 0 and 2 have named constants.
	 */
	private int mode = MODE_ALL_PLACES;
	/**
	 * The what-code messageHandler receives when SearchTask has finished loading a page.
	 */
	private static final int MSG_LOAD_AGENCY_LIST = 2;
	private static final int MODE_ALL_PLACES = 0;
	private static final int MODE_MY = 2;
	ScaledDialog mapHelper;
	/**
	 * These Handlers are created while the activity is constructed on the main thread, so anything
	 * posted to them runs on that thread.
	 */
	final Handler mainHandler = new Handler();
	final Runnable refreshTask = new MymapUpdateRunnable(this);
	final Handler listHandler = new Handler();
	final Runnable listTask = new CollectionUpdateRunnable(this);
	final Handler mapHandler = new Handler();
	final Runnable mapTask = new DeleteResultRunnable2(this);
	/**
	 * Receives MSG_LOAD_AGENCY_LIST from SearchTask's background thread and runs it on the main
	 * thread.
	 */
	private Handler messageHandler = new AgencyListHandler(this);
	/**
	 * Shared by the transit, drive and walk buttons that showRouteDialog creates.
	 */
	View.OnClickListener clickListener = new RouteClickListener(this);
	ProgressDialog loadingDialog;
	/**
	 * settings must exist before startSessionCheck runs, because startSessionCheck reads the saved
	 * area; the route search reports back to this activity's onGet*RouteResult methods.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		MyApplication.getInstance().addActivity(this);
		setContentView(R.layout.main);
		settings = new UserPrefs(this);
		// The city filter and the area filter both start from the same saved area id.
		selectedCityId = areaId = settings.getAreaId();
		AppUtils.showNoNetworkToast(this);
		// Binds every view and baiduMap; onResume and the listeners use them, so this has to run
		// first.
		startSessionCheck();
		routeSearch = RoutePlanSearch.newInstance();
		routeSearch.setOnGetRoutePlanResultListener(this);
	}

	
	/**
	 * In map mode, each resume resets paging, empties agencies and replaces the location client,
	 * so the next fix starts a fresh search. In the list and favourites modes the map layout is
	 * hidden instead, and favourites are reloaded in mode 2.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("Mymap");
		MobclickAgent.onResume(this);
		if (mode == MODE_ALL_PLACES) {
			page = 1;
			if (agencies == null || agencies.size() == 0) {
			} else {
				agencies.clear();
			}
		// Stops the previous client so that only the new one delivers fixes to a LocationReceiver.
		if (locationClient != null)
			locationClient.stop();
		locationClient = new LocationClient(this);
		locationClient.registerLocationListener(new LocationReceiver());
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		// Requests bd09ll coordinates, the latitude/longitude system the Baidu map's LatLng uses,
		// so fixes can go straight onto the map.
		option.setCoorType("bd09ll");
		locationClient.setLocOption(option);
		locationClient.start();
		baiduMap.setMyLocationEnabled(true);
		// Reinstalled on every resume because a route result replaces the marker click listener
		// with its route overlay.
		baiduMap.setOnMarkerClickListener(new MarkerClickHandler());
	  }else{
		  mapLayout.setVisibility(View.GONE);
		  if(mode==MODE_MY)
		   loadCollections();
	  }
	}
	/**
	 * Finds the views, attaches this activity as click and tab listener, fills the city and area
	 * labels from the saved area and adds the marker popup view to the map.
	 */
	public void startSessionCheck() {
		mapView = (MapView) findViewById(R.id.bmapsView);
		mapView.showZoomControls(false);
		
		baiduMap = mapView.getMap();
		baiduMap.setOnMapClickListener(new MapClickListener3(this));
		mainLayout=(LinearLayout) findViewById(R.id.ll_main);
		mapLayout=(RelativeLayout) findViewById(R.id.map_rl);
		noneSearchIcon=(ImageView) findViewById(R.id.none_search_iv);
		toListIcon=(ImageView) findViewById(R.id.map_tolist_iv);
		centerText=(TextView) findViewById(R.id.center_tv);
		cityText = (TextView) findViewById(R.id.map_city_tv);
		backIcon=(ImageView) findViewById(R.id.map_back_iv);
		backIcon.setOnClickListener(this);
	
		backTopIcon=(ImageView) findViewById(R.id.map_back_iv1);
		backTopIcon.setOnClickListener(this);
		dotIcon=(ImageView) findViewById(R.id.map_dot);
		listLayout=(RelativeLayout) findViewById(R.id.map_list_rl);
		mapAndListLayout=(RelativeLayout) findViewById(R.id.map_and_list_rl);
		searchLayout=(RelativeLayout) findViewById(R.id.map_search_rl);
		myLayout=(RelativeLayout) findViewById(R.id.map_my_rl);
		areaText = (TextView) findViewById(R.id.map_area_tv);
		areaText.setOnClickListener(this);
		typeText=(TextView) findViewById(R.id.map_type_tv);
		typeText.setOnClickListener(this);
		searchIcon=(ImageView) findViewById(R.id.map_search_iv);
		searchIcon.setOnClickListener(this);
		searchEdit = (EditText) findViewById(R.id.map_search_et);
		searchEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
		searchEdit.setOnEditorActionListener(new EditorActionListener(this));
		mapListView=(OneListView) findViewById(R.id.map_list_lv);
		myListView=(ListView) findViewById(R.id.map_my_lv);
		tabGroup = (RadioGroup) this.findViewById(R.id.radioGroupd);
	       tabGroup.setOnCheckedChangeListener(this);
	       locationRadio=(RadioButton) findViewById(R.id.location_rb);
	       listRadio=(RadioButton) findViewById(R.id.list_rb);
	       myRadio=(RadioButton) findViewById(R.id.my_rb);
	       pageNumText=(TextView) findViewById(R.id.map_num);
	       upIcon=(ImageView) findViewById(R.id.map_up);
	       upIcon.setOnClickListener(this);
	       downIcon=(ImageView) findViewById(R.id.map_down);
	       downIcon.setOnClickListener(this);
	       // The city label shows the full saved name, and the area label shows at most its first
	       // 4 characters; for example "ABCDEF" shows as "ABCD" and "AB" stays "AB".
	       if(!settings.getArea().equals("")){
	    	   cityText.setText(settings.getArea());
	    	   if(settings.getArea().length()>=4){
	    		   areaText.setText(""+settings.getArea().subSequence(0, 4));
	    	   }else{
	    		   areaText.setText(new StringBuilder().append(settings.getArea()).toString());
	    	   }
		       // The area filter follows the saved area whenever a saved area name exists.
		       areaId=settings.getAreaId();
		       System.out.println("areaID"+settings.getAreaId());
	       }
	        // popView is inflated once and reused by every marker tap; onTouchEvent hides it.
	        popView = getLayoutInflater().inflate(R.layout.map_popview, null);
			mapView.addView(popView, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, // width
					ViewGroup.LayoutParams.WRAP_CONTENT)); // height
	}
	private TextView pageNumText;
	/**
	 * The up and down buttons page through results; the area, type and search buttons open a
	 * filter popup or start a new search. Each path checks connectivity first.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.map_back_iv:
			finish();
			break;
		case R.id.map_back_iv1:
			finish();
			break;
		case R.id.map_up:
			if(!AppUtils.isNetworkConnected(getApplicationContext())){
			} else {
				// On the first page there is nothing before it, so the tap is ignored; this also
				// keeps showPrevPage's start index at 0 or above.
				if (pageIndex == 1) {
				} else {
					// When more server pages remain, page is stepped back by one before the
					// previous slice is drawn from agencies.
					if (hasMore) {
						page--;
					}
					showPrevPage();
				}
			}
			break;
		case R.id.map_down:
			if(!AppUtils.isNetworkConnected(getApplicationContext())){
			} else {
				paging = true;
				// While the last server page was full, the next page is fetched; otherwise the
				// next slice is drawn from agencies if one remains.
				if (hasMore) {
					if(!AppUtils.isNetworkConnected(getApplicationContext())){
					} else {
						page++;
						baiduMap.clear();
						new SearchTask().execute();
					}
				} else {
					// pageNumText holds pageIndex as text, so this compares the shown slice number
					// with the server page count; for example label 2 with page 3 leads to
					// showNextPage.
					if (Integer.valueOf(pageNumText.getText().toString()) < page) {
						showNextPage();
					} else {
						// Otherwise a toast reports that this is already the last page.
						Toast.makeText(getApplicationContext(), "当前已是最终页", Toast.LENGTH_SHORT).show();
					}
				}
			}
			break;
		
		case R.id.map_area_tv:
			if(!AppUtils.isNetworkConnected(this)){
				Toast.makeText(this, R.string.intent_f, Toast.LENGTH_LONG).show();
			}else{
				// showPopup uses searchType to choose which list to load into the popup.
				searchType = "map_area_btn";
				showPopup();
			}
			break;
		case R.id.map_type_tv:
			if(!AppUtils.isNetworkConnected(this)){
				Toast.makeText(this, R.string.intent_f, Toast.LENGTH_LONG).show();
			}else{
				searchType = "map_type_btn";
				showPopup();
			}
			break;
		case R.id.map_search_iv:
			if(!AppUtils.isNetworkConnected(this)){
				Toast.makeText(this, R.string.intent_f, Toast.LENGTH_LONG).show();
			}else{
				// A new keyword search starts over at page 1 with an empty agencies list and a
				// cleared map.
				page = 1;
				if (agencies == null || agencies.size() == 0) {
				} else {
					agencies.clear();
				}
				if(!AppUtils.isNetworkConnected(getApplicationContext())){
				} else {
				baiduMap.clear();
				new SearchTask().execute();
				}
			}
			break;
		
		default:
			break;
		}

	}
	
	/**
	 * Switches the three tabs: the selected tab's text is highlighted, the matching layout is
	 * shown and mode is set.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.location_rb:
			locationRadio.setTextColor(getResources().getColor(R.color.filter_dialog_list_item_selected));
			listRadio.setTextColor(getResources().getColor(R.color.my_list_item));
			myRadio.setTextColor(getResources().getColor(R.color.my_list_item));
			centerText.setText("周边");
	               mapAndListLayout.setVisibility(View.VISIBLE);
				mapLayout.setVisibility(View.VISIBLE);
				listLayout.setVisibility(View.GONE);
				myLayout.setVisibility(View.GONE);
				cityText.setEnabled(true);
				cityText.setVisibility(View.VISIBLE);
				dotIcon.setVisibility(View.VISIBLE);
				// After the map tab is restored, the slice that matches the list's scroll position
				// is redrawn if a search has already run.
				mode=0;
				
				if(searching){
					refreshCurrentPage();
				}
				if(!AppUtils.isNetworkConnected(this)){
					Toast.makeText(this, R.string.intent_f, Toast.LENGTH_LONG).show();
				}
			break;
		case R.id.list_rb:
			locationRadio.setTextColor(getResources().getColor(R.color.my_list_item));
			listRadio.setTextColor(getResources().getColor(R.color.filter_dialog_list_item_selected));
			myRadio.setTextColor(getResources().getColor(R.color.my_list_item));
			centerText.setText("周边");
	               mapAndListLayout.setVisibility(View.VISIBLE);
				mapLayout.setVisibility(View.GONE);
				listLayout.setVisibility(View.VISIBLE);
				myLayout.setVisibility(View.GONE);
				// The city label is disabled in list mode and enabled again on the map tab.
				cityText.setEnabled(false);
				mode=1;
				if (!AppUtils.isNetworkConnected(this)) {
		          	 noneSearchIcon.setVisibility(View.GONE);
		  			Toast.makeText(this, R.string.intent_f, Toast.LENGTH_LONG).show();
		          	    }
			break;
		case R.id.my_rb:
			locationRadio.setTextColor(getResources().getColor(R.color.my_list_item));
			listRadio.setTextColor(getResources().getColor(R.color.my_list_item));
			myRadio.setTextColor(getResources().getColor(R.color.filter_dialog_list_item_selected));
			centerText.setText("我的收藏");
			cityText.setVisibility(View.GONE);
			dotIcon.setVisibility(View.GONE);
			mode=2;
			// Favourites need a login. Without one the map tab is checked again, which calls this
			// listener with location_rb, and the login screen opens with sign=go_back.
			if(settings.isLogined()){
				mapAndListLayout.setVisibility(View.GONE);
				myLayout.setVisibility(View.VISIBLE);
				loadCollections();
				
			}else{
				locationRadio.setChecked(true);
				Intent intent = new Intent(this,
						LoginActivity.class);
				intent.putExtra("sign", "go_back");
				startActivity(intent);
			}
			if (!AppUtils.isNetworkConnected(this)) {
				Toast.makeText(this, R.string.intent_f, Toast.LENGTH_LONG).show();
	          	    }
			break;
			

		default:
			break;
		}
		
	}
	

	
	/**
	 * A new PopupWindow is built on every call and dropped below searchLayout; focusable plus
	 * outside-touchable lets a tap outside close it. Its list is then filled by the loader that
	 * searchType selects.
	 */
	private void showPopup() {
		View popLayout = LayoutInflater.from(this).inflate(R.layout.choosetype_dialog, null);
				
		cityListView = (ListView) popLayout.findViewById(R.id.city_lv);
		popupWindow = new PopupWindow(popLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.showAsDropDown(searchLayout, 0, 0);
	
		if (searchType.equals("map_city_tv")) {
			loadCities();
		} else if (searchType.equals("map_area_btn")) {
			filterAreas();
		} else if (searchType.equals("map_type_btn")) {
			loadTypes();
		}

	}

	
	/**
	 * Shows the loading dialog, then hands loading to DataLoadThread.
	 */
	private void loadTypes() {
		showLoading();
		new DataLoadThread(this).start();
	}

	
	/**
	 * Shows the loading dialog, then hands the city and area loading to AreaDataThread.
	 */
	private void loadCities() {
		showLoading();
		new AreaDataThread(this).start();
	}

	/**
	 * Builds areaItems from the first CityGroup: the areas of the selected city, then the nearby
	 * entry at the front if a fix exists, then that city's zones. For example, two matching areas,
	 * a known location and one zone give [nearby, area1, area2, zone1]. If cities are not loaded
	 * yet, it loads them instead.
	 */
	private void filterAreas() {
		if (cityData != null) {
			areaItems = new ArrayList();
	
			for (int i = 0; i < cityData.get(0).getAreas().size(); i++) {
				if (selectedCityId.equals((cityData.get(0)).getAreas().get(i).getCityId()))
					areaItems.add((cityData.get(0)).getAreas().get(i));
			}
			
				// the "nearby" entry is only offered once a location is known
				if (myLatE6 != null) {
					// The nearby entry uses id "-1", the same value areaId holds when no area is
					// chosen.
					AreaInfo info = new AreaInfo();
					info.setName("周边");
					info.setId("-1");
					info.setParentId("-1");
					areaItems.add(0, info);
				
			}
			for (int i = 0; i < cityData.get(0).getZones().size(); i++) {
				if (selectedCityId.equals((cityData.get(0)).getZones().get(i).getParentCityId())) {
					areaItems.add((cityData.get(0)).getZones().get(i));
				}
			} 
			showAreaList();
			
		} else {
			loadCities();
		}
	}


	
	/**
	 * Every call creates a new LoadingDialog and stores it in loadingDialog; any exception from
	 * creating or showing it is swallowed.
	 */
	final void showLoading() {
		try {
			loadingDialog = new LoadingDialog(this, R.style.LoadingDialog);
			loadingDialog.show();
		} catch (Exception e) {
		}
	}
	
	/**
	 * Fetches the city and zone JSON from the server when the cache is empty or the saved
	 * application flag is false, saving both afterwards; otherwise the cached JSON is used. It
	 * returns null when no JSON is available.
	 */
	final ArrayList loadCityList() {
		ArrayList list = null;		
		String cityJson = null;			
		if(settings.getCityJson().equals("")||!settings.isApplication()){			
		     cityJson = new ApiClient()
						.httpGetText("http://api.server.example:8086/app/areaInterface.do?getCityAndZone");
		     settings.saveCityJson(cityJson);
		     settings.saveApplication(true);
		}else{
			cityJson =settings.getCityJson();
		}
		    // Parsing happens only for non-empty JSON, so an empty or failed fetch yields null
		    // instead of a parse attempt.
		    if (cityJson != null && !cityJson.equals(""))
		    	list = new ApiClient().parseAreaPair(cityJson);
		return list;
	}
	
	/**
	 * Always tries the server first: a non-empty reply refreshes the cached type JSON, and an
	 * empty or null reply falls back to the cache before parsing.
	 */
	final ArrayList loadTypeList() {
		String typeJson = new ApiClient()
				.httpGetText("http://api.server.example:8086/app/trainInterface.do?getType");
		if (typeJson != null && !typeJson.equals("")) {
			settings.saveTypeJson(typeJson);
		} else {
			typeJson = settings.getTypeJson();
		}
		ArrayList typeList = new ApiClient().parseTypePair(typeJson);
		return typeList;
	}
	
	/**
	 * Fills the popup list with areaItems, passes the current area label text to the adapter, and
	 * leaves taps to CityItemClickListener2.
	 */
	final void showAreaList() {
		com.peldetra.adapter.TrainingCityAdapter cityAdapterLocal = new com.peldetra.adapter.TrainingCityAdapter(
				getApplicationContext(), areaItems, areaText.getText()
						.toString());
		cityListView.setAdapter(cityAdapterLocal);
		cityListView.setOnItemClickListener(new CityItemClickListener2(this));
	}


	/**
	 * Same pattern for types: the adapter gets the current type label text, and
	 * AreaItemClickListener3 gets the list so it can resolve tapped rows.
	 */
	void showTypeList(ArrayList typeList) {
		com.peldetra.adapter.CityListAdapter3 typeAdapter = new com.peldetra.adapter.CityListAdapter3(getApplicationContext(),
				typeList, typeText.getText().toString());
		cityListView.setAdapter(typeAdapter);
		cityListView.setOnItemClickListener(new AreaItemClickListener3(this,
				typeList));
	}


	/**
	 * Builds the favourites query from the stored user id with collectType=3 and loads it on
	 * CollectionLoadThread behind the loading dialog.
	 */
	private void loadCollections() {
		String collectionUrl = "http://api.server.example:8086/app/myCenterInterface.do?getCollections&userID="
				+ settings.getUserId() + "&collectType=3";
		showLoading();
		new CollectionLoadThread(this, collectionUrl).start();
	}
	
	/**
	 * Shows the loading dialog and removes the favourite on CollectionDeleteThread.
	 */
	void deleteCollection(String agencyId) {
		showLoading();
		new CollectionDeleteThread(this, agencyId).start();
	}

	/**
	 * Centres the map at zoom 16 on the midpoint between the extreme latitudes and the extreme
	 * longitudes of the given agencies. Any exception, including the one an empty list causes at
	 * get(0), is printed and the map stays where it was.
	 */
	private void moveMapToAgencies(List points) {	
		//points属性必须为纬度,经度
		try{
		ArrayList lats = new ArrayList();
		ArrayList lngs = new ArrayList();
		for (int i = 0; i < points.size(); i++) {
			lats.add(((findAgBean) points.get(i)).getLatitude());
			lngs.add(((findAgBean) points.get(i)).getLongitude());
		}
         // After sorting, the first and last entries are the extremes, so averaging them gives the
         // centre of the bounding box.
         AppUtils.sortNumericStrings(lats,0);
         AppUtils.sortNumericStrings(lngs,0);
		// For example, latitudes "31.10" and "31.30" give (31.10 + 31.30) / 2 = 31.20, held as
		// 31200000.0 and divided back to 31.20 for LatLng.
		Double lat = ((Double.parseDouble((String) lats.get(0)) 
			+ Double.parseDouble((String) lats.get(lats.size()-1))) / 2) * 1000000;
		Double lng = ((Double.parseDouble((String) lngs.get(0)) 
			+ Double.parseDouble((String) lngs.get(lngs.size()-1))) / 2) * 1000000;
		System.out.println("lat--" + lat + "--lon--" + lng);
		LatLng point;
		point = new LatLng((double) lat / (double) 1000000,
					(double) lng / (double) 1000000);
		MapStatus.Builder builder;
			builder = new MapStatus.Builder();
			builder.target(point).zoom(16.0f);
		baiduMap.animateMapStatus(MapStatusUpdateFactory
					.newMapStatus(builder.build()));
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Draws the 20-item slice that contains the list's first visible row. For example, row 45
	 * gives 45 / 20 = 2 in integer division, so start 40 and pageIndex 3; with 52 agencies, end is
	 * 52 and 12 markers are drawn.
	 */
	private void refreshCurrentPage() {
		try {
			int index = mapListView.getFirstVisiblePosition();
			System.out.println("index--"+index);
			List currentAgencies = new ArrayList();
			int row = (int) (Math.floor(index / 20) * 20);
			pageIndex=(int) (Math.floor(index / 20))+1;
			int start = row;
			int end = (int) (Math.floor(index / 20) * 20 + 20 < agencies.size() ? Math
					.floor(index / 20) * 20 + 20 : agencies.size());
			for (int i = start; i < end; i++) {
				currentAgencies.add(agencies.get(i));
			}
			moveMapToAgencies(currentAgencies);
			drawMarkers(currentAgencies);
            pageNumText.setText(new StringBuilder().append(pageIndex).toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Draws the freshly fetched pageAgencies instead of a slice of agencies, then advances
	 * pageIndex and scrolls the list to that page's first row; for example, pageIndex 2 scrolls to
	 * row 40 and shows 3.
	 */
	final void loadNextPage() {
		int start = pageIndex * 20;
		moveMapToAgencies(pageAgencies);
		drawMarkers(pageAgencies);
		pageIndex++;
        pageNumText.setText(new StringBuilder().append(pageIndex).toString());
		try {
			mapListView.setSelection(start);
		} catch (Exception e) {

		}

	}

	/**
	 * Draws the slice after the current one; for example, pageIndex 1 with 35 agencies draws items
	 * 20 to 34, then shows 2 and scrolls the list to row 20.
	 */
	private void showNextPage() {
		List currentAgencies = new ArrayList();
		int start = pageIndex * 20;
		int end = start + 20 < agencies.size() ? start + 20 : agencies.size();
		for (int i = start; i < end; i++) {
			currentAgencies.add(agencies.get(i));
		}
		moveMapToAgencies(currentAgencies);
		drawMarkers(currentAgencies);
		pageIndex++;
        pageNumText.setText(new StringBuilder().append(pageIndex).toString());
		mapListView.setSelection(start);

	}
	
	/**
	 * Same slice logic as showNextPage, but package-visible and final, so other classes in this
	 * package can call it.
	 */
	final void showNextPageItems() {
		List currentAgencies = new ArrayList();
		int start = pageIndex * 20;
		int end = start + 20 < agencies.size() ? start + 20 : agencies.size();
		for (int i = start; i < end; i++) {
			currentAgencies.add(agencies.get(i));
		}
		moveMapToAgencies(currentAgencies);
		drawMarkers(currentAgencies);
		pageIndex++;
        pageNumText.setText(new StringBuilder().append(pageIndex).toString());
		mapListView.setSelection(start);

	}

	/**
	 * Draws the slice before the current one; for example, pageIndex 3 draws items 20 to 39 and
	 * shows 2. The caller makes sure pageIndex is above 1.
	 */
	private void showPrevPage() {
		List currentAgencies = new ArrayList();
		int start = (pageIndex-2)*20;
		int end = (start+20) < agencies.size() ? start+20 : agencies.size();
		for(int i = start; i < end; i++){
			currentAgencies.add(agencies.get(i));
		}
		moveMapToAgencies(currentAgencies);
		drawMarkers(currentAgencies);
		pageIndex--;
        pageNumText.setText(new StringBuilder().append(pageIndex).toString());
		mapListView.setSelection(start);
		
	}
	
   /**
    * Any touch that reaches the activity hides the marker popup and closes an open filter popup.
    */
   @Override
	public boolean onTouchEvent(MotionEvent event) {
	   popView.setVisibility(View.GONE);
	   if(popupWindow!=null){
		   popupWindow.dismiss();
	   }
	   return super.onTouchEvent(event);
	}
/**
 * Clears all overlays from the map and redraws one marker per agency. markedAgencies is copied
 * from the argument so its indices keep matching markers, even if the caller's list changes later.
 */
void drawMarkers(List agencies) {
		baiduMap.clear();
		if ((markers != null)) {
			markers.clear();
		}
		markedAgencies = new ArrayList(agencies);
		for (int i = 0; i < agencies.size(); i++) {
			// Coordinates are stored as strings; a non-numeric value throws NumberFormatException
			// out of this method.
			Double lat = Double.parseDouble(((findAgBean) agencies.get(i))
					.getLatitude());
			Double lng = Double.parseDouble(((findAgBean) agencies.get(i))
					.getLongitude());
			LatLng latLng = new LatLng(lat, lng);
			MarkerOptions markerOptions = new MarkerOptions()
					.position(latLng).icon(markerIcon).zIndex(9)
					.draggable(true);
			markerOptions.animateType(MarkerOptions.MarkerAnimateType.drop);
			Marker marker = (Marker) (baiduMap.addOverlay(markerOptions));
			markers.add(marker);
		}
	}
	
	/**
	 * Builds the route dialog: startPoint becomes the end node and the current fix becomes the
	 * start node, both kept in fields for the route buttons' shared listener. A location fix must
	 * already exist, because myLatE6 and myLngE6 are divided here.
	 */
	final void showRouteDialog(Context ctx, LatLng startPoint, String desAddress) {	
		String infService = Context.LAYOUT_INFLATER_SERVICE;
		LayoutInflater li = (LayoutInflater) ctx.getSystemService(infService); 
		View routeLayout = li.inflate(R.layout.route, null); 
		AlertDialog.Builder building = new AlertDialog.Builder(ctx);
		building.setIcon(Color.parseColor("#666666"));
		routeDialog = building.create();//创建AlertDialog对象
		routeDialog.setIcon(Color.parseColor("#666666"));
		routeDialog.setView(routeLayout, 0, 0, 0, 0);
		routeDialog.setCanceledOnTouchOutside(true);
		EditText desEdit = (EditText)routeLayout.findViewById(R.id.des_point);
		EditText myEdit = (EditText)routeLayout.findViewById(R.id.my_point);
		desEdit.setText(desAddress);
		// E6 values go back to degrees; for example, 31200000.0 / 1000000 = 31.2.
		startNode = PlanNode.withLocation(new LatLng((double)myLatE6/1000000,(double)myLngE6/1000000));
		endNode = PlanNode.withLocation(startPoint);	
		ImageView transitBtn = (ImageView)routeLayout.findViewById(R.id.transit);
		ImageView driveBtn = (ImageView)routeLayout.findViewById(R.id.drive);
		ImageView walkBtn = (ImageView)routeLayout.findViewById(R.id.walk);
		ImageView changeBtn = (ImageView)routeLayout.findViewById(R.id.mapr_change_iv);
		transitBtn.setOnClickListener(clickListener);
		driveBtn.setOnClickListener(clickListener);
		walkBtn.setOnClickListener(clickListener);
		 
		routeDialog.show();
		changeBtn.setOnClickListener(new SwapRouteClickListener(this, myEdit, desEdit));
				
	}
	
	/**
	 * Called with the index of a tapped route node; -1 and a missing route are ignored. The step
	 * is matched against the driving, walking, transit and biking step types, then the map centres
	 * on its entrance and shows its instruction text in a bubble.
	 */
	public void showRouteStep(int src){
		if(currentRoute==null||currentRoute.getAllStep()==null){
			return;
		}
		if(src==-1){
			return;
		}
		LatLng location = null;
		String instructions = null;
		if(currentRoute.getAllStep().get(src) instanceof DrivingRouteLine.DrivingStep){
			location = ((DrivingRouteLine.DrivingStep)(currentRoute.getAllStep().get(src))).getEntrance().getLocation();
			instructions = ((DrivingRouteLine.DrivingStep)(currentRoute.getAllStep().get(src))).getInstructions();
		}else if(currentRoute.getAllStep().get(src) instanceof WalkingRouteLine.WalkingStep){
			location = ((WalkingRouteLine.WalkingStep)(currentRoute.getAllStep().get(src))).getEntrance().getLocation();
			instructions = ((WalkingRouteLine.WalkingStep)(currentRoute.getAllStep().get(src))).getInstructions();
		}else if(currentRoute.getAllStep().get(src) instanceof TransitRouteLine.TransitStep){
			location = ((TransitRouteLine.TransitStep)(currentRoute.getAllStep().get(src))).getEntrance().getLocation();
			instructions = ((TransitRouteLine.TransitStep)(currentRoute.getAllStep().get(src))).getInstructions();
		}else if(currentRoute.getAllStep().get(src) instanceof BikingRouteLine.BikingStep){
			location = ((BikingRouteLine.BikingStep)(currentRoute.getAllStep().get(src))).getEntrance().getLocation();
			instructions = ((BikingRouteLine.BikingStep)(currentRoute.getAllStep().get(src))).getInstructions();
		}
		if(location==null||instructions==null){
			return;
		}
		baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(location));
		stepText = new TextView(this);
		stepText.setBackgroundResource(R.drawable.popup);
		stepText.setTextColor(Color.BLACK);
		stepText.setText(instructions);
		baiduMap.showInfoWindow(new InfoWindow(stepText, location, 0));
	}


	
	/**
	 * Biking results are ignored, because only transit, drive and walk buttons are offered.
	 */
	@Override
	public void onGetBikingRouteResult(BikingRouteResult arg0) {
		
	}

	/**
	 * Dismisses the loading dialog and shows a toast when the search failed. An ambiguous address
	 * stops here. On success the first route line is drawn, replacing any previous route overlay,
	 * and the view zooms to fit it.
	 */
	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult result) {
		if(loadingDialog!=null){
			loadingDialog.dismiss();
		}
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
		}
		if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR){
			return;
		}
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {		
			currentRoute = result.getRouteLines().get(0);
			// The overlay becomes the marker click listener so node taps reach onRouteNodeClick
			// and showRouteStep; agency marker taps are handled again only after onResume
			// reinstalls MarkerClickHandler.
			DrivingRouteOverlay overlay = new DrivingOverlay(baiduMap);
			baiduMap.setOnMarkerClickListener(overlay);
			overlay.setData(result.getRouteLines().get(0));
			if(overlayManager != null){
				overlayManager.removeFromMap();				
			}
			overlayManager = overlay;
			overlayManager.addToMap();
			overlayManager.zoomToSpan();	
				
		}
	}
	
	/**
	 * Same flow as the driving result, using a transit overlay.
	 */
	@Override
	public void onGetTransitRouteResult(TransitRouteResult result) {
		if(loadingDialog!=null){
			loadingDialog.dismiss();
		}
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
		}
		if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR){
			return;
		}
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {		
			currentRoute = result.getRouteLines().get(0);
			TransitRouteOverlay overlay = new TransitOverlay(baiduMap);
			baiduMap.setOnMarkerClickListener(overlay);
			overlay.setData(result.getRouteLines().get(0));
			if(overlayManager != null){
				overlayManager.removeFromMap();				
			}
			overlayManager = overlay;
			overlayManager.addToMap();
			overlayManager.zoomToSpan();	
				
		}
	}

	/**
	 * Same flow as the driving result, using a walking overlay.
	 */
	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult result) {
		if(loadingDialog!=null){
			loadingDialog.dismiss();
		}
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
		}
		if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR){
			return;
		}
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {		
			currentRoute = result.getRouteLines().get(0);
			WalkingRouteOverlay overlay = new WalkingOverlay(baiduMap);
			baiduMap.setOnMarkerClickListener(overlay);
			overlay.setData(result.getRouteLines().get(0));
			if(overlayManager != null){
				overlayManager.removeFromMap();				
			}
			overlayManager = overlay;
			overlayManager.addToMap();
			overlayManager.zoomToSpan();	
				
		}
	}

	/**
	 * Returns null instead of custom start and end icons and passes node taps to showRouteStep
	 * before the default handling; the transit and walking overlays below do the same.
	 */
	private class DrivingOverlay extends DrivingRouteOverlay{

		public DrivingOverlay(BaiduMap baiduMap) {
			super(baiduMap);
		}

		@Override
		public BitmapDescriptor getStartMarker() {
			return null;
		}

		@Override
		public BitmapDescriptor getTerminalMarker() {
			return null;
		}

		@Override
		public boolean onRouteNodeClick(int src) {	
			showRouteStep(src);
			return super.onRouteNodeClick(src);
		}
	}
	
	private class TransitOverlay extends TransitRouteOverlay{

		public TransitOverlay(BaiduMap baiduMap) {
			super(baiduMap);
		}

		@Override
		public BitmapDescriptor getStartMarker() {
			return null;
		}

		@Override
		public BitmapDescriptor getTerminalMarker() {
			return null;
		}

		@Override
		public boolean onRouteNodeClick(int src) {	
			showRouteStep(src);
			return super.onRouteNodeClick(src);
		}
	}
	
	private class WalkingOverlay extends WalkingRouteOverlay{

		public WalkingOverlay(BaiduMap baiduMap) {
			super(baiduMap);
		}

		@Override
		public BitmapDescriptor getStartMarker() {
			return null;
		}

		@Override
		public BitmapDescriptor getTerminalMarker() {
			return null;
		}

		@Override
		public boolean onRouteNodeClick(int src) {	
			showRouteStep(src);
			return super.onRouteNodeClick(src);
		}
	}

	/**
	 * Tears down in dependency order: location updates stop and the my-location layer is disabled
	 * before the route search and the map view are destroyed. Any open dialogs are dismissed last.
	 */
	@Override
	protected void onDestroy() {
		if(locationClient != null)locationClient.stop();
		baiduMap.setMyLocationEnabled(false);
		routeSearch.destroy();
		mapView.onDestroy();		
		mapView = null;
		super.onDestroy();
		if (loadingDialog != null)
			loadingDialog.dismiss();
		if (pendingDialog != null)
			pendingDialog.dismiss();
	}

	/**
	 * Ends the analytics page named "Mymap", matching onPageStart in onResume, and closes dialogs
	 * before the activity leaves the foreground.
	 */
	@Override
	protected void onPause() {
		MobclickAgent.onPageEnd("Mymap");
		MobclickAgent.onPause(this);
		if (loadingDialog != null)
			loadingDialog.dismiss();
		if (pendingDialog != null)
			pendingDialog.dismiss();
		super.onPause();
	}
	/**
	 * On each non-null fix, it updates the my-location dot, stores the E6 position and zooms to
	 * 14. While online, it stops the client, so one fix per resume starts a search; offline, the
	 * client keeps running so a later fix can still trigger one.
	 */
	private class LocationReceiver implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {

			if (location != null) {
				// Setting this label makes SearchTask build the query that includes latitude and
				// longitude.
				areaText.setText("周边");
				MyLocationData data = new MyLocationData.Builder()
						.accuracy(location.getRadius()).direction(100)
						.latitude(location.getLatitude())
						.longitude(location.getLongitude()).build();
				baiduMap.setMyLocationData(data);
				myLatE6 = location.getLatitude() * 1000000;
				myLngE6 = location.getLongitude() * 1000000;
				LatLng point = new LatLng(location.getLatitude(), location.getLongitude());
				MapStatus.Builder builder = new MapStatus.Builder();
				builder.target(point).zoom(14.0f);
				baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
				if (AppUtils.isNetworkConnected(getApplicationContext())) {
					if (locationClient != null)
						locationClient.stop();
					page = 1;
					if (agencies != null) {
						agencies.clear();
					}
					baiduMap.clear();
					new SearchTask().execute();
				}
			}

		}

	}
	/**
	 * Finds the tapped marker in markers, fills popView with that agency's name, address and logo,
	 * and shows it as an InfoWindow centred on the marker. The plan icon then leads to routing and
	 * the detail icon leads to the agency's details.
	 */
	class MarkerClickHandler implements BaiduMap.OnMarkerClickListener {
		final MymapActivity activity = MymapActivity.this;

		private MarkerClickHandler() {
		}

		@Override
		public boolean onMarkerClick(Marker marker) {
			for (int i = 0; i < markers.size(); i++) {
				// Markers are matched by identity, and their order follows the list passed to
				// drawMarkers. Index i is then read from markedAgencies.
				if (markers.get(i) == marker) {
					TextView title = (TextView) popView.findViewById(R.id.title);
					TextView address = (TextView) popView.findViewById(R.id.address);
					popView.setVisibility(View.VISIBLE);		
					// This guard covers only the title and address. The agency id and logo lookups
					// below index markedAgencies without it.
					if (markedAgencies != null && markedAgencies.size() > i) {
						title.setText(((findAgBean) markedAgencies.get(i))
								.getAgencyName());
						address.setText(((findAgBean) markedAgencies.get(i))
								.getAddress());
					}
					final String agencyId = ((findAgBean) markedAgencies.get(i))
							.getAgencyID();
					ImageView planIcon = (ImageView) popView
							.findViewById(R.id.plan);
					ImageView detailIcon = (ImageView) popView
							.findViewById(R.id.map_todeta_iv);
					AsynImageView smallPicIcon = (AsynImageView) popView
							.findViewById(R.id.map_smailpic_iv);
					 try {
						      // The logo path from the agency is appended to the server's app base
						      // to form the image address.
						      String smallPicUrl = "http://api.server.example:8086/app/"+((findAgBean) markedAgencies.get(i)).getLogoImage();
						    	// A placeholder icon is set first, so a previous agency's logo is
						    	// not shown while the new one loads.
						    	smallPicIcon.setImageResource(R.drawable.icon);
						    	smallPicIcon.setImageUrl(smallPicUrl);
						 		} catch (Exception e) {
						 			e.printStackTrace();
						 		}
					planIcon.setVisibility(View.VISIBLE);
					
					LatLng ll = marker.getPosition();
					infoWindow = new InfoWindow(popView, ll, -47);
					
					MapStatus.Builder builder = new MapStatus.Builder();
					builder.target(ll);
					baiduMap.animateMapStatus(MapStatusUpdateFactory
							.newMapStatus(builder.build()));
					baiduMap.showInfoWindow(infoWindow);
					// The route listener receives the title view and the marker position, which
					// showRouteDialog can use as the destination.
					planIcon.setOnClickListener(new InfoWindowClickListener(this, title, ll));
					detailIcon.setOnClickListener(new AgencyClickListener(this, agencyId));
				}
			}
			/*
			 * return false boolean true:操作之后，不在执行地图默认行为 false:操作之后，仍执行地图默认行为
			 */
			return false;
		}
	}

	/**
	 * Pull-to-refresh empties both lists, turns off load-more and fetches page 1 again.
	 */
	@Override
	public void onRefresh() {
		if (agencies != null) {
			agencies.clear();
			listAdapter.notifyDataSetChanged();
		}
		if (pageAgencies != null) {
			pageAgencies.clear();
		}
		mapListView.setLoadMoreEnabled(false);
		page = 1;
		new SearchTask().execute();
	}


	/**
	 * A missing or short last page means there are no more results. For example, 13 items turns
	 * load-more off, while 20 items fetches page + 1.
	 */
	@Override
	public void onLoadMore() {
		if (pageAgencies == null || pageAgencies.size() < 20) {
			mapListView.setLoadMoreEnabled(false);
			mapListView.stopLoadMore();
		} else {
			page++;
			baiduMap.clear();
			new SearchTask().execute();
		}
	}

	/**
	 * Each search needs a new instance, because an AsyncTask runs only once. onPreExecute and
	 * onPostExecute run on the main thread around the background fetch.
	 */
	class SearchTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showLoading();		
		}
	
		@Override
		protected Void doInBackground(Void... params) {
			searching = true;
			// An empty keyword is sent as "-1". The keyword is then URL-encoded as UTF-8, so
			// "coffee shop" becomes "coffee+shop".
			String keyword = searchEdit.getText().toString().trim();
			if (keyword.equals("")) {
				keyword = "-1";
			}
			try {
				keyword = URLEncoder.encode(keyword, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// With the nearby label, the query also carries the fix in degrees, for example
			// 31200000.0 / 1000000 = 31.2; otherwise only area, type, keyword and page are sent.
			if(areaText.getText().toString().equals("周边")){
				searchUrl = "http://api.server.example:8086/app/agencyInterface.do?searAgencyByATK&areaID="
						+ areaId
						+ "&typeID="
						+ typeId
						+"&keywords="+keyword
						+ "&latitude="
						+ myLatE6
						/ 1000000
						+ "&longitude="
						+ myLngE6
						/ 1000000
						+ "&page="
						+ page +"&size=20";
			}else{
			 searchUrl = "http://api.server.example:8086/app/agencyInterface.do?searAgencyByATK&areaID="
					+ areaId + "&typeID=" + typeId+"&keywords="+keyword+"&page="
					+ page +"&size=20";
			}				
			String jsonString = new ApiClient().fetchRawText(searchUrl);		
			// The previous page's list is emptied first. If the fetch returns null, pageAgencies
			// stays empty and hasMore keeps its old value.
			if (pageAgencies == null || pageAgencies.size() == 0) {
			} else {
				pageAgencies.clear();
			}
			if (jsonString != null) {
				pageAgencies = new ApiClient().parseFindAgencies(
						"VZEStore", jsonString);
				// The server is asked for size=20, so fewer than 20 results means this was the
				// last page. onLoadMore uses the same threshold.
				if (pageAgencies != null) {
					hasMore = pageAgencies.size() >= 20;
				}
			}
			// The message is posted even when the fetch or parse failed, so the handler must cope
			// with an empty or null pageAgencies.
			Message message = new Message();
			message.what = MSG_LOAD_AGENCY_LIST;
			messageHandler.sendMessage(message);
			return null;
		}

		/**
		 * Dismisses the dialogs on the main thread once the background work ends; exceptions
		 * during dismissal are printed and ignored.
		 */
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {
				if (loadingDialog != null)
					loadingDialog.dismiss();
				if (pendingDialog != null)
					pendingDialog.dismiss();				
			} catch (Exception e) {
				e.printStackTrace();
			}		
		}
		

	}
}
