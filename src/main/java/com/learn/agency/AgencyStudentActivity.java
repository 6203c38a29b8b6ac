/*
 * Runs the agency student screen. onCreate encrypts the current user id and the agencyId extra
 * with DesCipher under a fixed key, and builds the date formats and today's date. It then wires
 * the header and filter buttons to listener objects, each built with this activity, and calls
 * loadClasses, which shows a loading dialog and starts a background thread. filterByStatus
 * rebuilds displayedClasses from allClasses or bookedClasses, and showSearchDialog lists that
 * result for picking a class. onLoadMore asks for another page only when the last batch was full.
 */
package com.learn.agency;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.peldetra.BaseActivity;
import com.peldetra.R;
import com.peldetra.adapter.ClassSystemAdapter;
import com.peldetra.model.Course;
import com.peldetra.utils.AppUtils;
import com.peldetra.utils.DesCipher;
import com.peldetra.LoadingDialog;
import com.peldetra.utils.MyApplication;
import com.peldetra.utils.ScaledDialog;
import com.peldetra.utils.UserPrefs;
import com.peldetra.view.OneListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class AgencyStudentActivity extends BaseActivity implements
		OneListView.OnLoadMoreListener {

    private SimpleDateFormat dayFormat;
	private Date todayDate = null;
	private Date selectedDate = null;
	/**
	 * Both filters start as "-1", the same id that showSearchDialog gives its synthetic first
	 * entry.
	 */
	String teacherIdFilter = "-1";
	String classIdFilter = "-1";

    private String userId;
    String agencyId;
	String agencyName;
	boolean isLoading = false;
	String keyword;
	int pageNumber = 1;
	String statusFilter = "3";

	ProgressDialog loadingDialog;
	OneListView studentListView;
	List allClasses;
	/**
	 * filterByStatus may point this at the very same list object as allClasses or bookedClasses
	 * rather than a copy.
	 */
	List displayedClasses;


	SimpleDateFormat fullDateFormat;
	List bookedClasses;
	/**
	 * Holds the yyyy-MM-dd text of the day onCreate ran, and every date filter compares against
	 * it. A screen left open past midnight keeps the earlier day.
	 */
	private String todayText;
	Map cache;

	EditText searchEdit;
	ArrayList students;
	ArrayList loadedStudents;

	ScaledDialog typeDialog;
	ScaledDialog searchDialog;
	TextView studentSystemButton;
	TextView allButton;
	ImageView allIcon;
	ImageView allSendIcon;
	ImageView noneSearchIcon;

    private ImageView backButton;
    private ImageView homeButton;
    private ImageView searchButton;

	UserPrefs userInfo;

	/**
	 * The no-argument Handlers bind to the Looper of the thread that constructs the activity,
	 * which is the main thread, so posted Runnables run on the UI thread.
	 */
	final Handler loadHandler = new Handler();
	final Runnable loadTask = new StudentListRefreshRunnable(this);
	final Handler mainHandler = new Handler();
	final Runnable refreshTask = new StudentRefreshRunnable(this);
	private Handler messageHandler = new StudentVisibilityHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		MyApplication.getInstance().addActivity(this);
		setContentView(R.layout.agency_students);
		AppUtils.showNoNetworkToast(this);
		
		Intent intent = getIntent();

		// If any step in this block throws, the later assignments are skipped and those fields,
		// including the date formats and todayText, stay null.
		try {
			userInfo = new UserPrefs(this);
			userId = DesCipher.encrypt(userInfo.getUserId(), "CHANGEME");
			
			agencyId = intent.getStringExtra("agencyId");
			// The raw id is overwritten by its ciphertext, and startSessionCheck puts this
			// encrypted form into its request.
			agencyId = DesCipher.encrypt(agencyId, "CHANGEME");
			
			fullDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			dayFormat = new SimpleDateFormat("yyyy-MM-dd");

			todayDate = new Date();

			// The date filters re-parse this text, so comparisons drop the time of day: at 15:30
			// today is still compared as that day's midnight.
			todayText = dayFormat.format(todayDate);

		} catch (Exception e) {
			e.printStackTrace();
		}

	    studentSystemButton = (TextView) findViewById(R.id.ag_student_system_btn);	
		allButton = (TextView) findViewById(R.id.ag_student_all_btn);
		allIcon = (ImageView) findViewById(R.id.ag_all);
		allSendIcon = (ImageView) findViewById(R.id.ag_allSend);
		searchButton = (ImageView) findViewById(R.id.ags_search_btn);

		studentListView = (OneListView) findViewById(R.id.agency_student_list_lv);

		backButton = (ImageView) findViewById(R.id.back_iv);
		homeButton = (ImageView) findViewById(R.id.home_iv);
		noneSearchIcon = (ImageView) findViewById(R.id.none_serch);

		searchEdit = (EditText) findViewById(R.id.ag_student_search_et);

		backButton.setOnClickListener(new StudentFinishClickListener(this));
		homeButton.setOnClickListener(new StudentBroadcastClickListener(this));
		allButton.setOnClickListener(new StudentQueryClickListener(this));
		studentSystemButton.setOnClickListener(new StudentRefreshClickListener(this));
		searchButton.setOnClickListener(new StudentKeywordSearchListener(this));

		// Load page data
		loadClasses();

		allIcon.setOnClickListener(new StudentSelectAllListener(this));
	}

	/**
	 * 请求机构的班级体系数据
	 */
	public void startSessionCheck() {
		// The loading dialog is shown before the thread starts, so it is visible while the request
		// runs.
		showLoading();
		
		final String url = "http://www.eduapp.example:8086/eduapp/agencyInterface.do?classsystemofgency&agency="
				+ agencyId + "&abc=YOUR_ACCESS_CODE";
		Thread thread = new StudentLoadThread(this, url);
		thread.start();
	}

	/**
	 * 在后台线程中加载数据
	 */
	public void loadClasses() {
		showLoading();
		// Each call also opens a fresh loading dialog. It is used for the first load and again by
		// onLoadMore.
		Thread thread = new StudentPageLoadThread(this);
		thread.start();
	}

	
	/**
	 * 班级选择
	 * @param classType
	 */
	public void filterByStatus(String classType) {
		// Starts from a new empty list. The "全部" and "预订" labels replace it with the source list
		// itself, and a label that matches no branch leaves it empty.
		displayedClasses = new ArrayList();
		if (classType.equals("全部")) {
			displayedClasses = allClasses;
		} else if (classType.equals("报名")) {
			for (int i = 0; i < allClasses.size(); i++) {
				Course cs = (Course) allClasses.get(i);
				// Only courses whose status is exactly "1" are kept.
				if (cs.getStatus().equals("1")) {
					displayedClasses.add(cs);
				}
			}
		} else if (classType.equals("预订")) {
			displayedClasses = bookedClasses;
		} else if (classType.equals("正开课")) {
			for (int i = 0; i < allClasses.size(); i++) {
				try {
					// Keeps courses with begin ≤ today ≤ end, inclusive at both ends, so a course
					// whose begin and end dates are both today is kept.
					if (dayFormat
							.parse(((Course) allClasses.get(i))
									.getBeginTime()).getTime() <= dayFormat
							.parse(todayText).getTime()
							&& dayFormat.parse(
									((Course) allClasses.get(i))
											.getEndTime()).getTime() >= dayFormat
									.parse(todayText).getTime()) {
						displayedClasses.add(allClasses.get(i));
					}
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
		} else if (classType.equals("待开课")) {
			for (int i = 0; i < allClasses.size(); i++) {
				try {
					// Strictly after today, so a course that begins today falls under the previous
					// branch instead.
					if (dayFormat
							.parse(((Course) allClasses.get(i))
									.getBeginTime()).getTime() > dayFormat
							.parse(todayText).getTime()) {
						displayedClasses.add(allClasses.get(i));
					}
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
		} else if (classType.equals("已完课")) {
			for (int i = 0; i < allClasses.size(); i++) {
				try {
					// Keeps courses that ended before today. For well-formed dates with begin ≤
					// end, these three date filters put each course in exactly one group.
					if (dayFormat
							.parse(((Course) allClasses.get(i))
									.getEndTime()).getTime() < dayFormat
							.parse(todayText).getTime()) {
						displayedClasses.add(allClasses.get(i));
					}
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
		}
	}

    /**
     * 显示班级状态选择框
     */
	public void showTypeDialog(String status) {
		// Builds a new dialog on each call and shows it before looking up its views.
		typeDialog = new ScaledDialog(AgencyStudentActivity.this,
				R.layout.tc_type, R.style.Theme_dialog);
		typeDialog.show();

		RadioGroup r = (RadioGroup) typeDialog.findViewById(R.id.tct_radioGroupd);
		RadioButton all = (RadioButton) typeDialog.findViewById(R.id.all);

		RadioButton trial = (RadioButton) typeDialog.findViewById(R.id.ed);
		RadioButton trial1 = (RadioButton) typeDialog.findViewById(R.id.ing);
		RadioButton trial2 = (RadioButton) typeDialog.findViewById(R.id.before);
		RadioButton trial3 = (RadioButton) typeDialog.findViewById(R.id.enroll);
		RadioButton trial5 = (RadioButton) typeDialog.findViewById(R.id.order);

		TextView title = (TextView) typeDialog.findViewById(R.id.area_center_tv);
		title.setText(R.string.select_states);

		trial2.setText(R.string.teacher_class_studented);
		ImageView back = (ImageView) typeDialog
				.findViewById(R.id.tc_back_iv);
		ImageView close = (ImageView) typeDialog
				.findViewById(R.id.tc_close_iv);

		// status is compared with the localized label texts, and the first matching branch decides
		// which button starts checked.
		if (status.equals(this.getString(R.string.teacher_class_all))) {
			all.setChecked(true);
		} else if (status.equals(this
				.getString(R.string.teacher_class_report))) {
			trial.setChecked(true);
		} else if (status.equals(this
				.getString(R.string.teacher_class_book))) {
			trial1.setChecked(true);
		} else if (status.equals(this
				.getString(R.string.teacher_class_studented))) {
			trial2.setChecked(true);
		} else if (status.equals(this
				.getString(R.string.teacher_class_report))) {
			trial3.setChecked(true);
		} else if (status.equals(this
				.getString(R.string.teacher_class_ready))) {
			trial5.setChecked(true);
		}

		back.setOnClickListener(new StudentDialogDismissListener(this));
		close
				.setOnClickListener(new StudentPopupCloseListener(this));
		
		// A change of choice is handled by StudentStatusCheckedListener, which receives this
		// activity.
		r
				.setOnCheckedChangeListener(new StudentStatusCheckedListener(this));
	}

	/**
	 * 显示班级信息选择框
	 */
	public void showSearchDialog() {
		searchDialog = new ScaledDialog(this, R.layout.search_class,
				R.style.Theme_dialog);
		searchDialog.show();

		ImageView close = (ImageView) searchDialog.findViewById(R.id.sc_close_iv);
		ImageView backIv = (ImageView) searchDialog.findViewById(R.id.sc_back_iv);

		ListView view = (ListView) searchDialog.findViewById(R.id.sc_lv);

		TextView title = (TextView) searchDialog.findViewById(R.id.area_center_tv);
		title.setText(R.string.select_shift);
		
		// The title depends on allButton's current text, with "预订" getting the course wording and
		// everything else the class wording.
		if(allButton.getText().toString().equals("预订")){
			title.setText("选择课程");
		}else{
			title.setText("选择班级");
		}
		
		// The synthetic "全部" entry with id "-1" is added only when the list is non-empty and does
		// not already start with it, so reopening the dialog does not stack a second one. A null
		// or empty list goes to the adapter unchanged.
		if (displayedClasses != null && displayedClasses.size() > 0
				&& !"-1".equals(((Course) displayedClasses.get(0)).getId())) {
			// The list is copied before inserting because displayedClasses may share its object
			// with allClasses or bookedClasses, which must not gain the extra entry.
			displayedClasses = new ArrayList(displayedClasses);
			Course cc = new Course();
			cc.setName("全部");
			cc.setAgency("");
			cc.setId("-1");
			displayedClasses.add(0, cc);
		}

	
		ClassSystemAdapter adapter = new ClassSystemAdapter(
				AgencyStudentActivity.this, displayedClasses);
		view.setAdapter(adapter);

		close
				.setOnClickListener(new StudentFilterDismissListener(this));
		backIv.setOnClickListener(new StudentFilterCloseListener(this));
		view.setOnItemClickListener(new StudentCourseItemClickListener(this));
	}


	/**
	 * Each call replaces loadingDialog with a new one, so only the latest dialog is still
	 * referenced. Any exception while showing it is ignored.
	 */
	public void showLoading() {
		try {
			loadingDialog = new LoadingDialog(AgencyStudentActivity.this,
					R.style.LoadingDialog);
			loadingDialog.show();
		} catch (Exception e) {
		}
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {
		// A batch of 20 or more is taken as a full page, so there may be more. For example, 20
		// triggers another load, while 13 turns load-more off and ends the spinner.
		if (students != null && students.size() >= 20) {
			loadClasses();
		} else {
			studentListView.setLoadMoreEnabled(false);
			studentListView.stopLoadMore();
		}
	}

}
