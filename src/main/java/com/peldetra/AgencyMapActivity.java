/*
 * Shows a set of agencies as markers on a Baidu map and plans routes to them from the device's
 * position. onCreate starts the location client and reads the agency list from the launching
 * intent, then centers the map on it. The first location fix stores the device position in
 * micro-degrees and adds one marker per agency. Tapping a marker opens a popup whose buttons can
 * lead to a route plan dialog. Route results from RoutePlanSearch come back through the
 * OnGetRoutePlanResultListener callbacks, which replace the previous route overlay, and tapping a
 * route node shows that step's instruction.
 */
package com.peldetra;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.peldetra.model.AgencyInfo;
import com.peldetra.utils.AppUtils;
import com.peldetra.utils.MyApplication;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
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

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.AsynImageView;

public class AgencyMapActivity extends BaseActivity implements OnGetRoutePlanResultListener {

	private MapView mapView;
	private Intent intent;
	private TextView titleView;
	private TextView areaView;
	private InfoWindow infoWindow;
	private List agencyList;

	BaiduMap baiduMap;
	// Own position in micro-degrees
	private Double latitude;

	private Double longitude;
	LinearLayout listContainer;
	public ImageView nextButton, prevButton, mapBackButton;
	private String sign;
	public View popView;

	public TextView planButton;
	public ListView contentList;
	Drawable locationIcon;
	LocationClient locationClient;
	/**
	 * Stays true until the first location fix is handled, so that fix is the only one that updates
	 * the position and adds markers.
	 */
	public Boolean followLocation = true;
	public Boolean showTraffic = false;
	public Boolean showSatellite = false;
	public int selectedIndex = 0;
	/**
	 * Filled in the same order as agencyList, so a marker's index here is the index of its agency;
	 * the marker click listener and showAgencyPopup rely on this.
	 */
	private List markers = new ArrayList();

	PlanNode startNode;
	PlanNode endNode;
	/**
	 * Set by each successful route result and read by onRouteStepClick to look up the tapped step.
	 */
	RouteLine currentRoute = null;
	OverlayManager currentOverlay = null;
	boolean showRouteEndpoints = false;
	private TextView stepPopupView = null;

	/**
	 * The route overlay currently drawn, removed from the map before a newer result's overlay is
	 * added.
	 */
	private OverlayManager routeOverlay = null;
	RoutePlanSearch routeSearch = null;
	AlertDialog routeDialog;
	public AgencyLocationListener locationListener = new AgencyLocationListener();
	public ArrayList pendingItems;
	public ProgressDialog loadingDialog;
	int defaultLongitudeE6 = 121470040;
	int defaultLatitudeE6 = 31231360;
	BitmapDescriptor markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.starbucks);

	/**
	 * One listener instance is shared by the transit, drive and walk icons of the route dialog.
	 */
	View.OnClickListener itemClickListener = new RoutePlanClickListener(this);

	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// The window feature has to be requested before setContentView, or Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		MyApplication.getInstance().addActivity(this);
		setContentView(R.layout.agency_map);

		intent = getIntent();
		sign = intent.getStringExtra("sign");
		titleView = (TextView) findViewById(R.id.detail_title);
		areaView = (TextView) findViewById(R.id.area_tv);

		titleView.setText(intent.getStringExtra("title"));
		mapView = (MapView) findViewById(R.id.bmapsView);
		mapView.showZoomControls(false);

		// Needs mapView to be assigned first, because the popup view is added as a child of it.
		initPopupView();

		nextButton = (ImageView) findViewById(R.id.next);
		prevButton = (ImageView) findViewById(R.id.prev);
		listContainer = (LinearLayout) findViewById(R.id.ll_main);
		planButton = (TextView) findViewById(R.id.t_plan);
		contentList = (ListView) findViewById(R.id.list_content);
		mapBackButton = (ImageView) findViewById(R.id.map_back_iv);

		pendingItems = new ArrayList();
		locationClient = new LocationClient(this);
		locationClient.registerLocationListener(locationListener);

		LocationClientOption options = new LocationClientOption();
		options.setOpenGps(true);
		// Coordinates come back as bd09ll latitude and longitude, the same form LatLng and
		// MyLocationData take here.
		options.setCoorType("bd09ll");
		locationClient.setLocOption(options);
		// Fixes arrive asynchronously in locationListener, so agency markers appear only after the
		// first fix and not during onCreate.
		locationClient.start();

		baiduMap = mapView.getMap();
		baiduMap.setMyLocationEnabled(true);
		baiduMap.setOnMarkerClickListener(new AgencyMarkerClickListener());
		baiduMap.setOnMapClickListener(new MapClickListener2(this));

		// Runs after baiduMap is set, because both branches animate the map.
		loadAgencyData();

		mapBackButton.setOnClickListener(new MapBackClickListener(this));

		// Route search, results come back through this activity
		routeSearch = RoutePlanSearch.newInstance();
		// All route results come back through the on...RouteResult methods of this activity.
		routeSearch.setOnGetRoutePlanResultListener(this);
	}
	
	
	private void loadAgencyData() {
		try {

			// Coming from the agency details only one location is shown
			if (sign.equals("detail_map")) {
				agencyList = (List) intent.getSerializableExtra("agencyData");
				areaView.setVisibility(View.GONE);
				
				// Assumes the list holds at least one agency with a numeric latitude and
				// longitude; otherwise the exception is printed and the map stays where it was.
				Double localLat = Double.parseDouble(((AgencyInfo) (agencyList.get(0))).getLatitude());
				Double localLon = Double.parseDouble(((AgencyInfo) (agencyList.get(0))).getLongitude());
				
				LatLng ll = new LatLng(localLat, localLon);
				MapStatus.Builder builder = new MapStatus.Builder();
				builder.target(ll).zoom(14.0f);
				baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder
						.build()));				
			} else {
				areaView.setVisibility(View.GONE);
				areaView.setText(intent.getStringExtra("areaName"));

				Integer firstItemIndex = Integer.parseInt(intent.getStringExtra("firstItemIndex"));
				agencyList = (List) intent.getSerializableExtra("agencyData");
				
				// Only the four agencies starting at the first visible item are shown
				if(null != agencyList && agencyList.size() >= 4){
					List subList = new ArrayList();
					// Near the end of the list the window is moved back so it still holds four
					// agencies. Lists shorter than four are kept whole.
					int start = Math.min(firstItemIndex, agencyList.size() - 4);
					for(int i = start; i < start + 4; i++){			
						subList.add((AgencyInfo) (agencyList.get(i)));
					}
					
					agencyList = subList;	
				}
				
				// Only moves the camera; markers for these agencies are added later, on the first
				// location fix.
				this.focusMapOnAgencies(agencyList);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	

	private void initPopupView() {
		// The guard keeps the popup from being inflated and added to the map view more than once.
		if (popView == null) {
			popView = getLayoutInflater().inflate(R.layout.map_popview, null);
			mapView.addView(popView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			popView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Marker order follows list order, which lets a clicked marker be matched back to its agency
	 * by index.
	 */
	public void addAgencyMarkers(List agencyList) {
		if (agencyList != null) {
			if (markers != null) {
				// Only the local list is emptied here; overlays already on the map are left in
				// place.
				markers.clear();
			}
			for (int i = 0; i < agencyList.size(); i++) {
				Double lat = Double.parseDouble(((AgencyInfo) (agencyList.get(i))).getLatitude());
				Double lon = Double.parseDouble(((AgencyInfo) (agencyList.get(i))).getLongitude());
				// Latitude and longitude are stored as strings, so a value that does not parse
				// throws NumberFormatException out of this loop.
				addMarker(new LatLng(lat, lon));
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops location updates and the route search before the map view is destroyed.
		if (locationClient != null) {
			locationClient.stop();
		}
		if (routeSearch != null) {
			routeSearch.destroy();
		}
		if (mapView != null) {
			mapView.onDestroy();
		}

	}

	@Override
	protected void onPause() {

		// MapView has to be told about pause and resume so it can suspend and restart its
		// rendering.
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {

		mapView.onResume();
		super.onResume();
	}

	// Centers the map between the smallest and largest coordinates of the agencies
	private void focusMapOnAgencies(List agencyList) {
		// The coordinates are collected as strings and stay strings until the extremes are picked.
		ArrayList lat = new ArrayList();
		ArrayList lon = new ArrayList();
		
		for (int i = 0; i < agencyList.size(); i++) {
			lat.add(((AgencyInfo) (agencyList.get(i))).getLatitude());
			lon.add(((AgencyInfo) (agencyList.get(i))).getLongitude());
		}
		
		// The first and last entries after sorting are used as the two extremes, and their
		// midpoint is the same whichever direction the sort runs.
		AppUtils.sortNumericStrings(lat, 0);
		AppUtils.sortNumericStrings(lon, 0);

		try {
			
			// Example: latitudes 31.20 and 31.30 give (31.20 + 31.30) / 2 = 31.25, scaled to
			// 31250000 and divided back to 31.25 below. An empty list makes lat.get(0) throw,
			// which the catch prints.
			Double latitude = ((Double.parseDouble(((String) (lat.get(0))))
					+ Double.parseDouble(((String) (lat.get(lat.size() - 1))))) / 2)
					* 1000000;
			Double longitude = ((Double.parseDouble(((String) (lon.get(0))))
					+ Double.parseDouble(((String) (lon.get(lon.size() - 1)))))
					/ 2) * 1000000;

			System.out.println("lat--" + latitude + "--lon--" + longitude);

			LatLng ll = new LatLng(latitude / 1000000, longitude / 1000000);

			MapStatus.Builder builder = new MapStatus.Builder();
			builder.target(ll).zoom(14.0f);
			baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder
					.build()));

		} catch (Exception e) {
			// On failure the camera is not moved.
			System.out.println("AgencyMapActivity--->getLatLon--->" + e);
		}
	}
	
	
	public void addMarker(LatLng ll) {

		// Markers use the shared markerIcon and sit at z-index 9, so they draw above lower
		// overlays.
		MarkerOptions option = new MarkerOptions().position(ll)
				.icon(markerIcon).zIndex(9).draggable(true);

		option.animateType(MarkerOptions.MarkerAnimateType.drop);
		Marker marker = (Marker) baiduMap.addOverlay(option);
		markers.add(marker);
		
		// A single agency gets its popup opened right away
		if(agencyList != null && agencyList.size() == 1){
			// With one agency its popup opens as soon as its marker is placed, so the user does
			// not need to tap.
			showAgencyPopup(0, marker);
		}
	}
	
	
	private void showAgencyPopup(int index, Marker marker) {
		
		TextView title = (TextView) popView.findViewById(R.id.title);
		TextView address = (TextView) popView.findViewById(R.id.address);
		// The popup is made visible even when index is out of range, in which case the previous
		// title and address text stays.
		popView.setVisibility(View.VISIBLE);
		if (agencyList != null && agencyList.size() > index) {
			title.setText(((AgencyInfo) agencyList.get(index)).getName());
			address.setText(((AgencyInfo) agencyList.get(index)).getAddress());
		}
		((AgencyInfo) (agencyList.get(index))).getId();
		ImageView plan = (ImageView) popView.findViewById(R.id.plan);
		final ImageView detail = (ImageView) popView.findViewById(R.id.map_todeta_iv);
		
		final AsynImageView smailPic = (AsynImageView) popView.findViewById(R.id.map_smailpic_iv);
		String headimgUrl;
		try {
			// The placeholder icon is set first so it shows until the asynchronous image load
			// finishes; an exception building the path is printed and skips the image.
			headimgUrl = "http://www.app-server.example:8086/app/" + ((AgencyInfo) (agencyList.get(index))).getHeadImg();
			smailPic.setImageResource(R.drawable.icon);
			smailPic.setImageUrl(headimgUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}

		
		plan.setVisibility(View.VISIBLE);

		LatLng ll = marker.getPosition();
		// The negative y offset places the popup above the marker position instead of on top of
		// it.
		infoWindow = new InfoWindow(popView, ll, -47);
		
		// Move the map center to the marker
		MapStatus.Builder builder = new MapStatus.Builder();
		// Only the target is set, so the current zoom level is kept while centering on the marker.
		builder.target(ll); 
		baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder
				.build()));
		
		baiduMap.showInfoWindow(infoWindow);

		// The listener gets the title view and the marker position, which are the inputs needed to
		// build a route plan toward this agency.
		plan.setOnClickListener(new AddressSetClickListener(this, title, ll));
		detail.setOnClickListener(new MapCloseClickListener(this));		
	}
	

	private class AgencyMarkerClickListener implements BaiduMap.OnMarkerClickListener {
		@Override
		public boolean onMarkerClick(Marker marker) {
			// Markers are matched by identity, so the index found is the agency's index in
			// agencyList.
			for (int i = 0; i < markers.size(); i++) {
				if (markers.get(i) == marker) {
					showAgencyPopup(i, marker);
				}
			}
			return false;
		}
	}

	final void showRoutePlanDialog(Context context, LatLng ll, String planTitle) {
		LayoutInflater factory = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View textEntryView = factory.inflate(R.layout.route, null);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setIcon(Color.parseColor("#666666"));
		routeDialog = builder.create();

		routeDialog.setIcon(Color.parseColor("#666666"));
		routeDialog.setView(textEntryView, 0, 0, 0, 0);

		routeDialog.setCanceledOnTouchOutside(true);
		EditText desPoint = (EditText) textEntryView.findViewById(R.id.des_point);
		EditText myPoint = (EditText) textEntryView.findViewById(R.id.my_point);

		desPoint.setText(planTitle);
		// Needs the first location fix to have set latitude and longitude; before that they are
		// null and unboxing throws. The stored micro-degrees are divided back to degrees.
		startNode = PlanNode.withLocation(new LatLng(latitude / 1000000,
				longitude / 1000000));
		endNode = PlanNode.withLocation(ll);

		ImageView transitItem = (ImageView) textEntryView.findViewById(R.id.transit);
		ImageView driveItem = (ImageView) textEntryView.findViewById(R.id.drive);
		ImageView walkItem = (ImageView) textEntryView.findViewById(R.id.walk);
		ImageView mapDummyRoute = (ImageView) textEntryView.findViewById(R.id.mapr_change_iv);
		// Which travel mode was picked is decided inside the shared listener from the clicked
		// view.
		transitItem.setOnClickListener(itemClickListener);
		driveItem.setOnClickListener(itemClickListener);
		walkItem.setOnClickListener(itemClickListener);

		routeDialog.show();
		// The swap listener gets both text fields so the start and destination entries can be
		// exchanged.
		mapDummyRoute.setOnClickListener(new RouteSwapClickListener(this, myPoint, desPoint));
	}

	public class AgencyLocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// Only the first location fix is used
			if (location != null && followLocation) {
				MyLocationData locData = new MyLocationData.Builder()
						.accuracy(location.getRadius())
						.direction(100)
						.latitude(location.getLatitude())
						.longitude(location.getLongitude()).build();

				baiduMap.setMyLocationData(locData);

				// Stored in micro-degrees; showRoutePlanDialog divides by 1000000 to get degrees
				// back.
				latitude = location.getLatitude() * 1000000;
				longitude = location.getLongitude() * 1000000;

				locationIcon = getResources().getDrawable(R.drawable.starbucks);
				// Markers are placed for whatever agencyList holds at this moment, which
				// loadAgencyData has already set in onCreate.
				addAgencyMarkers(agencyList);			
				// Clearing the flag makes later fixes skip this block, so markers are not added
				// again.
				followLocation = false;
			}

		}
	}

	// Centers the map on the clicked route step and shows its instruction
	public void onRouteStepClick(int i) {
		LatLng posNext = null;
		String instructionNext = null;
		if (currentRoute != null) {
			// An index of -1 is skipped; any other index must be within the step list, or get
			// throws.
			if (currentRoute.getAllStep() != null && i != -1) {
				Object step = currentRoute.getAllStep().get(i);
				if (step instanceof DrivingRouteLine.DrivingStep) {
					posNext = ((DrivingRouteLine.DrivingStep) step).getEntrance()
							.getLocation();
					instructionNext = ((DrivingRouteLine.DrivingStep) step)
							.getInstructions();
				} else if (step instanceof WalkingRouteLine.WalkingStep) {
					posNext = ((WalkingRouteLine.WalkingStep) step).getEntrance()
							.getLocation();
					instructionNext = ((WalkingRouteLine.WalkingStep) step)
							.getInstructions();
				} else if (step instanceof TransitRouteLine.TransitStep) {
					posNext = ((TransitRouteLine.TransitStep) step).getEntrance()
							.getLocation();
					instructionNext = ((TransitRouteLine.TransitStep) step)
							.getInstructions();
				} else if (step instanceof BikingRouteLine.BikingStep) {
					posNext = ((BikingRouteLine.BikingStep) step).getEntrance()
							.getLocation();
					instructionNext = ((BikingRouteLine.BikingStep) step)
							.getInstructions();
				}
				if (posNext != null && instructionNext != null) {
					// Moves the camera without animation before the instruction popup opens at the
					// same point.
					baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(posNext));
					stepPopupView = new TextView(AgencyMapActivity.this);
					stepPopupView.setBackgroundResource(R.drawable.popup);
					stepPopupView.setTextColor(Color.BLACK);
					stepPopupView.setText(instructionNext);
					baiduMap.showInfoWindow(new InfoWindow(stepPopupView, posNext, 0));
				}
			}
		}
	}

	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult result) {
		// A null result or any error shows a short toast and leaves the current route on the map.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(AgencyMapActivity.this, "\u62b1\u6b49\uff0c\u672a\u627e\u5230\u7ed3\u679c",
					Toast.LENGTH_SHORT).show();
			return;
		}

		// Start or end point is ambiguous
		if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
			return;
		}

		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			// Only the first route line of the result is shown and stored for step lookups.
			currentRoute = result.getRouteLines().get(0);
			DrivingRouteOverlay overlay = new AgencyDrivingOverlay(baiduMap);
			currentOverlay = overlay;
			// This replaces the agency marker listener, so after a route is drawn marker taps go
			// to the overlay instead of opening agency popups.
			baiduMap.setOnMarkerClickListener(overlay);
			overlay.setData(result.getRouteLines().get(0));
			// The older route is removed first so only one route is visible at a time.
			if (routeOverlay != null) {
				routeOverlay.removeFromMap();
			}
			routeOverlay = overlay;
			routeOverlay.addToMap();
			routeOverlay.zoomToSpan();
		}
	}

	@Override
	public void onGetTransitRouteResult(TransitRouteResult result) {
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(AgencyMapActivity.this, "\u62b1\u6b49\uff0c\u672a\u627e\u5230\u7ed3\u679c",
					Toast.LENGTH_SHORT).show();
			return;
		}

		// Start or end point is ambiguous
		if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
			return;
		}

		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			currentRoute = result.getRouteLines().get(0);
			TransitRouteOverlay overlay = new AgencyTransitOverlay(baiduMap);
			baiduMap.setOnMarkerClickListener(overlay);
			currentOverlay = overlay;
			overlay.setData(result.getRouteLines().get(0));
			if (routeOverlay != null) {
				routeOverlay.removeFromMap();
			}
			routeOverlay = overlay;
			routeOverlay.addToMap();
			routeOverlay.zoomToSpan();
		}
	}

	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult result) {
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(AgencyMapActivity.this, "\u62b1\u6b49\uff0c\u672a\u627e\u5230\u7ed3\u679c",
					Toast.LENGTH_SHORT).show();
			return;
		}
		// Start or end point is ambiguous
		if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
			return;
		}
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			currentRoute = result.getRouteLines().get(0);
			WalkingRouteOverlay overlay = new AgencyWalkingOverlay(baiduMap);
			baiduMap.setOnMarkerClickListener(overlay);
			currentOverlay = overlay;
			overlay.setData(result.getRouteLines().get(0));
			if (routeOverlay != null) {
				routeOverlay.removeFromMap();
			}
			routeOverlay = overlay;
			routeOverlay.addToMap();
			routeOverlay.zoomToSpan();
		}
	}

	@Override
	public void onGetBikingRouteResult(BikingRouteResult result) {
	}

	public void startSessionCheck() {
		try {
			// Creating or showing the dialog can fail, and then the error is only printed.
			loadingDialog = new LoadingDialog(this, R.style.LoadingDialog);
			loadingDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// ---------------------- Route overlays ------------------------

	private class AgencyDrivingOverlay extends DrivingRouteOverlay {

		public AgencyDrivingOverlay(BaiduMap baiduMap) {
			super(baiduMap);
		}

		@Override
		public boolean onRouteNodeClick(int i) {
			// Centers on the tapped step and shows its instruction, then lets the base overlay
			// handle the click.
			onRouteStepClick(i);

			return super.onRouteNodeClick(i);
		}

		@Override
		public BitmapDescriptor getStartMarker() {
			// Start and end icons are supplied only while showRouteEndpoints is set.
			if (showRouteEndpoints) {
				return BitmapDescriptorFactory.fromResource(R.drawable.icon_start);
			}
			return null;
		}

		@Override
		public BitmapDescriptor getTerminalMarker() {
			if (showRouteEndpoints) {
				return BitmapDescriptorFactory.fromResource(R.drawable.icon_end);
			}
			return null;
		}
	}

	private class AgencyTransitOverlay extends TransitRouteOverlay {

		public AgencyTransitOverlay(BaiduMap baiduMap) {
			super(baiduMap);
		}

		@Override
		public BitmapDescriptor getStartMarker() {
			if (showRouteEndpoints) {
				return BitmapDescriptorFactory.fromResource(R.drawable.icon_start);
			}
			return null;
		}

		@Override
		public boolean onRouteNodeClick(int i) {
			onRouteStepClick(i);

			return super.onRouteNodeClick(i);
		}

		@Override
		public BitmapDescriptor getTerminalMarker() {
			if (showRouteEndpoints) {
				return BitmapDescriptorFactory.fromResource(R.drawable.icon_end);
			}
			return null;
		}
	}

	private class AgencyWalkingOverlay extends WalkingRouteOverlay {

		public AgencyWalkingOverlay(BaiduMap baiduMap) {
			super(baiduMap);
		}

		@Override
		public BitmapDescriptor getStartMarker() {
			if (showRouteEndpoints) {
				return BitmapDescriptorFactory.fromResource(R.drawable.icon_start);
			}
			return null;
		}

		@Override
		public boolean onRouteNodeClick(int i) {
			onRouteStepClick(i);

			return super.onRouteNodeClick(i);
		}

		@Override
		public BitmapDescriptor getTerminalMarker() {
			if (showRouteEndpoints) {
				return BitmapDescriptorFactory.fromResource(R.drawable.icon_end);
			}
			return null;
		}
	}
}
