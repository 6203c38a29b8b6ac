/*
 * Shows an agency's home page: its name, photo and badges with answer, review and news counts,
 * plus entries that open the class, teacher, order, student, news, answer and review screens for
 * that agency. On creation it reads the agency id from the intent and a last-checked time from
 * preferences. It starts a push registration thread when the stored user id and push user id
 * differ, then shows a loading dialog and starts a thread that loads the agency. startSessionCheck
 * fills the screen from agencyList. On resume, while loaded is false, LoadCountsTask asks for
 * counts since the last-checked time and then posts message 11 to messageHandler.
 */
package com.peldetra;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.peldetra.model.AgencyInfo;
import com.peldetra.utils.ApiClient;
import com.peldetra.utils.AppUtils;
import com.peldetra.utils.UserPrefs;
import com.peldetra.view.CircleTransform;
import com.learn.agency.AgencyAnswerActivity;
import com.learn.agency.AgencyBaseActivity;
import com.learn.agency.AgencyClassActivity;
import com.learn.agency.AgencyNewsActivity;
import com.learn.agency.AgencyReviewActivity;
import com.learn.agency.AgencyStudentActivity;
import com.learn.agency.AgencyTeacherActivity;
import com.learn.assisteducation.HomeActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 机构中心activity
 */

public class AgencenterActivity extends BaseActivity implements View.OnClickListener {

	String agencyId;
	String userId;
	private ImageView photoIv;
	private ImageView backButton;

	private TextView nameTv;

	ArrayList<AgencyInfo> agencyList;
	private AgencyInfo agency;
	private LinearLayout classLayout, studentsLayout;
	private RelativeLayout teacherLayout, applyLayout, answerLayout,
			reviewLayout, newsLayout;
	private TextView baseInfoTv;
	TextView answerCountTv, reviewCountTv, newsCountTv;
	String answerCount, reviewCount, newsCount;
	private RequestManager imageLoader2;
	String baseInfo;
	LinearLayout contentLayout;
	UserPrefs prefs;

	ProgressDialog loadingDialog;

	ImageView reloadButton;

	/**
	 * Gates the count refresh in onResume; because it starts as true, the first resume after
	 * creation skips the refresh.
	 */
	boolean loaded = true; // 默认已经加载完成

	/**
	 * Held as yyyy-MM-dd HH:mm:ss and shared with LoadCountsTask, which sends it as the since-time
	 * of the count query and then moves it to now.
	 */
	String lastDate;
	String lastText;

	private SimpleDateFormat dateFormat;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.agency_center);

		AppUtils.showNoNetworkToast(this);
		// Any exception here is only printed, so the views are still built and loading still
		// starts.
		try {
			prefs = new UserPrefs(this);
			agencyId = getIntent().getStringExtra("ID");
			lastDate = prefs.getDateTN();

			dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

			// A first run has no stored time, so now is both used and saved, and counts are
			// measured from this moment.
			if (lastDate.equals("")) {
				lastDate = dateFormat.format(new Date());
				prefs.saveDateTN(lastDate);
			}
			System.out.println("userID=" + agencyId + " Date=" + lastDate);
		} catch (Exception e) {
			e.printStackTrace();
		}

		initViews();
		checkDate();
		// The content area is hidden here; the reload click makes it visible again.
		contentLayout.setVisibility(View.GONE);

		loadData();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (!loaded)
			new LoadCountsTask().execute();
	}

	private void initViews() {
		photoIv = (ImageView) findViewById(R.id.agency_photo_iv);
		backButton = (ImageView) findViewById(R.id.agency_back);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);

		reloadButton = (ImageView) findViewById(R.id.agency_center_reload);
		reloadButton.setOnClickListener(this);

		baseInfoTv = (TextView) findViewById(R.id.agency_base_iv);
		nameTv = (TextView) findViewById(R.id.agency_name_tv);

		newsCountTv = (TextView) findViewById(R.id.newsnum_tv);
		reviewCountTv = (TextView) findViewById(R.id.review_num_tv);
		answerCountTv = (TextView) findViewById(R.id.answer_num_tv);

		classLayout = (LinearLayout) findViewById(R.id.agency_class_mg);
		teacherLayout = (RelativeLayout) findViewById(R.id.agency_teacher_mg);
		applyLayout = (RelativeLayout) findViewById(R.id.agency_apply_mg);
		studentsLayout = (LinearLayout) findViewById(R.id.agency_students_mg);
		answerLayout = (RelativeLayout) findViewById(R.id.agency_answer_mg);
		reviewLayout = (RelativeLayout) findViewById(R.id.agency_review_mg);
		newsLayout = (RelativeLayout) findViewById(R.id.agency_news_mg);

		baseInfoTv.setOnClickListener(this);
		classLayout.setOnClickListener(this);
		teacherLayout.setOnClickListener(this);
		applyLayout.setOnClickListener(this);
		studentsLayout.setOnClickListener(this);
		answerLayout.setOnClickListener(this);
		reviewLayout.setOnClickListener(this);
		newsLayout.setOnClickListener(this);

		contentLayout = (LinearLayout) findViewById(R.id.agency_lin_layout);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.agency_back:
			finish();
			break;
		case R.id.agency_base_iv:
			// Base info opens only when the text is non-empty. It needs no network check because
			// the text itself goes in the extra.
			if (baseInfo != null && !baseInfo.equals("")) {
				Intent baseIntent = new Intent(AgencenterActivity.this,
						AgencyBaseActivity.class);
				baseIntent.putExtra("base", baseInfo);
				startActivity(baseIntent);
			}
			break;
		case R.id.agency_class_mg:
			// Each destination below needs a connection and a loaded agency; before the agency is
			// set, a tap does nothing. Each one passes the agency id.
			if (!AppUtils.isNetworkConnected(AgencenterActivity.this)) {
				Toast.makeText(AgencenterActivity.this, R.string.intent_f,
						Toast.LENGTH_LONG).show();
			} else {
				if (agency != null) {
					Intent classIntent = new Intent(AgencenterActivity.this,
							AgencyClassActivity.class);
					classIntent.putExtra("agencyId", agency.getAgencyId());
					startActivity(classIntent);
				}
			}
			break;
		case R.id.agency_teacher_mg:
			if (!AppUtils.isNetworkConnected(AgencenterActivity.this)) {
				Toast.makeText(AgencenterActivity.this, R.string.intent_f,
						Toast.LENGTH_LONG).show();
			} else {
				if (agency != null) {
					Intent teacherIntent = new Intent(AgencenterActivity.this,
							AgencyTeacherActivity.class);
					teacherIntent.putExtra("agencyId", agency.getAgencyId());
					startActivity(teacherIntent);
				}
			}
			break;
		case R.id.agency_apply_mg:
			if (!AppUtils.isNetworkConnected(AgencenterActivity.this)) {
				Toast.makeText(AgencenterActivity.this, R.string.intent_f,
						Toast.LENGTH_LONG).show();
			} else {
				if (agency != null) {

					// The order list gets isparent 2 alongside the agency id.
					Intent applyIntent = new Intent(AgencenterActivity.this,
							AgencyOrderActivity.class);
					applyIntent.putExtra("isparent", "2");
					applyIntent.putExtra("agencyId", agency.getAgencyId());
					startActivity(applyIntent);
				}
			}
			break;
		case R.id.agency_students_mg:
			if (!AppUtils.isNetworkConnected(AgencenterActivity.this)) {
				Toast.makeText(AgencenterActivity.this, R.string.intent_f,
						Toast.LENGTH_LONG).show();
			} else {
				if (agency != null) {
					Intent studentIntent = new Intent(AgencenterActivity.this,
							AgencyStudentActivity.class);
					studentIntent.putExtra("agencyId", agency.getAgencyId());
					startActivity(studentIntent);
				}
			}

			break;
		case R.id.agency_news_mg:
			if (!AppUtils.isNetworkConnected(AgencenterActivity.this)) {
				Toast.makeText(AgencenterActivity.this, R.string.intent_f,
						Toast.LENGTH_LONG).show();
			} else {
				if (agency != null) {
					Intent newsIntent = new Intent(AgencenterActivity.this,
							AgencyNewsActivity.class);
					newsIntent.putExtra("agencyId", agency.getAgencyId());
					newsIntent.putExtra("agencyName", agency.getAgencyName());
					// News also gets the agency name and the sign sended_news.
					newsIntent.putExtra("sign", "sended_news");
					startActivity(newsIntent);
				}
			}
			break;
		case R.id.agency_answer_mg:
			if (!AppUtils.isNetworkConnected(AgencenterActivity.this)) {
				Toast.makeText(AgencenterActivity.this, R.string.intent_f,
						Toast.LENGTH_LONG).show();
			} else {
				if (agency != null) {
					Intent answerIntent = new Intent(AgencenterActivity.this,
							AgencyAnswerActivity.class);
					answerIntent.putExtra("agencyId", agency.getAgencyId());
					startActivity(answerIntent);
				}
			}

			break;
		case R.id.agency_review_mg:
			if (!AppUtils.isNetworkConnected(AgencenterActivity.this)) {
				Toast.makeText(AgencenterActivity.this, R.string.intent_f,
						Toast.LENGTH_LONG).show();
			} else {
				if (agency != null) {
					Intent reviewIntent = new Intent(AgencenterActivity.this,
							AgencyReviewActivity.class);
					reviewIntent.putExtra("agencyId", agency.getAgencyId());
					startActivity(reviewIntent);
				}
			}
			break;
		case R.id.agency_center_reload:
			// Reload swaps the reload button for the content area and starts the load again;
			// offline, loadData starts nothing.
			reloadButton.setVisibility(View.GONE);
			contentLayout.setVisibility(View.VISIBLE);
			loadData();
			break;
		}
	}

	/**
	 * 用户ID与推送用户ID不一致时启动注册线程
	 */
	private void checkDate() {
		// Registration runs whenever the two stored ids differ; equal ids skip it.
		boolean isFirst = prefs.getUserId().equals(prefs.getPushUserId());
		if (!isFirst) {
			PushRegistrationThread registerThread = new PushRegistrationThread(
					AgencenterActivity.this);
			registerThread.start();
		}
	}

	/**
	 * 开启异步加载数据
	 */
	private void loadData() {
		// Offline, nothing starts and no dialog appears. Online, the dialog is shown before the
		// thread starts, so it covers the whole load.
		if (AppUtils.isNetworkConnected(AgencenterActivity.this)) {
			showLoadingDialog();
			AgencyUserLoadThread userThread = new AgencyUserLoadThread(
					AgencenterActivity.this);
			userThread.start();
		}
	}

	/**
	 * Handlers built with no looper argument bind to the thread that constructs the activity, the
	 * main thread.
	 */
	final Handler uiHandler = new Handler();
	final Runnable refreshTask = new AgencenterRefreshRunnable(this);

	/**
	 * handler用于处理异步方法loadData
	 */
	public void startSessionCheck() {

		// Only the first agency in the list is used; a null or empty list keeps whatever agency
		// was set before.
		if (agencyList != null && agencyList.size() > 0)
			agency = agencyList.get(0);

		nameTv.setText(agency.getAgencyName());
		answerCount = agency.getAnswerCount();
		newsCount = agency.getNewsCount();
		reviewCount = agency.getReviewCount();

		// A badge appears only for a count that is present and above zero: "3" shows 3, while "0"
		// or null stays hidden. Badges are made visible here but never hidden again.
		if (answerCount != null && !answerCount.equals("0")
				&& Integer.valueOf(answerCount) > 0) {
			answerCountTv.setVisibility(View.VISIBLE);
			answerCountTv.setText(answerCount);
		}
		if (reviewCount != null && !reviewCount.equals("0")
				&& Integer.valueOf(reviewCount) > 0) {
			reviewCountTv.setVisibility(View.VISIBLE);
			reviewCountTv.setText(reviewCount);
		}
		if (newsCount != null && !newsCount.equals("0")
				&& Integer.valueOf(newsCount) > 0) {
			newsCountTv.setVisibility(View.VISIBLE);
			newsCountTv.setText(newsCount);
		}
		loadAgencyPhoto();
	}

	/**
	 * 加载机构头像
	 */
	private void loadAgencyPhoto() {
		// The photo path is appended to the server base. Glide is bound to HomeActivity.instance
		// rather than this activity, crops the image to a circle and falls back to icon_circle on
		// failure.
		String imageUrl = "http://api.school.example:8086/mobileapp/" + agency.getPhotoPath();
		imageLoader2 = Glide.with(HomeActivity.instance);
		imageLoader2.load(imageUrl)
				.transform(new CircleTransform(HomeActivity.instance))
				.error(R.drawable.icon_circle).into(photoIv);
	}

	public void showLoadingDialog() {
		try {
			// A failure to show the dialog is printed, and loading goes on without it.
			loadingDialog = new LoadingDialog(this, R.style.LoadingDialog);
			loadingDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	final android.os.Handler timerHandler = new android.os.Handler();
	final Runnable timerTask = new AgencenterResultRunnable(this);

	/**
	 * Receives message 11 once LoadCountsTask finishes.
	 */
	private Handler messageHandler = new AgencenterMessageHandler(this);

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	/**
	 * Written and read only inside LoadCountsTask's background step.
	 */
	private String countsUrl, countsResponse;

	private class LoadCountsTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			try {
				// The old lastDate is URL-encoded into the query: a time part 12:00:00 becomes
				// 12%3A00%3A00 and the space becomes +. lastDate is then moved to now and saved,
				// so the next request asks only for what came after this one.
				countsUrl = "http://api.school.example:8086/mobileapp/userInterface.do?agencymessagescount&agencyid="
						+ agencyId
						+ "&date="
						+ URLEncoder.encode(lastDate, "utf-8");

				lastDate = dateFormat.format(new Date());
				prefs.saveDateTN(lastDate);

			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

			ApiClient client = new ApiClient();
			countsResponse = client.httpGetText(countsUrl);

			if (countsResponse != null && !countsResponse.equals("")) {
				try {
					JSONObject jObj = new JSONObject(countsResponse);
					// Missing keys give empty strings. qcount feeds answers, msgcount feeds news
					// and pcount feeds reviews.
					answerCount = jObj.optString("qcount");
					newsCount = jObj.optString("msgcount");
					reviewCount = jObj.optString("pcount");
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			notifyCountsLoaded(result);
		}

		/**
		 * Back on the UI thread, message 11 hands the new counts to messageHandler.
		 */
		protected void notifyCountsLoaded(Void result) {
			super.onPostExecute(result);
			Message msg = new Message();
			msg.what = 11;
			messageHandler.sendMessage(msg);
		}
	}
}
