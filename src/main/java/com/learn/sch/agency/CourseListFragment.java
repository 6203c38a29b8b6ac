/*
 * Shows a paged, filterable course list with keyword search and a hot-search strip. Filter state
 * (area, type, price bounds, per-count and audition flags, keyword box) lives in fields.
 * reloadCourses shows a dialog and starts CourseLoadThread, which calls fetchCourses off the UI
 * thread; CourseLoadHandler then calls updateList to append the batch to visibleCourses. page is
 * the next page to request: callers reset it to 1 and clear visibleCourses before a fresh query,
 * and fetchCourses advances it after each non-empty batch. Filter rows open dialog activities
 * whose results return through onActivityResult by request code.
 */
package com.learn.sch.agency;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.peldetra.DialogActivity;
import com.peldetra.R;
import com.peldetra.TypeDialogActivity;
import com.peldetra.adapter.CourseListAdapter2;
import com.peldetra.utils.ApiClient;
import com.peldetra.utils.AppUtils;
import com.peldetra.LoadingDialog;
import com.peldetra.utils.UserPrefs;
import com.peldetra.view.OneListView;
import com.learn.assisteducation.HomeActivity;
import com.umeng.analytics.MobclickAgent;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CourseListFragment extends Fragment implements
        View.OnClickListener, OneListView.OnLoadMoreListener {
    private RelativeLayout areaLayout;
    private ImageView areaIcon;
    private ImageView typeIcon;
    UserPrefs preferences;
    /**
     * Starts at -1 until onCreateView replaces it with the saved area id; it is sent as the area
     * parameter whenever nearby mode is not active.
     */
    String areaId = "-1";
    /**
     * These defaults, 0 to 10000000, match price option 0 in onActivityResult, which rewrites them
     * for the other options.
     */
    String priceLow = "0";
    String priceHigh = "10000000";
    /**
     * An empty string leaves the flag out of the request; "1" adds isNumCost or isAudition.
     */
    String numCost = "";
    String audition = "";
    /**
     * Next page to fetch, starting at 1. After the first non-empty load it is 2, which updateList
     * uses to tell a first page from a later one.
     */
    int page = 1;
    private TextView areaText;
    private TextView typeText;
    private TextView priceText;
    private SimpleDateFormat dateFormat;
    private View rootView;
    private RelativeLayout titleLayout;
    private ImageView searchIcon;
    private LinearLayout searchLayout;
    LinearLayout hotSearchLayout;
    private ImageView searchButton;
    private TextView exitButton;
    private ImageView emptyIcon;
    /**
     * Hot keywords read by HotSearchRunnable; cleared and reloaded each time the fragment is shown
     * again.
     */
    List hotSearches = new ArrayList();
    EditText searchInput;
    InputMethodManager inputManager;
    Handler delayHandler = new Handler();
    /**
     * Rebuilds the hot-search rows from hotSearches when run.
     */
    Runnable hotSearchTask = new HotSearchRunnable(this);;
    OneListView courseList;
    /**
     * Latest batch from fetchCourses, null on failure; visibleCourses accumulates batches and
     * backs the adapter.
     */
    List courses;
    List visibleCourses;
    private CourseListAdapter2 adapter;
    private RelativeLayout typeLayout;
    private RelativeLayout priceLayout;
    private ImageView priceIcon;
    private String areaName;
    private StringBuffer requestUrl;
    private String responseText;
    ProgressDialog loadingDialog;
    /**
     * Sent to DialogActivity as the onClick extra so that one activity knows which filter to show.
     */
    private String lastClickTag;
    private String typeName = "全部";
    String typeId = "-1";
    /**
     * Index chosen in TypeDialogActivity; 0 means nothing chosen yet and is sent as 1 when the
     * dialog reopens.
     */
    private int typeIndex = 0;
    String sortOrder;
    private String priceName = "价格";

    @SuppressLint("HandlerLeak")
    Handler courseHandler = new CourseLoadHandler(this);

    @SuppressLint("SimpleDateFormat")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The activity in HomeActivity.instance serves as the context here and throughout the
        // fragment, instead of the container.
        rootView = LayoutInflater.from(HomeActivity.instance).inflate(R.layout.sub_fragment,
                null);

        this.inputManager = (InputMethodManager) HomeActivity.instance
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // 如果没有网络，提示用户
        AppUtils.showNoNetworkToast(HomeActivity.instance);

        preferences = new UserPrefs(HomeActivity.instance);
        // Replaces the -1 default with the stored area before the first load.
        areaId = preferences.getAreaId();

        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        initViews();
        // Must exist before reloadCourses, because updateList appends to it.
        visibleCourses = new ArrayList();
        visibleCourses.clear();

        // Both loads run on background threads, so this method returns before either finishes.
        loadHotSearch();
        reloadCourses();
        return rootView;
    }

    /*
     * 用于监听Fragment是否显示
     * @see android.support.v4.app.Fragment#onHiddenChanged(boolean)
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only when the fragment becomes visible again: old keywords are dropped and fetched anew.
        if (!hidden) {
            System.out.println("onHiddenChanged");
            this.hotSearches.clear();
            loadHotSearch();
        }
    }

    //加载课程信息
    final void reloadCourses() {
        // The dialog is created before the thread starts so the thread and handler can dismiss it;
        // each call replaces the field with a new dialog.
        showLoadingDialog();

        new CourseLoadThread(this).start();
    }

    /**
     * Runs on the load thread. It builds the search URL from the filters and the current page,
     * GETs it, parses the list and returns the batch. It returns null if any step throws. The
     * typeId parameter shadows the field of the same name.
     */
    final List fetchCourses(String area, String typeId, String lowerPrice,
            String highPrice, String numCost, String audition) {
        List courses = new ArrayList();

        try {
            this.requestUrl = new StringBuffer(
                    "http://www.edu-service.example:8086/eduapp/agencyclass.do?searchclasses");

            // Nearby mode applies only when the stored longitude and latitude are non-empty and
            // the area label reads 周边; the coordinates then replace the area id.
            if (preferences.getLng() != null
                    && !preferences.getLng().toString().equals("")
                    && preferences.getLat() != null
                    && !preferences.getLat().toString().equals("")
                    && areaText.getText().equals("周边")) {

                // Stored values are divided by one million, e.g. a stored "116397000" becomes
                // 116.397.
                double lng = Double.valueOf(preferences.getLng())  / 1000000;
                double lat = Double.valueOf(preferences.getLat()) / 1000000;

                this.requestUrl.append("&longitude=" + String.valueOf(lng)
                        + "&latitude=" + String.valueOf(lat));
            }

            // 请求城市的课程列表信息
            else {
                this.requestUrl.append("&area=" + area);
            }

            // 请求类别
            if (!typeId.equals("") && typeId != null) {
                this.requestUrl.append("&type=" + typeId);
            }

            // 价格
            if (!lowerPrice.equals("") && lowerPrice != null) {
                this.requestUrl.append("&lowerPrice=" + lowerPrice);
            }

            if (!highPrice.equals("") && highPrice != null) {
                this.requestUrl.append("&higherPrice=" + highPrice);
            }

            if (!numCost.equals("") && numCost != null) {
                this.requestUrl.append("&isNumCost=" + numCost);
            }

            if (!audition.equals("") && audition != null) {
                this.requestUrl.append("&isAudition=" + audition);
            }

            // Page size is fixed at 20, which updateList and onLoadMore compare against to decide
            // whether another page may exist.
            this.requestUrl.append("&page=" + page + "&size=20");

            // 搜索关键词
            String searchKey = searchInput.getText().toString();
            if (!AppUtils.isEmptyString(searchKey)) {
                // The keyword is URL-encoded as UTF-8 and is skipped when AppUtils.isEmptyString
                // reports it empty.
                this.requestUrl.append("&keyword=" + URLEncoder.encode(searchKey, "UTF-8"));
            }

            System.out.println("获取课程--》" + requestUrl.toString());

            // 调用get请求发送请求，获取请求结果json返回
            responseText = null;
            // When offline no request is made, and parseClassList receives the null responseText.
            if (AppUtils.isNetworkConnected(HomeActivity.instance)) {
                responseText = new ApiClient()
                        .httpGetText(requestUrl.toString());

            }
            // The last-update time is saved only for a non-empty reply.
            if(responseText != null && !responseText.equals("")){
                preferences.saveTime(dateFormat.format(new Date()));
            }
            
            // 对json进行解析
            courses = new ApiClient().parseClassList(responseText);

            // Example: page 1 returns 20 items and page becomes 2; an empty batch leaves page
            // unchanged, so the same page is requested next time.
            if (courses != null && courses.size() > 0) {
                page++;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Null rather than an empty list, which updateList treats as no new items.
            courses = null;
        }

        return courses;
    }

    //初始化界面
    private void initViews() {
        searchIcon = (ImageView) rootView.findViewById(R.id.sub_search);
        searchIcon.setOnClickListener(this);

        titleLayout = (RelativeLayout) rootView.findViewById(R.id.title_rl);
        searchLayout = (LinearLayout) rootView.findViewById(R.id.search_ll);
        hotSearchLayout = (LinearLayout) rootView.findViewById(R.id.sub_hotll);
        searchButton = (ImageView) rootView.findViewById(R.id.sub_search_iv);
        searchButton.setOnClickListener(this);
        searchInput = (EditText) rootView.findViewById(R.id.sub_search_keyet);

        // 增加监听
        searchInput.setOnEditorActionListener(new CourseSearchEditorListener(this));

        exitButton = (TextView) rootView.findViewById(R.id.sub_exit);
        exitButton.setOnClickListener(this);

        emptyIcon = (ImageView) rootView.findViewById(R.id.none_search_iv);
        emptyIcon.setOnClickListener(this);

        areaLayout = (RelativeLayout) rootView.findViewById(R.id.area_rl);
        areaLayout.setOnClickListener(this);
        typeLayout = (RelativeLayout) rootView.findViewById(R.id.type_rl);
        typeLayout.setOnClickListener(this);
        priceLayout = (RelativeLayout) rootView.findViewById(R.id.jiage_rl);
        priceLayout.setOnClickListener(this);

        areaText = (TextView) rootView.findViewById(R.id.area_tv);
        typeText = (TextView) rootView.findViewById(R.id.type_tv);
        priceText = (TextView) rootView.findViewById(R.id.jiage_tv);
        areaIcon = (ImageView) rootView.findViewById(R.id.area_iv);
        typeIcon = (ImageView) rootView.findViewById(R.id.type_iv);
        priceIcon = (ImageView) rootView.findViewById(R.id.jiage_iv);

        courseList = (OneListView) rootView.findViewById(R.id.type_courses_list_lv);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.none_search_iv:
            // Tapping the empty-result image retries the current filters from page 1.
            emptyIcon.setVisibility(View.GONE);

            if (visibleCourses != null) {
                this.visibleCourses.clear();
            }

            if (courses != null) {
                this.courses.clear();
            }

            page = 1;
            this.reloadCourses();

            break;

        case R.id.area_rl:
            if (!AppUtils.isNetworkConnected(HomeActivity.instance)) {
                Toast.makeText(HomeActivity.instance, R.string.intent_f,
                        Toast.LENGTH_LONG).show();
                break;
            }

            // The tag and current label go to DialogActivity; its result arrives in
            // onActivityResult with request code 1.
            lastClickTag = "train_area_btn"; // 请求标记

            areaIcon.setImageResource(R.drawable.filter_up);

            Intent areaIntent = new Intent();
            areaIntent.setClass(HomeActivity.instance, DialogActivity.class);
            areaIntent.putExtra("onClick", lastClickTag);
            areaIntent.putExtra("areaName", areaText.getText().toString());
            startActivityForResult(areaIntent, 1);
            break;
        case R.id.type_rl:
            if (!AppUtils.isNetworkConnected(HomeActivity.instance)) {
                Toast.makeText(HomeActivity.instance, R.string.intent_f,
                        Toast.LENGTH_LONG).show();
                break;
            }

            lastClickTag = "train_type_btn"; // 请求标记

            typeIcon.setImageResource(R.drawable.filter_up);
            Intent typeIntent = new Intent(HomeActivity.instance,
                    TypeDialogActivity.class);

            typeIntent.putExtra("typeName", typeName);
            
            // Index 0, the initial state, preselects item 1 in the type dialog.
            if(typeIndex==0){
            	typeIntent.putExtra("selectItem", 1);
            }else{
            	typeIntent.putExtra("selectItem", typeIndex);
            }
            
            // The type result comes back as request code 2.
            startActivityForResult(typeIntent, 2);

            break;
        case R.id.jiage_rl:
            if (!AppUtils.isNetworkConnected(HomeActivity.instance)) {
                Toast.makeText(HomeActivity.instance, R.string.intent_f,
                        Toast.LENGTH_LONG).show();
                break;
            }

            lastClickTag = "train_jiage_btn"; // 请求标记

            priceIcon.setImageResource(R.drawable.filter_up);

            Intent jiageIntent = new Intent();
            jiageIntent.setClass(HomeActivity.instance, DialogActivity.class);
            jiageIntent.putExtra("onClick", lastClickTag);
            jiageIntent.putExtra("jiageName", priceName);
            // The price result comes back as request code 4.
            startActivityForResult(jiageIntent, 4);
            break;
        // 点击搜索图标
        case R.id.sub_search:
            titleLayout.setVisibility(View.GONE);
            searchLayout.setVisibility(View.VISIBLE);

            // The strip is shown only once keywords have been loaded.
            if (this.hotSearches.size() > 0) {
                this.hotSearchLayout.setVisibility(View.VISIBLE);
            } else {
                this.hotSearchLayout.setVisibility(View.GONE);
            }
            break;
        case R.id.sub_search_iv:
            // A blank keyword shows a toast and sends no request.
            if (AppUtils.isEmptyString(searchInput.getText().toString())) {
                Toast.makeText(HomeActivity.instance, "请输入要查找的课程名称", Toast.LENGTH_SHORT)
                        .show();
                break;
            }
            // A new query starts from page 1 with an empty list, so its results are not appended
            // to the old ones.
            page = 1;
            visibleCourses.clear();
            inputManager.hideSoftInputFromWindow(searchInput.getWindowToken(),
                    0);

            // 异步启动请求课程列表
            reloadCourses();

            break;
        case R.id.sub_exit:
            titleLayout.setVisibility(View.VISIBLE);
            searchLayout.setVisibility(View.GONE);

            page = 1;
            visibleCourses.clear();

            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

            // The keyword is cleared before reloading, so fetchCourses sends no keyword parameter.
            searchInput.setText("");

            // 异步启动请求课程列表
            reloadCourses();

            break;
        default:
            break;
        }
    }

    //加载热门搜索
    private void loadHotSearch() {
        try {
            // 如果没有网络，提示用户
            if (!AppUtils.isNetworkConnected(HomeActivity.instance)) {
                Toast.makeText(HomeActivity.instance, R.string.intent_f,
                        Toast.LENGTH_LONG).show();
                return;
            } else {
                new HotKeywordsThread(this).start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {

        case 1:
            if (data != null) {
                // 获取城市id
                areaId = data.getStringExtra("areaId");
                // Names longer than four characters are cut to their first four for the label; the
                // full name stays in areaName.
                areaName = data.getStringExtra("areaName");
                if(areaName.length()>4){
                    String shortAreaName = areaName.substring(0,4);
                    areaText.setText(shortAreaName);
                }else{
                    areaText.setText(areaName);
                }
                
                // The list stays hidden until updateList shows the new results.
                courseList.setVisibility(View.GONE);
                page = 1;
                visibleCourses.clear();
                // 异步启动请求课程列表
                reloadCourses();
            }
            break;
        case 2:
            if (data != null) {
                typeId = data.getStringExtra("typeId");
                typeName = data.getStringExtra("typeName");
                // Saved so the next type dialog opens on this item.
                typeIndex = data.getIntExtra("selectItem", 0);
                if(typeName.length()>4){
                    typeText.setText(typeName.substring(0, 4));
                }else{
                    typeText.setText(typeName);
                }
                
                courseList.setVisibility(View.GONE);
                page = 1;
                visibleCourses.clear();

                // 异步启动请求课程列表
                reloadCourses();
            }
            break;

        case 4:
            if (data != null) {
                priceName = data.getStringExtra("jiageName");
                priceText.setText(priceName);

                // Maps the option index to bounds and flags. 0 means all prices, 1 sets numCost to
                // "1", and 2 sets audition to "1". Options 3 to 9 set price ranges, e.g. 4 gives
                // 1000 to 1999 and 9 gives 8000 to 10000000. An unknown index keeps the previous
                // values.
                switch (data.getIntExtra("jiageId", 0)) {
                case 0:
                    priceLow = "0";
                    priceHigh = "10000000";
                    numCost = "";
                    audition = "";
                    break;
                case 1:
                    priceLow = "0";
                    priceHigh = "10000000";
                    numCost = "1";
                    audition = "";
                    break;
                case 2:
                    priceLow = "0";
                    priceHigh = "10000000";
                    numCost = "";
                    audition = "1";
                    break;
                case 3:
                    priceLow = "0";
                    priceHigh = "999";
                    numCost = "";
                    audition = "";
                    break;
                case 4:
                    priceLow = "1000";
                    priceHigh = "1999";
                    numCost = "";
                    audition = "";
                    break;
                case 5:
                    priceLow = "2000";
                    priceHigh = "2999";
                    numCost = "";
                    audition = "";
                    break;
                case 6:
                    priceLow = "3000";
                    priceHigh = "3999";
                    numCost = "";
                    audition = "";
                    break;
                case 7:
                    priceLow = "4000";
                    priceHigh = "4999";
                    numCost = "";
                    audition = "";
                    break;
                case 8:
                    priceLow = "5000";
                    priceHigh = "7999";
                    numCost = "";
                    audition = "";
                    break;
                case 9:
                    priceLow = "8000";
                    priceHigh = "10000000";
                    numCost = "";
                    audition = "";
                    break;
                default:
                    break;
                }
                
                courseList.setVisibility(View.GONE);
                page = 1;
                visibleCourses.clear();

                // 异步启动请求课程列表
                reloadCourses();
            }
            break;
        default:
            break;
        }
    }

    //显示模态对话框
    public void showLoadingDialog(){
        try {
            // LoadingDialog is stored in a ProgressDialog field, so it must be a ProgressDialog
            // subtype; if the constructor throws, the error is only logged and the old reference
            // stays.
            loadingDialog = new LoadingDialog(HomeActivity.instance,
                    R.style.LoadingDialog);
            loadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //更新列表
    final void updateList() {
        try {
            if (courses != null && courses.size() > 0) {
                visibleCourses.addAll(courses);
            }

            if (visibleCourses != null && visibleCourses.size() > 0) {
                emptyIcon.setVisibility(View.GONE);
                courseList.setVisibility(View.VISIBLE);

                // 如果课程个数没有满20个则不再加载
                if (courses != null && courses.size() < 20) {
                    // A batch of fewer than 20 means no later page, so load-more is turned off.
                    courseList.setLoadMoreEnabled(false);
                    courseList.setRefreshEnabled(true);
                    courseList.setOnLoadMoreListener(this);
                } else {
                    courseList.setLoadMoreEnabled(true);
                    courseList.setRefreshEnabled(true);
                    courseList.setOnLoadMoreListener(this);
                }

                if (page == 2) {
                    if (adapter == null) {
                        adapter = new CourseListAdapter2(HomeActivity.instance,
                                visibleCourses, courseList);
                        courseList.setAdapter(adapter);

                    } else {
                        adapter.notifyDataSetChanged();
                    }
                } else if (page > 2) {                  
                    adapter.notifyDataSetChanged();
                    courseList.setSelection(visibleCourses.size()
                            - courses.size() - 1);
                }

            } else {
                // No rows at all: the empty image is shown and can be tapped to retry.
                emptyIcon.setVisibility(View.VISIBLE);
                courseList.setVisibility(View.GONE);
                courseList.setLoadMoreEnabled(false);
                courseList.setRefreshEnabled(true);
                courseList.setOnLoadMoreListener(this);
            }

            // The item listener is reattached after every load.
            courseList.setOnItemClickListener(new SubjectClickListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("SubFragment");
        // The filter arrows return to the down state whenever the fragment resumes, e.g. after a
        // filter dialog closes.
        areaIcon.setImageResource(R.drawable.filter_down);
        typeIcon.setImageResource(R.drawable.filter_down);
        priceIcon.setImageResource(R.drawable.filter_down);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SubFragment");
    }

    @Override
	public void onRefresh() {
		// Pull-to-refresh clears both lists and turns off load-more until the new batch decides
		// it, then reloads page 1.
		if (visibleCourses != null) {
            visibleCourses.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

        if (courses != null) {
            courses.clear();
        }
        courseList.setLoadMoreEnabled(false);
        page = 1;
        reloadCourses();
	}

	@Override
	public void onLoadMore() {
		// Loads the next page only when the last batch was full (20 items); otherwise it turns off
		// load-more and stops the footer. page is not changed here because fetchCourses already
		// advanced it.
		if (page == 1) {
            if (courses != null && courses.size() >= 20) {
                reloadCourses();
            } else {
                courseList.setLoadMoreEnabled(false);
                courseList.stopLoadMore();
            }
        } else {// page >= 2
            if (courses != null && courses.size() >= 20) {
                reloadCourses();
            } else {
                courseList.setLoadMoreEnabled(false);
                courseList.stopLoadMore();
            }
        }
	}
}
