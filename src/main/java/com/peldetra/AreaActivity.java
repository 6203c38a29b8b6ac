/*
 * Shows a list of cities and zones for choosing a city. onCreate builds the screen, shows the
 * loading dialog and starts an AreaLoadThread. fetchCityData gets the city JSON from UserPrefs or
 * the server and parses it into a list. startSessionCheck fills the list view from the zones field
 * and passes the city named in the "name" extra to the adapter.
 */
package com.peldetra;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.learn.zsl.MyActivity;
import com.peldetra.adapter.WordLeftAdapter;
import com.peldetra.utils.ApiClient;
import com.peldetra.utils.AppUtils;
import com.peldetra.utils.MyApplication;
import com.peldetra.utils.UserPrefs;

import java.util.ArrayList;

public class AreaActivity extends MyActivity {
	
	/**
	 * Set to the newest instance in onCreate and not cleared anywhere in this class.
	 */
	public static AreaActivity instance = null;
	ArrayList cities = null;
	ArrayList zones = null;
	
	private ImageView closeView;
	private ImageView backView;
	private TextView titleView;
	private ListView cityList;
	UserPrefs session = null;
	
	private String cityUrl;
	/**
	 * Created while the activity is constructed on the main thread, so runnables posted to it run
	 * on the UI thread.
	 */
	final Handler cityHandler = new Handler();
	final Runnable cityLoader = new AreaDataLoadedTask(this);
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		MyApplication.getInstance().addActivity(this);
		
		setContentView(R.layout.area);
		AppUtils.showNoNetworkToast(this);
		instance = this;
		session = new UserPrefs(this);
		closeView = (ImageView)findViewById(R.id.area_close_iv);
		backView = (ImageView)findViewById(R.id.area_back_iv);
		cityList = (ListView)findViewById(R.id.city_lv);
		titleView = (TextView)findViewById(R.id.area_center_tv);
		titleView.setText("选择城市");
		backView.setOnClickListener(new AreaBackClickListener(this));
		closeView.setOnClickListener(new AreaCloseClickListener(this));
		
		showLoading();
		new AreaLoadThread(this).start();
	}
	
	public void startSessionCheck() {
		try {
			// getExtras returns null when the intent carries no extras, and this line then throws.
			// The catch only prints the error, so the list is left without an adapter or click
			// listener.
			String currentCity = getIntent().getExtras().getString("name");
			WordLeftAdapter wordAdapter = new WordLeftAdapter(getApplicationContext(), zones, currentCity);
			cityList.setAdapter(wordAdapter);
			cityList.setOnItemClickListener(new AreaItemClickListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Downloads only while online and when the saved text is empty or isApplication is false.
	 * Offline it always falls back to the saved text, so a first start without network returns
	 * null. An empty or null result also returns null instead of an empty list.
	 */
	final ArrayList fetchCityData() {
		ArrayList userList = null;
		String result = null;
		cityUrl = "http://server.example:8086/app/areaInterface.do?getCityAndZone";
		
		// use the cached city data when present, otherwise download and cache it
		if (AppUtils.isNetworkConnected(getApplicationContext())) {
			if (session.getCityJson().equals("") || !session.isApplication()){
				result = new ApiClient().httpGetText(cityUrl);
				session.saveCityJson(result);
				session.saveApplication(true);
			} else {
				result = session.getCityJson();
			}
		} else {
			result = session.getCityJson();
		}
		if (result != null) {
			if (!result.equals("")) {
				session.saveCityJson(result);
				userList = new ApiClient().parseAreaPair(result);
			}
		}
		return userList;
	}
	
	ProgressDialog  loadingDialog;
	public void showLoading() {
		try {
			loadingDialog = new LoadingDialog(this, R.style.LoadingDialog);
			loadingDialog.show();
		} catch (Exception e) {
		}
	}
}
