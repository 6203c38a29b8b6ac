/*
 * Shows a paged list of apps from a remote search interface, with three tabs (recommended, online
 * education, categorized) and a keyword search. Each load shows a loading dialog and starts a
 * background thread. fetchApps builds the request from tabMode, the filters, the keyword and page,
 * then advances page after any non-empty reply. startSessionCheck appends the latest page in
 * results to apps and updates the list, load-more state and empty placeholder. Any change of tab,
 * filter, search or refresh resets page to 1 and clears apps first, so pages are never mixed
 * across queries.
 */
package com.learn.assisteducation;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.peldetra.BaseActivity;
import com.peldetra.DialogActivity;
import com.peldetra.R;
import com.peldetra.adapter.ApplicationListAdapter;
import com.peldetra.model.AppInfo;
import com.peldetra.utils.ApiClient;
import com.peldetra.utils.AppUtils;
import com.peldetra.utils.DesCipher;
import com.peldetra.LoadingDialog;
import com.peldetra.utils.MyApplication;
import com.peldetra.utils.UserPrefs;
import com.peldetra.view.OneListView;
import com.umeng.analytics.MobclickAgent;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class TypeApplicationActivity extends BaseActivity implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener, OneListView.OnLoadMoreListener {
    private ImageView backImage;
    private ImageView homeImage;
    private RelativeLayout titleLayout;
    private LinearLayout searchLayout;
    private TextView exitText;
    private ImageView searchImage;
    private ImageView noneImage;
    /**
     * The custom list supports pull-to-refresh and load-more, and this activity is its load-more
     * listener.
     */
    OneListView listView;
    /**
     * All rows shown so far, accumulated page by page. It is the backing list handed to the
     * adapter.
     */
    List<AppInfo> apps;
    /**
     * The most recently fetched page. Its size decides whether another page may exist.
     */
    List results;
    EditText searchEdit;
    private RadioGroup tabGroup;
    private LinearLayout chooseLayout;
    private RelativeLayout typeLayout;
    private RelativeLayout sortLayout;
    private TextView typeText;
    private TextView sortText;
    private ImageView typeImage;
    private ImageView sortImage;
    private ImageView typeDownImage;
    private ImageView sortDownImage;
    private TextView titleText;
    private Intent intent;
    UserPrefs prefs;
    ProgressDialog progressDialog;
    private ApplicationListAdapter adapter;
    String typeId;
    /**
     * The next page number to request. It starts at 1 and is raised by fetchApps only when a page
     * comes back non-empty, so after the first good load it is 2.
     */
    int page = 1;
    /**
     * Category filter for the categorized tab. "-1" means all categories.
     */
    private String typeFilter = "-1";
    /**
     * Charge filter for the categorized tab. "-1" means all, "1" means paid and "0" means free, as
     * mapped in onActivityResult.
     */
    private String sortFilter = "-1";
    /**
     * URL-encoded search term appended to every request. It is empty when not searching.
     */
    String keyword = "";
    InputMethodManager inputManager;
    /**
     * Selected tab: 1 recommended, 2 online education, 3 categorized. Only these three values are
     * ever assigned.
     */
    int tabMode = 1;
    String selectedType = "-1";
    String defaultType = "7";
    private String typeCode;
    String pendingTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        MyApplication.getInstance().addActivity(this);
        setContentView(R.layout.type_application);
        
        inputManager = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);

        AppUtils.checkNetwork(TypeApplicationActivity.this);
        prefs = new UserPrefs(getApplicationContext());
        // A missing or empty area ID is replaced by a fixed default before anything loads.
        if (prefs.getAreaId() == null || prefs.getAreaId().equals("")) {
            prefs.saveAreaId("310100");
        }
        this.bindViews();
        intent = getIntent();
        // The encrypted type code is derived from the "typeId" extra. A failure is only logged,
        // which leaves typeCode null.
        try {
            typeId = intent.getStringExtra("typeId");
            typeCode = DesCipher.encrypt(typeId, "CHANGEME");
        } catch (Exception e) {
            System.out.println("TypeApplicationActivity--->onCreate--->" + e);
        }
        apps= new ArrayList();
        apps.clear();
        // The first load happens right away with tabMode 1 and page 1.
        loadApps();
    }

    final Handler handler = new Handler();

    final Runnable updateRunnable = new TypeApplicationRefreshRunnable(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 1 is the category picker. Its returned ID and name replace the filter
            // and label, and the list restarts from page 1.
            case 1:
                if (data != null) {
                    typeFilter = data.getStringExtra("typeId");
                    typeText.setText(data.getStringExtra("typeName"));
                    page = 1;
                    apps.clear();
                    loadApps();                                
                }
                break;
            // Request code 2 is the charge picker. Its label is mapped to sortFilter: "全部" gives
            // -1, "收费" gives 1 and "免费" gives 0. An unknown label keeps the previous filter but
            // still reloads.
            case 2:
                if (data != null) {                   
                    sortText.setText(data.getStringExtra("paixuName"));
                    if (data.getStringExtra("paixuName").equals("全部")) {
                        sortFilter = "-1";
                    } else if(data.getStringExtra("paixuName").equals("收费")) {
                        sortFilter = "1";
                    } else if(data.getStringExtra("paixuName").equals("免费")) {
                        sortFilter = "0";
                    }
                    page = 1;
                    apps.clear();
                    loadApps();
                }
                break;
            default:
                break;
        }
    }

    private void bindViews() {
        backImage = (ImageView) findViewById(R.id.back_iv);
        backImage.setOnClickListener(this);
        homeImage = (ImageView) findViewById(R.id.home_iv);
        homeImage.setOnClickListener(this);
        titleLayout = (RelativeLayout) findViewById(R.id.title_rl);
        searchLayout = (LinearLayout) findViewById(R.id.search_ll);
        searchImage = (ImageView) findViewById(R.id.app_search_iv);
        searchImage.setOnClickListener(this);
        searchEdit = (EditText) findViewById(R.id.app_search_keyet);
        // Pressing the keyboard's action key is handled by a separate listener on the search
        // field.
        searchEdit.setOnEditorActionListener(new TypeApplicationSearchListener(this));
        exitText = (TextView) findViewById(R.id.app_exit);
        exitText.setOnClickListener(this);
        noneImage = (ImageView) findViewById(R.id.none_iv);
        listView = (OneListView) findViewById(R.id.application_lv);
        tabGroup = (RadioGroup) findViewById(R.id.tab_rg);
        tabGroup.setOnCheckedChangeListener(this);

        chooseLayout = (LinearLayout) findViewById(R.id.choose_ll);
        typeLayout = (RelativeLayout) findViewById(R.id.type_rl);
        sortLayout = (RelativeLayout) findViewById(R.id.paixu_rl);
        typeLayout.setOnClickListener(this);
        sortLayout.setOnClickListener(this);
        typeImage = (ImageView) findViewById(R.id.type_iv);
        sortImage = (ImageView) findViewById(R.id.paixu_iv);
        typeText = (TextView) findViewById(R.id.type_tv);
        sortText = (TextView) findViewById(R.id.paixu_tv);
        typeDownImage = (ImageView) findViewById(R.id.type_down_iv);
        sortDownImage = (ImageView) findViewById(R.id.paixu_down_iv);
        titleText = (TextView) findViewById(R.id.title_tv);
        listView.setOnItemClickListener(new TypeApplicationItemClickListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The home icon swaps the title bar for the search bar. Nothing is reloaded until a
            // search is submitted.
            case R.id.home_iv:
                titleLayout.setVisibility(View.GONE);
                searchLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.back_iv:
                this.finish();
                break;
            // Tapping the empty placeholder clears both lists and reloads from page 1 with the
            // current tab and filters.
            case R.id.none_iv:
                noneImage.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                if (results != null) {
                    results.clear();
                }
                if (apps != null) {
                    apps.clear();
                }
                page = 1;
                loadApps();
                break;
            // When offline, the picker does not open and a toast is shown. Otherwise the selector
            // is highlighted and the picker opens with the current name, and the choice returns
            // under request code 1.
            case R.id.type_rl:
                if(!AppUtils.isNetworkConnected(TypeApplicationActivity.this)){
                    Toast.makeText(TypeApplicationActivity.this, R.string.intent_f, Toast.LENGTH_LONG).show();                    
                }else{
                    typeImage.setImageResource(R.drawable.type_check);
                    typeDownImage.setImageResource(R.drawable.down_check);
                    typeText.setTextColor(getResources().getColor(R.color.training_text_color));
                    Intent intent = new Intent();
                    intent.setClass(TypeApplicationActivity.this, DialogActivity.class);
                    intent.putExtra("onClick", "app_type");
                    intent.putExtra("typeName", typeText.getText().toString());
                    startActivityForResult(intent, 1);
                }                
                break;
            // Same flow as the category picker, but for the charge order. The result returns under
            // request code 2.
            case R.id.paixu_rl:
                if(!AppUtils.isNetworkConnected(TypeApplicationActivity.this)){
                    Toast.makeText(TypeApplicationActivity.this, R.string.intent_f, Toast.LENGTH_LONG).show();
                }else{
                    sortImage.setImageResource(R.drawable.paixu_check);
                    sortDownImage.setImageResource(R.drawable.down_check);
                    sortText.setTextColor(getResources().getColor(R.color.training_text_color));
                    Intent intent = new Intent();
                    intent.setClass(TypeApplicationActivity.this, DialogActivity.class);
                    intent.putExtra("onClick", "app_order");
                    intent.putExtra("paixuName", sortText.getText().toString());
                    startActivityForResult(intent, 2);
                }                
                break;
            // An empty keyword only shows a toast. Otherwise the keyword is URL-encoded as UTF-8,
            // paging restarts, the soft keyboard is hidden and the search thread runs.
            case R.id.app_search_iv:
                String key = searchEdit.getText().toString();
                if (AppUtils.isEmptyString(key)) {
                    Toast.makeText(TypeApplicationActivity.this, "请输入要查找的app名称", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        // If encoding throws, keyword keeps its previous value and the search
                        // still runs with it.
                        keyword = URLEncoder.encode(key, "utf-8");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    page = 1;
                    apps.clear();
                    inputManager.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);                    
                    searchApps();
                }
                break;
            // Leaving search restores the title bar, clears the keyword and field, and reloads
            // page 1 of the current tab without a keyword.
            case R.id.app_exit:
                titleLayout.setVisibility(View.VISIBLE);
                searchLayout.setVisibility(View.GONE);
                keyword = "";
                searchEdit.setText("");
                page = 1;
                apps.clear();
                loadApps();
                break;
            default:
                break;
        }
    }

    /**
     * Each tab resets page to 1, sets tabMode and clears apps before loading, so rows from another
     * tab never remain.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.recommend_rb:
                titleText.setText("APP推荐");
                page = 1;
                tabMode = 1;
                apps.clear();
                chooseLayout.setVisibility(View.GONE);
                // When offline, the empty placeholder and a toast replace the load, and the list
                // is left hidden.
                if (!AppUtils.isNetworkConnected(TypeApplicationActivity.this)) {
                    noneImage.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                    Toast.makeText(TypeApplicationActivity.this, R.string.intent_f, Toast.LENGTH_LONG).show();
                } else {
                    loadApps();
                }
                break;
            case R.id.online_teach_rb:
                titleText.setText("在线教育");
                page = 1;
                tabMode = 2;
                apps.clear();
                chooseLayout.setVisibility(View.GONE);
                if (!AppUtils.isNetworkConnected(TypeApplicationActivity.this)) {
                    noneImage.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                    Toast.makeText(TypeApplicationActivity.this, R.string.intent_f, Toast.LENGTH_LONG).show();
                } else {
                    loadApps();
                }                
                break;
            case R.id.fenlei_rb:
                titleText.setText("综合分类");
                page = 1;
                tabMode = 3;
                apps.clear();
                // Only the categorized tab shows the filter bar. Its selectors return to the
                // unselected style, and both filters go back to "全部" / -1.
                chooseLayout.setVisibility(View.VISIBLE);
                typeImage.setImageResource(R.drawable.type_uncheck);
                typeDownImage.setImageResource(R.drawable.down_uncheck);
                typeText.setTextColor(getResources().getColor(R.color.training_text_color_un));
                sortImage.setImageResource(R.drawable.paixun_uncheck);
                sortDownImage.setImageResource(R.drawable.down_uncheck);
                sortText.setTextColor(getResources().getColor(R.color.training_text_color_un));
                typeText.setText("全部");
                typeFilter = "-1";
                sortText.setText("全部");
                sortFilter = "-1";
                if (!AppUtils.isNetworkConnected(TypeApplicationActivity.this)) {
                    noneImage.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                    Toast.makeText(TypeApplicationActivity.this, R.string.intent_f, Toast.LENGTH_LONG).show();
                } else {
                    loadApps();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The loading dialog is shown before the thread starts, so it is up for the whole fetch.
     */
    private void loadApps() {
        showProgress();
        new TypeApplicationListThread(this).start();
    }

    final void searchApps() {
        showProgress();
        new TypeApplicationSearchThread(this).start();
    }

    /**
     * Merges the latest page into the list and updates the view. It must run on the UI thread
     * because it touches views and the adapter.
     */
    protected void startSessionCheck() {
        // Each item of results is appended in order to apps. A null or empty results adds nothing.
        if (results != null && results.size() > 0) {
            for (int i = 0; i < results.size(); i++) {
                apps.add((AppInfo) results.get(i));
            }
        }

        if (apps != null && apps.size() > 0) {
            noneImage.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            // A page of 20 or more (the request's lines value) may have a successor, so load-more
            // turns on. A shorter page turns it off. Pull-to-refresh stays on either way.
            if (results != null && results.size() >= 20) {
                listView.setLoadMoreEnabled(true);
                listView.setRefreshEnabled(true);
                listView.setOnLoadMoreListener(this);
            } else {
                listView.setLoadMoreEnabled(false);
                listView.setRefreshEnabled(true);
                listView.setOnLoadMoreListener(this);
            }
            // page is 2 right after the first non-empty page, so the adapter is created once
            // there, or only notified if it already exists.
            if (page == 2) {
                if (adapter == null) {
                    adapter = new ApplicationListAdapter(this, apps);
                    listView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
            } else if (page > 2) {
                adapter.notifyDataSetChanged();
                listView.setSelection(apps.size() - results.size() - 1);
            }
        } else {
            noneImage.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            listView.setLoadMoreEnabled(false);
            listView.setRefreshEnabled(true);
            listView.setOnLoadMoreListener(this);
            adapter = new ApplicationListAdapter(this, apps);
            listView.setAdapter(adapter);
        }
    }

    /**
     * Runs on a worker thread. It returns the parsed page for the current query, or an empty list
     * when offline, when the reply is null or empty, or when an exception occurs.
     */
    final List fetchApps() {
        List tempResult = new ArrayList();

        try {
            String path = null;
            String ret = null;
            // Tab 1 asks for hot apps (ishot=1), tab 2 for online apps (isonline=1), and tab 3
            // passes typeFilter and sortFilter as type and order. All three request 20 lines per
            // page.
            if (tabMode == 1) {
                path = "http://www.learnhub.example:8086/learnhubapp/appInterface.do?searchapps&type=-1&devicetype=0&pages="
                        + page
                        + "&lines=20"
                        + "&order=-1&isonline=0&ishot=1&keyword="
                        + keyword;
            } else if (tabMode == 2) {
                path = "http://www.learnhub.example:8086/learnhubapp/appInterface.do?searchapps&type=-1&devicetype=0&pages="
                        + page
                        + "&lines=20"
                        + "&order=-1&isonline=1&ishot=0&keyword="
                        + keyword;
            } else if (tabMode == 3) {
                path = "http://www.learnhub.example:8086/learnhubapp/appInterface.do?searchapps&type="
                        + typeFilter
                        + "&devicetype=0&pages="
                        + page
                        + "&lines=20"
                        + "&order="
                        + sortFilter
                        + "&isonline=0&ishot=0&keyword="
                        + keyword;
            }
            // Spaces are escaped as %20 so a space left in the query does not break the URL.
            path = path.replaceAll(" ", "%20");

            if (AppUtils.isNetworkConnected(getApplicationContext())) {
                ret = new ApiClient().httpGetText(path);
            }
            if (null != ret) {
                if (!ret.equals("")) {
                    tempResult = new ApiClient().parseAppList(ret);
                }
            }
            // page advances only on a non-empty page, so an empty reply leaves page pointing at
            // the same page for the next try.
            if (tempResult != null && tempResult.size() > 0) {
                page++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return tempResult;
    }

    /**
     * Creates a new loading dialog on every call and stores it in progressDialog. An exception
     * while showing it is printed, and loading goes ahead without the dialog.
     */
    public void showProgress() {
        try {            
            progressDialog = new LoadingDialog(TypeApplicationActivity.this, R.style.LoadingDialog);
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pull-to-refresh empties both lists and notifies the adapter so old rows disappear at once.
     * It then restarts at page 1 with load-more off, until startSessionCheck turns it back on for
     * a full page.
     */
    @Override
    public void onRefresh() {
        if (results != null) {
            results.clear();
        }
        if (apps != null) {
            apps.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        page = 1;
        listView.setLoadMoreEnabled(false);
        loadApps();
    }

    /**
     * The next page is fetched only when the last page was full (20 or more items). Otherwise
     * load-more is switched off and its indicator stopped. This happens the same way whatever the
     * value of page.
     */
    @Override
    public void onLoadMore() {
        if (page == 1) {
            if (results != null && results.size() >= 20) {
                loadApps();
            } else {
                listView.setLoadMoreEnabled(false);
                listView.stopLoadMore();
            }
        } else {
            if (results != null && results.size() >= 20) {
                loadApps();
            } else {
                listView.setLoadMoreEnabled(false);
                listView.stopLoadMore();
            }
        }
    }

    /**
     * Besides page statistics, the selectors return to their unselected style, which undoes the
     * highlight set when a picker was opened.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("TypeApplicationActivity");// 统计页面
        MobclickAgent.onResume(this);
        typeImage.setImageResource(R.drawable.type_uncheck);
        typeDownImage.setImageResource(R.drawable.down_uncheck);
        typeText.setTextColor(getResources().getColor(R.color.training_text_color_un));
        sortImage.setImageResource(R.drawable.paixun_uncheck);
        sortDownImage.setImageResource(R.drawable.down_uncheck);
        sortText.setTextColor(getResources().getColor(R.color.training_text_color_un));
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("TypeApplicationActivity");// 统计页面
        MobclickAgent.onPause(this);
    }

    /**
     * Starts a view-count thread built from this activity. It does not show the loading dialog.
     */
    final void reloadApps() {
        new TypeApplicationViewCountThread(this).start();
    }
}
