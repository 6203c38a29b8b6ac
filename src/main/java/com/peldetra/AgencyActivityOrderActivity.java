/*
 * Lists an agency's orders, either trial-lesson orders or activity orders, depending on the title
 * passed in the intent. Loading runs on AgencyOrderLoadThread after a loading dialog appears.
 * startSessionCheck and fetchActivities fetch the trial and activity lists using the DES-encrypted
 * agency id and the isparent value from the intent. Tapping a row opens the activity details or,
 * with a connection, the enrollment count for that trial class.
 */
package com.peldetra;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.peldetra.model.ActivityItem;
import com.peldetra.utils.ApiClient;
import com.peldetra.utils.AppUtils;
import com.peldetra.utils.Constants;
import com.peldetra.utils.DesCipher;
import com.peldetra.utils.MyApplication;
import com.peldetra.utils.UserPrefs;

import java.util.ArrayList;
import java.util.List;

public class AgencyActivityOrderActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	private ImageView backButton, homeButton;
	private TextView titleTv;
	String title;
	ListView orderList;
	private UserPrefs prefs;
	/**
	 * Trial orders. onItemClick reads this list by row position, so it must hold the rows shown,
	 * in the same order.
	 */
	List enrollList;
	/**
	 * Activity orders, read by row position in the same way.
	 */
	List activityList;
	ImageView emptyImage;
	ProgressDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_order);

		prefs = new UserPrefs(this);
		title = getIntent().getStringExtra("title");
		initViews();
		loadData();
	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.back_iv);
		homeButton = (ImageView) findViewById(R.id.home_iv);

		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);

		titleTv = (TextView) findViewById(R.id.title_tv);
		titleTv.setText(title);

		orderList = (ListView) findViewById(R.id.order_lv);

		emptyImage = (ImageView) findViewById(R.id.none_iv);
		orderList.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.back_iv:
			finish();
			break;
		case R.id.home_iv:

			Intent finishIntent = new Intent();
			// Home sends the broadcast named by Constants.finishActivityAction instead of starting
			// an activity.
			finishIntent.setAction(Constants.finishActivityAction);
			sendBroadcast(finishIntent);
			break;
		}

	}

	private void loadData() {
		showLoading();
		AgencyOrderLoadThread thread = new AgencyOrderLoadThread(this);
		thread.start();
	}

	final Handler handler = new Handler();
	final Runnable loadTask = new AgencyOrderListUpdateRunnable(this);

	/**
	 * 获取试听列表
	 */
	protected List startSessionCheck() {
		// Starts empty and is returned unchanged when offline, when the reply is empty, or when
		// any step throws.
		List list = new ArrayList();
		String url = null;
		String response = null;
		try {
			url = "http://api.school.example:8086/mobileapp/"
					+ "trainInterface.do?agencyauditions&agencyid="
					+ DesCipher.encrypt(
							getIntent().getStringExtra("agencyId"),
							"YOUR_KEY")
					+ "&isparent="
					+ getIntent().getStringExtra("isparent")
					+ "&abc=YOUR_API_KEY";

			if (AppUtils.isNetworkConnected(this)) {
				response = new ApiClient().httpGetText(url);
			}

			if (response != null && !response.equals(""))
				list = new ApiClient().parseAuditionPrices(response);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 获取活动列表
	 */
	protected List fetchActivities() {

		String url = null;
		String response = null;

		// Same fallback as the trial list: an empty list unless a non-empty reply was parsed.
		List list = new ArrayList();

		try {

			url = "http://api.school.example:8086/mobileapp/"
					+ "activityInterface.do?agencyctivities&agencyid="
					+ DesCipher.encrypt(
							getIntent().getStringExtra("agencyId"),
							"YOUR_KEY")
					+ "&isparent="
					+ getIntent().getStringExtra("isparent")
					+ "&page=1&size=100&abc=YOUR_API_KEY";

			if (AppUtils.isNetworkConnected(this)) {
				response = new ApiClient().httpGetText(url);
			}

			if (response != null && !response.equals(""))
				list = new ApiClient().parseActivityList(response);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	public void showLoading() {
		try {

			loadingDialog = new LoadingDialog(this, R.style.LoadingDialog);
			loadingDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// The title chooses the branch; with any other title, a tap does nothing.
		if (title.equals("活动订单")) {
			Intent jumpIntent = new Intent(AgencyActivityOrderActivity.this,
					ActivityDetailActivity.class);
			
			jumpIntent.putExtra("activityId",
					((ActivityItem) activityList.get(position)).getActivityId());
			startActivity(jumpIntent);

		} else if (title.equals("试听订单")) {
		
			// Only the trial branch checks the connection; the activity detail screen opens
			// offline too.
			if (!AppUtils.isNetworkConnected(this)) {
				Toast.makeText(AgencyActivityOrderActivity.this,
						R.string.intent_f, Toast.LENGTH_LONG).show();
			} else {
				Intent countIntent = new Intent(
						AgencyActivityOrderActivity.this, EnrollCountActivity.class);
				countIntent.putExtra("activity", "试听订单");
				countIntent.putExtra("classId",
						((ActivityItem) enrollList.get(position)).getClassId());
				startActivity(countIntent);
			}

		}

	}
}
