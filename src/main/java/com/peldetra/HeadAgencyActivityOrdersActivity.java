/*
 * Shows an agency's orders in one paged list, covering activity orders and audition orders, with
 * the screen title from the intent choosing the adapter and the click target. loadData shows a
 * loading dialog and starts a worker thread. The two fetch methods build a query from the keyword
 * box, the encrypted agency id and the page, and return parsed items or an empty list. showOrders
 * appends the latest batch in fetchedOrders to orders, chooses between the empty image and the
 * list, and decides whether another 100-item page may exist. onRefresh restarts at page 1, and
 * onLoadMore asks for more only after a full batch.
 */
package com.peldetra;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.peldetra.adapter.ActivityOrderAdapter;
import com.peldetra.adapter.ListenOrderAdapter;
import com.peldetra.model.ActivityItem;
import com.peldetra.utils.ApiClient;
import com.peldetra.utils.AppUtils;
import com.peldetra.utils.Constants;
import com.peldetra.utils.DesCipher;
import com.peldetra.utils.MyApplication;
import com.peldetra.utils.UserPrefs;
import com.peldetra.view.OneListView;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 机构的活动订单与试听订单
 */

public class HeadAgencyActivityOrdersActivity extends BaseActivity
		implements View.OnClickListener, AdapterView.OnItemClickListener,
		OneListView.OnLoadMoreListener {

	private ImageView backButton, homeButton, emptyImage;
	private TextView titleView;
	private EditText keywordInput;
	private UserPrefs helper;
	/**
	 * Page number sent in the query. showOrders reads it as already advanced past the batch it is
	 * showing, so a value of 2 means the first batch has just arrived.
	 */
	int page = 1;
	String title;
	ProgressDialog loadingDialog;
	/**
	 * fetchedOrders holds only the last batch returned by a fetch, while orders accumulates every
	 * row shown. The adapters are handed orders itself, so appending to it and notifying the
	 * adapter updates the list.
	 */
	List fetchedOrders, orders;
	OneListView orderList;
	private ActivityOrderAdapter activityAdapter;
	private ListenOrderAdapter applyAdapter;
	private String keyword = "";
	/**
	 * Built while the activity is constructed on the main thread, so a runnable such as loadTask
	 * posted here runs where the views may be touched.
	 */
	final Handler handler = new Handler();
	final Runnable loadTask = new HeadAgencyOrdersRefreshRunnable(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_headagencyactivityorder);
		helper = new UserPrefs(this);
		// Only the exact strings "活动订单" and "试听订单" are compared later: the first picks the
		// activity adapter and detail screen, and any other title falls to the audition adapter in
		// showOrders.
		title = getIntent().getStringExtra("title");
		initViews();
		orders = new ArrayList();
		loadData();
	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.back_iv);
		homeButton = (ImageView) findViewById(R.id.home_iv);
		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.title_tv);
		titleView.setText(title);
		keywordInput = (EditText) findViewById(R.id.orders_keyword);
		// The fetch methods read this box's text each time they run, so a search uses whatever is
		// typed when the next load starts.
		keywordInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
		keywordInput
				.setOnEditorActionListener(new HeadAgencyOrdersSearchEditorListener(
						this));
		orderList = (OneListView) findViewById(R.id.order_lv);
		emptyImage = (ImageView) findViewById(R.id.none_iv);
		orderList.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.home_iv:
			Intent intent = new Intent();
			// Home sends the app-wide finish action rather than finishing only this screen, so
			// every receiver registered for that action can close.
			intent.setAction(Constants.finishActivityAction);
			sendBroadcast(intent);
			break;

		case R.id.back_iv:
			this.finish();
			break;
		}
	}

	final void loadData() {
		showLoading();
		// Returns at once; the network work runs on the new thread while the dialog is up.
		new HeadAgencyOrdersLoadThread(this).start();
	}

	/**
	 * Fetches one page of audition orders. The keyword field is rewritten on each call, and an
	 * empty box sends an empty keyword. No network, an empty response or any exception all give an
	 * empty list, which showOrders treats as the last page.
	 */
	protected List startSessionCheck() {
		List activities = new ArrayList();
		try {
			String jsonResult = null;
			if (keywordInput.getText() == null
					|| keywordInput.getText().toString().equals("")) {
				keyword = "";
			} else {
				// URL-encoded as UTF-8 so spaces and non-ASCII text survive the query string; for
				// example "a b" is sent as "a+b".
				keyword = URLEncoder.encode(keywordInput.getText().toString(),
						"utf-8");
			}
			// The agency id from the intent is encrypted with DesCipher before it is sent.
			// size=100 is the page size that showOrders and onLoadMore compare batch sizes
			// against.
			String apiUrl = "http://www.eduapp.example:8086/eduapp/trainInterface.do?agencyauditions&agencyid="
					+ DesCipher.encrypt(
							this.getIntent().getStringExtra("agencyId"),
							"CHANGEME")
					+ "&isparent=1&page="
					+ page
					+ "&size=100&abc=YOUR_API_KEY&keyword="
					+ keyword;
			// Without a network jsonResult stays null, so the parse step below is skipped.
			if (AppUtils.isNetworkConnected(this)) {
				ApiClient api = new ApiClient();
				jsonResult = api.httpGetText(apiUrl);
			}
			if (jsonResult != null && !jsonResult.equals("")) {
				ApiClient api = new ApiClient();
				activities = api.parseAuditionPrices(jsonResult);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return activities;
	}

	/**
	 * Same steps as startSessionCheck, but it queries the activity endpoint and parses with
	 * parseActivityList.
	 */
	protected List fetchActivityOrders() {
		List activities = new ArrayList();
		try {
			String jsonResult = null;
			if (keywordInput.getText() == null
					|| keywordInput.getText().toString().equals("")) {
				keyword = "";
			} else {
				keyword = URLEncoder.encode(keywordInput.getText().toString(),
						"utf-8");
			}
			String apiUrl = "http://www.eduapp.example:8086/eduapp/activityInterface.do?agencyctivities&agencyid="
					+ DesCipher.encrypt(
							this.getIntent().getStringExtra("agencyId"),
							"CHANGEME")
					+ "&isparent=1&page="
					+ page
					+ "&size=100&abc=YOUR_API_KEY&keyword="
					+ keyword;
			if (AppUtils.isNetworkConnected(this)) {
				ApiClient api = new ApiClient();
				jsonResult = api.httpGetText(apiUrl);
			}

			if (jsonResult != null && !jsonResult.equals("")) {
				ApiClient api = new ApiClient();
				activities = api.parseActivityList(jsonResult);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return activities;
	}

	final void showOrders() {
		// Each element is cast to ActivityItem on the way in, so every item a fetch returns must
		// be of that type.
		if (fetchedOrders != null && fetchedOrders.size() > 0) {
			for (int i = 0; i < fetchedOrders.size(); i++) {
				orders.add((ActivityItem) fetchedOrders.get(i));
			}
		}
		// Even with nothing to show, refresh stays enabled so a pull can retry; load more is off
		// because there is no page to continue.
		if (orders.size() <= 0) {
			emptyImage.setVisibility(View.VISIBLE);
			orderList.setVisibility(View.GONE);

			orderList.setLoadMoreEnabled(false);
			orderList.setRefreshEnabled(true);
			orderList.setOnLoadMoreListener(this);
		} else {
			emptyImage.setVisibility(View.GONE);
			orderList.setVisibility(View.VISIBLE);
			// A batch smaller than 100 means the server had no full page left, so load more is
			// switched off. Exactly 100 keeps it on, even if the next page turns out empty.
			if (fetchedOrders == null || fetchedOrders.size() < 100) {
				orderList.setLoadMoreEnabled(false);
				orderList.setRefreshEnabled(true);
				orderList.setOnLoadMoreListener(this);
			} else {
				orderList.setLoadMoreEnabled(true);
				orderList.setRefreshEnabled(true);
				orderList.setOnLoadMoreListener(this);
			}

			// Page 2 means the first batch arrived, so the adapter is created and bound; later
			// pages reuse it. Example: 100 rows and then 100 more gives orders.size() 200, and the
			// selection is 200 - 100 - 1 = 99, keeping the view near the end of the previous batch
			// instead of jumping to the top.
			if (title.equals("活动订单")) {
				if (page == 2) {
					activityAdapter = new ActivityOrderAdapter(this, orders);
					orderList.setAdapter(activityAdapter);
				} else if (page > 2) {
					activityAdapter.notifyDataSetChanged();
					orderList.setSelection(orders.size() - fetchedOrders.size()
							- 1);
				}
			} else {
				if (page == 2) {
					applyAdapter = new ListenOrderAdapter(this, orders);
					orderList.setAdapter(applyAdapter);
				} else if (page > 2) {
					applyAdapter.notifyDataSetChanged();
					orderList.setSelection(orders.size() - fetchedOrders.size()
							- 1);
				}
			}
		}
	}

	public void showLoading() {
		try {
			// The dialog is stored in the ProgressDialog field. A failure while showing it is
			// printed, not rethrown, and dismissal happens outside this class.
			loadingDialog = new LoadingDialog(this, R.style.LoadingDialog);
			loadingDialog.show();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		if (title.equals("活动订单")) {
			Intent intent = new Intent(this, ActivityDetailActivity.class);
			// List positions are one ahead of indexes in orders, so position 1 opens the first
			// order.
			intent.putExtra("activityId",
					((ActivityItem) orders.get(position - 1)).getActivityId());
			startActivity(intent);
		} else if (title.equals("试听订单")) {
			// Only the audition branch checks the network before opening the enrol-count screen;
			// the activity detail opens without a check.
			if (!AppUtils.isNetworkConnected(this)) {
				Toast.makeText(this, R.string.intent_f, Toast.LENGTH_LONG)
						.show();
			} else {
				Intent intent = new Intent(this, EnrollCountActivity.class);
				intent.putExtra("activity", "试听订单");
				intent.putExtra("classId",
						((ActivityItem) orders.get(position - 1)).getClassId());
				startActivity(intent);
			}
		}
	}

	@Override
	public void onRefresh() {
		// The rows are cleared and the existing adapters notified before reloading, so the list
		// stops drawing removed rows while the new fetch runs.
		if (orders != null) {
			orders.clear();
			if (activityAdapter != null) {
				activityAdapter.notifyDataSetChanged();
			}
			if (applyAdapter != null) {
				applyAdapter.notifyDataSetChanged();
			}
		}
		if (fetchedOrders != null) {
			fetchedOrders.clear();
		}
		// Load more stays off until showOrders sees a full batch again.
		orderList.setLoadMoreEnabled(false);
		page = 1;
		loadData();
	}

	@Override
	public void onLoadMore() {
		// A new page is requested only when the last batch was a full 100; otherwise the footer is
		// stopped and disabled.
		if (fetchedOrders == null || fetchedOrders.size() < 100) {
			orderList.setLoadMoreEnabled(false);
			orderList.stopLoadMore();
		} else {
			loadData();
		}
	}
}
