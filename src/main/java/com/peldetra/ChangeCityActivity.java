/*
 * Lets the user pick a city, either from the server's list of opened cities or from the current
 * location. onCreate starts Baidu location, and startSessionCheck shows a loading dialog and
 * starts CityListLoadThread; requestCities fetches the data and showCities displays it. Each
 * location fix stores latitude and longitude, scaled by 1e6, in UserPrefs and starts GeocodeTask.
 * The task reads them back, resolves a city name and its server area id, and puts them in
 * locationText's text and tag. Tapping that label saves the area and returns it to the caller with
 * RESULT_OK.
 */
package com.peldetra;

import android.app.ProgressDialog;
import android.content.Intent;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.peldetra.utils.MyApplication;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.learn.assisteducation.HomeActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChangeCityActivity extends BaseActivity implements
		View.OnClickListener {

	public static Boolean sAutoLocated = false;

	private ListView cityList;
	private Double latitude;

	private Double longitude;
	com.peldetra.utils.UserPrefs userStore;

	/**
	 * 上一页返回按钮
	 */
	private ImageView backButton;
	private TextView locationText;

	private TextView cooperateButton;

	private LocationClient locationClient;
	ProgressDialog loadingDialog;
	List<com.peldetra.model.AreaInfo> cities;
	/**
	 * 进入带入的城市名
	 */
	private String cityName;

	/**
	 * 定位获取的城市ID，用于传递
	 */
	private String cityId;

	/**
	 * 定位城市
	 */
	private String locatedCity;

	/**
	 * 页面显示街道市县
	 */
	private String displayCity;

	final Handler handler = new Handler();
	final Runnable loadTask = new ChangeCityDismissTask(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		MyApplication.getInstance().addActivity(this);
		setContentView(R.layout.changecity_activity);

		userStore = new com.peldetra.utils.UserPrefs(this);

		initViews();

		Intent cityIntent = getIntent();

		try {
			cityName = cityIntent.getStringExtra("cityName");
		} catch (Exception e) {
			e.printStackTrace();
		}

		startLocation();
		startSessionCheck();
	}

	/**
	 * 百度定位方法
	 */
	private void startLocation() {
		locationClient = new LocationClient(this);
		locationClient.registerLocationListener(new LocationReceiver());

		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		option.setPriority(2);
		option.setProdName("locSDKDemo2"); // 设置产品线名称
		locationClient.setLocOption(option);
		locationClient.start();
	}

	private class LocationReceiver implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// A null location is ignored; otherwise the fix is stored and a new GeocodeTask is
			// started on the label view, which is updated later from onPostExecute.
			if (location != null) {
				latitude = location.getLatitude();
				longitude = location.getLongitude();
				// Coordinates are stored times 1e6 and divided back by GeocodeTask. For example,
				// 39.91 becomes 3.991E7, which Double's string form writes in exponent notation
				// and Double.valueOf parses back.
				latitude = latitude * 1e6;
				longitude = longitude * 1e6;
				if (latitude != null && longitude != null) {
					userStore.saveLat(latitude + "");
					userStore.saveLng(longitude + "");
				}

				// 反向地理编码
				new GeocodeTask(locationText).execute();

			}

		}

	}

	/**
	 * 初始化界面控件
	 */
	private void initViews() {
		cityList = (ListView) findViewById(R.id.changecity_lv);
		backButton = (ImageView) findViewById(R.id.back_iv);
		backButton.setOnClickListener(this);
		locationText = (TextView) findViewById(R.id.changecity_loc);
		locationText.setOnClickListener(this);

		cooperateButton = (TextView) findViewById(R.id.changecity_btn_hezuo);
		cooperateButton.setOnClickListener(this);
		cityList.setOnItemClickListener(new ChangeCityItemClickListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 上一页
		case R.id.back_iv:
			ChangeCityActivity.this.finish();
			break;
		// 定位城市
		case R.id.changecity_loc:
			// While the label still shows the placeholder text used during locating, taps do
			// nothing; otherwise its text and the area id kept in its tag are saved and sent back.
			if (!locationText.getText().toString().equals("正在定位...")) {
				userStore.saveArea(locationText.getText()
						.toString());
				userStore.saveAreaId(locationText
						.getTag().toString());
				Intent result = new Intent(ChangeCityActivity.this,
						HomeActivity.class);
				result.putExtra("cityName", locationText.getText()
						.toString());
				ChangeCityActivity.this.setResult(RESULT_OK, result);
				finish();
			}
			break;
		case R.id.changecity_btn_hezuo:
			Intent intent = new Intent(ChangeCityActivity.this,
					CooperativeAgentActivity.class);
			startActivity(intent);
			break;
		}
	}

	class GeocodeTask extends AsyncTask<String, Object, String> {
		private TextView target;

		public GeocodeTask(TextView target) {
			super();
			this.target = target;
		}

		/**
		 * Runs on the background thread. If both stored coordinates are non-empty, they are
		 * divided back by 1e6 and turned into a city name, and the server's lookup by that name
		 * supplies the id from the first element of the returned JSON array.
		 */
		protected String reverseGeocode(String... params) {
			com.peldetra.utils.ApiClient cityNameClient = new com.peldetra.utils.ApiClient();

			new Geocoder(ChangeCityActivity.this);
			try {
				boolean isLatLngRight = false;
				if (!userStore.getLat().equals("") && !userStore.getLng().equals("")) {
					isLatLngRight = true;
				}

				if (isLatLngRight) {

					double lat = Double.valueOf(userStore.getLat())
							/ 1e6;
					double lng = Double.valueOf(userStore.getLng())
							/ 1e6;
					String latStr = lat + "";
					String lngStr = lng + "";
					locatedCity = com.peldetra.utils.GeoUtils.getCityFromLocation(latStr,
							lngStr);

				}

			} catch (Exception e) {
				e.printStackTrace();
			}

			if (locatedCity != null) {
				if (locatedCity.length() > 0) {
					String cityNameResponse = "http://api.example:8086/eduapp/areaInterface.do?getAreabyNamenew&name="
							+ locatedCity;
					cityNameResponse = cityNameClient
							.httpGetText(cityNameResponse);
					// If the request or parsing throws, cityId and displayCity keep their earlier
					// values, so a first failed attempt returns null and the label stays as it
					// was.
					try {
						JSONArray array = new JSONArray(cityNameResponse);
						JSONObject jsonObj = array.optJSONObject(0);
						cityId = jsonObj.optString("id");
						displayCity = locatedCity;
					} catch (Exception e) {
						e.printStackTrace();
					}

				} else {
					displayCity = "正在定位...";
				}
			} else {
				displayCity = "正在定位...";
			}

			return displayCity;
		}

		protected void applyLocatedCity(String data) {

			// The tag is set before the text, so a label showing a real city holds the matching id
			// that onClick reads. The placeholder and null leave the view unchanged.
			if (data != null && !data.equals("正在定位...")) {
				target.setTag(cityId);
				target.setText(data);
			}

		}

		@Override
		protected String doInBackground(String... params) {
			return reverseGeocode(params);
		}

		@Override
		protected void onPostExecute(String result) {
			applyLocatedCity(result);
		}

	}

	// 拉取城市列表
	public void startSessionCheck() {
		// Runs right after startLocation, so loading the list and waiting for a location fix
		// proceed independently.
		showLoadingDialog();
		new CityListLoadThread(this).start();
	}

	final List requestCities() {
		// The current time goes in as the timestamp parameter, and AppUtils.buildSignedQuery turns
		// the parameter map into the query appended after the fixed part of the URL.
		long ts = System.currentTimeMillis();
		StringBuffer sb = new StringBuffer()
				.append("http://api.example:8086/eduapp/areaInterface.do?getOpenedCitys&");

		// 加入参数
		Map<String, String> commonMap = new HashMap<String, String>();
		commonMap.put("timestamp", ts + "");
		sb.append(com.peldetra.utils.AppUtils.buildSignedQuery(commonMap));

		String cityResult = null;
		com.peldetra.utils.ApiClient client = new com.peldetra.utils.ApiClient();
		cityResult = client.httpGetText(sb.toString());

		// On a null or empty response, cities keeps its earlier value, null on the first load, and
		// that value is returned.
		if (cityResult != null && !cityResult.equals("")) {
			com.peldetra.utils.ApiClient cityParser = new com.peldetra.utils.ApiClient();
			cities = cityParser.parseCityList(cityResult);
		}
		return cities;
	}

	final void showCities() {
		// Builds a fresh adapter from whatever cities holds, including null when no list was
		// parsed.
		com.peldetra.adapter.CityAdapter adapter = new com.peldetra.adapter.CityAdapter(this, cities);
		cityList.setAdapter(adapter);
	}

	public void showLoadingDialog() {
		try {
			loadingDialog = new com.peldetra.LoadingDialog(ChangeCityActivity.this,
					R.style.LoadingDialog);
			loadingDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onDestroy() {
		// The client is stopped only if it was started, and the reference is then cleared.
		if (locationClient != null && locationClient.isStarted()) {
			locationClient.stop();
			locationClient = null;
		}
		super.onDestroy();
	}
}
