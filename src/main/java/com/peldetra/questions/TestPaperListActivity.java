/*
 * Shows exam papers in two modes, a recommended list and a by-subject list, plus a keyword search
 * that reuses the by-subject list view. Each load shows a loading dialog through startSessionCheck
 * and starts a worker thread that is handed this activity. onRecommendLoaded and onSearchLoaded
 * then append the latest page (recommendResults or searchResults) to the accumulated rows, advance
 * the page counter, and turn load-more on only when a full page of 20 came back. listMode, the
 * search bar's visibility and the page counters together decide which request onRefresh and
 * onLoadMore issue. Grade and subject start from UserPrefs, and a grade picked in
 * ChooseGradeActivity is written back there.
 */
package com.peldetra.questions;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.peldetra.BaseActivity;
import com.peldetra.R;
import com.peldetra.adapter.TestPaperListAdapter;
import com.peldetra.model.ExamItem;
import com.peldetra.utils.AppUtils;
import com.peldetra.LoadingDialog;
import com.peldetra.utils.UserPrefs;
import com.peldetra.view.OneListView;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.MyGridView;

public class TestPaperListActivity extends BaseActivity implements View.OnClickListener, OneListView.OnLoadMoreListener {

    /**
     * Prefs store that supplies the starting grade and subject and receives a newly chosen grade.
     */
    UserPrefs storage;
    private ImageView backView, gradeView, searchView, searchIconView;
    ImageView arrowView;
    private TextView exitView, recommendTab, recommendIndicator, subjectTab, scoreIndicator,
            chooseIndicator, gradeText, arrowText;
    TextView subjectText;
    private RelativeLayout titleLayout;
    private LinearLayout searchLayout, typeLayout, subjectLayout, recommendLayout;
    LinearLayout subjectChooser;
    OneListView paperList, recommendList;
    MyGridView subjectGrid;
    EditText searchEdit;
    InputMethodManager inputMethodManager;
    ProgressDialog loadingDialog;
    /**
     * Accumulated rows behind the two adapters: each loaded page is appended, and the rows are
     * cleared only on a new search, on leaving search, or on refresh. searchItems backs paperList
     * for both keyword search and by-subject papers.
     */
    List recommendItems = new ArrayList(), searchItems = new ArrayList();
    /**
     * recommendResults and searchResults hold the latest page of a load and must be set before the
     * matching loaded callback runs; their size compared with 20 decides whether another page may
     * exist. When subjectOptions is null or empty, the subjects are fetched on the next arrow tap.
     */
    List recommendResults, searchResults, subjectOptions;
    private TestPaperListAdapter recommendAdapter;
    TestPaperListAdapter listAdapter;
    /**
     * "-1" is the value treated as no grade or subject, and a null or "-1" gradeId sends subject
     * actions to the grade picker first. keyword holds the current search text and is cleared when
     * search is exited.
     */
    String gradeId = "-1", subjectId = "-1", keyword = "", subjectName;
    private String gradeName;
    /**
     * Next page to request for each list. Each starts at 1, advances after every non-empty page,
     * and returns to 1 on refresh or on a new search.
     */
    int searchPage = 1, recommendPage = 1;
    /**
     * 0:推荐试卷
     * 1：按学科查找
     */
    private int listMode = 0;
    /**
     * Both handlers are created during field initialisation on the main thread, so they post to
     * the main looper.
     */
    Handler dataHandler = new Handler(), uiHandler = new Handler();
    /**
     * Each runnable is built with this activity, so it can reach the package-private fields.
     */
    Runnable loadRunnable = new PaperRefreshRunnable(this), pageRunnable = new PaperListLoadedRunnable(this),
            delayRunnable = new AdapterSetRunnable(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.testpaperlist_activity);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        storage = new UserPrefs(this);
        // The saved selection must be read before initViews, which shows subjectName unless it is
        // "-1".
        subjectId = storage.getCourseId();
        subjectName = storage.getCourseName();
        gradeId = storage.getGradeId();
        gradeName = storage.getGradeName();
        initViews();
        // Loads the first recommended page at once; the by-subject list loads only when its tab is
        // first opened.
        fetchData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page analytics start here and end in onPause, so each visit is timed under this page
        // name.
        com.umeng.analytics.MobclickAgent.onPageStart("TestPaperListActivity");
        com.umeng.analytics.MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPageEnd("TestPaperListActivity");
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    private void initViews() {
        backView = (ImageView) findViewById(R.id.back_iv);
        backView.setOnClickListener(this);
        searchView = (ImageView) findViewById(R.id.paperlist_search);
        searchView.setOnClickListener(this);
        titleLayout = (RelativeLayout) findViewById(R.id.title_rl);
        searchIconView = (ImageView) findViewById(R.id.paperlist_search_iv);
        searchIconView.setOnClickListener(this);
        searchEdit = (EditText) findViewById(R.id.paperlist_search_keyet);
        // The keyboard's editor action on the search field is handled by a separate listener that
        // holds this activity.
        searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
        exitView = (TextView) findViewById(R.id.paperlist_exit);
        exitView.setOnClickListener(this);
        searchLayout = (LinearLayout) findViewById(R.id.search_ll);
        typeLayout = (LinearLayout) findViewById(R.id.paperlist_type_ll);
        gradeView = (ImageView) findViewById(R.id.paperlist_grade);
        gradeView.setOnClickListener(this);
        recommendLayout = (LinearLayout) findViewById(R.id.paperlist_tuijian_ll);
        recommendLayout.setOnClickListener(this);
        subjectLayout = (LinearLayout) findViewById(R.id.paperlist_kemu_ll);
        subjectLayout.setOnClickListener(this);
        subjectChooser = (LinearLayout) findViewById(R.id.paperlist_choosekemu_ll);
        arrowView = (ImageView) findViewById(R.id.paperlist_arrow);
        arrowView.setOnClickListener(this);
        arrowText = (TextView) findViewById(R.id.paperlist_arrow_tv);
        arrowText.setOnClickListener(this);

        recommendTab = (TextView) findViewById(R.id.paperlist_tuijian);
        recommendIndicator = (TextView) findViewById(R.id.paperlist_tuijianbottom);
        subjectTab = (TextView) findViewById(R.id.paperlist_ankemu);
        scoreIndicator = (TextView) findViewById(R.id.paperlist_fen);
        subjectText = (TextView) findViewById(R.id.paperlist_kemu);
        if(!subjectName.equals("-1")) {
            subjectText.setText(subjectName);
        }
        chooseIndicator = (TextView) findViewById(R.id.paperlist_choosebottom);
        gradeText = (TextView) findViewById(R.id.paperlist_nianji);
        gradeText.setOnClickListener(this);
        recommendList = (OneListView) findViewById(R.id.paperlist_recomlist);
        // Both lists start with load-more off, and the loaded callbacks turn it on once a full
        // page arrives. Refresh stays enabled and routes to onRefresh.
        recommendList.setLoadMoreEnabled(false);
        recommendList.setRefreshEnabled(true);
        recommendList.setOnLoadMoreListener(this);
        recommendList.setOnItemClickListener(new ExamItemClickListener(this));
        paperList = (OneListView) findViewById(R.id.paperlist_list);
        paperList.setLoadMoreEnabled(false);
        paperList.setRefreshEnabled(true);
        paperList.setOnLoadMoreListener(this);
        // paperList uses the search-result click listener even when it shows by-subject papers,
        // because both share this list.
        paperList.setOnItemClickListener(new SearchResultItemClickListener(this));
        subjectGrid = (MyGridView) findViewById(R.id.paperlist_kemugv);
        // A subject tapped in the grid is handled by a listener that holds this activity.
        subjectGrid.setOnItemClickListener(new CourseSelectListener(this));
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.back_iv:
                this.finish();
                break;
            case R.id.paperlist_grade:
                //set grade
                intent = new Intent(TestPaperListActivity.this, ChooseGradeActivity.class);
                intent.putExtra("GradeName", gradeName);
                // Request code 100 is the one onActivityResult handles to store the new grade.
                startActivityForResult(intent, 100);
                break;
            case R.id.paperlist_search_iv:
                String key = searchEdit.getText().toString();
                // An empty keyword only shows a prompt; nothing is cleared or requested.
                if (AppUtils.isEmptyString(key)) {
                    Toast.makeText(this, "请输入要查找的试题名称", Toast.LENGTH_SHORT).show();
                } else {
                    // A new search restarts paging: page 1, empty rows, and an adapter refresh so
                    // old rows vanish before the results arrive.
                    keyword = key;
                    searchPage = 1;
                    searchItems.clear();
                    if (listAdapter != null) {
                        listAdapter.notifyDataSetChanged();
                    }
                    // Hides the soft keyboard before the loading dialog appears.
                    inputMethodManager.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
                    searchPapers();
                }
                break;
            case R.id.paperlist_exit:
                titleLayout.setVisibility(View.VISIBLE);
                typeLayout.setVisibility(View.VISIBLE);
                searchLayout.setVisibility(View.GONE);
                // Leaving search drops the keyword and the shared rows. In by-subject mode the
                // list is refilled with subject papers; otherwise the recommended list, whose rows
                // were kept, is shown again.
                keyword = "";
                searchEdit.setText("");
                searchPage = 1;
                searchItems.clear();
                if (listAdapter != null) {
                    listAdapter.notifyDataSetChanged();
                }
                if (listMode == 0) {
                    recommendList.setVisibility(View.VISIBLE);
                    paperList.setVisibility(View.GONE);
                } else {
                    loadSubjectPapers();
                }
                break;
            case R.id.paperlist_search:
                // Entering search hides the title and tabs and shows paperList; no request is made
                // until a keyword is submitted.
                titleLayout.setVisibility(View.GONE);
                typeLayout.setVisibility(View.GONE);
                searchLayout.setVisibility(View.VISIBLE);
                recommendList.setVisibility(View.GONE);
                paperList.setVisibility(View.VISIBLE);
                break;
            case R.id.paperlist_tuijian_ll:
                switchToRecommend(false);
                break;
            case R.id.paperlist_kemu_ll:
                // Without a grade the by-subject tab cannot load, so the grade picker opens
                // instead and listMode is left unchanged.
                if (gradeId == null || gradeId.equals("-1")) {
                    intent = new Intent(TestPaperListActivity.this, ChooseGradeActivity.class);
                    intent.putExtra("GradeName", gradeName);
                    startActivityForResult(intent, 100);
                } else {
                    listMode = 1;
                    recommendTab.setTextColor(this.getResources().getColor(R.color.black_real));
                    recommendIndicator.setVisibility(View.INVISIBLE);
                    recommendList.setVisibility(View.GONE);
                    subjectTab.setTextColor(this.getResources().getColor(R.color.title_bg));
                    scoreIndicator.setBackgroundColor(this.getResources().getColor(R.color.title_bg));
                    subjectText.setTextColor(this.getResources().getColor(R.color.title_bg));
                    arrowView.setImageResource(R.drawable.paperlist_arrow);
                    chooseIndicator.setVisibility(View.VISIBLE);
                    subjectChooser.setVisibility(View.GONE);
                    paperList.setVisibility(View.VISIBLE);
                    // Existing rows are reused, so switching back to this tab does not refetch;
                    // only an empty list triggers a load.
                    if (searchItems == null || searchItems.size() <= 0) {
                        loadSubjectPapers();
                    }
                }
                break;
            case R.id.paperlist_arrow:
            case R.id.paperlist_arrow_tv:
                if (gradeId == null || gradeId.equals("-1")) {
                    intent = new Intent(TestPaperListActivity.this, ChooseGradeActivity.class);
                    intent.putExtra("GradeName", gradeName);
                    startActivityForResult(intent, 100);
                } else {
                    // Subjects are fetched once; after that the arrow only toggles the chooser.
                    if (subjectOptions == null || subjectOptions.size() <= 0) {
                        loadSubjects();
                    } else {
                        toggleSubjectChooser();
                    }
                }
                break;
        }
    }

    /**
     * Restores the recommended tab styling, collapses the subject chooser and hides paperList.
     * Nothing is reloaded, because recommendItems keeps its rows.
     */
    private void switchToRecommend(boolean onlyHide) {
        listMode = 0;
        recommendTab.setTextColor(this.getResources().getColor(R.color.title_bg));
        recommendIndicator.setVisibility(View.VISIBLE);
        recommendList.setVisibility(View.VISIBLE);
        subjectTab.setTextColor(this.getResources().getColor(R.color.black_real));
        scoreIndicator.setBackgroundColor(this.getResources().getColor(R.color.black_real));
        subjectText.setTextColor(this.getResources().getColor(R.color.black_real));
        arrowView.setImageResource(R.drawable.paperlist_arrow);
        chooseIndicator.setVisibility(View.INVISIBLE);
        subjectChooser.setVisibility(View.GONE);
        paperList.setVisibility(View.GONE);
    }

    /**
     * Brings the by-subject tab to the front and flips the chooser's visibility, swapping the
     * arrow icon to match.
     */
    final void toggleSubjectChooser() {
        listMode = 1;
        recommendTab.setTextColor(this.getResources().getColor(R.color.black_real));
        recommendIndicator.setVisibility(View.INVISIBLE);
        recommendList.setVisibility(View.GONE);
        subjectTab.setTextColor(this.getResources().getColor(R.color.title_bg));
        scoreIndicator.setBackgroundColor(this.getResources().getColor(R.color.title_bg));
        subjectText.setTextColor(this.getResources().getColor(R.color.title_bg));
        chooseIndicator.setVisibility(View.VISIBLE);
        paperList.setVisibility(View.VISIBLE);
        if (subjectChooser.getVisibility() == View.VISIBLE) {
            arrowView.setImageResource(R.drawable.paperlist_arrow);
            subjectChooser.setVisibility(View.GONE);
        } else {
            arrowView.setImageResource(R.drawable.paperlist_uparrow);
            subjectChooser.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requests the recommended page given by recommendPage as it stands; refresh resets the
     * counter to 1 first.
     */
    private void fetchData() {
        startSessionCheck();
        TopExamListThread thread = new TopExamListThread(this);
        thread.start();
    }

    final void onRecommendLoaded() {
        try {
            // An empty first page leaves the list as it is and recommendPage at 1, and shows no
            // message.
            if (recommendPage == 1 && recommendResults.size() <= 0) {
                return;
            }
            for (int i = 0; i < recommendResults.size(); i++) {
                recommendItems.add((ExamItem) recommendResults.get(i));
            }
            // Fewer than 20 rows means this is the last page, so load-more is turned off; a full
            // page of 20 enables it.
            if (recommendResults.size() < 20) {
                recommendList.setLoadMoreEnabled(false);
                recommendList.setRefreshEnabled(true);
                recommendList.setOnLoadMoreListener(this);
            } else {
                recommendList.setLoadMoreEnabled(true);
                recommendList.setRefreshEnabled(true);
                recommendList.setOnLoadMoreListener(this);
            }
            // The first page builds a new adapter over recommendItems, and later pages notify it
            // and scroll. Example: with 20 rows held and a next page of 20, there are 40 rows and
            // the selection is 40-20-1 = 19, the last row of the earlier page.
            if (recommendPage == 1) {
                recommendAdapter = new TestPaperListAdapter(this, recommendItems);
                recommendList.setAdapter(recommendAdapter);
            } else {
                recommendAdapter.notifyDataSetChanged();
                recommendList.setSelection(recommendItems.size() - recommendResults.size() - 1);
            }
            recommendPage++;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shows the loading dialog and starts the by-subject request; its paging uses searchPage, as
     * onRefresh and onLoadMore show.
     */
    final void loadSubjectPapers() {
        startSessionCheck();
        CourseExamListThread thread = new CourseExamListThread(this);
        thread.start();
    }

    final void searchPapers() {
        startSessionCheck();
        ExamListThread thread = new ExamListThread(this);
        thread.start();
    }

    final void onSearchLoaded() {
        try {
            // An empty first page shows a no-data toast and keeps searchPage at 1.
            if (searchPage == 1 && searchResults.size() <= 0) {
                Toast.makeText(this, "暂无数据", Toast.LENGTH_SHORT).show();
                return;
            }
            for (int i = 0; i < searchResults.size(); i++) {
                searchItems.add((ExamItem) searchResults.get(i));
            }
            if (searchResults.size() < 20) {
                paperList.setLoadMoreEnabled(false);
                paperList.setRefreshEnabled(true);
                paperList.setOnLoadMoreListener(this);
            } else {
                paperList.setLoadMoreEnabled(true);
                paperList.setRefreshEnabled(true);
                paperList.setOnLoadMoreListener(this);
            }
            // On page 1 the adapter is created only once and then reused. A new search or a
            // refresh clears searchItems in place, so the same list object stays bound.
            if (searchPage == 1) {
                if (listAdapter == null) {
                    listAdapter = new TestPaperListAdapter(this, searchItems);
                    paperList.setAdapter(listAdapter);
                } else {
                    listAdapter.notifyDataSetChanged();
                }
            } else {
                listAdapter.notifyDataSetChanged();
                // Uses the same scroll rule as the recommended list, keeping the last row of the
                // previous page in view.
                paperList.setSelection(searchItems.size() - searchResults.size() - 1);
            }
            searchPage++;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Called from the arrow when no subjects are held, and after every grade change.
     */
    private void loadSubjects() {
        startSessionCheck();
        CourseListThread thread = new CourseListThread(this);
        thread.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only OK results for request 100 are handled; a cancelled picker leaves the grade and the
        // lists unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    //replace grade
                    gradeId = data.getStringExtra("GradeID");
                    storage.saveGradeId(gradeId);
                    gradeName = data.getStringExtra("GradeName");
                    storage.saveGradeName(gradeName);
                    gradeText.setText(gradeName);
                    loadSubjects();
                    break;
            }
        }
    }

    /**
     * Each call builds a new dialog and replaces the loadingDialog reference. An exception from
     * show is printed and swallowed, so the request still starts.
     */
    public void startSessionCheck() {
        try {
            loadingDialog = new LoadingDialog(this, R.style.LoadingDialog);
            loadingDialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
        // In recommended mode, an open search bar means the search results are being refreshed, so
        // those are reset instead of the recommended rows.
        if (listMode == 0) {//推荐列表
            if (searchLayout.getVisibility() == View.VISIBLE) {
                if (searchResults != null) {
                    searchResults.clear();
                }
                if (searchItems != null) {
                    searchItems.clear();
                }
                paperList.setLoadMoreEnabled(false);
                if (listAdapter != null) {
                    listAdapter.notifyDataSetChanged();
                }
                searchPage = 1;
                searchPapers();
            } else {
                if (recommendResults != null) {
                    recommendResults.clear();
                }
                if (recommendItems != null) {
                    recommendItems.clear();
                }
                // Load-more stays off until the first page comes back and proves to be full.
                recommendList.setLoadMoreEnabled(false);
                if (recommendAdapter != null) {
                    recommendAdapter.notifyDataSetChanged();
                }
                recommendPage = 1;
                fetchData();
            }
        } else {
            // By-subject mode always resets the shared paper rows, then reloads from whichever
            // source the search bar's visibility selects.
            if (searchResults != null) {
                searchResults.clear();
            }
            if (searchItems != null) {
                searchItems.clear();
            }
            paperList.setLoadMoreEnabled(false);
            if (listAdapter != null) {
                listAdapter.notifyDataSetChanged();
            }
            searchPage = 1;
            if (searchLayout.getVisibility() == View.VISIBLE) {
                searchPapers();
            } else {
                loadSubjectPapers();
            }
        }
    }

    @Override
    public void onLoadMore() {
        // Decides from the size of the last page. Under 20 means no more pages, so the footer is
        // stopped; otherwise the next page is fetched, using the counter the loaded callback
        // already advanced.
        if (listMode == 0) {
            if (searchLayout.getVisibility() == View.VISIBLE) {
                if (searchResults.size() < 20) {
                    paperList.setLoadMoreEnabled(false);
                    paperList.stopLoadMore();
                } else {
                    paperList.setLoadMoreEnabled(true);
                    searchPapers();
                }
            } else if (recommendResults.size() < 20) {
                recommendList.setLoadMoreEnabled(false);
                recommendList.stopLoadMore();
            } else {
                recommendList.setLoadMoreEnabled(true);
                fetchData();
            }
        } else {
            if (searchResults.size() < 20) {
                paperList.setLoadMoreEnabled(false);
                paperList.stopLoadMore();
            } else {
                paperList.setLoadMoreEnabled(true);
                if (searchLayout.getVisibility() == View.VISIBLE) {
                    searchPapers();
                } else {
                    loadSubjectPapers();
                }
            }
        }
    }

}
