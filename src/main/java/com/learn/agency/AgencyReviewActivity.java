/*
 * Lists the comments about one agency in pages of 20, using a OneListView whose load-more callback
 * can send the request again. loadComments shows a loading dialog, stores the URL in requestUrl
 * and starts a worker thread that is given only this activity, so the URL reaches that thread only
 * through the field. handler and loadTask are made at construction and bound to the thread that
 * builds the activity.
 */
package com.learn.agency;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.ImageView;

import com.peldetra.BaseActivity;
import com.peldetra.R;
import com.peldetra.adapter.ReviewListAdapter;
import com.peldetra.utils.AppUtils;
import com.peldetra.LoadingDialog;
import com.peldetra.utils.MyApplication;
import com.peldetra.utils.UserPrefs;
import com.peldetra.view.OneListView;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.List;

public class AgencyReviewActivity extends BaseActivity implements
        OneListView.OnLoadMoreListener {
    private ImageView backImage;
    private String agencyId;
    List comments;
    OneListView commentListView;
    ReviewListAdapter commentAdapter;
    String pending;
    ProgressDialog loadingDialog;
    SimpleDateFormat dateFormat;
    private ImageView homeImage;
    String requestUrl;
    private boolean loading = false;

    /**
     * Sent as the page parameter; the shown code never changes it.
     */
    int page = 1;
    List pagedComments;
    UserPrefs helper;
    ImageView emptyImage;
    final Handler handler = new Handler();
    /**
     * Holds this activity; it is posted through handler, which was made on the constructing
     * thread.
     */
    final Runnable loadTask = new ReviewListRefreshRunnable(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        MyApplication.getInstance().addActivity(this);
        setContentView(R.layout.agency_review);
        AppUtils.showNoNetworkToast(this);
        agencyId = getIntent().getStringExtra("agencyId");
        try {
            helper = new UserPrefs(this);
            dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        } catch (Exception e) {
            e.printStackTrace();
        }

        backImage = (ImageView) findViewById(R.id.back_iv);
        homeImage = (ImageView) findViewById(R.id.home_iv);
        commentListView = (OneListView) findViewById(R.id.review_lv);
        emptyImage = (ImageView) findViewById(R.id.none_iv);

        backImage.setOnClickListener(new ReviewFinishClickListener(this));
        homeImage.setOnClickListener(new ReviewBroadcastClickListener(this));
        loadComments();
    }

    private void loadComments() {
        startSessionCheck();
        // Uses the plain agencyId, size=20 and helper.getTime() passed through the single-argument
        // URLEncoder.encode; requestUrl must be set before the thread starts.
        requestUrl = "http://www.learnservice.example:8086/learnapp/agencyComment.do?getAllAgencyCommentById&agencyId="
                + agencyId
                + "&page="
                + page
                + "&size=20&abc=YOUR_API_TOKEN&date="
                + URLEncoder.encode(helper.getTime());
        new ReviewLoadThread(this).start();
    }

    /**
     * Only shows a loading dialog, replacing any earlier reference. If creating or showing it
     * throws, the exception is dropped and loadComments still sends its request.
     */
    public void startSessionCheck() {
        try {
            loadingDialog = new LoadingDialog(this, R.style.LoadingDialog);
            loadingDialog.show();
        } catch (Exception e) {
            return;
        }
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        // Checks comments, not pagedComments: null or fewer than 20 items turns load-more off,
        // while 20 or more sends another request using the current page.
        if (comments == null || comments.size() < 20) {
            commentListView.setLoadMoreEnabled(false);
            commentListView.stopLoadMore();
        } else {
            loadComments();
        }
    }
}
