/*
 * Lists the user's paper orders with pull-to-refresh and 20-row paging. fetchData shows a loading
 * dialog and starts OrderListThread with this activity. onDataLoaded then appends the latest page
 * in orderItems to allItems, which backs the adapter, toggles load-more and advances page. An
 * empty first page swaps the list for an empty-state image.
 */
package com.peldetra.questions;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldetra.BaseActivity;
import com.peldetra.R;
import com.peldetra.adapter.TestPaperOrderAdapter;
import com.peldetra.model.OrderItem2;
import com.peldetra.utils.Constants;
import com.peldetra.LoadingDialog;
import com.peldetra.utils.UserPrefs;
import com.peldetra.view.OneListView;

import java.util.ArrayList;
import java.util.List;

public class TestPaperOrderActivity extends BaseActivity implements View.OnClickListener, OneListView.OnLoadMoreListener {

    UserPrefs storage;
    private ImageView backView, homeView, noneView;
    private TextView titleText;
    OneListView orderList;
    private TestPaperOrderAdapter orderAdapter;
    ProgressDialog loadingDialog;
    /**
     * orderItems is the latest page, read by onDataLoaded and onLoadMore; allItems collects every
     * page and is what the adapter shows.
     */
    List orderItems, allItems = new ArrayList();
    int page = 1;
    private String title;

    Handler handler = new Handler();
    /**
     * Created during field initialisation on the main thread, so the handler's posts run there.
     */
    Runnable loadRunnable = new OrderLoadedRunnable(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paperorder_activity);
        storage = new UserPrefs(this);
        title = getIntent().getStringExtra("title");
        initViews();
        fetchData();
    }

    private void initViews() {
        backView = (ImageView) findViewById(R.id.back_iv);
        backView.setOnClickListener(this);
        homeView = (ImageView) findViewById(R.id.home_iv);
        homeView.setOnClickListener(this);
        noneView = (ImageView) findViewById(R.id.none_iv);
        titleText = (TextView) findViewById(R.id.title_tv);
        titleText.setText(title);
        orderList = (OneListView) findViewById(R.id.order_lv);
        orderList.setLoadMoreEnabled(false);
        orderList.setRefreshEnabled(true);
        orderList.setOnLoadMoreListener(this);
        orderList.setOnItemClickListener(new OrderItemClickListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                this.finish();
                break;
            case R.id.home_iv:
                Intent intent = new Intent();
                // Home sends the finishActivityAction broadcast instead of starting a screen.
                intent.setAction(Constants.finishActivityAction);
                sendBroadcast(intent);
                break;
        }
    }

    private void fetchData() {
        startSessionCheck();
        OrderListThread thread = new OrderListThread(this);
        thread.start();
    }

    final void onDataLoaded() {
        try {
            // An empty first page shows noneView, hides the list and keeps page at 1. A non-empty
            // page makes the list visible again after an earlier empty result.
            if (page == 1 && orderItems.size() <= 0) {
                noneView.setVisibility(View.VISIBLE);
                orderList.setVisibility(View.GONE);
                return;
            } else {
                noneView.setVisibility(View.GONE);
                orderList.setVisibility(View.VISIBLE);
            }
            for (int i = 0; i < orderItems.size(); i++) {
                allItems.add((OrderItem2) orderItems.get(i));
            }
            // A page of fewer than 20 rows is taken as the last one and disables load-more.
            if (orderItems.size() < 20) {
                orderList.setLoadMoreEnabled(false);
                orderList.setRefreshEnabled(true);
                orderList.setOnLoadMoreListener(this);
            } else {
                orderList.setLoadMoreEnabled(true);
                orderList.setRefreshEnabled(true);
                orderList.setOnLoadMoreListener(this);
            }
            // Later pages keep the scroll position: with 20 rows held and 20 more loaded, the
            // selection is 40-20-1 = 19.
            if (page == 1) {
                orderAdapter = new TestPaperOrderAdapter(this, allItems);
                orderList.setAdapter(orderAdapter);
            } else {
                orderAdapter.notifyDataSetChanged();
                orderList.setSelection(allItems.size() - orderItems.size() - 1);
            }
            page++;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startSessionCheck() {
        try {
            loadingDialog = new LoadingDialog(this, R.style.LoadingDialog);
            loadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
        // Clears both lists and notifies the adapter before the request, so stale rows disappear;
        // paging then restarts at 1 with load-more off.
        if (orderItems != null) {
            orderItems.clear();
        }
        if (allItems != null) {
            allItems.clear();
            if (orderAdapter != null) {
                orderAdapter.notifyDataSetChanged();
            }
        }
        orderList.setLoadMoreEnabled(false);
        page = 1;
        fetchData();
    }

    @Override
    public void onLoadMore() {
        // Uses the last page's size: under 20 stops the footer, otherwise it fetches the page as
        // already advanced.
        if (orderItems.size() < 20) {
            orderList.setLoadMoreEnabled(false);
            orderList.stopLoadMore();
        } else {
            orderList.setLoadMoreEnabled(true);
            fetchData();
        }
    }

}
