/*
 * Lets the user pick a city from a list grouped by pinyin initial, with a located-city row at the
 * top. onCreate binds the views and reads the currently chosen city from the intent. It then
 * starts the Baidu location client and shows the loading dialog before starting
 * ChooseCityLoadThread. The location listener writes scaled coordinates to UserPrefs, and
 * GeocodeTask later reads them back to name the city and look up its server id. loadCityList
 * prefers the city JSON cached in UserPrefs over the network. showCityList collapses the cities to
 * one entry per initial and hands both lists to CityAdapter, which lays cities out four per line.
 */
package com.peldetra;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.peldetra.model.AreaInfo;
import com.peldetra.utils.ApiClient;
import com.peldetra.utils.GeoUtils;
import com.peldetra.utils.MyApplication;
import com.peldetra.utils.UserPrefs;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChooseCityaActivity extends BaseActivity implements  OnClickListener{
	private ListView cityListView; 
	private ImageView backView;
	private String cityUrl;
	private String cityName;
	/**
	 * Groups parsed from the city JSON; keeps its previous value, null at first, when neither the
	 * cache nor the network yields any text.
	 */
	List<com.peldetra.model.CityGroup> cityList;
	/**
	 * Every element is cast to AreaInfo in showCityList and CityAdapter, so this must hold only
	 * AreaInfo items.
	 */
	List allCities;
	UserPrefs prefs;
	ProgressDialog loadingDialog;
	/**
	 * locatedName and cityId are written by GeocodeTask on its background thread and read back in
	 * showCityName.
	 */
	private String locatedName;
	private String cityId;
	/**
	 * Not reset between GeocodeTask runs, so when no coordinates are saved the last resolved city
	 * name is reused.
	 */
	private String locatedCity = null;
	
	private LocationClient locationClient;
	/**
	 * Raw coordinates multiplied by 1,000,000 before being saved to prefs.
	 */
	private Double latitude;
	private Double longitude;
	public static Boolean locating = false;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);    
		MyApplication.getInstance().addActivity(this);
		setContentView(R.layout.city_layout);
		// prefs must exist before startLocation, because the location listener writes the
		// coordinates into it.
		prefs = new UserPrefs(ChooseCityaActivity.this);
	     
		bindViews();
		// The cityName read here is the one CityAdapter highlights.
		readIntentCity();
		startLocation();
		startSessionCheck();
	}
	/**
	 * Asks for Baidu bd09ll coordinates with GPS enabled; fixes arrive in LocationListener, and
	 * the client runs until onDestroy stops it.
	 */
	private void startLocation() {
		locationClient = new LocationClient(this);
		locationClient.registerLocationListener(new LocationListener());
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		option.setPriority(2);
		option.setProdName("locSDKDemo2");
		locationClient.setLocOption(option);
		locationClient.start();
	}
	
	private void readIntentCity(){
		Intent intent = getIntent();
		try{
			// Stays null when the intent has no cityName extra, and then no cell is highlighted.
			cityName = intent.getStringExtra("cityName");
		}		
		catch (Exception e) {
			e.printStackTrace();
		} 
	}
	
	private void bindViews() {
		cityListView = (ListView) findViewById(R.id.city_lv);
		
		backView = (ImageView) findViewById(R.id.back_iv);
		backView.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_iv:
			finish();
			break;
		}
	}
	
	public void startSessionCheck() {
		// The dialog is shown before the thread starts, so it is already up when the thread's work
		// begins.
		showLoadingDialog();
		ChooseCityLoadThread sessionThread = new ChooseCityLoadThread(ChooseCityaActivity.this);
		sessionThread.start();
	}
	/**
	 * With nothing cached, it fetches the JSON and parses it, caching the text only if parsing
	 * gave at least one group, so an empty answer is fetched again next time. With a cache, it
	 * parses the cached text and makes no request. If the fetch returns null or empty, the second
	 * check fails as well and the existing cityList is returned unchanged.
	 */
	final List loadCityList(){
		cityUrl    =  "http://api.example:8086/app/areaInterface.do?getCityAndZone";
		String jsoncity="";
		if(prefs.getCityListJson().equals("")){
			 jsoncity = new ApiClient().httpGetText(cityUrl);
			 if(!(jsoncity==null||jsoncity.equals(""))){
				 cityList = new ApiClient().parseAreaPair(jsoncity);
				 if(cityList.size() > 0){
					 prefs.saveCityList(jsoncity);
				 }
				 return cityList;
			 }
		}else{
			 jsoncity = prefs.getCityListJson();
		}
		if(!(jsoncity==null||jsoncity.equals(""))){
			 cityList = new ApiClient().parseAreaPair(jsoncity);
		}
		
		return cityList;
	}
	
	final void showCityList(){
		// Screen width, split into four equal cells per line by the adapter.
		int width =prefs.getScreenWidth();
		List cityRustlt = new ArrayList();
		cityRustlt.clear();
		for(int i=0;i<allCities.size();i++){
			cityRustlt.add(allCities.get(i));
		}
		// keep one entry per pinyin initial
		int len = cityRustlt.size();
		// Pairwise scan that removes each later entry whose pinyin equals an earlier one. After a
		// removal, j and len step back so the element shifted into slot j is checked as well.
		// Example: initials A, B, A, A shrink to A, B, keeping the first of each.
		for(int i=0;i<len;i++){
	         for(int j=i+1;j<len;j++){
	             if(((AreaInfo)cityRustlt.get(i)).getPinyin().toString().equals(((AreaInfo)cityRustlt.get(j)).getPinyin().toString())){
	            	 System.out.println("cityRustlt长度cityRustlt.size()======"+cityRustlt.size());
	            	 System.out.println("cityRustlt长度======"+i);
	            	 cityRustlt.remove(j);
	                 j--;
	                 len--;
	             }
	         }
	     }
		// The collapsed list gives one row per initial, and the full list is the source each row
		// filters; both cell paddings are 10dp.
		CityAdapter adapter = new CityAdapter(this, cityRustlt, allCities,
				width, dpToPx(this, 10), dpToPx(this, 10), cityListView);
		cityListView.setAdapter(adapter);
	} 
	@Override
	protected void onDestroy() {
		// Stops the client started in startLocation and drops the reference; the checks cover a
		// client that was never created or never started.
		if (locationClient != null && locationClient.isStarted()) {
			locationClient.stop();
			locationClient = null;
		}
		super.onDestroy();
	}
	
private class LocationListener implements BDLocationListener{

	@Override
	public void onReceiveLocation(BDLocation location) {
		 if (location != null) {
			 // Example: 39.9 becomes 39900000.0 and is saved as the string "3.99E7";
			 // resolveCityName parses that back and divides by 1,000,000 to get 39.9.
			 latitude = 1000000 * (location.getLatitude());
			 longitude = 1000000 * (location.getLongitude());
             if(latitude!=null&&longitude!=null){
            	 prefs.saveLat(""+latitude);
            	 prefs.saveLng(""+longitude);
             }
		 }
	}

}
	
	/**
	 * Each entry of cities becomes one row, listing the sourceCities entries that share its
	 * initial. Row 0 also shows the located-city entry and a grid of all initials, whose click
	 * listeners receive the initial's index in cities.
	 */
	class CityAdapter extends BaseAdapter{

		final ChooseCityaActivity activity = ChooseCityaActivity.this;
		private List cities; 
		private List sourceCities; 
		private Context context;
		ListView listView;
		private int itemWidth;
		private int paddingTop;
		private int paddingBottom;
		
		public CityAdapter(Context context,List cities,List sources,int width,
				int paddingTop,int paddingBottom,ListView list){
			this.context = context;
			this.cities = cities;
			this.sourceCities = sources;
			this.itemWidth = width;
			this.paddingTop = paddingTop;
			this.paddingBottom = paddingBottom;
			this.listView =list;
		}

		@Override
		public int getCount() {
			
			return (cities==null||cities.size()<=0) ? 0:
				cities.size();
		}

		@Override
		public Object getItem(int position) {
			return cities.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new view is inflated on each call and convertView is not used, so the rows added
			// below are built onto a fresh view every time.
			View v = LayoutInflater.from(context).inflate(R.layout.city_layout_item, null);
			TextView pinyin = (TextView) v.findViewById(R.id.pinyin_tv);
			LinearLayout pinyinll = (LinearLayout) v.findViewById(R.id.pinyin_ll);
			LinearLayout locationll = (LinearLayout) v.findViewById(R.id.city_ll);
			LinearLayout pinyinName = (LinearLayout) v.findViewById(R.id.pinyin_name_ll);
			TextView cityname = (TextView) v.findViewById(R.id.cityname_tv);
			try{
			if(position==0){
				locationll.setVisibility(View.VISIBLE);
				// Starts a new reverse-geocode each time row 0 is built; the result is written
				// into cityname.
				new GeocodeTask(cityname).execute();
				LinearLayout ll ;
				TextView tv ;
				int mod;
				// Lines needed at four cells per line, rounded up: 10 initials give 3 lines
				// holding 4, 4 and 2.
				if(cities.size()%4==0){
					mod = cities.size()/4 ;
				}else{
					mod = cities.size()/4 +1 ;
				}
				for(int i=0;i<mod;i++){
					ll=new LinearLayout(context);
					ll.setOrientation(LinearLayout.HORIZONTAL);
					ll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 
							LinearLayout.LayoutParams.WRAP_CONTENT));
					
					for(int j=i*4;j<4*(i+1);j++){
						
						if(j<cities.size()){
						tv= new TextView(context);  
						tv.setText(((AreaInfo)cities.get(j)).getPinyin());
						tv.setTextSize(17);
						
						tv.setTextColor(context.getResources().getColor(R.color.new_gray));  
						tv.setLayoutParams(new LinearLayout.LayoutParams(itemWidth/4, 
								LinearLayout.LayoutParams.WRAP_CONTENT)); 
						
						tv.setGravity(Gravity.CENTER);
						tv.setBackgroundResource(R.drawable.city_uncheeck_bg);
						tv.setPadding(0, paddingTop, 0, paddingBottom);   
						// j is the index into cities, which is also the list row for that initial.
						tv.setOnClickListener(new CityScrollClickListener(this, j));
						ll.addView(tv);
						}
					}
					pinyinll.addView(ll);
				}
			}else{
				locationll.setVisibility(View.GONE);
			}
			List cityRlt = new ArrayList();
			cityRlt.clear();
			pinyin.setText(((AreaInfo)cities.get(position)).getPinyin());
			// Collects each source city with this row's initial. An entry just added is taken out
			// again when a later source entry has the same city name, so each name shows once,
			// from its last occurrence.
			for(int i=0;i<sourceCities.size();i++){
				if(((AreaInfo)sourceCities.get(i)).getPinyin().equals(((AreaInfo)cities.get(position)).getPinyin())){
					cityRlt.add((AreaInfo)sourceCities.get(i));
					for(int j= i+1;j<sourceCities.size();j++){
						if(((AreaInfo)sourceCities.get(i)).getCityName().equals(((AreaInfo)sourceCities.get(j)).getCityName())){
							cityRlt.remove((AreaInfo)sourceCities.get(i));
						}
					}
				}        
			}
			LinearLayout ll ;
			TextView tv ;
			int mod;
			if(cityRlt.size()%4==0){
				mod = cityRlt.size()/4 ;
			}else{
				mod = cityRlt.size()/4 +1 ;
			}
			for(int i=0;i<mod;i++){
				ll=new LinearLayout(context);
				ll.setOrientation(LinearLayout.HORIZONTAL);
				ll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 
						LinearLayout.LayoutParams.WRAP_CONTENT));
				
				for(int j=i*4;j<4*(i+1);j++){
					
					if(j<cityRlt.size()){
					tv= new TextView(context);  
					tv.setText(((AreaInfo)cityRlt.get(j)).getCityName());
					tv.setTextSize(17);
					
					tv.setTextColor(context.getResources().getColor(R.color.new_gray));  
					tv.setLayoutParams(new LinearLayout.LayoutParams(itemWidth/4, 
							LinearLayout.LayoutParams.WRAP_CONTENT)); 
					
					tv.setGravity(Gravity.CENTER);
					// Only the cell whose text equals the intent's cityName gets the checked
					// background; all others get the unchecked one.
					if(cityName != null){
						if(cityName.equals(tv.getText().toString())){
							tv.setBackgroundResource(R.drawable.city_check_bg);
							
						}else{
							tv.setBackgroundResource(R.drawable.city_uncheeck_bg);
						}
					}else{
						tv.setBackgroundResource(R.drawable.city_uncheeck_bg);
					}
					tv.setPadding(0, paddingTop, 0, paddingBottom); 
					final String itemName = tv.getText().toString();
					String itemCityId = ((AreaInfo)cityRlt.get(j)).getCityId();
					((AreaInfo)cityRlt.get(j)).getZoneId();
					((AreaInfo)cityRlt.get(j)).getZoneName();
					// Each cell's listener gets the displayed name and that entry's city id.
					tv.setOnClickListener(new CityItemClickListener(this, itemName, itemCityId));
					ll.addView(tv);
					}
				}
				pinyinName.addView(ll);
			}
			// The located row's listener gets the label, whose tag holds the city id once
			// geocoding has found a real city.
			locationll.setOnClickListener(new CityLocateClickListener(this, cityname));
			}catch (Exception e) {
				e.printStackTrace();
			}
			return v;
		}
		
	}
	
	/**
	 * Turns the saved coordinates into a city name and server id off the UI thread, then shows the
	 * result in the given label.
	 */
	class GeocodeTask extends AsyncTask<String, Integer, String>{
		
		private TextView label;		
		public GeocodeTask(TextView label){
			this.label = label; 
		}
        @Override  
        protected void onPostExecute(String result) {  
        	showCityName(result); 
        }  
		@Override
		protected String doInBackground(String... params) {
			return resolveCityName(params);
		}
    
        /**
         * Scales the saved coordinates back down, asks GeoUtils for the city name, then requests
         * the matching area from the server and takes the id of the first JSON element. With no
         * city or an empty name it returns the locating placeholder text. If the request or
         * parsing fails, it keeps the previous locatedName, or the placeholder if there is none.
         */
        protected String resolveCityName( String... params ) {     
        	new Geocoder(ChooseCityaActivity.this);
			try {
				if(!prefs.getLat().equals("")&&!prefs.getLng().equals("")){
					locatedCity = GeoUtils.getCityFromLocation(Double.valueOf(prefs.getLat())/1000000+"", Double.valueOf(prefs.getLng())/1000000+"");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			if(locatedCity!=null) {   
        		if(locatedCity.length()>0){      
        			String cityurl = "http://api.example:8086/app/areaInterface.do?getAreabyNamenew&name="+locatedCity;
        			String zoneclass = new ApiClient().httpGetText(cityurl);
        			try {
						JSONObject jsonObj = new JSONArray(zoneclass).optJSONObject(0);
						cityId = jsonObj.optString("id");
						locatedName = locatedCity;
					} catch (Exception e) {
						e.printStackTrace();
						if(locatedName == null){
							locatedName = "正在定位...";
						}
					}
        		}else{ 
        			locatedName = "正在定位...";
        		}
			}else{
				locatedName = "正在定位...";
        	}
			return locatedName;
		}
			
		protected void showCityName( String cityName ) {    
			// The tag is set only for a real city name, so the placeholder leaves any earlier tag
			// in place.
			if(!cityName.equals("正在定位...")){
				label.setTag(cityId);
        	} 
            label.setText(cityName);     
        }
		
	}
	
	
	/**
	 * Rounds to the nearest pixel: 10dp at density 1.75 is 17.5, plus 0.5 gives 18.
	 */
	public int dpToPx(Context context, float dp) {
		float density = context.getResources().getDisplayMetrics().density;
		return (int) (dp * density + 0.5f);
	}
	
		public void showLoadingDialog() {
			try {
				// A failure to create or show the dialog is only logged, and loading goes on
				// without it.
				loadingDialog = new LoadingDialog(this, R.style.LoadingDialog);
				loadingDialog.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
	/**
	 * Created during construction on the main thread, so runnables posted to it, such as
	 * refreshRunnable, run on that thread.
	 */
	final Handler handler = new Handler();  
    final Runnable refreshRunnable= new CityPickRunnable(ChooseCityaActivity.this); 
	
}
