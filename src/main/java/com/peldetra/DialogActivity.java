/*
 * Full-screen picker that fills a list with filter options, chosen by the onClick extra. Some
 * options come from fixed string arrays; others are fetched from the server. The fetch methods
 * make blocking requests and parse the reply. The load methods show a loading dialog and start a
 * helper thread that is given this activity. The setup methods bind an adapter, which receives the
 * previously chosen name from the extras, and attach a click listener. A touch-down that no view
 * consumes finishes the activity, and finish plays a close animation.
 */
package com.peldetra;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.peldetra.utils.AppUtil;
import com.peldetra.utils.MyApplication;

import java.util.ArrayList;
import java.util.List;

public class DialogActivity extends BaseActivity{
	ListView listView;
	private ListView listView2;
	com.peldetra.utils.SessionStore sessionStore;
	List areaList;
	List typeList;
	List artList;
	String typeId;
	String onClickAction;
	private String areaName;
	String typeName;
	private String paixuName;
	private String jiageName;
	private String downloadName;
	
	ProgressDialog loadingDialog;
	
	ArrayList cityList;
	ArrayList zoneList;
	ArrayList areaItems;
	ArrayList trainTypeList;
	ArrayList firstTypeList;
	ArrayList subscribeList;
	private String requestUrl;
	private String responseBody;
	private LinearLayout layoutFirst;
	private LinearLayout layoutSecond;
	
	/**
	 * Used when the session store has no city. onCreate replaces each value with the stored one
	 * when that is non-empty.
	 */
	String cityCode = "310100";
	String areaCode = "-1";
	String cityName = "上海";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().addActivity(this);
		setContentView(R.layout.train_click_dialog);
		// Stretches the window to match the parent in both directions, so the layout covers the
		// whole screen.
		Window window = getWindow();  
		WindowManager.LayoutParams wl = window.getAttributes();  
		wl.width = WindowManager.LayoutParams.MATCH_PARENT;  
		wl.height = WindowManager.LayoutParams.MATCH_PARENT;  
		window.setAttributes(wl);
		
		layoutFirst = (LinearLayout)findViewById(R.id.data_ll1);
		layoutSecond = (LinearLayout)findViewById(R.id.data_ll2);
		listView2 = (ListView)findViewById(R.id.data2_lv);
		listView = (ListView)findViewById(R.id.data_lv);

		// Must run before the dispatch below, which calls equals on onClickAction. A missing
		// onClick extra leaves it null, and onCreate then throws.
		readIntentExtras();
		sessionStore = new com.peldetra.utils.SessionStore(this);
		if((sessionStore.getCityCode()!=null)&&!(sessionStore.getCityCode().equals(""))){
			cityCode = sessionStore.getCityCode();
		}
		if((sessionStore.getCityName()!=null)&&!(sessionStore.getCityName().equals(""))){
			cityName = sessionStore.getCityName();
		}
		// Each action value picks one option source. education_type shares loadTypes with
		// train_type_btn, newspaper and newspaperType both load newspapers, and an unmatched value
		// leaves both lists without adapters.
		if(onClickAction.equals("train_area_btn")){
			loadAreas();
		}else if(onClickAction.equals("train_type_btn")){
			loadTypes();
		}else if(onClickAction.equals("train_paixu_btn")){
			setupSortAdapter();
		}else if(onClickAction.equals("activity_paixu_btn")){
			setupActivitySortAdapter();
		}else if(onClickAction.equals("train_jiage_btn")){
			setupPriceAdapter();
		}else if(onClickAction.equals("app_type")){
			loadAppTypes();
		}else if(onClickAction.equals("app_order")){
			setupAppOrderAdapter();
		}else if(onClickAction.equals("art_type")){
			loadArtTypes();
		}else if(onClickAction.equals("education_type")){
			loadTypes();	
		}else if(onClickAction.equals("download")){
			setupDownloadAdapter();
		}else if(onClickAction.equals("newspaper")){
			loadNewspapers();
		}else if(onClickAction.equals("newspaperType")){
			loadNewspapers();
		}else if(onClickAction.equals("education_search_type")){
			// Only this action hides the first list layout, shows the second and fills listView2.
			layoutFirst.setVisibility(View.GONE);
			layoutSecond.setVisibility(View.VISIBLE);
			initEducationSearch();
		}
	}
	
	private void readIntentExtras(){
		Intent intent = getIntent();
		// getStringExtra returns null for absent keys instead of throwing, so missing extras just
		// leave their fields null.
		try{
			onClickAction = intent.getStringExtra("onClick" );
			areaName = intent.getStringExtra("areaName" );
			typeName =  intent.getStringExtra("typeName" );
			paixuName =  intent.getStringExtra("paixuName" );
			jiageName =  intent.getStringExtra("jiageName" );
			downloadName = intent.getStringExtra("downloadName" );
			typeId = intent.getStringExtra("typeId");
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Fixed option labels. Each array goes to CityListAdapter2 together with the matching name
	 * from the intent extras.
	 */
	String[] sortOptions = {"全部","团购","优惠"};
	String[] activitySortOptions = {"全部","团购","优惠","活动"};
	String[] appOrderOptions = {"全部","收费","免费"};
	String[] priceOptions = {"全部","按次收费","试听","0-999","1000-1999",
			"2000-2999","3000-3999","4000-4999","5000-7999","8000以上"};
	String[] downloadOptions = {"下载中","已下载"};
	String[] educationOptions = {"教辅资料","艺术鉴赏"};

	/**
	 * Field initialisers run while the activity is built on the main thread, so runnables posted
	 * to these handlers run on the UI thread.
	 */
	final Handler uiHandler = new Handler();
    final Runnable showTask = new TypeListRunnable(this);
    
    public void loadAreas(){
    	showLoading();
    	new LoadAreaThread(this).start();
    }
	
	final Handler updateHandler = new Handler();
	final Runnable updateTask = new TypeListRunnable2(this);
    
    public void loadTypes(){
    	showLoading();
    	new LoadTypeThread(this).start();
    }
    
    private void loadNewspapers(){
    	showLoading();
    	new LoadNewspaperTypeThread(this).start();
    }
    
    
    private void initEducationSearch(){
    	com.peldetra.adapter.CityListAdapter2 adapter = new com.peldetra.adapter.CityListAdapter2(
				getApplicationContext(), educationOptions,typeName);
    	listView2.setAdapter(adapter);
    	listView2.setOnItemClickListener(new TypeNameItemClickListener(this));
    }
    
    /**
     * Blocking GET of the subscribe types under typeId. A null or empty reply returns an empty
     * list, and a null typeId is joined into the URL as the text "null".
     */
    protected List fetchSubscribeTypes() {
    	List list = new ArrayList();
		requestUrl = "http://www.eduapp.example:8086/app/subscibeInterface.do?getSubscibeTypes&typeParent="+typeId;
		responseBody = new com.peldetra.utils.ApiClient().httpGetText(requestUrl);
		if((responseBody!=null)&&!(responseBody.equals(""))){
			list = new com.peldetra.utils.ApiClient().parseTypeParents(responseBody);
		}
		return list;
    }

    
    private void setupSortAdapter(){
    	com.peldetra.adapter.CityListAdapter2 adapter = new com.peldetra.adapter.CityListAdapter2(
				getApplicationContext(), sortOptions,paixuName);
    	listView.setAdapter(adapter);
    	listView.setOnItemClickListener(new SortNameItemClickListener(this));
  }
    
    private void setupActivitySortAdapter(){
    	com.peldetra.adapter.CityListAdapter2 adapter = new com.peldetra.adapter.CityListAdapter2(
				getApplicationContext(), activitySortOptions,paixuName);
    	listView.setAdapter(adapter);
    	listView.setOnItemClickListener(new SortListItemClickListener(this));
 }
    
   private void setupDownloadAdapter(){
    com.peldetra.adapter.CityListAdapter2 adapter = new com.peldetra.adapter.CityListAdapter2(
				getApplicationContext(), downloadOptions,downloadName);
    	listView.setAdapter(adapter);
    	listView.setOnItemClickListener(new DownloadItemClickListener(this));
   }
    
  private void setupPriceAdapter(){
	    com.peldetra.adapter.CityListAdapter2 adapter = new com.peldetra.adapter.CityListAdapter2(
					getApplicationContext(), priceOptions,jiageName);
	    listView.setAdapter(adapter);
	    listView.setOnItemClickListener(new PriceItemClickListener(this));
  }
  
  private void loadAppTypes(){
  	showLoading();
  	new LoadTypeListThread(this).start();
  }
   
  /**
   * With no network the request is skipped and responseBody keeps whatever an earlier fetch
   * stored. The result is parsed from that value, or is empty if nothing was stored.
   */
  final List fetchFirstTypes(){
  	List list = new ArrayList();
		requestUrl = "http://www.eduapp.example:8086/app/appInterface.do?getFirstType";
		
		if(AppUtil.isNetworkAvailable(getApplicationContext())){
			responseBody = new com.peldetra.utils.ApiClient().httpGetText(requestUrl);
		}
		if((responseBody!=null)&&!(responseBody.equals(""))){
			list = new com.peldetra.utils.ApiClient().parseAppTypes(responseBody);
		}
		return list;
  }
  
  private void setupAppOrderAdapter(){
	    com.peldetra.adapter.CityListAdapter2 adapter = new com.peldetra.adapter.CityListAdapter2(
					getApplicationContext(), appOrderOptions,paixuName);
	    listView.setAdapter(adapter);
	    listView.setOnItemClickListener(new SortItemClickListener(this));
	  }
  
  private void loadArtTypes(){
  	showLoading();
  	new LoadListThread(this).start();
  }
  
  final List fetchArtTypes(){
  	List list = new ArrayList();
		requestUrl = "http://www.eduapp.example:8086/app/appInterface.do?getArtType";
		responseBody = new com.peldetra.utils.ApiClient().httpGetText(requestUrl);
		if((responseBody!=null)&&!(responseBody.equals(""))){
			list = new com.peldetra.utils.ApiClient().parseAppTypes(responseBody);
		}
		return list;
  }
  
  /**
   * Stores the parsed pairs in cityList and returns that field. On an empty reply or an exception,
   * the earlier cityList is returned, which is null if it was never set.
   */
  final ArrayList fetchCityAndZone(){
		try {
			requestUrl = "http://www.eduapp.example:8086/app/areaInterface.do?getCityAndZone";
			responseBody = new com.peldetra.utils.ApiClient().httpGetText(requestUrl);
			if((responseBody!=null)&&!(responseBody.equals(""))){
				cityList = new com.peldetra.utils.ApiClient().parseAreaPair(responseBody);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cityList;
  }
    
  // falls back to the cached train types when the request returns nothing
  final ArrayList fetchTrainTypes(){
		try {
			requestUrl = "http://www.eduapp.example:8086/app/trainInterface.do?getType";
			responseBody = new com.peldetra.utils.ApiClient().httpGetText(requestUrl);
			if((responseBody!=null)&&!(responseBody.equals(""))){
				// A non-empty reply is saved first, so a later empty reply can fall back to it.
				sessionStore.saveTrainTypes(responseBody);
			}else{
				// Whatever the store returns is passed to parseTypePair. Any exception is printed,
				// and the earlier trainTypeList is returned.
				responseBody = sessionStore.getTrainTypes();
			}
			trainTypeList  = new com.peldetra.utils.ApiClient().parseTypePair(responseBody);
		} catch (Exception e) {
			e.printStackTrace();
		}	
		return trainTypeList;
    }
    
    /**
     * Binds whatever areaItems holds at call time, with areaName as the current choice. Adapter
     * errors are only printed.
     */
    public void setupAreaAdapter(){
		try {
			com.peldetra.adapter.OptionListAdapter areaAdapter = new com.peldetra.adapter.OptionListAdapter(
					getApplicationContext(), areaItems,areaName);
			listView.setAdapter(areaAdapter);
			listView.setOnItemClickListener(new AreaItemClickListener2(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

    /**
     * Uses CityListAdapter3 over subscribeList, with typeName as the current choice.
     */
    public void setupTypeAdapter(){
		com.peldetra.adapter.CityListAdapter3 adapter = new com.peldetra.adapter.CityListAdapter3(getApplicationContext(), subscribeList,typeName);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new TypeOptionClickListener(this));
    }
    
    /**
     * Passes the activity itself as context, where the other setup methods pass the application
     * context.
     */
    protected void setupArtAdapter() {
    	com.peldetra.adapter.AppTypeAdapter adapter = new com.peldetra.adapter.AppTypeAdapter(this,artList,typeName);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new NewspaperTypeItemClickListener(this));
    }
    
    
    /**
     * A failure to create or show the dialog is only printed, so the caller still starts its
     * thread.
     */
    public void showLoading(){
		try {
			loadingDialog = new com.peldetra.LoadingDialog(this,R.style.LoadingDialog);
			loadingDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
    
    Handler messageHandler = new DialogMessageHandler(this);
    
    @Override
	public boolean onTouchEvent(MotionEvent event) {
    	// Only ACTION_DOWN closes the screen, and the event still goes on to the default handling.
    	if(event.getAction() == MotionEvent.ACTION_DOWN){
    		finish();
    	}
    	return super.onTouchEvent(event);
    }
    
    @Override
    public void finish() {
    	super.finish();
    	// Because finish is overridden, every close of this activity uses the close animation,
    	// with no enter animation for the screen below.
    	overridePendingTransition(R.anim.activity_close, 0);
    }
}
