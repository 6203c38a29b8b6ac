/*
 * Hosts the main screen: a four-button radio bar whose selection swaps fragments inside one
 * content container, hiding the visible fragment and then adding or showing the next. onCreate
 * stores the screen metrics in UserPrefs and registers a receiver that sends the UI back to the
 * first tab. It then builds the fragments, may start a weekly update check, and starts location
 * when prefs.isLocation() is false. The fourth tab needs a login; without one, the radio bar is
 * reverted and the login screen opens for a result, after which onActivityResult opens that tab or
 * restores the previous one. Which fragment the fourth tab shows depends on the stored user type.
 */
package com.learn.assisteducation;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.peldetra.LoginActivity;
import com.peldetra.R;
import com.peldetra.model.UserInfo;
import com.peldetra.model.VersionInfo;
import com.peldetra.utils.Constants;
import com.peldetra.utils.MyApplication;
import com.peldetra.utils.ScaledDialog;
import com.peldetra.utils.UserPrefs;
import com.umeng.analytics.MobclickAgent;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.learn.sch.agency.AgencyCenterFragment;
import com.learn.sch.agency.AgencyFragment;
import com.learn.sch.agency.CourseListFragment;
import com.learn.sch.agency.HomeFragment;
import com.learn.sch.agency.PersonalFragment;
import com.learn.sch.agency.TeacherCenterFragment;

public class HomeActivity extends FragmentActivity implements View.OnClickListener {
	private Fragment[] fragments;
	/**
	 * The fragment now shown in main_content. switchFragment hides it before showing another and
	 * then replaces it, so switches must go through that method to keep it accurate.
	 */
	private Fragment currentFragment;

	private RadioButton homeRb, agencyRb, subRb, mineRb;
	private ActionReceiver actionReceiver;
	LocationClient locationClient;
	// 纬度
	private Double latitude;
	// 经度
	private Double longitude;

	UserPrefs prefs;
	private ScaledDialog updateDialog;
	VersionInfo updateInfo;
	int pendingTab, tabIndex = 0;

	public static HomeActivity instance;
	/**
	 * Index 0 to 3 of the last tab switched to. It starts at 0 to match the home fragment added in
	 * initFragments. switchTab compares against it to skip repeat switches, and checkRadioButton
	 * uses it to restore the previous button when a login is needed.
	 */
	private int currentTab;//标记当前点击的是哪个tab
	
	//四个Tab所对应的Fragment
	HomeFragment homeFragment = null;//首页
	AgencyFragment agencyFragment = null;//全部机构
	CourseListFragment subFragment = null;//我的订阅
	PersonalFragment mineFragment = null;//个人中心
	
	//教师个人中心和机构个人中心
	TeacherCenterFragment userTypeOneFragment = null;
	AgencyCenterFragment userTypeTwoFragment = null;
	String curUserId = "-1";

	Handler handler = new Handler();
	Runnable locationTask = new HomeVersionCheckRunnable(this);

	Handler delayHandler = new Handler();
	Runnable delayedUpdateTask = new HomeExitRunnable(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_main);
		prefs = new UserPrefs(this);
		
		instance = this;
		// 获取屏幕宽度、高度和屏幕密度（密度因子）并保存
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		int screenWidth = metrics.widthPixels;
		int screenHeight = metrics.heightPixels;
		float density = metrics.density;
		prefs.saveScreenWidth(screenWidth);
		prefs.saveScreenHeight(screenHeight);
		prefs.saveScreenDensity(density);

		actionReceiver = new ActionReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(Constants.finishActivityAction);
		registerReceiver(actionReceiver, filter);

		// Must follow setContentView, because it looks up main_content, the radio group and its
		// buttons in this layout.
		initFragments();

		checkWeeklyUpdate();
		
		if (!prefs.isLocation()) {
			startLocation();
		}
		
	}

	/**
	 * All six fragments are created here, but only the home fragment is added. The rest are added
	 * by switchFragment the first time they are shown, and later switches only hide and show them.
	 */
	private void initFragments() {
		homeFragment = new HomeFragment();
		agencyFragment = new AgencyFragment();
		subFragment = new CourseListFragment();
		mineFragment = new PersonalFragment();

		userTypeOneFragment = new TeacherCenterFragment();
		userTypeTwoFragment = new AgencyCenterFragment();

		fragments = new Fragment[] { homeFragment, agencyFragment, subFragment, mineFragment };
		currentFragment = homeFragment;

		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.add(R.id.main_content, homeFragment).show(homeFragment).commit();

		RadioGroup rg = (RadioGroup) findViewById(R.id.foot_rg);
		homeRb = (RadioButton) findViewById(R.id.home_rb);
		agencyRb = (RadioButton) findViewById(R.id.agency_rb);
		subRb = (RadioButton) findViewById(R.id.sub_rb);
		mineRb = (RadioButton) findViewById(R.id.mine_rb);
		rg.setOnCheckedChangeListener(new HomeTabCheckedListener(this));
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// 不保存实例状态
	}

	// 开启定位功能
	private void startLocation() {
		// 位置客户端
		locationClient = new LocationClient(this);
		// 注册定位监听
		locationClient.registerLocationListener(new LocationReceiver());
		// 定位属性配置
		LocationClientOption option = new LocationClientOption();
		// GPS有效
		option.setOpenGps(true);
		// 设置坐标类型
		option.setCoorType("bd09ll");
		// 设置定位优先级
		option.setPriority(2);
		option.setProdName("locSDKDemo2");
		locationClient.setLocOption(option);
		// 开始定位
		locationClient.start();
	}

	/**
	 * The threshold is 7*24*60*60*1000 = 604,800,000 ms, which fits in an int. The stored time is
	 * written when the update dialog is closed, so six days after closing it (518,400,000 ms) no
	 * check thread starts, while at seven days or more one does.
	 */
	private void checkWeeklyUpdate() {
		long just = prefs.getUpdateToStdDate();
		if (System.currentTimeMillis() - just >= (7 * 24 * 60 * 60 * 1000)) {
			new HomeCheckUpdateThread(this).start();
		}
	}

	/**
	 * Reads updateInfo, so that must be set before this runs. setCancelable(false) stops back
	 * presses and outside touches from dismissing the dialog by default, and key events go to
	 * HomeBackKeyListener instead.
	 */
	final void showUpdateDialog() {
		updateDialog = new ScaledDialog(instance, R.layout.updateversion, R.style.Theme_dialog);
		updateDialog.setCancelable(false);
		updateDialog.setOnKeyListener(new HomeBackKeyListener(this));
		updateDialog.show();

		TextView title = (TextView) updateDialog.findViewById(R.id.title_tv);
		TextView content = (TextView) updateDialog.findViewById(R.id.content_tv);
		TextView exit = (TextView) updateDialog.findViewById(R.id.exit);
		TextView exitView = (TextView) updateDialog.findViewById(R.id.update_fenge);
		TextView load = (TextView) updateDialog.findViewById(R.id.load);
		ImageView close = (ImageView) updateDialog.findViewById(R.id.close);

		title.setText("版本更新");
		content.setText(updateInfo.getContent());

		// When the force flag is "1", the exit button, its separator and the close icon are
		// hidden, leaving load as the only button in the dialog.
		if (updateInfo.getForceUpdate().equals("1")) {
			exit.setVisibility(View.GONE);
			exitView.setVisibility(View.GONE);
			close.setVisibility(View.GONE);
		}

		// 退出系统
		exit.setOnClickListener(this);

		load.setOnClickListener(this);
		close.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The load branch leaves the dialog open and records no time. Exit and close dismiss the
		// dialog and restart the weekly wait.
		switch (v.getId()) {
		// 点击OK按钮，跳转到下载地址
		case R.id.load:
			try {
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				Uri content_url = Uri.parse(updateInfo.getDownloadUrl());
				intent.setData(content_url);
				startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(this, "无法打开下载链接", Toast.LENGTH_SHORT).show();
			}

			break;
		// 点击差号、取消按钮
		case R.id.exit:
		case R.id.close:
			if (updateDialog != null) {
				updateDialog.dismiss();
			}
			prefs.saveUpdateToStdDate(System.currentTimeMillis());
			break;
		}
	}

	/**
	 * Tabs 0 to 2 switch only when the index differs from currentTab. Tab 3 first checks the login
	 * state and the user info. Example: on tab 2 while logged out, tapping tab 3 re-checks the tab
	 * 2 button, opens the login screen with request code 100 and leaves currentTab at 2.
	 */
	void switchTab(int current) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		
		switch (current) {
		case 0://首页
			if (current != currentTab) {
				switchFragment(homeFragment);
				currentTab = current;
			}
			break;
		case 1://全部机构
			if (current != currentTab) {
				switchFragment(agencyFragment);
				currentTab = current;
			}
			break;
		case 2://我的订阅
			if (current != currentTab) {
				switchFragment(subFragment);
				currentTab = current;
			}
			break;
		case 3://个人中心
			if (!prefs.isLogined()) {
				checkRadioButton(currentTab);
				startActivityForResult(new Intent(HomeActivity.this, LoginActivity.class), 100);
				break;
			} else {
				if (prefs.getUserInfoList() != null) {
					// The defaults differ ("1" against "0"), so when neither id has been stored
					// the fragment is rebuilt on the first visit. After that, preLoginUserId holds
					// the current id and the same instance is reused until another id is stored as
					// current.
					SharedPreferences share = getSharedPreferences("loginUser", MODE_PRIVATE);
					String curLoginUserId = share.getString("curLoginUserId", "1");
					String preLoginUserId = share.getString("preLoginUserId", "0");
					// The first entry's user type picks the fragment: "0" the personal center, "1"
					// the teacher center, "2" the agency center.
					if(prefs.getUserInfoList().get(0).getUserType().equals("0")){
						if(!curLoginUserId.equals(preLoginUserId)){
							// The fresh instance is not yet added, so switchFragment adds it
							// rather than showing the previous user's view.
							mineFragment = null;
							mineFragment = new PersonalFragment();
							SharedPreferences.Editor editor = share.edit();
							editor.putString("preLoginUserId", curLoginUserId);
							editor.commit();
						}
						switchFragment(mineFragment);
					}
					else if(prefs.getUserInfoList().get(0).getUserType().equals("1")){
						if(!curLoginUserId.equals(preLoginUserId)){
							userTypeOneFragment = null;
							userTypeOneFragment = new TeacherCenterFragment();
							SharedPreferences.Editor editor = share.edit();
							editor.putString("preLoginUserId", curLoginUserId);
							editor.commit();
						}
						switchFragment(userTypeOneFragment);
					}
					else if(prefs.getUserInfoList().get(0).getUserType().equals("2")){
						if(!curLoginUserId.equals(preLoginUserId)){
							userTypeTwoFragment = null;
							userTypeTwoFragment = new AgencyCenterFragment();
							SharedPreferences.Editor editor = share.edit();
							editor.putString("preLoginUserId", curLoginUserId);
							editor.commit();
						}
						switchFragment(userTypeTwoFragment);
					}
				} else {
					checkRadioButton(currentTab);
					startActivityForResult(new Intent(HomeActivity.this, LoginActivity.class), 100);
					break;
				}
			}
			transaction.commit();
			currentTab = current;
			break;
		}
	}
	
	/**
	 * Does nothing when the fragment is already current. Example: the first visit to the agency
	 * tab adds agencyFragment to main_content, and a later visit only shows it again, so its view
	 * and state survive between switches.
	 */
	public void switchFragment(Fragment fragment) {
		if (currentFragment != fragment) {
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			if (!fragment.isAdded()) {
				transaction.hide(currentFragment).add(R.id.main_content, fragment).commit();
			} else {
				transaction.hide(currentFragment).show(fragment).commit();
			}
			currentFragment = fragment;
		}
	}
	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result 101 checks the fourth button before switching, so the radio bar matches the tab
		// shown.
		if (requestCode == 100 && resultCode == 101) {//登录返回后切换到个人中心
			checkRadioButton(3);
			switchTab(3);
		} else if (requestCode == 100 && resultCode == 102) {//返回之前所在的tab
			// For tabs 0 to 2 this call makes no change, since the index equals currentTab.
			switchTab(currentTab);
		}
	}

	private void checkRadioButton(int current) {
		switch (current) {
		case 0:
			homeRb.setChecked(true);
			break;
		case 1:
			agencyRb.setChecked(true);
			break;
		case 2:
			subRb.setChecked(true);
			break;
		case 3:
			mineRb.setChecked(true);
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first key-down of a back press opens the exit dialog; auto-repeats from a held
		// key are skipped. The method returns false for every key and does not call super.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			buildExitDialog(this).show();
		}
		return false;
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return true;
	}

	private void uploadLocation(final double latitude, final double longitude) {
		new HomeLocationThread(this, latitude, longitude).start();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MyApplication.getInstance().finishActivities();
		// MobclickAgent.onResume here and onPause below are paired so the analytics SDK can time
		// each visit to this screen.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	// 退出系统
	private Dialog buildExitDialog(Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.tishi);
		builder.setMessage(R.string.whe_tuichu);
		builder.setPositiveButton(R.string.yes, new HomeExitDialogListener(this));
		// 否
		builder.setNegativeButton(R.string.no, new HomeCancelDialogListener(this));
		return builder.create();
	}

	final void startBackgroundUpdate() {
		new HomeOnlineStatThread(this).start();
	}

	/**
	 * Reacts only to Constants.finishActivityAction: it checks the home button, switches to tab 0
	 * and scrolls the home fragment to the top. Any exception, including one from a null action,
	 * is printed and ignored.
	 */
	class ActionReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			try {
				if (intent.getAction().equals(Constants.finishActivityAction)) {
					checkRadioButton(0);
					switchTab(0);
					homeFragment.scrollToTop();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Each fix is saved as a string scaled by 1E6. Example: latitude 40.5 becomes 40500000.0 and
	 * is saved as "4.05E7", and longitude 116.25 is saved as "1.1625E8". The unscaled degrees are
	 * what gets uploaded.
	 */
	class LocationReceiver implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			if (null != location) {
				// 纬度
				latitude = location.getLatitude() * 1E6;
				// 经度
				longitude = location.getLongitude() * 1E6;
				if (latitude != null && longitude != null) {
					prefs.saveLat(latitude + "");// 保存纬度
					prefs.saveLng(longitude + "");// 保存经度
					uploadLocation(location.getLatitude(), location.getLongitude());
				}
			}

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The client exists only if startLocation ran, so it is null when prefs.isLocation() was
		// true at creation. It is stopped only while started.
		if (locationClient != null && locationClient.isStarted()) {
			locationClient.stop();
			locationClient = null;
		}
		if (actionReceiver != null)
			unregisterReceiver(actionReceiver);
	}

}
