/*
 * Lists the user's growth tracks in three tabs, each with its own ListView, adapter and item-click
 * listener, and loads the selected tab from the server. onResume and each tab click call
 * loadTracks, which stores the filter, shows a loading dialog and starts TrackListLoadThread.
 * fetchTracks builds the query from userId, tabType and the four filter values and parses the
 * reply through ApiClient. Only selfList gets a long-click listener. showDeleteDialog puts a
 * confirmation dialog on screen and hands its two buttons to separate listener classes.
 */
package com.peldetra.parentcircle;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.peldetra.BaseActivity;
import com.peldetra.R;
import com.peldetra.model.AccountInfo;
import com.peldetra.model.GrowthTrack;
import com.peldetra.adapter.TrackListAdapter;
import com.peldetra.utils.ApiClient;
import com.peldetra.utils.AppUtils;
import com.peldetra.utils.DesCipher;
import com.peldetra.LoadingDialog;
import com.peldetra.utils.UserPrefs;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class GrowthTrackListActivity extends BaseActivity implements View.OnClickListener{
	private ImageView backButton;
	private ImageView mapButton;  //去往时空足迹地图
	private TextView studyTab;
	private TextView activityTab;
	private TextView selfTab;
	private TextView studyTabBar;
	private TextView activityTabBar;
	private TextView selfTabBar;
	ImageView emptyView;
	ListView studyList;
	ListView activityList;
	ListView selfList;
	TrackListAdapter studyAdapter;
	TrackListAdapter activityAdapter;
	TrackListAdapter selfAdapter;
	List<GrowthTrack> studyTracks = new ArrayList<GrowthTrack>();
	List activityTracks = new ArrayList();
	List selfTracks = new ArrayList();
	List<GrowthTrack> allTracks = new ArrayList<GrowthTrack>();
	AlertDialog deleteDialog;
	/**
	 * Starts as "1" and is replaced by the tapped tab's view tag; sent as the type parameter of
	 * the query.
	 */
	String tabType = "1";
	/**
	 * Starts at -1, outside any valid list position.
	 */
	int selectedIndex = -1;
	private UserPrefs userPrefs;
	String userId;
	/**
	 * The last filter used; onResume reloads with it, and every tab click resets all four to
	 * empty.
	 */
	private String filterYear = "";
	private String filterMonth = "";
	private String filterStart = "";
	private String filterEnd = "";
	String extraYear;
	String extraMonth;
	String extraStart;
	
	/**
	 * Both handlers are created on the main thread, so their runnables run on the UI thread.
	 */
	Handler loadHandler = new Handler();
	Runnable loadTask = new TrackListLoadRunnable(this);
	Handler deleteHandler = new Handler();
	Runnable deleteTask = new DeleteTrackResultRunnable(this);
	ProgressDialog loadingDialog;
	
	AccountInfo pendingTrack;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_circletracklist);
		
		userPrefs = new UserPrefs(this);
		
		try {
			userId = DesCipher.encrypt(userPrefs.getUserId(), "YOUR_KEY");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		initViews();
	}
	
	protected void onResume() {
		super.onResume();
		
		// Page tracking begun here is ended in onPause; the two calls must stay paired.
		MobclickAgent.onPageStart(GrowthTrackListActivity.class.getSimpleName());
		MobclickAgent.onResume(this);
		
		emptyView.setVisibility(View.GONE);
		// Reloads every time the screen returns to the foreground, including the first start after
		// onCreate.
		loadTracks(filterYear, filterMonth, filterStart, filterEnd);
	}
	
	protected void onPause() {
		super.onPause();
		
		MobclickAgent.onPageEnd(GrowthTrackListActivity.class.getSimpleName());
		MobclickAgent.onPause(this);
	}
	
	private void initViews(){
		backButton = (ImageView) findViewById(R.id.tracklist_back);
		backButton.setOnClickListener(this);
		mapButton = (ImageView) findViewById(R.id.tracklist_tomap);
		mapButton.setOnClickListener(this);
		studyTab = (TextView) findViewById(R.id.tracklist_study);
		studyTab.setOnClickListener(this);
		activityTab = (TextView) findViewById(R.id.tracklist_activity);
		activityTab.setOnClickListener(this);
		selfTab = (TextView) findViewById(R.id.tracklist_self);
		selfTab.setOnClickListener(this);
		studyTabBar = (TextView) findViewById(R.id.tracklist_study_tab);
		activityTabBar = (TextView) findViewById(R.id.tracklist_activity_tab);
		selfTabBar = (TextView) findViewById(R.id.tracklist_self_tab);
		emptyView = (ImageView) findViewById(R.id.tracklist_none_iv);
		studyList = (ListView) findViewById(R.id.tracklist_study_lv);
		studyList.setOnItemClickListener(new LearningTrackItemClickListener(this));
		activityList = (ListView) findViewById(R.id.tracklist_activity_lv);
		activityList.setOnItemClickListener(new ActivityTrackItemClickListener(this));
		selfList = (ListView) findViewById(R.id.tracklist_self_lv);
		selfList.setOnItemClickListener(new CustomTrackItemClickListener(this));
		selfList.setOnItemLongClickListener(new TrackItemLongClickListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tracklist_back:
			finish();
			break;
		case R.id.tracklist_tomap:
			Intent intent = new Intent(GrowthTrackListActivity.this, GrowthTrackMapActivity.class);
			startActivity(intent);
			// Finishing here means Back on the map screen does not return to this list.
			finish();
			break;
		case R.id.tracklist_study:
			// The tag comes from the layout and becomes tabType for the next query.
			tabType = (String) studyTab.getTag();
			studyTab.setTextColor(getResources().getColor(R.color.title_bg));
			activityTab.setTextColor(getResources().getColor(R.color.tracklist_tabbg));
			selfTab.setTextColor(getResources().getColor(R.color.tracklist_tabbg));
			
			studyTabBar.setBackgroundColor(getResources().getColor(R.color.title_bg));
			activityTabBar.setBackgroundColor(getResources().getColor(R.color.transparent));
			selfTabBar.setBackgroundColor(getResources().getColor(R.color.transparent));
			
			studyList.setVisibility(View.VISIBLE);
			activityList.setVisibility(View.GONE);
			selfList.setVisibility(View.GONE);
			emptyView.setVisibility(View.GONE);
			
			// Empty values are stored by loadTracks, so later onResume reloads are unfiltered too.
			loadTracks("", "", "", "");
			break;
		case R.id.tracklist_activity:
			tabType = (String) activityTab.getTag();
			studyTab.setTextColor(getResources().getColor(R.color.tracklist_tabbg));
			activityTab.setTextColor(getResources().getColor(R.color.title_bg));
			selfTab.setTextColor(getResources().getColor(R.color.tracklist_tabbg));
			
			studyTabBar.setBackgroundColor(getResources().getColor(R.color.transparent));
			activityTabBar.setBackgroundColor(getResources().getColor(R.color.title_bg));
			selfTabBar.setBackgroundColor(getResources().getColor(R.color.transparent));
			
			studyList.setVisibility(View.GONE);
			activityList.setVisibility(View.VISIBLE);
			selfList.setVisibility(View.GONE);
			emptyView.setVisibility(View.GONE);
			
			loadTracks("", "", "", "");
			break;
		case R.id.tracklist_self:
			tabType = (String) selfTab.getTag();
			studyTab.setTextColor(getResources().getColor(R.color.tracklist_tabbg));
			activityTab.setTextColor(getResources().getColor(R.color.tracklist_tabbg));
			selfTab.setTextColor(getResources().getColor(R.color.title_bg));
			
			studyTabBar.setBackgroundColor(getResources().getColor(R.color.transparent));
			activityTabBar.setBackgroundColor(getResources().getColor(R.color.transparent));
			selfTabBar.setBackgroundColor(getResources().getColor(R.color.title_bg));
			
			studyList.setVisibility(View.GONE);
			activityList.setVisibility(View.GONE);
			selfList.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
			
			loadTracks("", "", "", "");
			break;
		}
	}
	
	/**
	 * Stores the filter before starting so a later onResume can repeat the same query; the loading
	 * dialog is shown first.
	 */
	private void loadTracks(String year, String month, String startTime, String endTime){
		this.filterYear = year;
		this.filterMonth = month;
		this.filterStart = startTime;
		this.filterEnd = endTime;
		
		startSessionCheck();
		
		TrackListLoadThread loadThread = new TrackListLoadThread(GrowthTrackListActivity.this, year, month, startTime, endTime);
		loadThread.start();
	}
	
	/**
	 * Makes a blocking HTTP call, so it must not run on the main thread, where Android rejects
	 * network access.
	 */
	final List fetchTracks(String year, String month, String startTime, String endTime){
		String allTracksStr = "";
		
		try {
			StringBuffer postUrl = new StringBuffer();
			// All six parameters are always sent; an empty or null filter gives an empty value, so
			// month "5" alone yields "&year=&month=5&starttime=&endtime=".
			postUrl.append("http://www.eduapp.example:8086/eduapp/" + "growthPathInterface.do?getAllGrowpathByUserid" + "&userid=" + userId + "&type=" + tabType);
			
			if (year != null && !year.equals("")) {
				postUrl.append("&year=" + year);
			} else {
				postUrl.append("&year=");
			}
			
			if (month != null && !month.equals("")) {
				postUrl.append("&month=" + month);
			} else {
				postUrl.append("&month=");
			}
			
			if (startTime != null && !startTime.equals("")) {
				postUrl.append("&starttime=" + startTime);
			} else {
				postUrl.append("&starttime=");
			}
			
			if (endTime != null && !endTime.equals("")) {
				postUrl.append("&endtime=" + endTime);
			} else {
				postUrl.append("&endtime=");
			}
			
			// When offline, allTracksStr stays "" and is still handed to parseMapRecords.
			if (AppUtils.isNetworkConnected(this)) {
				allTracksStr = new ApiClient().httpGetText(postUrl.toString());
				System.out.println("轨迹接口》》》" + postUrl);
			}
			
			ApiClient apiClient = new ApiClient();
			List trackList = apiClient.parseMapRecords(allTracksStr);
			return trackList;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Any exception while building, fetching or parsing ends here with a new empty list.
		return new ArrayList();
	}
	
	/**
	 * Shows the loading dialog, then starts DeleteTrackThread with this activity.
	 */
	final void loadAllTracks(){
		this.startSessionCheck();

        DeleteTrackThread trackThread = new DeleteTrackThread(this);
        trackThread.start();
	}
	
	/**
	 * Creates and shows a new LoadingDialog each call, keeping only the latest in loadingDialog; a
	 * failure to show is logged and ignored.
	 */
	public void startSessionCheck() {
		try {
			loadingDialog = new LoadingDialog(this, R.style.LoadingDialog);
			loadingDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	final void showDeleteDialog(){
		deleteDialog = new AlertDialog.Builder(this).create();
		// The AlertDialog is shown before its window content is replaced, since content set before
		// show() is overwritten when the dialog installs its own layout.
		deleteDialog.show();
		Window window = deleteDialog.getWindow();
		window.setContentView(R.layout.activity_dialog); 
		TextView titleTv = (TextView) window.findViewById(R.id.dialog_title);
		titleTv.setText("您确定要删除此轨迹么？");
		TextView exitTv = (TextView) window.findViewById(R.id.dialog_exit);
		TextView deleteTv = (TextView) window.findViewById(R.id.dialog_ok);    
		// The exit button gets DialogDismissClickListener and the confirm button
		// TrackListRefreshClickListener, both built with this activity.
		exitTv.setOnClickListener(new DialogDismissClickListener(this)); 
		deleteTv.setOnClickListener(new TrackListRefreshClickListener(this));  
	}
}
