/*
 * Runs the settings screen. onCreate reads the user id from UserPrefs, encrypts it with DesCipher,
 * reads the device id, and then initViews binds each row to a listener class that holds this
 * activity. Turning push on or off first checks the network, then shows a LoadingDialog and starts
 * PushAddThread or PushDeleteThread. Three Handler and Runnable pairs, each runnable built around
 * this activity, are kept in fields for the result steps. The city row shows chosenCity, which
 * onNewIntent sets and onPause clears, or else the saved city from the preferences.
 */
package com.peldetra;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldetra.push.PushService;
import com.peldetra.utils.AppUtils;
import com.peldetra.utils.DesCipher;
import com.peldetra.utils.MyApplication;
import com.peldetra.utils.ScaledDialog;
import com.peldetra.utils.UserPrefs;

/**
 * 设置: push messages on and off, city, cached data, invite, cash-back, about, updates, feedback,
 * help and sign out.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

	private ImageView backButton;
	private ImageView homeButton;
	TextView pushSetTv;
	TextView dispushTv;
	private RelativeLayout cityLayout;
	TextView cityNameTv;
	/**
	 * Holds a picked city only from onNewIntent until the next onPause; null means the saved city
	 * is shown.
	 */
	private String chosenCity;
	private RelativeLayout clearLayout;
	private RelativeLayout inviteLayout;
	private RelativeLayout fanxianLayout;
	private RelativeLayout aboutLayout;
	private RelativeLayout updateLayout;
	private TextView versionTv;
	private RelativeLayout feedbackLayout;
	private RelativeLayout helpLayout;
	private RelativeLayout exitLayout;
	private TextView exitTv;

	UserPrefs prefs;
	/**
	 * Each showLoading call replaces this, so the field holds only the latest dialog.
	 */
	ProgressDialog loadingDialog;
	/**
	 * Rebuilt on every showFeedbackDialog call.
	 */
	ScaledDialog feedbackDialog;
	/**
	 * Plain id from UserPrefs; decodedId holds the encrypted form.
	 */
	String userId;
	/** The user id as the server takes it (encrypted). */
	String decodedId;
	/**
	 * Stays null when the TelephonyManager lookup throws.
	 */
	String deviceId;
	/** Status of the last push or feedback request. */
	String pendingSign;

	/**
	 * A Handler made without a Looper argument binds to the thread that builds the activity, which
	 * is the main thread, so runnables posted through these handlers run where views may be
	 * touched.
	 */
	final Handler mainHandler = new Handler();
	final Runnable pushRunnable = new SettingResultRunnable(this);
	final Handler cityHandler = new Handler();
	final Runnable cityRunnable = new PushOffResultTask(this);
	final Handler updateHandler = new Handler();
	final Runnable updateRunnable = new FeedbackResultTask(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or the framework throws; this
		// call removes the title bar.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		MyApplication.getInstance().addActivity(this);
		setContentView(R.layout.setting);
		prefs = new UserPrefs(this);
		userId = prefs.getUserId();
		// If encryption throws, decodedId stays null and the stack trace is only printed.
		try {
			decodedId = DesCipher.encrypt(userId, "YOUR_KEY");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// getDeviceId can throw a SecurityException when the phone-state permission is not
		// granted; the catch then leaves deviceId null.
		try {
			TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
			deviceId = tm.getDeviceId();
		} catch (Exception e) {
			e.printStackTrace();
		}
		initViews();
	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.setting_back_iv);
		homeButton = (ImageView) findViewById(R.id.setting_home_iv);
		pushSetTv = (TextView) findViewById(R.id.push_set);
		dispushTv = (TextView) findViewById(R.id.dispush_set);
		cityLayout = (RelativeLayout) findViewById(R.id.setting_city_rl);
		cityNameTv = (TextView) findViewById(R.id.setting_city_tv);
		clearLayout = (RelativeLayout) findViewById(R.id.clear_cache_rl);
		inviteLayout = (RelativeLayout) findViewById(R.id.invite_friends_rl);
		fanxianLayout = (RelativeLayout) findViewById(R.id.fanxian_rl);
		aboutLayout = (RelativeLayout) findViewById(R.id.about_rl);
		updateLayout = (RelativeLayout) findViewById(R.id.update_rl);
		versionTv = (TextView) findViewById(R.id.current_version_tv);
		feedbackLayout = (RelativeLayout) findViewById(R.id.feedback_rl);
		helpLayout = (RelativeLayout) findViewById(R.id.help_rl);
		exitLayout = (RelativeLayout) findViewById(R.id.exit_rl);
		exitTv = (TextView) findViewById(R.id.exit_tv);

		// Exactly one of the two push controls is shown: with push enabled the dispush control
		// appears, otherwise the push control does.
		if (prefs.isPushEnabled()) {
			pushSetTv.setVisibility(View.GONE);
			dispushTv.setVisibility(View.VISIBLE);
		} else {
			pushSetTv.setVisibility(View.VISIBLE);
			dispushTv.setVisibility(View.GONE);
		}
		versionTv.setText(getString(R.string.about_verson) + getVersionName());
		// The sign-out row appears only for a logged-in user.
		exitLayout.setVisibility(prefs.isLoggedIn() ? View.VISIBLE : View.GONE);

		// Each row gets its own listener class that holds this activity; only the clear-cache row
		// goes through this activity's onClick.
		backButton.setOnClickListener(new SettingHomeExitListener(this));
		homeButton.setOnClickListener(new SettingBroadcastListener(this));
		pushSetTv.setOnClickListener(new SettingActionAListener(this));
		dispushTv.setOnClickListener(new SettingActionBListener(this));
		cityLayout.setOnClickListener(new SettingChangeCityListener(this));
		clearLayout.setOnClickListener(this);
		inviteLayout.setOnClickListener(new SettingToInviteListener(this));
		fanxianLayout.setOnClickListener(new SettingToFanxianListener(this));
		aboutLayout.setOnClickListener(new SettingToAboutListener(this));
		updateLayout.setOnClickListener(new SettingToUpdatesListener(this));
		feedbackLayout.setOnClickListener(new SettingClickListener(this));
		helpLayout.setOnClickListener(new HelpClickListener(this));
		exitLayout.setOnClickListener(new SettingLoginGateListener(this));
	}

	/**
	 * Example: returning from the county list with CityName "A,B" first runs onPause, which clears
	 * the city, then onNewIntent, which sets "A,B", then this method, which shows "A,B". A later
	 * resume without a new intent shows prefs.getCityName().
	 */
	@Override
	protected void onResume() {
		super.onResume();
		cityNameTv.setText(chosenCity != null ? chosenCity : prefs.getCityName());
	}

	/**
	 * Clearing the city here makes a picked city last for one resume only.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		chosenCity = null;
	}

	/** Back from the county list ("city,county" in CityName). */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// After setIntent, later getIntent calls return this intent rather than the one that
		// started the activity.
		setIntent(intent);
		chosenCity = intent.getStringExtra("CityName");
	}

	/**
	 * Asks for confirmation first; the OK button's listener does the clearing.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.clear_cache_rl) {
			new AlertDialog.Builder(this).setTitle(R.string.clear_cache).setMessage(R.string.clear_cache_ask)
					.setPositiveButton(R.string.ok, new SettingClearDataDialogListener(this))
					.setNegativeButton(R.string.cancle, new SettingCancelDialogListener(this)).show();
		}
	}

	/** Turns push messages on: registers this device for the user. */
	public void startSessionCheck() {
		// With no network, a short toast is shown and neither the dialog nor the thread is
		// started.
		if (!AppUtils.isNetworkConnected(this)) {
			android.widget.Toast.makeText(this, R.string.intent_f, android.widget.Toast.LENGTH_SHORT).show();
			return;
		}
		// The dialog is shown before the thread starts, so loadingDialog is already set when the
		// worker runs.
		showLoading();
		new PushAddThread(this).start();
	}

	/** Turns push messages off: removes this device's registration. */
	public void startShare() {
		if (!AppUtils.isNetworkConnected(this)) {
			android.widget.Toast.makeText(this, R.string.intent_f, android.widget.Toast.LENGTH_SHORT).show();
			return;
		}
		// Uses the same order as startSessionCheck: the dialog first, then PushDeleteThread.
		showLoading();
		new PushDeleteThread(this).start();
	}

	/** Stops the alarm that LoadingActivity.startPushAlarm set. */
	void cancelPushAlarm() {
		AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		Intent i = new Intent(this, PushService.class);
		// AlarmManager.cancel matches on an equal intent and request code, so this rebuilds the
		// same PushService intent with request code 0. The flag does not affect matching, and if
		// no such alarm exists the cancel does nothing.
		PendingIntent pi = PendingIntent.getService(this, 0, i, PendingIntent.FLAG_IMMUTABLE);
		am.cancel(pi);
	}

	void showFeedbackDialog() {
		feedbackDialog = new ScaledDialog(this, R.layout.feedback_dialog, R.style.Theme_dialog);
		// The EditText is passed to the submit listener so that it reads the text when the button
		// is pressed.
		EditText feedbackEdit = (EditText) feedbackDialog.findViewById(R.id.feedback_et);
		feedbackDialog.findViewById(R.id.submit_btn).setOnClickListener(new FeedbackSubmitListener(this, feedbackEdit));
		feedbackDialog.findViewById(R.id.fd_close_iv).setOnClickListener(new SettingDismissListener(this));
		feedbackDialog.show();
	}

	/**
	 * The dialog is built on the given context, while both button listeners hold this activity.
	 */
	void createExitDialog(Context context) {
		new AlertDialog.Builder(context).setTitle(R.string.exit_this).setMessage(R.string.exit_current)
				.setPositiveButton(R.string.ok, new SettingLogoutDialogListener(this))
				.setNegativeButton(R.string.cancle, new SettingNoopDialogListener(this)).show();
	}

	public void showLoading() {
		// Any exception while building or showing the dialog is printed and ignored, and the
		// caller still goes on to start its thread.
		try {
			loadingDialog = new LoadingDialog(this, R.style.LoadingDialog);
			loadingDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
