/*
 * Shows an agency's orders under two tabs, enrolment ("apply") and booking ("book"). Each tab has
 * its own list view, page counter, result lists, adapter and handler/runnable pair. tabType
 * records the current tab, and onRefresh and onLoadMore act only on that tab's state.
 * startSessionCheck and loadBookingOrders each show the loading dialog and start their tab's fetch
 * thread. onCreate begins with the enrolment fetch, matching the default tabType.
 */
package com.peldetra;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.peldetra.adapter.ApplyListAdapter;
import com.peldetra.adapter.BookOrderAdapter;
import com.peldetra.utils.AppUtils;
import com.peldetra.utils.Constants;
import com.peldetra.utils.DesCipher;
import com.peldetra.utils.MyApplication;
import com.peldetra.view.OneListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 机构订单
 */

public class HeadAgencyApplyOrdersActivity extends BaseActivity implements
		View.OnClickListener, OneListView.OnLoadMoreListener {

	private String agencyId;
	/**
	 * encodedAgencyId is computed once in initViews; if encryption throws, it stays null.
	 */
	String encodedAgencyId, statusText, typeText;
	private ImageView backButton, homeButton;
	ImageView emptyImage;
	private RelativeLayout applyingTab, bookingTab;
	private TextView titleView, applyingTabText, bookingTabText;
	ProgressDialog loadingDialog;
	OneListView applyingView, bookingView;
	EditText keywordInput;
	/**
	 * tabType holds "apply" or "book". onRefresh and onLoadMore handle any value other than
	 * "apply" as the booking tab.
	 */
	String keyword = "", tabType = "apply";// apply book
	ApplyListAdapter applyingAdapter;
	BookOrderAdapter bookingAdapter;
	/**
	 * Separate counters, so paging one tab never moves the other.
	 */
	int applyingPage = 1, bookingPage = 1;
	final Handler handler = new Handler();
	/**
	 * Both handlers are created on the main thread, so runnables posted to them can update the
	 * views; the first pair serves the enrolment list.
	 */
	final Runnable loadTask = new HeadAgencyApplyListRefreshRunnable(this);
	final Handler secondHandler = new Handler();
	/**
	 * The second pair serves the booking list.
	 */
	final Runnable secondTask = new HeadAgencyOrderListRefreshRunnable(this);
	/**
	 * onLoadMore reads applyingOrders and bookingOrders as the latest batch and compares their
	 * size with 100 to decide whether another page exists.
	 */
	List applyingResults, bookingResults, applyingOrders, bookingOrders;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		MyApplication.getInstance().addActivity(this);
		setContentView(R.layout.headagency_applyorder);
		initViews();
		applyingResults = new ArrayList();
		bookingResults = new ArrayList();
		startSessionCheck();
	}

	private void initViews() {
		// Shows a toast when offline, but setup carries on either way.
		AppUtils.showNoNetworkToast(this);
		agencyId = this.getIntent().getStringExtra("agencyId");
		try {
			encodedAgencyId = DesCipher.encrypt(agencyId, "CHANGEME");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		applyingTab = (RelativeLayout) findViewById(R.id.aga_applying_rl);
		applyingTab.setOnClickListener(this);
		bookingTab = (RelativeLayout) findViewById(R.id.aga_booking_rl);
		bookingTab.setOnClickListener(this);
		applyingView = (OneListView) findViewById(R.id.aga_applying_lv);
		applyingView
				.setOnItemClickListener(new HeadAgencyApplyItemClickListener(
						this));
		bookingView = (OneListView) findViewById(R.id.aga_booking_lv);
		backButton = (ImageView) findViewById(R.id.back_iv);
		backButton.setOnClickListener(this);
		homeButton = (ImageView) findViewById(R.id.home_iv);
		homeButton.setOnClickListener(this);
		emptyImage = (ImageView) findViewById(R.id.none_data_iv);
		titleView = (TextView) findViewById(R.id.title_tv);
		keywordInput = (EditText) findViewById(R.id.orders_keyword);
		keywordInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
		keywordInput
				.setOnEditorActionListener(new HeadAgencyApplySearchEditorListener(
						this));
		applyingTabText = (TextView) findViewById(R.id.aga_applying_tv);
		bookingTabText = (TextView) findViewById(R.id.aga_booking_tv);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.home_iv:
			intent = new Intent();
			intent.setAction(Constants.finishActivityAction);
			sendBroadcast(intent);
			break;

		case R.id.back_iv:
			this.finish();
			break;

		case R.id.aga_applying_rl:
			tabType = "apply";
			// tabType and the title change before the network check. Offline, the title switches
			// while the highlighted tab and the visible list stay as they were.
			titleView.setText("报名订单");
			if (!AppUtils.isNetworkConnected(this)) {
				Toast.makeText(this, R.string.intent_f, Toast.LENGTH_LONG)
						.show();
			} else {
				// The page is reset and old results cleared before refetching, so the new data is
				// not appended to the previous run.
				applyingPage = 1;
				if (applyingResults != null) {
					applyingResults.clear();
				}
				// The fetch runs on its own thread, so the tab styling below is applied
				// immediately rather than after loading.
				startSessionCheck();
				applyingTab
						.setBackgroundResource(R.drawable.new_training_check);
				bookingTab
						.setBackgroundResource(R.drawable.new_training_uncheck);
				applyingTabText.setTextColor(this.getResources().getColor(
						R.color.white));
				bookingTabText.setTextColor(this.getResources().getColor(
						R.color.new_gray));
				applyingView.setVisibility(View.VISIBLE);
				bookingView.setVisibility(View.GONE);
			}
			break;
		case R.id.aga_booking_rl:
			tabType = "book";
			titleView.setText("预订订单");
			if (!AppUtils.isNetworkConnected(this)) {
				Toast.makeText(this, R.string.intent_f, Toast.LENGTH_LONG)
						.show();
			} else {
				// Same reset for the booking tab, followed by the booking fetch.
				bookingPage = 1;
				if (bookingResults != null) {
					bookingResults.clear();
				}
				loadBookingOrders();
				applyingTab
						.setBackgroundResource(R.drawable.new_training_uncheck);
				bookingTab
						.setBackgroundResource(R.drawable.new_training_check);
				applyingTabText.setTextColor(this.getResources().getColor(
						R.color.new_gray));
				bookingTabText.setTextColor(this.getResources().getColor(
						R.color.white));
				applyingView.setVisibility(View.GONE);
				bookingView.setVisibility(View.VISIBLE);
			}
			break;
		}
	}

	public void startSessionCheck() {
		showLoading();
		new HeadAgencyApplyFetchThread(this).start();
	}

	public void loadBookingOrders() {
		showLoading();
		new HeadAgencyOrderFetchThread(this).start();
	}

	public void showLoading() {
		try {
			loadingDialog = new LoadingDialog(this, R.style.LoadingDialog);
			loadingDialog.show();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void onRefresh() {
		if (tabType.equals("apply")) {
			// Both lists are cleared and paging restarts at 1; load more stays off until a full
			// batch is seen again.
			applyingResults.clear();
			applyingOrders.clear();
			applyingPage = 1;
			applyingView.setLoadMoreEnabled(false);
			startSessionCheck();
		} else {
			bookingResults.clear();
			// The booking branch notifies its adapter after clearing so the list drops the cleared
			// rows; the enrolment branch does not notify.
			if (bookingAdapter != null) {
				bookingAdapter.notifyDataSetChanged();
			}
			bookingOrders.clear();
			bookingPage = 1;
			bookingView.setLoadMoreEnabled(false);
			loadBookingOrders();
		}
	}

	@Override
	public void onLoadMore() {
		if (tabType.equals("apply")) {
			// Another enrolment page is requested only after a full 100-item batch; otherwise the
			// footer is stopped and disabled.
			if (applyingOrders == null || applyingOrders.size() < 100) {
				applyingView.setLoadMoreEnabled(false);
				applyingView.stopLoadMore();
			} else {
				startSessionCheck();
			}
		} else {
			// The same full-batch rule applies to bookings.
			if (bookingOrders == null || bookingOrders.size() < 100) {
				bookingView.setLoadMoreEnabled(false);
				bookingView.stopLoadMore();
			} else {
				loadBookingOrders();
			}
		}
	}
}
