/*
 * Shows two paged online catalogues (study materials and art pieces) and a local list of downloads
 * kept in DownloadDao, switched by three tabs whose filter choices come back from DialogActivity
 * through onActivityResult. Each reload goes through loadData, which shows a loading dialog and
 * starts a worker thread. fetchMaterialList and fetchArtList build a 20-line page query from the
 * tab's type id, pageIndex and searchKeyword, and advance pageIndex after a non-empty page;
 * showMaterialPage and showArtPage then append that page and rebuild the adapter. Search, tab
 * changes, pull-to-refresh and retry all clear the lists and reset pageIndex to 1 first. Download
 * progress reaches the rows through MyReceiver, and the download task posts toasts and list
 * refreshes to MessageHandler on the main thread.
 */
package com.learn.assisteducation;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.peldetra.BaseActivity;
import com.peldetra.DialogActivity;
import com.peldetra.R;
import com.peldetra.model.AppreciationInfo;
import com.peldetra.model.DownloadItem;
import com.peldetra.model.DownloadItem2;
import com.peldetra.adapter.DownloadedListAdapter;
import com.peldetra.adapter.KnowledgeLibraryAdapter;
import com.peldetra.utils.ApiClient;
import com.peldetra.utils.AppUtils;
import com.peldetra.utils.FileDownloader;
import com.peldetra.utils.FileUtil;
import com.peldetra.LoadingDialog;
import com.peldetra.utils.MyApplication;
import com.peldetra.utils.ScaledDialog;
import com.peldetra.utils.UserPrefs;
import com.peldetra.utils.service.AssistDownloadService;
import com.peldetra.utils.service.DownloadDao;
import com.peldetra.view.OneListView;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the click listener for the header views in bindViews, and as the load-more
 * listener of onlineListView, which is how onRefresh and onLoadMore below get called.
 */
public class AssistEducationActivity extends BaseActivity implements View.OnClickListener, OneListView.OnLoadMoreListener {

    private ImageView backIv, searchIv, noDownloadIv, noOnlineIv ;
    private RelativeLayout titleLayout ;
    private LinearLayout searchLayout;
    private ImageView searchIcon;
    EditText searchEdit ;
    private TextView exitText;
    private TextView typeText;
    private LinearLayout dataTypeLayout, artTypeLayout, downloadTypeLayout;// 选项卡
    private TextView dataTypeText, artTypeText, downloadTypeText;// 选项卡描述
    private ImageView dataTypeArrow, artTypeArrow, downloadTypeArrow ;// 选项卡描述
    /**
     * Created with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that builds the activity.
     */
    final Handler handler = new Handler();
    final Runnable loadRunnable = new AssistEducationRefreshTask(this);
    private ListView downloadListView ;    //下载列表
    private TextView downloadSizeText;
    private ProgressBar downloadProgressBar ;
    String materialKeyword ;
    String searchKeyword = "";
    String lastKeyword ;
    /**
     * Holds no items in this class; it is only cleared alongside the displayed lists whenever a
     * search, tab or type change restarts paging.
     */
    List allItems ;
    /**
     * The most recently fetched art page. Its size decides whether load-more stays enabled, and
     * the scroll position after appending a later page is computed from it.
     */
    List pageItemsArt ;// 艺术列表
    /**
     * The most recently fetched material page, used the same way as pageItemsArt for the materials
     * tab.
     */
    List pageItemsMaterial ;// 学习资料列表
    /**
     * Every art item shown so far, growing by one page per showArtPage call until a reset clears
     * it; the art adapter is built over this list.
     */
    List<AppreciationInfo> displayedArtItems ;// 艺术列表
    /**
     * Every material item shown so far, growing one page at a time; materialAdapter is built over
     * this list.
     */
    List<DownloadItem> displayedMaterialItems ;// 学习资料列表
    /**
     * Read directly by DownloadingListAdapter, so assigning a new query result here and then
     * calling notifyDataSetChanged is enough to refresh the in-progress rows.
     */
    List<DownloadItem2> downloadingItems ;// 下载列表
    private KnowledgeLibraryAdapter materialAdapter;// 学习资料Adapter
    private ArtAppreciationAdapter artAdapter ;// 艺术鉴赏Adapter
    private DownloadingListAdapter downloadingAdapter ;// 下载(中,已下载) Adapter
    private DownloadDao downloadManager;// 数据库
    private MessageHandler messageHandler ;
    private MyReceiver receiver ;   //接收广播
    private LinearLayout dataLayout, onlineListLayout, downloadLayout ;
    OneListView onlineListView ;
    /**
     * Written by FetchAndQueueDownloadTask with the size the server reports; it is -1 when the
     * server sends no length.
     */
    private int contentLength;// 总长
    /**
     * currentTabIndex is 0 for materials, 1 for art and 2 for downloads. pageIndex is the next
     * page to request and starts at 1. downloadStatusType is 0 for in progress and 1 for finished.
     */
    int currentTabIndex = 0, pageIndex = 1, downloadStatusType = 1;// 当前选项卡、当前页数、下载中/已下载
    /**
     * "-1" is the initial filter value sent in the query. Every tab click and a click on the
     * top-level type text put it back.
     */
    private String typeId = "-1", artTypeId = "-1";// 选项标识（学习资料、艺术鉴赏）
    String defaultId = "-1", materialType = "5";
    private String dataTypeName = "全部", artTypeName = "全部", downloadName = "下载中";// 选项名
    boolean isLoading = false ;
    UserPrefs settingsStore ; // 运行参数
    ProgressDialog loadingDialog;// 加载Dialog
    ScaledDialog deleteDialog;// 删除下载Dialog
    InputMethodManager inputMethodManager ;

    com.peldetra.LoadingDialog customLoadingDialog ;
    /**
     * Starts AssistDownloadService and registers the receiver before anything can queue a
     * download, so progress broadcasts have a listener from the first load on. It then ensures an
     * area id is stored, creates the shared lists, binds the views and triggers the first load.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        MyApplication.getInstance().addActivity(this);
        setContentView(R.layout.assist_education);
        inputMethodManager=(InputMethodManager)AssistEducationActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE) ;
        AppUtils.showNoNetworkToast(this);// 提示无网络
        downloadManager = new DownloadDao(this);
        this.startService(new Intent(this, AssistDownloadService.class));

        // Listens for the progress action and for the action that asks the in-progress list to be
        // re-queried.
        receiver = new MyReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.changeBar");
        filter.addAction("android.intent.action.changeDownloadingList");
        this.registerReceiver(receiver, filter);

        // Created here on the main thread, so messages sent to it from background work are handled
        // where views and toasts may be touched.
        messageHandler = new MessageHandler();

        settingsStore = new UserPrefs(getApplicationContext());
        // Stores a default area id only when none is saved yet or the saved one is empty; an
        // existing value is never overwritten.
        if(settingsStore.getAreaId() == null || settingsStore.getAreaId().equals("")){
            settingsStore.saveAreaId("310100");
        }

        displayedMaterialItems = new ArrayList();
        displayedMaterialItems.clear();

        displayedArtItems = new ArrayList();
        displayedArtItems.clear();

        allItems = new ArrayList();
        allItems.clear();

        bindViews();
        loadData();
    }

    /**
     * Every reload goes through here: the loading dialog is shown first, then a new worker thread
     * is started. Callers must reset pageIndex and the lists beforehand when they want page 1
     * again.
     */
    final void loadData(){
        startSessionCheck();
        new AssistEducationLoadThread(this).start() ;
    }

    /**
     * Looks up every view once and attaches listeners. It must run after setContentView and before
     * loadData, because both the paging and the receiver use these fields.
     */
    private void bindViews() {
        backIv = (ImageView) findViewById(R.id.back_iv);
        backIv.setOnClickListener(this);
        searchIv = (ImageView) findViewById(R.id.eduction_search);
        searchIv.setOnClickListener(this);
        titleLayout = (RelativeLayout) findViewById(R.id.assist_eduction_title) ;
        searchLayout = (LinearLayout) findViewById(R.id.search_ll) ;

        typeText = (TextView) findViewById(R.id.eduction_choosetype_tv);
        typeText.setOnClickListener(this);

        searchIcon = (ImageView) findViewById(R.id.eduction_search_iv);
        searchIcon.setOnClickListener(this);
        searchEdit = (EditText) findViewById(R.id.eduction_search_keyet) ;
        // The editor-action listener lets the keyboard's action key trigger a search as well as
        // the search icon.
        searchEdit.setOnEditorActionListener(new AssistEducationSearchListener(this));

        exitText = (TextView) findViewById(R.id.education_exit) ;
        exitText.setOnClickListener(this);


        dataTypeLayout = (LinearLayout) findViewById(R.id.eduction_ziliao_rl) ;
        dataTypeLayout.setOnClickListener(this);
        dataTypeText = (TextView) findViewById(R.id.eduction_ziliao_tv) ;
        dataTypeArrow = (ImageView) findViewById(R.id.eduction_ziliao_down_iv) ;

        artTypeLayout = (LinearLayout) findViewById(R.id.eduction_yishu_rl) ;
        artTypeLayout.setOnClickListener(this);
        artTypeText = (TextView) findViewById(R.id.eduction_yishu_tv) ;
        artTypeArrow = (ImageView) findViewById(R.id.eduction_yishu_down_iv) ;

        downloadTypeLayout = (LinearLayout) findViewById(R.id.eduction_download_rl) ;
        downloadTypeLayout.setOnClickListener(this);
        downloadTypeText = (TextView) findViewById(R.id.eduction_download_tv) ;
        downloadTypeArrow = (ImageView) findViewById(R.id.eduction_download_iv) ;

        onlineListView = (OneListView) findViewById(R.id.online_info_lv);
        downloadListView = (ListView) findViewById(R.id.my_download_lv) ;

        noDownloadIv = (ImageView) findViewById(R.id.none_down_iv) ;
        noOnlineIv = (ImageView) findViewById(R.id.none_online_iv) ;

        dataLayout = (LinearLayout) findViewById(R.id.eduction_data_ll) ;
        onlineListLayout = (LinearLayout) findViewById(R.id.online_info_list_ll) ;
        downloadLayout = (LinearLayout) findViewById(R.id.my_download_ll) ;

        downloadListView.setOnItemClickListener(new AssistDownloadItemClickListener(this));

    }

    /**
     * Dispatches header clicks. The three tab cases share one pattern: refuse when offline, reset
     * filters and paging, show the matching list area, highlight the chosen tab, then open
     * DialogActivity with a request code that onActivityResult maps back to that tab.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            // Opening search only swaps the title and tab bar for the search bar; nothing is
            // fetched until a keyword is submitted.
            case R.id.eduction_search:
                titleLayout.setVisibility(View.GONE);
                dataLayout.setVisibility(View.GONE);
                searchLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.eduction_choosetype_tv:
                // Clears both type filters before the top-level chooser opens, so the catalogue
                // picked next starts unfiltered.
                typeId = "-1";
                artTypeId = "-1";
                Intent chooseType = new Intent(); // "教辅资料","艺术鉴赏","下载中"
                chooseType.setClass(this, DialogActivity.class);
                chooseType.putExtra("typeName",typeText.getText().toString());
                chooseType.putExtra("onClick","education_search_type");
                this.startActivityForResult(chooseType, 4);
                break;
            case R.id.eduction_search_iv:
                String keyword = searchEdit.getText().toString() ;
                // An empty keyword stops here with a toast, and paging state is left untouched.
                if(AppUtils.isEmptyString(keyword)){
                    Toast.makeText(this, "请输入要查找的资料名称", Toast.LENGTH_SHORT).show();
                    return ;
                }
                try {
                    // The keyword is URL-encoded as UTF-8 before it is appended to the query
                    // string. If encoding throws, searchKeyword keeps its previous value.
                    searchKeyword = URLEncoder.encode(keyword,"utf-8") ;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Starting a search restarts paging: both displayed lists are emptied and
                // pageIndex returns to 1, so the result replaces the list rather than appending to
                // it.
                displayedMaterialItems.clear();
                displayedArtItems.clear();
                allItems.clear();//总列表
                pageIndex = 1 ;
                // Hides the keyboard before the loading dialog appears.
                inputMethodManager.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
                loadData();
                break;
            case R.id.education_exit:
                titleLayout.setVisibility(View.VISIBLE);
                dataLayout.setVisibility(View.VISIBLE);
                searchLayout.setVisibility(View.GONE);
                // Leaving search clears the keyword, so the reload below fetches the unfiltered
                // first page again.
                searchKeyword = "" ;
                searchEdit.setText("");
                displayedMaterialItems.clear();
                displayedArtItems.clear();
                allItems.clear();//总列表
                pageIndex = 1 ;
                loadData();
                break;
            case R.id.eduction_ziliao_rl:
                // Each tab checks connectivity first. When offline the tab and its state stay as
                // they were.
                if (!AppUtils.isNetworkConnected(this)) {
                    Toast.makeText(this, R.string.intent_f,
                            Toast.LENGTH_LONG).show();
                    break;
                }
                currentTabIndex = 0 ;
                typeId = "-1" ;
                artTypeId = "-1" ;
                displayedMaterialItems.clear();
                displayedArtItems.clear();
                allItems.clear();//总列表
                pageIndex = 1 ;
                // The online list stays hidden until a type is picked and the reload in
                // onActivityResult shows it again.
                onlineListView.setVisibility(View.GONE);
                updateListVisibility();// 显示或隐藏相关列表
                dataTypeArrow.setImageResource(R.drawable.down_check);
                dataTypeText.setTextColor(getResources().getColor(R.color.training_text_color));
                artTypeArrow.setImageResource(R.drawable.down_uncheck);
                artTypeText.setTextColor(getResources().getColor(R.color.training_text_color_un));
                downloadTypeArrow.setImageResource(R.drawable.down_uncheck);
                downloadTypeText.setTextColor(getResources().getColor(R.color.training_text_color_un));
                Intent dataIntent = new Intent(); // "教辅资料","艺术鉴赏","下载中"
                dataIntent.setClass(this, DialogActivity.class);
                dataIntent.putExtra("typeName",dataTypeName);
                dataIntent.putExtra("onClick","education_type");
                this.startActivityForResult(dataIntent, 1);
                break;
            case R.id.eduction_yishu_rl:
                if (!AppUtils.isNetworkConnected(this)) {
                    Toast.makeText(this, R.string.intent_f,
                            Toast.LENGTH_LONG).show();
                    break;
                }
                currentTabIndex = 1 ;
                typeId = "-1" ;
                artTypeId = "-1" ;
                displayedMaterialItems.clear();
                displayedArtItems.clear();
                allItems.clear();//总列表
                pageIndex = 1 ;
                onlineListView.setVisibility(View.GONE);
                updateListVisibility();// 显示或隐藏相关列表
                artTypeArrow.setImageResource(R.drawable.down_check);
                artTypeText.setTextColor(getResources().getColor(R.color.training_text_color));
                dataTypeText.setTextColor(getResources().getColor(R.color.training_text_color_un));
                downloadTypeArrow.setImageResource(R.drawable.down_uncheck);
                downloadTypeText.setTextColor(getResources().getColor(R.color.training_text_color_un));
                Intent artIntent = new Intent(); // "教辅资料","艺术鉴赏","下载中"
                artIntent.setClass(this, DialogActivity.class);
                artIntent.putExtra("typeName",artTypeName);
                artIntent.putExtra("onClick","art_type");
                this.startActivityForResult(artIntent, 2);
                break;
            case R.id.eduction_download_rl:
                if (!AppUtils.isNetworkConnected(this)) {
                    Toast.makeText(this, R.string.intent_f,
                            Toast.LENGTH_LONG).show();
                    break;
                }
                currentTabIndex = 2 ;
                typeId = "-1" ;
                artTypeId = "-1" ;
                displayedMaterialItems.clear();
                displayedArtItems.clear();
                allItems.clear();//总列表
                pageIndex = 1 ;
                onlineListView.setVisibility(View.GONE);
                updateListVisibility();// 显示或隐藏相关列表
                downloadTypeArrow.setImageResource(R.drawable.down_check);
                downloadTypeText.setTextColor(getResources().getColor(R.color.training_text_color));
                dataTypeText.setTextColor(getResources().getColor(R.color.training_text_color_un));
                artTypeText.setTextColor(getResources().getColor(R.color.training_text_color_un));
                Intent downloadIntent = new Intent(); // "教辅资料","艺术鉴赏","下载中"
                downloadIntent.setClass(this, DialogActivity.class);
                downloadIntent.putExtra("downloadName",downloadName);
                downloadIntent.putExtra("onClick","download");
                // The download tab does not call loadData; its list is filled from the database
                // when the dialog returns with request code 3.
                this.startActivityForResult(downloadIntent, 3);
                break;
            // Retry from the empty-list image: it shows the list again, clears only the current
            // tab's page and displayed items, and reloads from page 1.
            case R.id.none_online_iv:
                onlineListView.setVisibility(View.VISIBLE);
                noOnlineIv.setVisibility(View.GONE);
                if (currentTabIndex == 0){
                    if(pageItemsMaterial != null){
                        pageItemsMaterial.clear();
                    }
                    if(displayedMaterialItems != null) {
                        displayedMaterialItems.clear();
                    }
                }else if (currentTabIndex == 1) {
                    if(pageItemsArt != null) {
                        pageItemsArt.clear();
                    }
                    if(displayedArtItems != null) {
                        displayedArtItems.clear();
                    }
                }
                pageIndex = 1 ;
                loadData() ;
                break;
        }
    }


    /** 处理弹出式方框传过来的参数 */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (data != null) { // 选择教辅资料分类
                    typeId = data.getStringExtra("typeId");
                    dataTypeName = data.getStringExtra("typeName");
                    dataTypeText.setText(dataTypeName);
                    dataTypeArrow.setImageResource(R.drawable.down_uncheck);
                    loadData();
                }
                break;
            case 2:
                if (data != null) { // 选择教辅艺术分类
                    artTypeId = data.getStringExtra("typeId");//艺术鉴赏的类型id表示
                    artTypeName = data.getStringExtra("typeName");//艺术鉴赏类型描述
                    artTypeText.setText(artTypeName);
                    artTypeArrow.setImageResource(R.drawable.down_uncheck);
                    loadData();
                }
                break;
            case 3:
                // The arrow is reset even when the dialog returns no data, so a cancelled chooser
                // still stops showing the tab as open.
                downloadTypeArrow.setImageResource(R.drawable.down_uncheck);
                if (data != null) {// 下载中,已下载
                    downloadName = data.getStringExtra("downloadName");
                    downloadTypeText.setText(downloadName);
                    // Matches the returned label exactly. Any other label changes the text only,
                    // leaving the list and status type as they were.
                    if (downloadName.equals("下载中")) { // 下载中
                        downloadStatusType = 0;
                        // Status "0" selects in-progress entries and "1" finished ones; each gets
                        // its own adapter class.
                        downloadingItems = DownloadDao.queryByStatus("0");
                        setDownloadingAdapter();
                    } else if (downloadName.equals("已下载")) { // 已下载
                        downloadStatusType = 1;
                        downloadingItems = DownloadDao.queryByStatus("1");
                        setDownloadedAdapter();
                    }
                }
                break;
            case 4:// 教育，艺术，下载标题
                // Only a confirmed choice changes the catalogue. A label other than the two
                // matched here keeps the current tab but still restarts paging and reloads.
                if (resultCode == AssistEducationActivity.this.RESULT_OK) {
                    String type = data.getStringExtra("typeName");
                    typeText.setText(type);
                    if(type.equals("教辅资料")){
                        currentTabIndex = 0 ;
                    }else if(type.equals("艺术鉴赏")){
                        currentTabIndex = 1;
                    }
                    displayedMaterialItems.clear();
                    displayedArtItems.clear();
                    allItems.clear();//总列表
                    pageIndex = 1 ;
                    loadData();
                }
                break;
        }
    }

    /** 显示或隐藏相关列表 */
    private void updateListVisibility() {
        switch (currentTabIndex) {
            case 0:
                materialType = "5" ;
                onlineListLayout.setVisibility(View.VISIBLE);
                downloadLayout.setVisibility(View.GONE);
                break;
            case 1:
                materialType = "6" ;
                onlineListLayout.setVisibility(View.VISIBLE);
                downloadLayout.setVisibility(View.GONE);
                break;
            case 2:
                onlineListLayout.setVisibility(View.GONE);
                downloadLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Shows the empty-state image when the query returned null or nothing. The adapter reads
     * downloadingItems through the outer instance, so it is not given the list.
     */
    private void setDownloadingAdapter() {
        if (downloadingItems != null && downloadingItems.size() > 0) {
            noDownloadIv.setVisibility(View.GONE);
        } else {
            noDownloadIv.setVisibility(View.VISIBLE);
        }
        downloadingAdapter = new DownloadingListAdapter(this, downloadListView);
        downloadListView.setAdapter(downloadingAdapter);
    }

    /**
     * Same empty-state rule as setDownloadingAdapter, but this adapter receives the current list
     * directly.
     */
    private void setDownloadedAdapter() {
        if (downloadingItems != null && downloadingItems.size() > 0) {
            noDownloadIv.setVisibility(View.GONE);
        } else {
            noDownloadIv.setVisibility(View.VISIBLE);
        }

        DownloadedListAdapter downloadedAdapter = new DownloadedListAdapter(this,
                downloadingItems, downloadListView);
        downloadListView.setAdapter(downloadedAdapter);
    }

    /**
     * Appends the last fetched art page to displayedArtItems and rebuilds the adapter. Because a
     * fetch of the first page leaves pageIndex at 2, the value 2 means the first page and larger
     * values mean later pages. pageItemsArt must hold only AppreciationInfo objects, or the cast
     * throws.
     */
    final void showArtPage(){
        if (pageItemsArt != null && pageItemsArt.size() > 0) {
            for (int i = 0; i < pageItemsArt.size(); i ++) {
                displayedArtItems.add((AppreciationInfo) pageItemsArt.get(i));
            }
        }

        if (displayedArtItems != null && displayedArtItems.size() > 0) {
            noOnlineIv.setVisibility(View.GONE);
            onlineListView.setVisibility(View.VISIBLE);
            // A full page of 20 (the line count the query asks for) suggests more may follow, so
            // load-more is enabled; a shorter page means the end was reached. Pull-to-refresh
            // stays on in both cases.
            if (pageItemsArt != null
                    && pageItemsArt.size() >= 20) {
                onlineListView.setLoadMoreEnabled(true);
                onlineListView.setRefreshEnabled(true);
                onlineListView.setOnLoadMoreListener(this);
            } else {
                onlineListView.setLoadMoreEnabled(false);
                onlineListView.setRefreshEnabled(true);
                onlineListView.setOnLoadMoreListener(this);
            }
            if (pageIndex == 2) {// 第一页设置adapter
                if (artAdapter == null) {
                    artAdapter = new ArtAppreciationAdapter(
                            getApplicationContext(), displayedArtItems);
                    onlineListView.setAdapter(artAdapter);
                } else {
                    artAdapter = new ArtAppreciationAdapter(
                            getApplicationContext(), displayedArtItems);
                    onlineListView.setAdapter(artAdapter);
                }
            } else if (pageIndex > 2) {
                artAdapter = new ArtAppreciationAdapter(
                        getApplicationContext(), displayedArtItems);
                onlineListView.setAdapter(artAdapter);
                // Keeps the user near where they were. For example, after the second page of 20
                // the list holds 40 items and the selection moves to 40 - 20 - 1 = 19, the last
                // row of the previous page.
                onlineListView.setSelection(displayedArtItems.size()
                        - pageItemsArt.size() - 1);
            }
        }else{// 显示无数据图片
            // No items at all: the empty image replaces the list, load-more is off, and an adapter
            // over the empty list is still set so stale rows are not shown.
            noOnlineIv.setVisibility(View.VISIBLE);
            onlineListView.setVisibility(View.GONE);
            onlineListView.setLoadMoreEnabled(false);
            onlineListView.setRefreshEnabled(true);
            onlineListView.setOnLoadMoreListener(this);
            artAdapter = new ArtAppreciationAdapter(
                    getApplicationContext(), displayedArtItems);
            onlineListView.setAdapter(artAdapter);
        }
        // The item click listener is attached again on every page, whichever branch ran.
        onlineListView.setOnItemClickListener(new AssistResourceItemClickListener(this));

    };

    /**
     * The materials counterpart of showArtPage, with the same page-2-means-first-page rule, the
     * 20-item load-more threshold and the same selection arithmetic. pageItemsMaterial must hold
     * DownloadItem objects.
     */
    final void showMaterialPage(){
        if (pageItemsMaterial != null && pageItemsMaterial.size() > 0) {

            for (int i = 0; i < pageItemsMaterial.size(); i ++) {
                displayedMaterialItems.add((DownloadItem) pageItemsMaterial.get(i));
            }
        }
        if (displayedMaterialItems != null && displayedMaterialItems.size() > 0) {
            noOnlineIv.setVisibility(View.GONE);
            onlineListView.setVisibility(View.VISIBLE);
            if (pageItemsMaterial != null
                    && pageItemsMaterial.size() >= 20) {
                onlineListView.setLoadMoreEnabled(true);
                onlineListView.setRefreshEnabled(true);
                onlineListView.setOnLoadMoreListener(this);
            } else {
                onlineListView.setLoadMoreEnabled(false);
                onlineListView.setRefreshEnabled(true);
                onlineListView.setOnLoadMoreListener(this);
            }
            if (pageIndex == 2) {// 第一页设置adapter
                if (materialAdapter == null) {
                    materialAdapter = new KnowledgeLibraryAdapter(this,displayedMaterialItems);
                    onlineListView.setAdapter(materialAdapter);
                } else {
                    materialAdapter = new KnowledgeLibraryAdapter(this,displayedMaterialItems);
                    onlineListView.setAdapter(materialAdapter);
                }
            } else if (pageIndex > 2) {
                materialAdapter = new KnowledgeLibraryAdapter(this,displayedMaterialItems);
                onlineListView.setAdapter(materialAdapter);
                onlineListView.setSelection(displayedMaterialItems.size()
                        - pageItemsMaterial.size() - 1);
            }
        }else{// 显示无数据图片
            noOnlineIv.setVisibility(View.VISIBLE);
            onlineListView.setVisibility(View.GONE);
            onlineListView.setLoadMoreEnabled(false);
            onlineListView.setRefreshEnabled(true);
            onlineListView.setOnLoadMoreListener(this);
            materialAdapter = new KnowledgeLibraryAdapter(this,displayedMaterialItems);
            onlineListView.setAdapter(materialAdapter);
        }
        onlineListView.setOnItemClickListener(new KnowledgeItemClickListener(this));
    };

    /**
     * Requests page pageIndex of 20 materials filtered by typeId and the encoded searchKeyword.
     * When offline the response stays null and an empty list is returned with pageIndex unchanged.
     * A null or empty parse result also leaves pageIndex as it is, so the same page is asked for
     * next time. Any exception is printed and whatever list was assigned is returned.
     */
    final List fetchMaterialList(){
        List materialsList = new ArrayList();
        String response = null ;
        try {
            String url = "http://www.school-portal.example:8086/portalapp/appInterface.do?" +
                    "getMaterialbaseByType&materialType="+ typeId +
                    "&pages=" + pageIndex + "&lines=20&keyword=" + searchKeyword ;
            // URLEncoder already turned keyword spaces into "+", so this only affects spaces
            // coming from the other parameters.
            url = url.replaceAll(" ","%20");

            if (AppUtils.isNetworkConnected(getApplicationContext())) {
                ApiClient client = new ApiClient();
                response = client.httpGetText(url);
            }
            if (response != null && !response.equals("")){
                ApiClient client = new ApiClient();
                materialsList = client.parseMaterials(response) ;
            }
            if(materialsList != null && materialsList.size() > 0) {
                // Advancing only after a non-empty page is what makes the show methods read
                // pageIndex 2 as the first page having arrived.
                pageIndex ++ ;
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return  materialsList ;
    }

    /**
     * The art counterpart of fetchMaterialList, filtered by artTypeId. It follows the same
     * offline, empty-response and page-advance rules.
     */
    final List fetchArtList(){
        List artList = new ArrayList();
        String response = null ;
        try {
            String url = "http://www.school-portal.example:8086/portalapp/appInterface.do?" +
                    "getArtAppreciationByType&pages=" + pageIndex + "&lines=20&type=" + artTypeId +
                    "&keyword=" + searchKeyword ;
            url = url.replaceAll(" ","%20");

            if (AppUtils.isNetworkConnected(getApplicationContext())) {
                ApiClient client = new ApiClient();
                response = client.httpGetText(url);
            }
            if (response != null && !response.equals("")){
                ApiClient client = new ApiClient();
                artList = client.parseAppreciations(response) ;
            }
            if(artList != null && artList.size() > 0) {
                pageIndex ++ ;
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return  artList ;
    }

    /** 显示加载Dialog */
    public void startSessionCheck() {
        try {
            loadingDialog = new LoadingDialog(this, R.style.LoadingDialog);
            loadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /** 重写方法-----------------------begin */

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("AssistEducationActivity");
        MobclickAgent.onResume(this);
        dataTypeArrow.setImageResource(R.drawable.down_uncheck);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("AssistEducationActivity");
        MobclickAgent.onPause(this);
    }

    /**
     * Stopping the service and unregistering both depend on receiver being set, which onCreate
     * always does.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiver != null) {// 注销接受广播sevice
            this.stopService(new Intent(this, AssistDownloadService.class));
            this.unregisterReceiver(receiver);
        }
    }

    /** 重写方法------------------------end */

    /** Adapter ------------------------begin */
    class DownloadingListAdapter extends BaseAdapter {
        // 定义Context
        Context context;
        /**
         * Overwritten by every getView call, so it ends up holding the bar of whichever row was
         * built last.
         */
        private ProgressBar progressBar;
        private ListView listView;
        DownloadDao downloadDao;
        final AssistEducationActivity activity = AssistEducationActivity.this;

        public DownloadingListAdapter(Context context, ListView listView) {
            this.context = context;
            this.listView = listView;
        }

        @Override
        public int getCount() {
            // A null query result shows as an empty list instead of throwing.
            return downloadingItems != null ? downloadingItems.size() : 0;
        }

        @Override
        public Object getItem(int arg0) {
            return downloadingItems.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        /**
         * A fresh row is inflated on every call and convertView is not reused, so each row's
         * listeners are always built from the current position.
         */
        @Override
        public View getView(int arg0, View convertView, ViewGroup arg2) {
            LayoutInflater factory = LayoutInflater.from(context);
            View itemView = factory.inflate(R.layout.downloading_list, null);

            ImageView img = (ImageView) itemView.findViewById(R.id.logo_iv);

            TextView nametv = (TextView) itemView.findViewById(R.id.name_tv);

            TextView dongtv = (TextView) itemView.findViewById(R.id.dong_tv);

            TextView sizetv = (TextView) itemView.findViewById(R.id.size_tv);

            ImageView deletetv = (ImageView) itemView.findViewById(R.id.delete_iv);

            TextView statustv = (TextView) itemView.findViewById(R.id.status_tv);// 状态显示

            ImageView downloadIV = (ImageView) itemView.findViewById(R.id.download_iv);

            ImageView pauseIV = (ImageView) itemView.findViewById(R.id.pause_iv);

            progressBar = (ProgressBar) itemView.findViewById(R.id.download_pb);

            nametv.setText(downloadingItems.get(arg0).getName());

            sizetv.setText("/" + downloadingItems.get(arg0).getSize());

            String type = downloadingItems.get(arg0).getFileType();

            // Picks the icon by file type: "1" music, "2" document, "3" picture. Any other value
            // keeps the layout's default image.
            if (type.equals("1")) {
                img.setImageResource(R.drawable.music);
            } else if (type.equals("2")) {
                img.setImageResource(R.drawable.doc);
            } else if (type.equals("3")) {
                img.setImageResource(R.drawable.pic);
            }

            deletetv.setOnClickListener(new DeleteButtonClickListener(this,arg0));
            downloadIV.setOnClickListener(new PauseClickListener(this,downloadIV,pauseIV));
            pauseIV.setOnClickListener(new ContinueClickListener(this,downloadIV,pauseIV,arg0));
            return itemView;
        }

        /**
         * Runs the save on a new ResourceSaveThread with the given id, address and name.
         */
        final void startFileDownload(String downloadId, String fileUrl, String fileName){
            new ResourceSaveThread(this, downloadId, fileUrl, fileName).start() ;
        }

        /**
         * Downloads into "learn/download/" under a name that has passed checkedRelativePath.
         * Result 0 marks the record complete in DownloadDao, 1 means the file already existed, and
         * -1 is a failure. A rejected name or any other exception is printed and shows no toast.
         */
        final void downloadFile(String downloadId, String fileUrl, String fileName) {
            try {
                FileDownloader fileLoader = new FileDownloader();
                int downloadResult = fileLoader.downloadFile(fileUrl,
                        "learn/download/", checkedRelativePath(fileName));
                if (downloadResult == 0) {
                    Toast.makeText(context,
                            "下载成功！", Toast.LENGTH_SHORT)
                            .show();
                    DownloadDao.markComplete(downloadId);
                } else if (downloadResult == 1) {
                    Toast
                            .makeText(context, "已有文件！",
                                    Toast.LENGTH_SHORT).show();
                } else if (downloadResult == -1) {
                    Toast.makeText(context, "下载失败，请稍后再试！",
                            Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                System.out.println("ArtAppreciationAdapter--->download---->"
                        + e);
            }
        }

    }

    /**
     * Builds the rows of the art catalogue and handles downloading a selected piece. Row download
     * clicks go to DownloadButtonClickListener with the row position. savePath and fileName are
     * shared by all rows and must be set before downloadFile runs.
     */
    public class ArtAppreciationAdapter extends BaseAdapter {

        String savePath;// 文件存放路径
        String fileName;// 文件名称
        String title;// 文件title
        String sourceUrl;// 文件地址
        /**
         * Kept in a field, so the value from the previous download is what downloadFile returns
         * when the current one throws before assigning it.
         */
        long downloadResult = 0;
        // 定义Context
        Context context;
        List<AppreciationInfo> items;
        // 下载状态
        int downloadStatus = 0;
        private DownloadDao downloadDao;
        final AssistEducationActivity activity = AssistEducationActivity.this;

        public ArtAppreciationAdapter(Context context, List items) {
            this.context = context;
            this.items = items;
            downloadDao = new DownloadDao(getApplicationContext());
        }

        @Override
        public int getCount() {
            // Returns 0 for a null list as well as an empty one.
            return (items != null && items.size() > 0) ? items.size() : 0;
        }

        @Override
        public Object getItem(int arg0) {
            return items.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        /**
         * Inflates a new row on each call. It fills name, type, size and description and uses the
         * same file-type icon rule as the in-progress list.
         */
        @Override
        public View getView(int arg0, View arg1, ViewGroup arg2) {
            LayoutInflater factory = LayoutInflater.from(context);
            View itemView = factory.inflate(R.layout.art_appreciation_list,
                    null);

            ImageView img = (ImageView) itemView.findViewById(R.id.art_logo_iv);

            TextView nametv = (TextView) itemView.findViewById(R.id.art_name_tv);

            TextView typetv = (TextView) itemView.findViewById(R.id.type_tv);

            TextView sizetv = (TextView) itemView.findViewById(R.id.size_tv);

            ImageView downloadiv = (ImageView) itemView.findViewById(R.id.download_iv);

            TextView descripttv = (TextView) itemView.findViewById(R.id.description_tv);

            nametv.setText(items.get(arg0).getName());

            typetv.setText(items.get(arg0).getTypeName());

            sizetv.setText("|   " + items.get(arg0).getSize());

            descripttv.setText(items.get(arg0).getDescription());

            String type = items.get(arg0)
                    .getFileType();

            if (type.equals("1")) {
                img.setImageResource(R.drawable.music);
            } else if (type.equals("2")) {
                img.setImageResource(R.drawable.doc);
            } else if (type.equals("3")) {
                img.setImageResource(R.drawable.pic);
            }

            // 下载素材
            downloadiv.setOnClickListener(new DownloadButtonClickListener(this,arg0));
            return itemView;
        }

        /**
         * Downloads into savePath under fileName; both pass checkedRelativePath, so a ".." segment
         * in either throws and lands in the catch. Result 0 marks the record complete and stores
         * the returned status, 1 means the file was already there, and -1 is a failure. The result
         * is returned boxed as a Long.
         */
        final Long downloadFile(String downloadId,String fileUrl) {
            try {
                FileDownloader fileLoader = new FileDownloader();
                downloadResult = fileLoader.downloadFile(fileUrl,
                        checkedRelativePath(savePath), checkedRelativePath(fileName));
                if (downloadResult == 0) {
                    Toast.makeText(context, "下载成功！", Toast.LENGTH_SHORT)
                            .show();
                    downloadStatus = DownloadDao.markComplete(downloadId);
                } else if (downloadResult == 1) {
                    Toast.makeText(context, "已有文件！", Toast.LENGTH_SHORT)
                            .show();
                } else if (downloadResult == -1) {
                    Toast.makeText(context, "下载失败，请稍后再试！",
                            Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                System.out.println("ArtAppreciationAdapter--->download---->"
                        + e);
            }
            return downloadResult;
        }

        /**
         * Runs the fetch for the given id on a new ResourceFetchThread.
         */
        final void startDownloadThread(String downloadId) {
            new ResourceFetchThread(this, downloadId).start() ;
        }

        /**
         * Returns 0 when the file is missing under "learn/download/", 2 when it exists with stored
         * status 0 (in progress) and 1 when its status is 1 (finished). Any other stored status
         * also gives 0.
         */
        final int checkDownloadStatus(String title) {
            if (FileUtil.rootFileExists("learn/download/" + title)) {
                downloadStatus = downloadDao.queryStatus(title);
                if (downloadStatus == 0) {
                    return 2 ;
                } else if (downloadStatus == 1) {
                    return 1 ;
                }
            }
            return 0 ;
        }
    }

    /** 异步任务 */
    class FetchAndQueueDownloadTask extends AsyncTask<Void, Void, Void> {

        private String url;
        private int length;
        private List items ;
        private int index ;

        public FetchAndQueueDownloadTask(String url, int length, List items, int index) {
            this.url = url;
            this.length = length;
            this.items = items ;
            this.index = index ;
        }

        /**
         * Reads the content length, which connects implicitly. A match stores a finished record
         * (status "1") and posts message 3; anything else, including -1 when no length is
         * reported, stores an in-progress record (status "0"), broadcasts a resume request and
         * posts message 4. Toasts are posted through messageHandler because this runs in the
         * background.
         */
        protected Void fetchAndQueueDownload(Void... urls) {
            HttpURLConnection uc = null;
            try {
                URL urll = new URL(url);
                uc = (HttpURLConnection) urll.openConnection();
                contentLength = uc.getContentLength();

                DownloadItem2 downloadItem2;
                // The local name is the file path minus its first ten characters, checked for ".."
                // segments; a rejected path throws IOException and nothing is stored.
                String localName = checkedRelativePath(((AppreciationInfo) items.get(index)).getFilePath()
                        .substring(10));
                if (contentLength == this.length) {
                    downloadItem2 = new DownloadItem2();
                    downloadItem2.setId(Integer.valueOf(((AppreciationInfo) items.get(index))
                            .getId()).intValue());

                    downloadItem2.setName(((AppreciationInfo) items.get(index)).getName());

                    downloadItem2.setFileName(localName);
                    downloadItem2.setSavePath("learn/download/"
                            + localName);

                    downloadItem2.setSize(((AppreciationInfo) items.get(index)).getSize());

                    downloadItem2.setStatus("1");// 更新为下载成功
                    downloadItem2.setUrl("http://www.school-portal.example:8086/portalapp/"
                            + ((AppreciationInfo) items.get(index)).getFilePath());
                    downloadItem2.setFileType(((AppreciationInfo) items.get(index)).getFileType());
                    // 存入数据库
                    DownloadDao.insert(((AppreciationInfo) items.get(index))
                            .getId(), downloadItem2);
                    Message msg = new Message();
                    msg.what = 3;
                    msg.obj = ((AppreciationInfo) items.get(index)).getName() + "已添加到[我的下载]列表中！";
                    messageHandler.sendMessage(msg);
                } else {
                    // 将下载文件信息存入数据库，断点续传用
                    downloadItem2 = new DownloadItem2();
                    downloadItem2.setId(Integer.valueOf(((AppreciationInfo) items.get(index))
                            .getId()).intValue());

                    downloadItem2.setName(((AppreciationInfo) items.get(index)).getName());

                    downloadItem2.setFileName(localName);
                    downloadItem2.setSavePath("learn/download/"
                            + localName);

                    downloadItem2.setSize(((AppreciationInfo) items.get(index)).getSize());
                    downloadItem2.setStatus("0");// 下载中
                    downloadItem2.setUrl("http://www.school-portal.example:8086/portalapp/"
                            + ((AppreciationInfo) items.get(index)).getFilePath());
                    downloadItem2.setFileType(((AppreciationInfo) items.get(index)).getFileType());

                    // Carries name, id, path and expected length so a listener for this action can
                    // resume the transfer.
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.duandian");//加入广播，实现断点续传
                    intent.putExtra("name", ((AppreciationInfo) items.get(index)).getName());
                    intent.putExtra("id", ((AppreciationInfo) items.get(index)).getId());//素材id
                    intent.putExtra("url", ((AppreciationInfo) items.get(index)).getFilePath());//素材路径
                    intent.putExtra("length", length);
                    sendBroadcast(intent);
                    // 存入数据库
                    DownloadDao.insert(((AppreciationInfo) items.get(index))
                            .getId(), downloadItem2);
                    Message msg = new Message();
                    msg.what = 4;
                    msg.obj = ((AppreciationInfo) items.get(index)).getName()
                            + "加入下载列表，请到【我的下载】中查看！";
                    messageHandler.sendMessage(msg);
                }

            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // The connection is released whether or not the record was stored.
                if (uc != null) {
                    uc.disconnect();
                }
            }

            return null;
        }

        /**
         * Delegates all of the work to fetchAndQueueDownload.
         */
        @Override
        protected Void doInBackground(Void... params) {
            return fetchAndQueueDownload(params);
        }
    }

    /** Adapter ------------------------end */

    private class MessageHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    try {
                        // A null result hides the download list. Exceptions here are swallowed, so
                        // a failed query leaves the list as it was.
                        downloadingItems = DownloadDao.queryByStatus("0");
                        if (downloadingItems == null) {
                            downloadListView.setVisibility(View.GONE);
                        } else {
                            downloadListView.setVisibility(View.VISIBLE);
                            if (downloadingAdapter != null) {
                                downloadingAdapter.notifyDataSetChanged();
                            }
                        }
                    } catch (Exception e) {
                    }
                    break;
                case 2:
                    loadData() ;
                    break;
                case 3:
                    Toast.makeText(getApplicationContext(), msg.obj.toString(),
                            Toast.LENGTH_SHORT).show();
                    break;
                case 4:
                    Toast.makeText(getApplicationContext(), msg.obj.toString(),
                            Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }

    /**
     * Pull-to-refresh clears the current tab's page and displayed items and notifies the adapter,
     * so the old rows disappear before the new first page loads. On the downloads tab only paging
     * is reset before reloading.
     */
    @Override
    public void onRefresh() {
        if (currentTabIndex == 0) {
            if(pageItemsMaterial != null) {
                pageItemsMaterial.clear();
            }
            if(displayedMaterialItems != null) {
                displayedMaterialItems.clear();
                if (materialAdapter != null) {
                    materialAdapter.notifyDataSetChanged();
                }
            }
        }else if (currentTabIndex == 1) {
            if(pageItemsArt != null) {
                pageItemsArt.clear();
            }
            if(displayedArtItems != null ) {
                displayedArtItems.clear();
                if (artAdapter != null) {
                    artAdapter.notifyDataSetChanged();
                }
            }
        }
        // Load-more stays off until a full page arrives and the show method enables it again.
        onlineListView.setLoadMoreEnabled(false);
        pageIndex = 1;
        loadData() ;
    }

    /**
     * Requests the next page only when the last page was full (20 items); otherwise it turns
     * load-more off and ends the footer's loading state. The pageIndex == 1 and else branches act
     * the same. Tab 2 does nothing.
     */
    @Override
    public void onLoadMore() {
        if(currentTabIndex == 0){
            if(pageIndex == 1){
                if (pageItemsMaterial != null && pageItemsMaterial.size() >= 20) {
                    // 继续下一页的数据加载
                    loadData();
                } else {
                    // 取消更多按钮
                    onlineListView.setLoadMoreEnabled(false);
                    onlineListView.stopLoadMore();
                }
            }else{
                if (pageItemsMaterial != null && pageItemsMaterial.size() >= 20) {
                    // 继续下一页的数据加载
                    loadData();
                } else {// 取消更多按钮
                    onlineListView.setLoadMoreEnabled(false);
                    onlineListView.stopLoadMore();
                }
            }
        }else if(currentTabIndex == 1){
            if(pageIndex == 1){
                if (pageItemsArt != null
                        && pageItemsArt.size() >= 20) {
                    // 继续下一页的数据加载
                    loadData();
                } else {
                    // 取消更多按钮
                    onlineListView.setLoadMoreEnabled(false);
                    onlineListView.stopLoadMore();
                }
            }else{
                if (pageItemsArt != null
                        && pageItemsArt.size() >= 20) {
                    // 继续下一页的数据加载
                    loadData();
                } else {// 取消更多按钮
                    onlineListView.setLoadMoreEnabled(false);
                    onlineListView.stopLoadMore();
                }
            }
        }
    }

    /**
     * Turns broadcasts into UI updates: progress for the top row of the download list, or a
     * re-query of in-progress items through MessageHandler.
     */
    public class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("android.intent.action.changeBar")) {
                try {
                    // Updates only the first visible child row, since getChildAt counts visible
                    // rows, not data positions. Missing views, extras or rows are swallowed by the
                    // catch.
                    if (downloadListView != null
                            && downloadListView.getAdapter() != null
                            && downloadListView.getAdapter().getCount() > 0) {
                        downloadProgressBar = (ProgressBar) (downloadListView
                                .getChildAt(0).findViewById(R.id.download_pb));
                        downloadSizeText = (TextView) downloadListView
                                .getChildAt(0).findViewById(R.id.dong_tv);
                        if (downloadProgressBar != null){
                            downloadProgressBar.setProgress(intent.getExtras().getInt("data"));
                        }
                        if (downloadSizeText != null) {
                            // Converts a byte count to megabytes with two decimals, with an
                            // integer division first. For example 5767168 / 1024 = 5632, and 5632
                            // / 1024.0 = 5.5, shown as "5.50"; 1500 bytes becomes 1 and then shows
                            // "0.00".
                            downloadSizeText.setText(String.format("%.2f", intent.getExtras().getInt("downloadSize")/1024/1024.0));
                        }
                    }
                } catch (Exception e) {
                }
            } else if (intent.getAction().equals(
                    "android.intent.action.changeDownloadingList")) {
                Message msg = new Message();
                msg.what = 1;
                // Handed to the main-thread handler as message 1, which re-reads status "0"
                // entries.
                messageHandler.sendMessage(msg);
            }
        }
    }

    /**
     * Runs a ViewCountUpdateRunnable built with this activity on a new thread.
     */
    final void startBackgroundLoad(){
        new Thread(new ViewCountUpdateRunnable(this)).start() ;
    }

    /**
     * Splits on both forward and back slashes and throws IOException when any segment is exactly
     * "..". For example "a/../b" and "a\..\b" are rejected, while "a..b" and "../" inside a name
     * like "x..y" pass. A null path is returned unchanged.
     */
    private static String checkedRelativePath(String path) throws IOException {
        if (path != null) {
            for (String part : path.split("[/\\\\]")) {
                if (part.equals("..")) {
                    throw new IOException("Invalid file path: " + path);
                }
            }
        }
        return path;
    }

}
