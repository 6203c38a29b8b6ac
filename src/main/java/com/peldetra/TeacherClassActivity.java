/*
 * Lists the classes a teacher runs, filtered by category (typeId) and status. startSessionCheck
 * builds a getClassInfoByTeacher URL from both filters and hands it to TeacherClassLoadThread. The
 * category picker reuses areaDialog: showAreaDialog assigns dialogList and calls loadTypes, which
 * starts TeacherClassInfoLoadThread. showTypeDialog or showFilterDialog then fill dialogList.
 * fetchTypes downloads the category list, caching it in UserPrefs or falling back to the cache.
 * The status picker is a fresh dialog each time, built from six string resources.
 */
package com.peldetra;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.peldetra.adapter.CityListAdapter3;
import com.peldetra.adapter.CityWithHeaderAdapter;
import com.peldetra.adapter.TeacherClassAdapter;
import com.peldetra.adapter.TeacherClassDialogAdapter;
import com.peldetra.utils.ApiClient;
import com.peldetra.utils.DesCipher;
import com.peldetra.utils.MyApplication;
import com.peldetra.utils.ScaledDialog;
import com.peldetra.utils.UserPrefs;
import com.peldetra.view.OneListView;

import java.util.ArrayList;

public class TeacherClassActivity extends BaseActivity implements
		OneListView.OnLoadMoreListener {
	OneListView classListView;
	TeacherClassAdapter classAdapter;
	TextView typeBtn;
	TextView stateBtn;
	private ImageView backIv;
	private UserPrefs session;
	private ListView dialogList;
	private ImageView homeIv;
	private ImageView searchIv;
	private ImageView typeArrowIv;
	private ImageView stateArrowIv;
	ArrayList typeList;
	ArrayList typeGroups = null;
	ArrayList classList;
	ArrayList defaultTypes = null;
	ProgressDialog loadingDialog;
	private ImageView noneIv;
	private String userId;
	/**
	 * Initial filter values, sent verbatim as the typeID and status parameters on the first load.
	 */
	String typeId = "-1";
	String unusedText;
	String status = "3";
	ScaledDialog areaDialog;
	ArrayList allTypes = null;
	boolean firstLoad = true;
	String unusedText2;
	String unusedText3;
	String unusedType;
	int unusedCount;
	final Handler handler = new Handler();
	final Runnable refreshTask = new TeacherClassListRunnable(this);
	final Handler handler2 = new Handler();
	final Runnable loadTask = new TeacherClassDeleteResultRunnable(this);
	final Handler classInfoHandler = new Handler();
	final Runnable loadTask2 = new TeacherClassRefreshRunnable(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		MyApplication.getInstance().addActivity(this);
		setContentView(R.layout.teacher_class);
		// If encryption throws, the exception is only printed and userId stays null, which ends up
		// in the URL as the text null.
		try {
			session = new UserPrefs(this);
			// encrypted user id sent as request parameter
			userId = DesCipher.encrypt(session.getUserId(), "YOUR_KEY");
		} catch (Exception e) {
			e.printStackTrace();
		}
		backIv = (ImageView) this.findViewById(R.id.tc_back_iv);
		homeIv = (ImageView) this.findViewById(R.id.home_iv);
		noneIv = (ImageView) this.findViewById(R.id.none_iv);
		classListView = (OneListView) this.findViewById(R.id.tc_lv);
		// Paging and pull-to-refresh start disabled, so onLoadMore and onRefresh do nothing unless
		// another part of the app enables them.
		classListView.setLoadMoreEnabled(false);
		classListView.setRefreshEnabled(false);
		typeBtn = (TextView) this.findViewById(R.id.tc_type_btn);
		stateBtn = (TextView) this.findViewById(R.id.tc_state_btn);
		searchIv = (ImageView) this.findViewById(R.id.search_iv);
		typeArrowIv = (ImageView) this.findViewById(R.id.img1);
		stateArrowIv = (ImageView) this.findViewById(R.id.img2);
		stateBtn.setOnClickListener(new TeacherClassRefreshClickListener(this));
		typeArrowIv.setOnClickListener(new TeacherClassReloadClickListener(
				this));
		typeBtn.setOnClickListener(new TeacherClassSubmitClickListener(this));
		stateArrowIv.setOnClickListener(new TeacherClassConfirmClickListener(
				this));
		backIv.setOnClickListener(new CloseActivityClickListener(this));
		homeIv.setOnClickListener(new TeacherClassBroadcastClickListener(this));
		searchIv.setOnClickListener(new TeacherClassClickListener(this));
		classListView
				.setOnItemClickListener(new TeacherClassItemClickListener(this));
		// The first load uses the default typeId and status.
		startSessionCheck();
	}

	/**
	 * Each call shows a new loading dialog and starts a new thread. The URL takes typeId and
	 * status as they are now, so changing either and calling this reloads the filtered list. There
	 * is no page parameter.
	 */
	public void startSessionCheck() {
		showLoadingDialog();
		String requestUrl = "http://api.example:8086/app/"
				+ "teacherInterface.do?getClassInfoByTeacher&userID=" + userId
				+ "&typeID=" + typeId + "&status=" + status;
		new TeacherClassLoadThread(this, requestUrl).start();
	}

	/**
	 * classList must already be set; an empty list shows the placeholder.
	 */
	final void updateEmptyView() {
		if (classList.size() == 0) {
			noneIv.setVisibility(View.VISIBLE);
		} else {
			noneIv.setVisibility(View.GONE);
		}
	}

	/**
	 * The dialog is created once and reused. dialogList is assigned before loadTypes because
	 * showTypeDialog and showFilterDialog later set their adapters on it.
	 */
	public void showAreaDialog() {
		if (areaDialog == null)
			areaDialog = new ScaledDialog(this, R.layout.aream,
					R.style.Theme_dialog);
		areaDialog.show();
		ImageView backView = (ImageView) areaDialog
				.findViewById(R.id.area_back_iv);
		TextView titleView = (TextView) areaDialog
				.findViewById(R.id.area_center_tv);
		ImageView closeView = (ImageView) areaDialog
				.findViewById(R.id.area_close_iv);
		dialogList = (ListView) areaDialog.findViewById(R.id.city_lv);
		titleView.setText("选择类别");
		loadTypes();
		backView.setOnClickListener(new FilterToggleClickListener(this));
		closeView.setOnClickListener(new FilterDismissClickListener(this));
	}

	public void loadTypes() {
		showLoadingDialog();
		new TeacherClassInfoLoadThread(this).start();
	}

	/**
	 * The current type button text is passed to the adapter with the list. The click listener gets
	 * the same list, so a clicked position indexes into it.
	 */
	public void showTypeDialog(ArrayList typeList) {
		String strCurrentCity = typeBtn.getText().toString();
		CityListAdapter3 adapter = new CityListAdapter3(
				getApplicationContext(), typeList, strCurrentCity);
		dialogList.setAdapter(adapter);
		dialogList
				.setOnItemClickListener(new ClassFilterItemClickListener(this,
						typeList));
	}

	/**
	 * Same as showTypeDialog, but uses the header adapter and passes flag through to it unchanged.
	 */
	public void showFilterDialog(ArrayList typeList, String flag) {
		String strCurrentType = typeBtn.getText().toString();
		CityWithHeaderAdapter adapter = new CityWithHeaderAdapter(
				getApplicationContext(), typeList, strCurrentType, flag);
		dialogList.setAdapter(adapter);
		dialogList.setOnItemClickListener(new TeacherClassItemClickListener2(
				this, typeList));
	}

	@Override
	public void onRefresh() {
	}

	/**
	 * Blocks on the HTTP request. A non-empty response overwrites the cached type JSON. A null or
	 * empty one falls back to the JSON saved by the last successful call, and whichever text
	 * results is parsed into pairs.
	 */
	final ArrayList fetchTypes() {
		ApiClient myApi = new ApiClient();
		String strResult = myApi
				.httpGetText("http://api.example:8086/app/"
						+ "trainInterface.do?getType");
		if (strResult != null && !strResult.equals("")) {
			session.saveTypeJson(strResult);
		} else {
			strResult = session.getTypeJson();
		}
		myApi = new ApiClient();
		return myApi.parseTypePair(strResult);
	}

	/**
	 * Repeats the full request with the current filters, since the URL carries no page number.
	 */
	@Override
	public void onLoadMore() {
		startSessionCheck();
	}

	/**
	 * Replaces loadingDialog on every call; failures while showing are swallowed.
	 */
	public void showLoadingDialog() {
		try {
			loadingDialog = new LoadingDialog(this, R.style.LoadingDialog);
			loadingDialog.show();
		} catch (Exception e) {

		}
	}

	/**
	 * Builds a new dialog on each call rather than reusing one. The adapter gets the status labels
	 * plus the current button text. The item listener gets the same array and dialog, so a clicked
	 * index matches the label order.
	 */
	final void showStateDialog() {
		ScaledDialog sd = new ScaledDialog(this, R.layout.aream,
				R.style.Theme_dialog);
		sd.show();
		ListView lv = (ListView) sd.findViewById(R.id.city_lv);
		// Six labels in fixed order, with the all option first.
		int[] states = { R.string.teacher_class_all,
				R.string.teacher_class_studented,
				R.string.teacher_class_studenting,
				R.string.teacher_class_report, R.string.teacher_class_ready,
				R.string.teacher_class_book };
		TeacherClassDialogAdapter tcda = new TeacherClassDialogAdapter(this,
				states, stateBtn.getText().toString());
		lv.setAdapter(tcda);
		ImageView backBtn = (ImageView) sd.findViewById(R.id.area_back_iv);
		TextView titleView = (TextView) sd.findViewById(R.id.area_center_tv);
		ImageView closeBtn = (ImageView) sd.findViewById(R.id.area_close_iv);
		titleView.setText(R.string.teacher_class_dialog_title);
		backBtn.setOnClickListener(new DismissDialogClickListener6(this, sd));
		closeBtn.setOnClickListener(new DismissDialogCloseListener(this, sd));
		lv.setOnItemClickListener(new SelectIndexItemClickListener(this,
				states, sd));
	}
}
