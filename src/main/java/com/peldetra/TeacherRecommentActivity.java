/*
 * Shows a paged list of recommended teachers, filtered by area, training type and keyword,
 * together with a hot search list. reloadTeachers shows a loading dialog and starts a
 * TeacherRecommentLoadThread. fetchTeachers builds the query and, on a non-empty reply, caches it,
 * parses it and increments page. updateList appends the latest batch in teachers to
 * displayedTeachers and refreshes the adapter. Because page drives both the query and the
 * first-page check in updateList, each filter change, search, search cancel, empty-image tap and
 * pull-to-refresh resets page to 1 and clears displayedTeachers before reloading.
 */
package com.peldetra;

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

import com.peldetra.model.TeacherItem;
import com.peldetra.utils.ApiClient;
import com.peldetra.utils.AppUtils;
import com.peldetra.utils.UserPrefs;
import com.peldetra.view.OneListView;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 
 * 教师推荐列表 支持分页加载和热门搜索
 * 
 */
public class TeacherRecommentActivity extends BaseActivity implements View.OnClickListener, OneListView.OnLoadMoreListener {
	private RelativeLayout titleLayout; // 导航布局
	private RelativeLayout areaLayout; // 选择区县
	private RelativeLayout typeLayout; // 选择培训类型
	private TextView typeText; // 显示当前类型
	private TextView areaText; // 显示当前区域
	private ImageView areaArrow; // 下拉箭头图标
	private ImageView typeArrow; // 下拉箭头图标
	ProgressDialog loadingDialog;
	private ImageView backView, searchView, emptyView;
	private LinearLayout searchLayout; // 搜索布局
	LinearLayout hotSearchLayout;
	EditText searchInput;

	private TextView exitView; // 搜索时取消按钮
	private ImageView searchButton; // 搜索按钮
	private String areaName; // 区县名称
	private SimpleDateFormat dateFormat;

	/**
	 * Holds the onClick extra for the area dialog only; the type dialog passes its own literal
	 * instead.
	 */
	private String selectedFilter;

	// 加载区县和培训类型所需参数
	String areaId = "-1"; // 默认 周边
	String typeId = "-1"; // 默认全部
	String keyword = "";
	private String typeName = "全部"; // 显示的培训类型名称
	/**
	 * Next page to request. fetchTeachers increments it after each non-empty reply, so once the
	 * first page has loaded it is 2.
	 */
	int page = 1;
	private int selectedItem = 0;

	private com.peldetra.adapter.TeacherListAdapter2 teacherAdapter;
	private String response;
	private StringBuffer url;
	OneListView teacherList;
	UserPrefs prefs;
	/**
	 * Holds only the most recently fetched batch, not the whole list; its size compared with 20
	 * decides whether more pages exist.
	 */
	List teachers;

	// 热门搜索列表
	List hotTeachers = new ArrayList();

	String lastQuery;

	// 已加载的教师列表,用来刷新listView
	List displayedTeachers;

	Handler handler = new Handler();
	Runnable refreshTask = new TeacherRecommentHotSearchRunnable(this);
	InputMethodManager inputMethodManager;
	Handler loadHandler = new TeacherRecommentHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.teacher_recomment);
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		prefs = new UserPrefs(TeacherRecommentActivity.this);
		dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		initViews();
		// On a new instance this field is still null, so the list is created here.
		if (displayedTeachers == null) {
			displayedTeachers = new ArrayList();
		} else {
			displayedTeachers.clear();
		}

		// 加载热门搜索列表
		loadHotTeachers();

		// / 加载教师列表
		reloadTeachers();
	}

	/**
	 * 加载教师列表
	 */
	final void reloadTeachers() {
		startSessionCheck();
		new TeacherRecommentLoadThread(TeacherRecommentActivity.this).start();
	}

	/**
	 * 加载教师列表(由子线程调用)
	 */
	final List fetchTeachers(String area, String type) {
		// Starts empty, so a failed, offline or empty request returns an empty list.
		List teachers = new ArrayList();
		try {
			url = new StringBuffer("http://www.learning.example:8086/learningapp/teacherInterface.do?searchteachers" + "&");
			// 优先按经纬度查询，经纬度为空按所选区县查询
			if (prefs.getLng() != null && !prefs.getLng().toString().equals("") && prefs.getLat() != null
					&& !prefs.getLat().toString().equals("")) {
				if (areaId.equals("-1")) {
					url.append("longitude=" + String.valueOf(Double.valueOf(prefs.getLng()) / 1000000) + "&latitude="
							+ String.valueOf(Double.valueOf(prefs.getLat()) / 1000000) + "&area=" + area);
				} else {
					url.append("area=" + area);
				}
			} else {
				url.append("area=" + area);
			}
			if (!type.equals("") && type != null)
				url.append("&type=" + type);
			if (!AppUtils.isEmptyString(keyword))
				url.append("&keyword=" + keyword);
			// size=20 matches the 20-row threshold that updateList and onLoadMore use to decide
			// whether another page may exist. The saved time is URL-encoded because the format
			// contains a space and colons.
			url.append("&page=" + page + "&size=20&date=" + URLEncoder.encode(prefs.getTime()));
			response = null;
			if (AppUtils.isNetworkConnected(TeacherRecommentActivity.this)) {
				response = new ApiClient().httpGetText(url.toString());
			}
			// Only a non-empty reply updates the saved time, overwrites the type_teacher cache
			// file and advances page. Otherwise page stays the same, so the same page is requested
			// again next time.
			if (response != null && !response.equals("")) {
				prefs.saveTime(dateFormat.format(new Date()));
				// 缓存数据
				ApiClient.saveTextToFile("type_teacher", response, ".txt");
				ApiClient client = new ApiClient();
				teachers = client.parseTeacherList(response);
				page++;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Returning from finally discards any exception, so a network or parse failure yields
			// the empty list created above.
			return teachers;
		}
	}

	private void initViews() {
		backView = (ImageView) findViewById(R.id.back_iv);
		backView.setOnClickListener(this);
		searchView = (ImageView) findViewById(R.id.search_iv);
		searchView.setOnClickListener(this);
		titleLayout = (RelativeLayout) findViewById(R.id.title_rl);
		searchLayout = (LinearLayout) findViewById(R.id.search_ll);
		hotSearchLayout = (LinearLayout) findViewById(R.id.teacher_hotll);
		searchButton = (ImageView) findViewById(R.id.teacher_search_iv);
		searchButton.setOnClickListener(this);
		searchInput = (EditText) findViewById(R.id.teacher_search_keyet);
		searchInput.setOnEditorActionListener(new TeacherRecommendSearchAction(this));

		exitView = (TextView) findViewById(R.id.teacher_exit);
		exitView.setOnClickListener(this);

		teacherList = (OneListView) findViewById(R.id.type_teacher_list_lv);
		emptyView = (ImageView) findViewById(R.id.none_iv);
		emptyView.setOnClickListener(this);

		areaLayout = (RelativeLayout) findViewById(R.id.area_rl);
		typeLayout = (RelativeLayout) findViewById(R.id.type_rl);
		areaLayout.setOnClickListener(this);
		typeLayout.setOnClickListener(this);
		areaText = (TextView) findViewById(R.id.area_tv);
		areaText.setText("周边");
		typeText = (TextView) findViewById(R.id.type_tv);
		areaArrow = (ImageView) findViewById(R.id.area_down_iv);
		typeArrow = (ImageView) findViewById(R.id.type_down_iv);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_iv:
			this.finish();
			break;
		// Tapping the empty image works as a retry: it shows the list again and reloads from page
		// 1.
		case R.id.none_iv:
			emptyView.setVisibility(View.GONE);
			teacherList.setVisibility(View.VISIBLE);
			if (displayedTeachers != null)
				displayedTeachers.clear();
			if (teachers != null) {
				teachers.clear();
			}
			page = 1;
			reloadTeachers();
			break;
		case R.id.search_iv:
			titleLayout.setVisibility(View.GONE);
			searchLayout.setVisibility(View.VISIBLE);
			// Hot search suggestions appear only once hotTeachers has entries.
			if (hotTeachers.size() > 0) {
				hotSearchLayout.setVisibility(View.VISIBLE);
			} else {
				hotSearchLayout.setVisibility(View.GONE);
			}
			break;
		// 选择区县
		case R.id.area_rl: // 启动区县列表
			// Request code 1 routes the result to the area branch of onActivityResult. The arrow
			// stays pointing up until onResume resets it.
			if (AppUtils.isNetworkConnected(TeacherRecommentActivity.this)) {
				selectedFilter = "train_area_btn";
				areaArrow.setImageResource(R.drawable.filter_up);
				Intent areaIntent = new Intent();
				areaIntent.setClass(TeacherRecommentActivity.this, DialogActivity.class);
				areaIntent.putExtra("onClick", selectedFilter);
				areaIntent.putExtra("areaName", areaText.getText().toString());
				startActivityForResult(areaIntent, 1);
			} else {
				Toast.makeText(TeacherRecommentActivity.this, R.string.intent_f, Toast.LENGTH_LONG).show();
			}
			break;
		// 选择教师培训类型
		case R.id.type_rl:
			if (AppUtils.isNetworkConnected(TeacherRecommentActivity.this)) {
				selectedFilter = "train_type_btn";
				typeArrow.setImageResource(R.drawable.filter_up);
				Intent typeIntent = new Intent(TeacherRecommentActivity.this, DialogActivity.class);
				typeIntent.putExtra("typeName", typeName);
				typeIntent.putExtra("onClick", "education_type");
				startActivityForResult(typeIntent, 2);
			} else {
				Toast.makeText(TeacherRecommentActivity.this, R.string.intent_f, Toast.LENGTH_LONG).show();
			}
			break;
		// 搜索按钮点击事件
		case R.id.teacher_search_iv:
			// An empty keyword is rejected before any state changes.
			String keywordStr = searchInput.getText().toString();
			if (AppUtils.isEmptyString(keywordStr)) {
				Toast.makeText(TeacherRecommentActivity.this, "请输入要查找的教师名称", Toast.LENGTH_SHORT).show();
				return;
			}
			try {
				// The keyword is stored already URL-encoded as UTF-8 and is appended as is by
				// fetchTeachers. If encoding throws, keyword keeps its previous value.
				keyword = URLEncoder.encode(keywordStr, "utf-8");
			} catch (Exception e) {
				e.printStackTrace();
			}
			page = 1;
			displayedTeachers.clear();
			// / 关闭键盘
			inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
			reloadTeachers();
			break;
		// / 取消搜索
		case R.id.teacher_exit:
			titleLayout.setVisibility(View.VISIBLE);
			searchLayout.setVisibility(View.GONE);
			page = 1;
			keyword = "";
			searchInput.setText("");
			// The adapter is notified right after clearing so the view matches the empty list
			// while the reload runs.
			displayedTeachers.clear();
			if (teacherAdapter != null) {
				teacherAdapter.notifyDataSetChanged();
			}
			reloadTeachers();
			break;
		}

	}

	/**
	 * 加载热门搜索列表
	 */
	private void loadHotTeachers() {
		try {
			if (AppUtils.isNetworkConnected(TeacherRecommentActivity.this)) {
				// 加载热门搜索数据
				new TeacherRecommendHotSearchThread(TeacherRecommentActivity.this).start();
			} else {
				Toast.makeText(TeacherRecommentActivity.this, R.string.intent_f, Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// 区县
		case 1:
			// data is null when the dialog closes without a result; the filters and the list are
			// then left unchanged.
			if (data != null) {
				areaId = data.getStringExtra("areaId");
				areaName = data.getStringExtra("areaName");
				String nameSubStr;
				// Labels are cut to their first four characters, so a six-character area name
				// shows only four.
				if (areaName.length() > 4) {
					nameSubStr = areaName.substring(0, 4);
					areaText.setText(nameSubStr);
				} else {
					areaText.setText(areaName);
				}
				// 重置listView
				teacherList.setVisibility(View.GONE);
				page = 1;
				displayedTeachers.clear();
				// / 加载列表
				reloadTeachers();
			}
			break;
		// 培训类型
		case 2:
			if (data != null) {
				typeId = data.getStringExtra("typeId");
				typeName = data.getStringExtra("typeName");
				selectedItem = data.getIntExtra("selectItem", 0);
				if (typeName.length() > 4) {
					typeText.setText(typeName.substring(0, 4));
				} else {
					typeText.setText(typeName);
				}
				// 重置listView
				teacherList.setVisibility(View.GONE);
				page = 1;
				displayedTeachers.clear();
				// / 加载列表
				reloadTeachers();
			}

			break;
		}
	}

	/**
	 * Only shows a new LoadingDialog. reloadTeachers calls it before each load thread starts, and
	 * any error is printed and ignored.
	 */
	public void startSessionCheck() {
		try {
			loadingDialog = new LoadingDialog(TeacherRecommentActivity.this, R.style.LoadingDialog);
			loadingDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// 根据加载到的teachers 刷新listView
	final void updateList() {
		try {
			// Appends only the latest batch; the rows from earlier pages stay in
			// displayedTeachers.
			if (teachers != null && teachers.size() > 0) {
				for (int i = 0; i < teachers.size(); i++) {
					displayedTeachers.add((TeacherItem) teachers.get(i));
				}
			}

			if (displayedTeachers != null && displayedTeachers.size() > 0) {
				emptyView.setVisibility(View.GONE);
				teacherList.setVisibility(View.VISIBLE);
				// A full batch of 20 means another page may exist, so load-more is enabled. A
				// shorter batch turns paging off, but refresh stays available.
				if (teachers != null && teachers.size() >= 20) {
					teacherList.setLoadMoreEnabled(true); // 启用加载更多
					teacherList.setRefreshEnabled(true);
					teacherList.setOnLoadMoreListener(this);
				} else {
					teacherList.setLoadMoreEnabled(false);
					teacherList.setRefreshEnabled(true);
					teacherList.setOnLoadMoreListener(this);
				}
				// 第一页
				if (page == 2) {
					if (teacherAdapter == null) {
						teacherAdapter = new com.peldetra.adapter.TeacherListAdapter2(TeacherRecommentActivity.this, displayedTeachers, teacherList);
						teacherList.setAdapter(teacherAdapter);
					} else {
						teacherAdapter.notifyDataSetChanged();
					}
				}
				// 第二页开始
				else if (page > 2) {
					teacherAdapter.notifyDataSetChanged();
					teacherList.setSelection(displayedTeachers.size() - teachers.size() - 1);
				}
			} else {
				// With no rows at all, the empty image is shown, and onClick treats a tap on it as
				// a retry.
				emptyView.setVisibility(View.VISIBLE);
				teacherList.setVisibility(View.GONE);
				teacherList.setLoadMoreEnabled(false);
				teacherList.setRefreshEnabled(true);
				teacherList.setOnLoadMoreListener(this);
			}

			// The item click listener is set again after every update.
			teacherList.setOnItemClickListener(new TeacherRecommendItemClickListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onPageStart("TeacherRecommentActivity");
		com.umeng.analytics.MobclickAgent.onResume(this);

		// Resets both arrows to down when returning from a filter dialog, undoing the up arrow set
		// in onClick.
		areaArrow.setImageResource(R.drawable.filter_down);
		typeArrow.setImageResource(R.drawable.filter_down);
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPageEnd("TeacherRecommentActivity");
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	// 下拉刷新
	@Override
	public void onRefresh() {
		// Both lists are cleared and load-more is disabled until updateList decides again from the
		// new first page.
		if (displayedTeachers != null) {
			displayedTeachers.clear();
			if (teacherAdapter != null) {
				teacherAdapter.notifyDataSetChanged();
			}
		}
		if (teachers != null) {
			teachers.clear();
		}
		teacherList.setLoadMoreEnabled(false);
		page = 1;
		reloadTeachers();
	}

	// 加载更多
	@Override
	public void onLoadMore() {
		// Both branches apply the same test: another page is requested only if the last batch had
		// 20 rows; otherwise load-more is disabled and the footer stops.
		if (page == 1) {
			if (teachers != null && teachers.size() >= 20) {
				reloadTeachers();
			} else {
				teacherList.setLoadMoreEnabled(false); // 禁用加载更多
				teacherList.stopLoadMore();
			}
		} else {
			if (teachers != null && teachers.size() >= 20) {
				reloadTeachers();
			} else {
				teacherList.setLoadMoreEnabled(false); // 禁用加载更多
				teacherList.stopLoadMore();
			}
		}
	}

}
