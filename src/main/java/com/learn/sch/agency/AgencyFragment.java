/*
 * Shows a paged list of training agencies that can be narrowed by area, type and sort order,
 * searched by keyword, and opened on a map. loadAgencies shows a loading dialog and starts a
 * SearchFetchThread. fetchAgencies builds one page request from the current filters, the search
 * text and pageIndex, then parses the reply. updateListView appends newItems to agencyList and
 * redraws the list. Every new query resets pageIndex to 1 and clears agencyList first, and each
 * non-empty page moves pageIndex on by one. Filter pickers run in DialogActivity, and their
 * choices come back through onActivityResult.
 */
package com.learn.sch.agency;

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

import com.peldetra.AgencyMapActivity;
import com.peldetra.DialogActivity;
import com.peldetra.R;
import com.peldetra.adapter.AgencyCardAdapter;
import com.peldetra.utils.ApiClient;
import com.peldetra.utils.AppUtils;
import com.peldetra.LoadingDialog;
import com.peldetra.utils.UserPrefs;
import com.peldetra.view.OneListView;
import com.umeng.analytics.MobclickAgent;
import com.learn.assisteducation.HomeActivity;

import java.io.Serializable;
import java.net.URLEncoder;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class AgencyFragment extends Fragment implements View.OnClickListener,
        OneListView.OnLoadMoreListener {

    private View rootView;
    OneListView listView;
    private ImageView emptyImage;
    private ImageView mapButton;

    // 搜索模块布局
    private RelativeLayout titleLayout;
    /**
     * Shown when the search bar opens, but only if hotItems already holds keywords.
     */
    LinearLayout hotSearchLayout;
    private LinearLayout searchLayout;

    // 搜索模块控件
    private TextView exitText;
    private ImageView searchButton;
    private ImageView searchIcon;
    /**
     * fetchAgencies reads this text on every page request, so a keyword stays applied until the
     * exit action clears it.
     */
    EditText searchEdit;

    InputMethodManager inputManager;
    Handler uiHandler = new Handler();

    // 筛选布局模块
    private RelativeLayout areaLayout;
    private RelativeLayout typeLayout;
    private RelativeLayout sortLayout;
    private RelativeLayout priceLayout;

    // 图标
    private ImageView areaIcon;
    private ImageView typeIcon;
    private ImageView sortIcon;
    private ImageView priceIcon;

    // 筛选文字
    private TextView areaText;
    private TextView typeText;
    private TextView sortText;
    private TextView priceText;

    // 其他变量
    private String selectedArea;
    /**
     * Sent to the type picker as its current choice. It takes the chosen type's full name, while
     * typeText shows at most its first 4 characters.
     */
    private String typeName = "全部";
    /**
     * Tag that tells DialogActivity which picker to show, for example "train_area_btn".
     */
    private String clickAction;
    private String priceLabel = "价格";
    /**
     * Sent as &order=. onActivityResult sets 0 for "全部", 1 for "团购" and 2 for "优惠".
     */
    private int orderType = 0;
    /**
     * Row of the last chosen type, passed back to the type picker as selectItem.
     */
    private int typeIndex = 0;
    /**
     * Replaced by the saved area in onCreateView before the first load, so "-1" is only the value
     * before that.
     */
    String areaId = "-1";
    /**
     * Added to the request as &typeID= only when it is non-empty.
     */
    String typeId = "0";
    String cityName;

    // 请求参数变量
    List agencyList;
    /**
     * The latest page. Its size decides whether load-more stays on, since a page of 20 counts as
     * full.
     */
    List newItems;
    private StringBuffer requestUrl;
    private String responseText;
    /**
     * One-based index of the next page to request. It is 2 right after the first page loads, which
     * updateListView uses to spot the first page.
     */
    int pageIndex = 1;
    private AgencyCardAdapter adapter;
    private SimpleDateFormat dateFormat;
    ProgressDialog loadingDialog;
    UserPrefs settings;

    /**
     * Hot-search keywords. They are cleared and reloaded each time the fragment becomes visible
     * again.
     */
    List hotItems = new ArrayList();
    Runnable refreshTask = new HotSearchLayoutUpdater(this);
    Handler listHandler = new SearchResultHandler(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = LayoutInflater.from(HomeActivity.instance).inflate(R.layout.agency_fragment, null);

        inputManager = (InputMethodManager) HomeActivity.instance.getSystemService(Context.INPUT_METHOD_SERVICE);

        // 检查网络是否可用
        AppUtils.showNoNetworkToast(HomeActivity.instance);
        // 记录用户偏好数据
        settings = new UserPrefs(HomeActivity.instance);
        // The saved area replaces the "-1" default before the first request is built.
        areaId = settings.getAreaId();

        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Views must be bound before loadAgencies, because fetchAgencies reads areaText and
        // searchEdit.
        initViews();

        agencyList = new ArrayList();
        agencyList.clear();
        refreshList();                      // 加载热搜词
        loadAgencies();                     // 加载培训机构列表

        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // 如果是从其他页面返回培训界面
        if (!hidden) {
            System.out.println("onHiddenChanged");
            // The list is emptied before the reload. Until the reload adds keywords, opening the
            // search bar keeps the hot-keyword strip hidden, because that check uses
            // hotItems.size().
            hotItems.clear();
            refreshList(); // 重新加载热搜词
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("AgencyFragment");

        // All four filter arrows go back to pointing down, since opening a picker turned one of
        // them up.
        areaIcon.setImageResource(R.drawable.filter_down);
        typeIcon.setImageResource(R.drawable.filter_down);
        sortIcon.setImageResource(R.drawable.filter_down);
        priceIcon.setImageResource(R.drawable.filter_down);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("AgencyFragment");
    }

    /**
     * 根据地区和类别加载相应的培训机构列表
     */
    final void loadAgencies() {
        showLoading(); // 显示进度条
        new SearchFetchThread(this).start(); // 请求培训机构列表并更新UI
    }

    /**
     * 加载新的培训机构列表并返回
     */
    final List fetchAgencies(String areaid, String typeid) {
        // Returns the parsed page, or null if anything throws. pageIndex advances only for a
        // non-empty page, so an empty or failed page is asked for again with the same index.
        List items = new ArrayList();

        try {
            requestUrl = new StringBuffer("http://www.learning-portal.example:8086/portalapp/agencyInterface.do?searAgencyByATK");

            // With no saved coordinates the area ID is always sent. With coordinates, a position
            // query replaces it only while areaText reads "周边".
            if (settings.getLng() == null || settings.getLng().toString().equals("") ||
                    settings.getLat() == null || settings.getLat().toString().equals("")) {
                requestUrl.append("&areaID=" + areaid);
            } else {
                if (areaText.getText().toString().equals("周边")) {
                    // Saved coordinates are integers scaled by 1E6. For example, a stored
                    // "116397000" is sent as 116.397.
                    requestUrl.append("&longitude=" + (Double.valueOf(settings.getLng()).doubleValue() / 1E6) +
                            "&latitude=" + (Double.valueOf(settings.getLat()).doubleValue() / 1E6));
                } else {
                    requestUrl.append("&areaID=" + areaid);
                }
            }

            if (typeid != null && !typeid.equals("")) {
                requestUrl.append("&typeID=" + typeid);
            }

            // Page size is fixed at 20. updateListView and onLoadMore treat a page of 20 as a sign
            // that more may follow.
            requestUrl.append("&page=" + pageIndex + "&size=20");
            requestUrl.append("&order=" + orderType);

            String keywords = searchEdit.getText().toString();
            if (!AppUtils.isEmptyString(keywords))
                requestUrl.append("&keywords=" + URLEncoder.encode(keywords, "UTF-8")); // 加上关键字

            // Reset because the field outlives each call. Offline, the parser then gets null
            // instead of the previous page's reply.
            responseText = null;
            if (AppUtils.isNetworkConnected(HomeActivity.instance)) {
                responseText = new ApiClient().httpGetText(requestUrl.toString());
                System.out.println("培训接口》》》" + requestUrl);
            }

            // The sync time is saved only when the server sends back non-empty text.
            if (responseText != null && !responseText.equals("")) {
                settings.saveTime(dateFormat.format(new Date(System
                        .currentTimeMillis())));
            }

            items = new ApiClient().parseAgencyList(responseText);
            if (items != null && items.size() > 0)
                pageIndex++;

        } catch (Exception exception) {
            exception.printStackTrace();
            items = null;
        }
        return items;
    }

    /**
     * Binds the views and makes this fragment the click listener for the map, search, exit,
     * empty-image and filter controls. The keyboard's action key goes to
     * SearchEditorActionListener.
     */
    private void initViews() {
        // 初始化控件
        mapButton = (ImageView) rootView.findViewById(R.id.agency_map);
        mapButton.setOnClickListener(this);

        listView = (OneListView) rootView.findViewById(R.id.agency_list_lv);

        searchButton = (ImageView) rootView.findViewById(R.id.agency_search);
        searchButton.setOnClickListener(this);

        titleLayout = (RelativeLayout) rootView.findViewById(R.id.title_rl);
        searchLayout = (LinearLayout) rootView.findViewById(R.id.search_ll);
        hotSearchLayout = (LinearLayout) rootView.findViewById(R.id.agency_hotll);

        // 输入框和搜索按钮
        searchIcon = (ImageView) rootView.findViewById(R.id.agency_search_iv);
        searchIcon.setOnClickListener(this);
        searchEdit = (EditText) rootView.findViewById(R.id.agency_search_keyet);
        searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
        exitText = (TextView) rootView.findViewById(R.id.agency_exit);
        exitText.setOnClickListener(this);

        // 空数据图片
        emptyImage = (ImageView) rootView.findViewById(R.id.none_search_iv);
        emptyImage.setOnClickListener(this);

        // 筛选布局
        areaLayout = (RelativeLayout) rootView.findViewById(R.id.area_rl);
        areaLayout.setOnClickListener(this);
        typeLayout = (RelativeLayout) rootView.findViewById(R.id.type_rl);
        typeLayout.setOnClickListener(this);
        sortLayout = (RelativeLayout) rootView.findViewById(R.id.paixu_rl);
        sortLayout.setOnClickListener(this);
        priceLayout = (RelativeLayout) rootView.findViewById(R.id.jiage_rl);
        priceLayout.setOnClickListener(this);

        // 筛选图标
        areaIcon = (ImageView) rootView.findViewById(R.id.area_iv);
        typeIcon = (ImageView) rootView.findViewById(R.id.type_iv);
        sortIcon = (ImageView) rootView.findViewById(R.id.paixu_iv);
        priceIcon = (ImageView) rootView.findViewById(R.id.jiage_iv);

        // 筛选文字
        areaText = (TextView) rootView.findViewById(R.id.area_tv);
        typeText = (TextView) rootView.findViewById(R.id.type_tv);
        sortText = (TextView) rootView.findViewById(R.id.paixu_tv);
        priceText = (TextView) rootView.findViewById(R.id.jiage_tv);
    }

    @Override
    public void onClick(View view) {
        Intent mapIntent;
        // Each network-dependent case checks the connection first and returns without changing any
        // state when offline.
        switch (view.getId()) {
            case R.id.agency_map: // 查看地图
                if (!AppUtils.isNetworkConnected(HomeActivity.instance)) {
                    Toast.makeText(HomeActivity.instance, R.string.intent_f, Toast.LENGTH_LONG).show();
                    return;
                }

                mapIntent = new Intent(HomeActivity.instance, AgencyMapActivity.class);
                // agencyList is the ArrayList created in onCreateView and is only ever cleared or
                // appended to, so the Serializable cast holds.
                mapIntent.putExtra("agencyData", (Serializable) agencyList);
                // The index of the first visible row is sent as a string.
                mapIntent.putExtra("firstItemIndex", new StringBuilder()
                        .append(listView.getFirstVisiblePosition()).toString());
                mapIntent.putExtra("title", "培训机构");
                mapIntent.putExtra("areaName", settings.getArea());
                mapIntent.putExtra("sign", "training_map");
                startActivity(mapIntent);
                break;

            case R.id.none_search_iv: // 网络不稳定，重新加载
                emptyImage.setVisibility(View.GONE);

                // Both lists are cleared and the page reset to 1, because updateListView appends
                // newItems to agencyList.
                if (agencyList != null)
                    agencyList.clear();
                if (newItems != null)
                    newItems.clear();

                pageIndex = 1;
                loadAgencies();
                break;

            case R.id.area_rl: // 根据地区筛选
                if (!AppUtils.isNetworkConnected(HomeActivity.instance)) {
                    Toast.makeText(HomeActivity.instance, R.string.intent_f, Toast.LENGTH_LONG).show();
                    return;
                }

                clickAction = "train_area_btn";
                // The arrow points up while the picker is open, and onResume turns it back down.
                areaIcon.setImageResource(R.drawable.filter_up);
                mapIntent = new Intent();
                mapIntent.setClass(HomeActivity.instance, DialogActivity.class);
                mapIntent.putExtra("onClick", clickAction);
                mapIntent.putExtra("areaName", areaText.getText().toString());
                // Request codes 1, 2 and 3 match the cases handled in onActivityResult.
                startActivityForResult(mapIntent, 1);
                break;

            case R.id.type_rl: // 根据类别筛选
                if (!AppUtils.isNetworkConnected(HomeActivity.instance)) {
                    Toast.makeText(HomeActivity.instance, R.string.intent_f, Toast.LENGTH_LONG).show();
                    return;
                }

                clickAction = "train_type_btn";
                typeIcon.setImageResource(R.drawable.filter_up);
                mapIntent = new Intent(HomeActivity.instance, DialogActivity.class);
                mapIntent.putExtra("typeName", typeName);
                mapIntent.putExtra("selectItem", typeIndex);
                mapIntent.putExtra("onClick", clickAction);
                startActivityForResult(mapIntent, 2);
                break;

            case R.id.paixu_rl: // 根据排序筛选
                if (!AppUtils.isNetworkConnected(HomeActivity.instance)) {
                    Toast.makeText(HomeActivity.instance, R.string.intent_f, Toast.LENGTH_LONG).show();
                    return;
                }

                clickAction = "train_paixu_btn";
                sortIcon.setImageResource(R.drawable.filter_up);
                mapIntent = new Intent();
                mapIntent.setClass(HomeActivity.instance, DialogActivity.class);
                mapIntent.putExtra("onClick", clickAction);
                mapIntent.putExtra("paixuName", sortText.getText().toString());
                startActivityForResult(mapIntent, 3);
                break;

            case R.id.jiage_rl: // 根据价格筛选
                if (!AppUtils.isNetworkConnected(HomeActivity.instance)) {
                    Toast.makeText(HomeActivity.instance, R.string.intent_f, Toast.LENGTH_LONG).show();
                    return;
                }

                clickAction = "train_jiage_btn";
                priceIcon.setImageResource(R.drawable.filter_up);
                mapIntent = new Intent();
                mapIntent.setClass(HomeActivity.instance, DialogActivity.class);
                mapIntent.putExtra("onClick", clickAction);
                mapIntent.putExtra("jiageName", priceLabel);
                startActivityForResult(mapIntent, 4);
                break;

            case R.id.agency_search: // 显示搜索栏
                titleLayout.setVisibility(View.GONE);
                searchLayout.setVisibility(View.VISIBLE);

                // The hot-keyword strip is shown only after keywords have been loaded.
                if (hotItems.size() > 0) {
                    hotSearchLayout.setVisibility(View.VISIBLE);
                } else {
                    hotSearchLayout.setVisibility(View.GONE);
                }
                break;

            case R.id.agency_search_iv: // 搜索
                // 检查关键字是否为空
                if (AppUtils.isEmptyString(searchEdit.getText().toString())) {
                    Toast.makeText(HomeActivity.instance, "请输入要查找的机构名称", Toast.LENGTH_SHORT).show();
                } else {
                    // A new keyword search starts from page 1 on an empty list.
                    pageIndex = 1;
                    agencyList.clear();

                    // 隐藏软键盘
                    inputManager.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
                    hotSearchLayout.setVisibility(View.GONE);

                    loadAgencies();
                }
                break;

            case R.id.agency_exit: // 取消搜索
                titleLayout.setVisibility(View.VISIBLE);
                searchLayout.setVisibility(View.GONE);
                pageIndex = 1;
                // Clearing the text drops the keyword from later requests, since fetchAgencies
                // reads searchEdit each time.
                searchEdit.setText("");

                agencyList.clear();
                // The adapter is notified at once, so the list shows empty while the reload runs.
                if (adapter != null)
                    adapter.notifyDataSetChanged();

                loadAgencies();
                break;

            default:
                break;
        }
    }

    /**
     * 初始化热搜关键词布局
     */
    private void refreshList() {
        // Starts the hot-keyword thread only when online. Offline it shows a toast and leaves
        // hotItems as it is.
        try {
            if (!AppUtils.isNetworkConnected(HomeActivity.instance)) {
                Toast.makeText(HomeActivity.instance, R.string.intent_f, Toast.LENGTH_LONG).show();
            } else {
                new HotKeywordsThread2(this).start();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The result code is not checked. Only a null data intent, as when the picker is closed
        // without a choice, leaves the filters unchanged.
        switch (requestCode) {
            case 1: // 筛选地区
                if (data != null) {
                    areaId = data.getStringExtra("areaId");
                    selectedArea = data.getStringExtra("areaName");
                    // The label is cut to 4 characters for the filter bar, so a 6-character name
                    // shows its first 4. areaId still holds the full selection.
                    if (selectedArea.length() > 4) {
                        String s = selectedArea.substring(0, 4);
                        areaText.setText(s);
                    } else {
                        areaText.setText(selectedArea);
                    }
                    // The list stays hidden until updateListView shows it again with the new
                    // results.
                    listView.setVisibility(View.GONE);
                    pageIndex = 1;
                    agencyList.clear();
                    loadAgencies();
                }
                break;
            case 2: // 筛选类别
                if (data != null) {
                    typeId = data.getStringExtra("typeId");
                    typeName = data.getStringExtra("typeName");
                    typeIndex = data.getIntExtra("selectItem", 0);
                    if (typeName.length() > 4) {
                        String s = typeName.substring(0, 4);
                        typeText.setText(s);
                    } else {
                        typeText.setText(typeName);
                    }
                    listView.setVisibility(View.GONE);
                    pageIndex = 1;
                    agencyList.clear();
                    loadAgencies();
                }
                break;
            case 3: // 筛选排序
                String paixu;
                if (data != null) {
                    paixu = data.getStringExtra("paixuName");
                    sortText.setText(paixu);
                    // Any other sort name updates the label but keeps the previous orderType.
                    if (data.getStringExtra("paixuName").equals("全部")) {
                        orderType = 0;
                    } else if (data.getStringExtra("paixuName").equals("团购")) {
                        orderType = 1;
                    } else if (data.getStringExtra("paixuName").equals("优惠")) {
                        orderType = 2;
                    }
                    pageIndex = 1;
                    agencyList.clear();
                    listView.setVisibility(View.GONE);
                    loadAgencies();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 显示Loading
     */
    public void showLoading() {
        try {
            // A new dialog is created and stored on each call. A failure to show it is only
            // logged.
            loadingDialog = new LoadingDialog(HomeActivity.instance, R.style.LoadingDialog);
            loadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新列表显示UI
     */
    final void updateListView() {
        try {
            // Appends the latest page, so agencyList keeps the earlier pages.
            if (newItems != null && newItems.size() > 0)
                agencyList.addAll(newItems);

            // 如果有内容
            if (agencyList != null && agencyList.size() > 0) {
                emptyImage.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);

                // A page shorter than 20 is taken as the last one, so load-more is turned off. For
                // example, 13 items turn it off and 20 keep it on. A null newItems takes the else
                // branch and keeps load-more on.
                if (newItems != null && newItems.size() < 20) {
                    listView.setLoadMoreEnabled(false);
                    listView.setRefreshEnabled(true);
                    listView.setOnLoadMoreListener(this);
                } else {
                    listView.setLoadMoreEnabled(true);
                    listView.setRefreshEnabled(true);
                    listView.setOnLoadMoreListener(this);
                }

                // pageIndex is 2 right after the first page, so the adapter is created then, over
                // agencyList. Later pages only notify it.
                if (pageIndex == 2) {
                    if (adapter == null) {
                        adapter = new AgencyCardAdapter(HomeActivity.instance, agencyList, listView);
                        listView.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                } else if (pageIndex > 2) {
                    adapter.notifyDataSetChanged();
                    // Selects the last row of the earlier pages. For example, 40 items after
                    // adding 20 selects index 19.
                    listView.setSelection(agencyList.size() - newItems.size() - 1);
                }
            }

            // 没有数据显示缺省状态图
            else {
                emptyImage.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                listView.setLoadMoreEnabled(false);
                listView.setRefreshEnabled(true);
                listView.setOnLoadMoreListener(this);
            }

            // 点击列表项事件
            listView.setOnItemClickListener(new SearchResultClickListener(this));

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * 下拉刷新回调
     */
    @Override
    public void onRefresh() {
        // Pull-to-refresh clears everything and reloads page 1. Load-more stays off until
        // updateListView sees a full page.
        if (agencyList != null)
            agencyList.clear();
        if (adapter != null)
            adapter.notifyDataSetChanged();
        if (newItems != null)
            newItems.clear();

        listView.setLoadMoreEnabled(false);
        pageIndex = 1;
        loadAgencies();
    }

    /**
     * 上拉加载更多回调
     */
    @Override
    public void onLoadMore() {
        // Another page is requested only when the last page held 20 or more items. Otherwise
        // load-more is turned off and its indicator stopped.
        if (newItems != null && newItems.size() >= 20) {
            loadAgencies();
        } else {
            listView.setLoadMoreEnabled(false);
            listView.stopLoadMore();
        }
    }
}
