/*
 * Lets the user pick a district. onCreate reads the "parentID" extra, binds the header and list
 * views, shows a loading dialog and starts CountyLoadThread with this activity. startSessionCheck
 * then fills the list from the cities field, which must already be set. It passes the session's
 * city name as the current one and installs CountyItemClickListener.
 */
package com.peldetra;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.peldetra.adapter.CityListAdapter;
import com.peldetra.utils.UserPrefs;

import java.util.ArrayList;

/**  
  * @Description: 选择区县
  * 
  * @File: com.peldetra.CountyActivity.java 
  * 
  */
public class CountyActivity extends BaseActivity {
	private ImageView backIv, closeIv;
	private ListView cityListView; // 城市列表
	private TextView centerTv;  

	String parentId, resultText;
	private Intent intent;
	ProgressDialog loadingDialog;

	UserPrefs session = null;

	ArrayList provinces = null;
	ArrayList cities = null;
	
	final Handler loadHandler = new Handler();
	final Runnable loadTask = new CountyUpdateRunnable(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.area);
		session = new UserPrefs(CountyActivity.this);
		intent = getIntent();
		parentId = intent.getStringExtra("parentID");
		
		backIv = (ImageView) findViewById(R.id.area_back_iv);
		closeIv = (ImageView) findViewById(R.id.area_close_iv);
		cityListView = (ListView) findViewById(R.id.city_lv);
		centerTv = (TextView) findViewById(R.id.area_center_tv);
		centerTv.setText("选择区/县");
		
		backIv.setOnClickListener(new CountyBackClickListener(this));
		
		closeIv.setOnClickListener(new CountyCloseClickListener(this));
		
        showLoadingDialog();
        
        CountyLoadThread loadThread = new CountyLoadThread(CountyActivity.this);
        loadThread.start();
		
	}
	
	public void startSessionCheck(){
		String currentCity = null;
		if (session.getCityName() != null
				&& !session.getCityName().equals("")) {
			currentCity = session.getCityName();
		}

		CityListAdapter adapter = null;
		// Both branches pass null when no city is stored; only a non-empty name reaches the
		// adapter.
		if (currentCity != null && !currentCity.equals("")) {
			adapter = new CityListAdapter(getApplicationContext(),cities, currentCity);
		} else {
			adapter = new CityListAdapter(getApplicationContext(),cities, null);
		}
		cityListView.setAdapter(adapter);
        cityListView.setOnItemClickListener(new CountyItemClickListener(this));
	}
	
	public void showLoadingDialog() {
		try {
			// Failures to show the dialog are ignored and loading goes on without it.
			loadingDialog = new LoadingDialog(this, R.style.LoadingDialog);
			loadingDialog.show();
		} catch (Exception e) {
		}
	}
	

}
