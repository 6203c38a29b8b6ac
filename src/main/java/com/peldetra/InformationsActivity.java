/*
 * Shows information entries for the user's area, with a rotating banner, a type filter panel, a
 * keyword search bar and pull-to-refresh paging. onCreate binds the views and then starts
 * background threads for the type list, hot searches, banners and the first page of entries.
 * Paging state is kept in three fields: pageNumber, informationList (every row shown so far) and
 * pageResults (the last page fetched). showResults folds each fetched page into the list. Every
 * reset path clears the list and sets pageNumber to 1 before calling loadInformations again. The
 * Handler fields are created on the main thread, so anything posted to them runs where views may
 * be touched.
 */
package com.peldetra;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.peldetra.adapter.InformationAdapter;
import com.peldetra.adapter.InformationTypeAdapter;
import com.peldetra.utils.ApiClient;
import com.peldetra.utils.AppUtils;
import com.peldetra.utils.UserPrefs;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.ImageCycleView;
import kankan.wheel.widget.MyListView;

public class InformationsActivity extends BaseActivity implements View.OnClickListener {

    String areaName;

    String provinceName;

    String cityName;

    private ImageView backButton;

    private ImageView searchButton;

    private ImageView typeButton;

    InputMethodManager inputMethodManager;

    String cityCode;

    String areaId;

    ImageCycleView adView;

    InformationTypeAdapter typeAdapter;

    /**
     * Source for the filter panel; onClick builds a fresh InformationTypeAdapter over this list
     * each time the panel opens, so the panel always shows its current contents.
     */
    List typeItems = new ArrayList();

    UserPrefs settings;

    private PullToRefreshScrollView pullToRefresh;

    private TextView exitView;

    private MyListView informationListView;

    /**
     * Banner items for adView; loadBanners empties it and fetchBanners replaces it with the parsed
     * response.
     */
    ArrayList bannerList = new ArrayList();

    /**
     * Accumulates rows across pages because showResults appends each page; search, leaving search
     * and retry all clear it before reloading from page 1.
     */
    List informationList;

    /**
     * Holds the query already URL-encoded as UTF-8, e.g. typed "a b" is stored as "a+b"; leaving
     * search sets it back to empty.
     */
    String searchKeyword = "";

    String typeFilter = "";

    InformationAdapter hospitalAdapter;

    EditText searchEdit;

    LinearLayout typeLayout;

    ListView typeListView;

    String allTypeLabel = "全部";

    private ImageView searchImage;

    /**
     * Rows from the most recent fetch, read by showResults; null or empty means that fetch
     * returned nothing.
     */
    List pageResults;

    /**
     * Reset to 1 by every reload path; showResults creates the list adapter when it sees 2 and
     * otherwise only notifies the existing one.
     */
    int pageNumber = 1;

    String regionCode;

    /**
     * Static, so it is shared by every instance of this activity; showLoading replaces it and
     * onDestroy dismisses and clears it.
     */
    public static ProgressDialog progressDialog;

    private ImageView noneSearchImage;

    LinearLayout hotLayout;

    private LinearLayout searchLayout;

    private int pageState = 0;

    /**
     * When empty, opening the search bar keeps the hot-search panel hidden.
     */
    List hotSearchItems = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_informations);
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        settings = new UserPrefs(this);
        // Read once here; fetchBanners sends this id with the banner request.
        areaId = settings.getAreaId();
        // Must run before the loaders below, since loadBanners uses adView and showResults uses
        // pullToRefresh and the list view.
        startSessionCheck();
        // Created before the first load so showResults always has a list to append to.
        informationList = new ArrayList();
        loadTypes();
        loadHotSearch();
        loadBanners();
        loadInformations();
    }

    private void startSessionCheck() {
        noneSearchImage = (ImageView) findViewById(R.id.none_search_iv);
        noneSearchImage.setOnClickListener(this);
        backButton = (ImageView) findViewById(R.id.informations_back);
        backButton.setOnClickListener(this);
        typeButton = (ImageView) findViewById(R.id.informations_type);
        typeButton.setOnClickListener(this);
        searchButton = (ImageView) findViewById(R.id.informations_search);
        searchButton.setOnClickListener(this);
        searchLayout = (LinearLayout) findViewById(R.id.search_ll);
        hotLayout = (LinearLayout) findViewById(R.id.informations_hotll);
        searchImage = (ImageView) findViewById(R.id.informations_search_iv);
        searchImage.setOnClickListener(this);
        searchEdit = (EditText) findViewById(R.id.informations_search_keyet);
        searchEdit.setOnEditorActionListener(new SearchEditorActionListener2(this));
        exitView = (TextView) findViewById(R.id.informations_exit);
        exitView.setOnClickListener(this);
        typeLayout = (LinearLayout) findViewById(R.id.informations_typell);
        typeLayout.setOnClickListener(this);
        typeListView = (ListView) findViewById(R.id.informations_typelv);
        typeListView.setOnItemClickListener(new InfoTypeItemClickListener(this));
        pullToRefresh = (PullToRefreshScrollView) findViewById(R.id.informations_pull2refresh);
        // BOTH allows pull-down and pull-up; showResults narrows this to PULL_FROM_START when a
        // page comes back short or empty.
        pullToRefresh.setMode(Mode.BOTH);
        pullToRefresh.setOnRefreshListener(new InformationsRefreshListener(this));
        adView = (ImageCycleView) findViewById(R.id.informations_ad_view);
        informationListView = (MyListView) findViewById(R.id.informations_lv);
        informationListView.setOnItemClickListener(new InformationItemClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onPageStart("InformationsActivity");
        com.umeng.analytics.MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPageEnd("InformationsActivity");
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps the dialog window from outliving its activity.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.informations_back:// 返回
                finish();
                break;
            case R.id.informations_type:
                // Toggles the panel; the adapter is rebuilt on each opening rather than once, so
                // types loaded after startup still appear.
                if (typeLayout.getVisibility() == View.VISIBLE) {
                    typeLayout.setVisibility(View.GONE);
                } else {
                    typeAdapter = new InformationTypeAdapter(this, typeItems, allTypeLabel);
                    typeListView.setAdapter(typeAdapter);
                    typeLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.informations_typell:
                typeLayout.setVisibility(View.GONE);
                break;
            case R.id.informations_search:
                searchLayout.setVisibility(View.VISIBLE);
                if (hotSearchItems.size() > 0) {
                    hotLayout.setVisibility(View.VISIBLE);
                } else {
                    hotLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.informations_search_iv:
                String skey = searchEdit.getText().toString();
                // An empty keyword only shows a toast; list and paging stay as they are.
                if (AppUtils.isEmptyString(skey)) {
                    Toast.makeText(InformationsActivity.this, "请输入要查找的机构名称",
                            Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        // If encoding throws, searchKeyword keeps its previous value and the
                        // reload below still runs.
                        searchKeyword = URLEncoder.encode(skey, "utf-8");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Starting over at page 1 with an empty list makes the search results replace
                    // the old rows instead of being appended to them.
                    pageNumber = 1;
                    informationList.clear();
                    inputMethodManager.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
                    loadInformations();
                }
                break;
            case R.id.informations_exit:// 退出搜索
                // Leaving search clears the keyword and the list. The adapter is notified at once
                // so old rows vanish while the new page loads; the null check is needed because
                // the adapter only exists after showResults has built it.
                searchLayout.setVisibility(View.GONE);
                // 重置搜索
                pageNumber = 1;
                searchKeyword = "";
                searchEdit.setText("");
                informationList.clear();
                if (hospitalAdapter != null) {
                    hospitalAdapter.notifyDataSetChanged();
                }
                loadInformations();
                break;
            case R.id.none_search_iv:
                // Tapping the empty-result image retries from page 1 with both lists cleared.
                noneSearchImage.setVisibility(View.GONE);
                if (informationList != null) {
                    informationList.clear();
                }
                if (pageResults != null) {
                    pageResults.clear();
                }
                // 重新加载
                pageNumber = 1;
                loadInformations();
                break;
        }
    }


    /**
     * Starts one page fetch on InformationsLoadThread behind the loading dialog; with no network
     * it only shows a toast, leaving list and paging untouched. Exceptions are printed and
     * ignored.
     */
    final void loadInformations() {
        try {
            if (!AppUtils.isNetworkConnected(this)) {
                Toast.makeText(this, R.string.intent_f, Toast.LENGTH_LONG).show();
            } else {
                showLoading();
                new InformationsLoadThread(this).start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both starters below check the network first and show the same toast when offline; each only
     * launches its worker thread and returns.
     */
    private void loadTypes() {
        try {
            if (!AppUtils.isNetworkConnected(this)) {
                Toast.makeText(this, R.string.intent_f, Toast.LENGTH_LONG).show();
            } else {
                new InformationsHotSearchThread(this).start();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadHotSearch() {
        try {
            if (!AppUtils.isNetworkConnected(this)) {
                Toast.makeText(this, R.string.intent_f, Toast.LENGTH_LONG).show();
            } else {
                new InformationTypesThread(this).start();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds adView to the emptied list and adListener first, so the banner area starts blank, then
     * starts InformationsLoadThread2 to fetch; unlike the other loaders it makes no network check.
     */
    private void loadBanners() {
        if (bannerList != null) {
            bannerList.clear();
        }

        adView.setImageResources(bannerList, adListener);
        try {
            new InformationsLoadThread2(this).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    Handler handlerTypes = new Handler();

    Runnable runnableTypes = new InformationsRefreshRunnable(InformationsActivity.this);

    Handler handlerHot = new Handler();

    Runnable runnableHot = new HotSearchLayoutUpdater(this);

    Handler handlerBanner = new Handler();

    Runnable runnableAd = new InformationsAdapterUpdater(InformationsActivity.this);

    /**
     * Performs a blocking HTTP GET and parses the response, so it must be called off the main
     * thread. On any failure the exception is printed and the current bannerList is returned
     * unchanged, which right after loadBanners is an empty list.
     */
    final ArrayList fetchBanners() {
        try {
            String requestUrl = "http://www.learnapp.example:8086/app/recommendInterface.do?loadbanner&areaID="
                    + areaId + "&abc=YOUR_ACCESS_KEY&location=5";
            System.out.println("banner数据--》" + requestUrl);
            String text = new ApiClient().httpGetText(requestUrl);
            bannerList = new ApiClient().parseBanners(text);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bannerList;
    }

    Handler handlerAd = new Handler();

    Runnable runnableAd2 = new BannerShowRunnable(InformationsActivity.this);

    ImageCycleView.ImageCycleViewListener adListener = new BannerClickListener2(this);

    /**
     * Dismisses a dialog that is still showing before creating the new one, so repeated loads
     * never stack dialogs; any exception is swallowed so the load itself still starts.
     */
    private void showLoading() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = new LoadingDialog(this, R.style.LoadingDialog);
            progressDialog.show();
        } catch (Exception e) {

        }
    }

    /**
     * A page of 20 or more rows keeps pull-up enabled, while a shorter page, e.g. 12 rows,
     * switches to PULL_FROM_START, so pulling up to load more is disabled. An empty page does the
     * same and, when pageNumber is 2, replaces the list with the empty-result image.
     * onRefreshComplete runs in every case so the refresh spinner always stops.
     */
    final void showResults() {
        if (pageResults != null && pageResults.size() > 0) {
            informationList.addAll(pageResults);
            if (pageResults.size() < 20) {
                pullToRefresh.setMode(Mode.PULL_FROM_START);
            } else {
                pullToRefresh.setMode(Mode.BOTH);
            }
            if (pageNumber == 2) {
                noneSearchImage.setVisibility(View.GONE);
                informationListView.setVisibility(View.VISIBLE);
                hospitalAdapter = new InformationAdapter(InformationsActivity.this,
                        informationList, informationListView);
                informationListView.setAdapter(hospitalAdapter);
            } else {
                // Relies on hospitalAdapter having been created by an earlier pass with pageNumber
                // 2.
                hospitalAdapter.notifyDataSetChanged();
            }
        } else {
            pullToRefresh.setMode(Mode.PULL_FROM_START);
            if (pageNumber == 2) {
                noneSearchImage.setVisibility(View.VISIBLE);
                informationListView.setVisibility(View.GONE);
            }
        }
        pullToRefresh.onRefreshComplete();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean retVal = false;
        // 点击back键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (typeLayout.getVisibility() == View.VISIBLE) {
                typeLayout.setVisibility(View.GONE);
            } else {
                this.finish();
            }
            retVal = true;
        } else {
            retVal = super.onKeyDown(keyCode, event);
        }
        return retVal;
    }
}
