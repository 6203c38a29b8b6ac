/*
 * Shows one training agency's profile in a swipeable seven-page ViewPager kept in sync with a row
 * of radio-button tabs: profile, courses, activities, teachers and questions. Worker thread
 * classes started here call the fetch methods, which run ApiClient HTTP requests. The show methods
 * then render the results into the pages. Course, teacher and question responses are also written
 * to text files under Constants.learnDir and read back when the device is offline. Many fields are
 * shared between these threads and the UI, including url, response, the paging counters and
 * category, and fetch methods overwrite them. Further paths cover comments, asking a question,
 * collecting, sharing, and an SMS-code check before the agency's phone number is dialled.
 */
package com.peldetra;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.peldetra.adapter.AgencyListAdapter;
import com.peldetra.adapter.AgencyQuestionAdapter;
import com.peldetra.adapter.CommentAdapter;
import com.peldetra.adapter.CoursesAdapter;
import com.peldetra.adapter.PreferItemAdapter;
import com.peldetra.adapter.TeacherListAdapter;
import com.peldetra.model.AgencyDetail;
import com.peldetra.model.AgencyInfo;
import com.peldetra.model.BannerItem;
import com.peldetra.model.ClassInfo;
import com.peldetra.model.TeacherItem;
import com.peldetra.model.AccountInfo;
import com.peldetra.model.UserInfo;
import com.peldetra.utils.ApiClient;
import com.peldetra.utils.AppUtils;
import com.peldetra.utils.Constants;
import com.peldetra.utils.Declare;
import com.peldetra.utils.DesCipher;
import com.peldetra.utils.MyApplication;
import com.peldetra.utils.ScaledDialog;
import com.peldetra.utils.UserPrefs;
import com.peldetra.view.OneListView;
import com.umeng.analytics.MobclickAgent;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kankan.wheel.widget.AsynImageView;
import kankan.wheel.widget.ImageCycleView;
import kankan.wheel.widget.MyListView;

/**
 * Acts as its own click handler for views found in the pages and dialogs, as the tab group's
 * listener, and as the question list's load-more listener.
 */
public class AgencyDetailsActivity extends BaseActivity implements View.OnClickListener,
		RadioGroup.OnCheckedChangeListener, OneListView.OnLoadMoreListener {

	private TextView noCommentInfo;
	private TextView trainingFeatures;
	private TextView phone;
	private ImageView backIv;
	private ImageView commitIv;
	private ImageView askingIv;
	private ImageView commentIv;
	private ImageView shortMsgIv;
	private ImageView telephoneIv;
	private ImageView mapIv;
	private ImageView closeIv;
	private ImageView noCoursesIv;
	private ImageView noTeacherIv;
	private ImageView noQuestionIv;
	ImageView collectIv;
	private AsynImageView agencyImage;
	private MyListView commentList;
	private ListView coursesList;
	private ListView teachersList;
	private RadioGroup tabGroup;
	EditText contentEt;
	private ImageCycleView banner;
	String url;
	String response;
	private RadioButton coursesRb;
	private RadioButton teacherRb;
	private RadioButton answerRb;
	private RadioButton activityRb;
	private ViewPager viewPager;
	/**
	 * Holds the seven inflated page views in pager order. The index of each view is the index used
	 * by setCurrentItem and onPageSelected.
	 */
	private ArrayList pageViews;
	private LinearLayout introduceMoreLl;
	private LinearLayout introduceLl;
	private LinearLayout introduceAgencyLl;
	private LinearLayout introduceMoreUpLl;
	private LinearLayout collectLl;
	private LinearLayout shareLl;
	private LinearLayout askLl;
	private TextView introduceMoreTv;
	private TextView trafficTv;
	List activities;
	private ListView activityList;
	TextView commentNum;
	private ImageView noActivityIv;
	private LinearLayout otherAgencyLl;
	private LinearLayout otherAgencyListLl;
	private TextView otherAgencyCount;
	private ImageView otherAgencyCloseIv;
	private ImageView otherAgencyOpenIv;
	private MyListView otherAgencyLv;
	List otherAgencies;
	String pendingUrl;
	String pendingText;
	String agencyId;
	String encryptedAgencyId;
	private String userId;
	String encryptedUserKey;
	String agencyPhone;
	ScaledDialog inputDialog;
	ProgressDialog loadingDialog;
	private AgencyInfo agencyInfo;
	List agencyData;
	/**
	 * The most recently fetched page of comments, kept apart from comments so its size can decide
	 * whether more pages exist and where to scroll.
	 */
	List commentPage;
	/**
	 * The accumulated comment list shown in commentList.
	 */
	List comments;
	List<ClassInfo> courses;
	List<TeacherItem> teachers;
	/**
	 * The most recently fetched page of questions. Its size of 20 or more means another page may
	 * exist.
	 */
	List questions;
	/**
	 * The accumulated question list bound to answerList.
	 */
	List answers;
	ArrayList<BannerItem> bannerImages;
	UserPrefs session;
	private SimpleDateFormat dateFormat;
	Declare declare;
	private OneListView answerList;
	private RadioButton agencyRb;
	AlertDialog callDialog;
	AccountInfo userAccount;
	String bindPhoneUrl;
	String bindPhoneResponse;
	AgencyDetail firstResult;
	AgencyDetail secondResult;
	private String smsResponse;
	String smsUrl;
	String callUrl;
	PhoneCodeTimer countDownTimer;
	EditText phoneEdit;
	EditText codeEdit;
	private TextView toastTv;
	TextView getCodeTv;
	private Intent intent;
	private PullToRefreshScrollView scrollView;
	private TextView agencyName;
	private TextView address;
	private TextView description;
	private TextView browseCount;
	private TextView askedName;
	/**
	 * Comment page sent as the page parameter of fetchComments, 20 comments per page.
	 */
	int pageNo = 1;
	/**
	 * Question page sent as the pages parameter of fetchQuestions; the answer tab resets it to 1.
	 */
	int questionPage = 1;
	/**
	 * Names the tab that last started a load. The load_more click uses it to choose between
	 * loadQuestions and reloadAgency.
	 */
	String category = "agency";
	/**
	 * Mirrors whether agencyId is in the saved collection, as set by updateCollectState.
	 */
	boolean collected = false;
	/**
	 * Set by loadAgency while the first detail load is running, so reloadAgency does not open a
	 * second loading dialog over it.
	 */
	boolean loading = false;
	int commentCount = 0;
	/**
	 * Starts empty and is filled from the first saved user's mobile only when logged in. It
	 * prefills the phone dialog and is sent by recordCall.
	 */
	String userPhone = "";
	int timeoutMs = 120000;
	/**
	 * Each Handler here is created with the activity on the main thread and is bound to that
	 * thread's Looper. A Runnable posted to it from a worker thread therefore runs where views may
	 * be touched; each is paired with the Runnable declared after it.
	 */
	final Handler refreshHandler = new Handler();
	final Runnable refreshTask = new AgencyDetailsAfterDismissRunnable(this);
	final Handler questionHandler = new Handler();
	final Runnable questionTaskRef = new AgencyDetailsRefreshTask(this);
	final Handler commentHandler = new Handler();
	final Runnable commentTaskRef = new CollectResultTask(this);
	final Handler courseHandler = new Handler();
	final Runnable courseTaskRef = new CancelCollectResultTask(this);
	final Handler teacherHandler = new Handler();
	final Runnable teacherTaskRef = new AgencyPublishResultTask(this);
	final Handler activityHandler = new Handler();
	final Runnable activityTaskRef = new TabDispatchRunnable(this);
	final Handler answerHandler = new Handler();
	final Runnable answerTaskRef = new AnswerSubmitResultTask(this);
	private Handler commentCountHandler = new Handler();
	private Runnable commentCountTaskRef = new CommentCountUpdater(this);
	Handler smsHandler = new Handler();
	Runnable smsTaskRef = new DialPhoneRunnable(this);
	final Handler collectHandler = new Handler();
	final Runnable collectTaskRef = new SendCodeRunnable(this);
	final Handler otherHandler = new Handler();
	final Runnable otherTaskRef = new FollowStateUpdater(this);
	Handler callHandler = new Handler();
	Runnable callTaskRef = new VerifyCodeRunnable(this);
	private ImageCycleView.ImageCycleViewListener bannerListener = new AgencyBannerListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Any failure during setup is printed and swallowed, so the activity may stay open with
		// only part of its state set.
		try {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			MyApplication.getInstance().addActivity(this);
			setContentView(R.layout.agency_details);
			AppUtils.showNoNetworkToast(this);
			session = new UserPrefs(this);
			if (session.isLogined()) {
				// Only the first entry of the saved user list is read.
				userPhone = session.getUsers().get(0).getMobile();
			}
			dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			intent = getIntent();
			// If either encryption throws, the rest of onCreate still runs with the encrypted
			// fields left null.
			try {
				agencyId = intent.getStringExtra("agencyId");
				encryptedAgencyId = DesCipher.encrypt(agencyId, "YOUR_KEY");
				userId = session.getUserId();
				encryptedUserKey = DesCipher.encrypt(userId, "YOUR_KEY");
			} catch (Exception e) {
				e.printStackTrace();
			}
			declare = new Declare();

			// tabGroup and viewPager must be found before bindListeners and initPages use them.
			bindTabs();
			bindListeners();
			initPages();

			// Checking the agency tab after bindListeners lets onCheckedChanged apply the
			// highlighted style if the tab was not already checked. The pager is then set to page
			// 1 either way.
			agencyRb.setChecked(true);
			viewPager.setCurrentItem(1);
			loadAgency();
			checkPhoneBound();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void bindTabs() {
		tabGroup = (RadioGroup) findViewById(R.id.radioGroupd2);
		agencyRb = (RadioButton) findViewById(R.id.agency_rb);
		coursesRb = (RadioButton) findViewById(R.id.courses_rb);
		teacherRb = (RadioButton) findViewById(R.id.teacher_rb);
		answerRb = (RadioButton) findViewById(R.id.answer_rb);
		activityRb = (RadioButton) findViewById(R.id.activity_rb);
		viewPager = (ViewPager) findViewById(R.id.pager);
	}

	/**
	 * Serves the prebuilt views in pageViews directly. Each page object is its own view, which is
	 * why isViewFromObject compares identities. Pages are only added and removed, never recreated.
	 * saveState returns null, so no pager state is kept across recreation.
	 */
	public class AgencyPagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return pageViews.size();
		}

		@Override
		public Object instantiateItem(View arg0, int arg1) {
			((ViewPager) arg0).addView((View) pageViews.get(arg1));
			return pageViews.get(arg1);
		}

		@Override
		public void destroyItem(View arg0, int arg1, Object arg2) {
			((ViewPager) arg0).removeView((View) pageViews.get(arg1));
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == (arg1);
		}

		@Override
		public void finishUpdate(View view) {
		}

		@Override
		public void restoreState(Parcelable p, ClassLoader c) {
		}

		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View view) {
		}
	}

	private void initPages() {
		// Pages 0 and 6 are placeholder layouts that only exist to be bounced off. The five real
		// pages sit at 1 to 5 in tab order: agency, courses, activity, teachers, answers.
		pageViews = new ArrayList();
		pageViews.add(getLayoutInflater().inflate(R.layout.layout_0, null));
		pageViews.add(getLayoutInflater().inflate(R.layout.detail_agency, null));
		pageViews.add(getLayoutInflater().inflate(R.layout.detail_courses, null));
		pageViews.add(getLayoutInflater().inflate(R.layout.detail_activity, null));
		pageViews.add(getLayoutInflater().inflate(R.layout.detail_teachers, null));
		pageViews.add(getLayoutInflater().inflate(R.layout.detail_answer, null));
		pageViews.add(getLayoutInflater().inflate(R.layout.layout_0, null));
		viewPager.setAdapter(new AgencyPagerAdapter());
	}

	private void bindListeners() {
		tabGroup.setOnCheckedChangeListener(this);
		viewPager.setOnPageChangeListener(new PageChangeListener());
	}

	private void loadAgency() {
		// showLoading runs before the flag is set, so this first load always shows a dialog.
		showLoading();
		loading = true;
		new AgencyDetailLoadThread(this).start();
	}

	final void reloadAgency() {
		// Skips the dialog while the first load is still marked as running.
		if (!loading) {
			showLoading();
		}
		new AgencyCoursesLoadThread(this).start();
	}

	/**
	 * Reads the saved collection text from the session and checks whether it lists agencyId, then
	 * swaps the collect icon and the collected flag to match. A parse failure is printed and
	 * leaves both unchanged.
	 */
	private void updateCollectState() {
		try {
			response = session.getCollection();
			if (new ApiClient().parseCollectedClassIds(response).contains(agencyId)) {
				collectIv.setImageDrawable(getResources().getDrawable(R.drawable.cancel_collect));
				collected = true;
			} else {
				collectIv.setImageDrawable(getResources().getDrawable(R.drawable.collect));
				collected = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Despite its name, this is the loader started by every content tab and by load_more on the
	 * answer tab. It shows a dialog and starts an AgencyDataLoadThread.
	 */
	final void loadQuestions() {
		showLoading();
		new AgencyDataLoadThread(this).start();
	}

	/**
	 * Returns the agency's courses grouped by class. When online it fetches and caches them under
	 * agency_courses plus the agency id. When offline it reads that cache file. On any exception
	 * the previous list is returned, and it is empty if the clear had already run.
	 */
	final List fetchCourses() {
		try {
			url = "http://api.learning.example:8086/app/agencyclass.do?classofagency&agencyid=" + agencyId;
			if (AppUtils.isNetworkConnected(this)) {
				response = new ApiClient().httpGetText(url);
				ApiClient.saveTextToFile("agency_courses" + agencyId, response, ".txt");
			} else {
				response = ApiClient.readFileText(Constants.learnDir + "agency_courses" + agencyId + ".txt");
			}

			if (courses != null && courses.size() != 0) {
				courses.clear();
			}
			// parseClassListGroup replaces the list object, so the clear above only affects
			// callers still holding the old list.
			courses = new ApiClient().parseClassListGroup(response);
		} catch (Exception e) {
		}
		return courses;
	}

	/**
	 * Fetches the agency's activities. There is no offline cache here: it returns an empty list
	 * when offline or when the response is null or empty. It also overwrites the shared response
	 * field.
	 */
	protected List startSessionCheck() {
		List activities = new ArrayList();
		String url = "http://api.learning.example:8086/app/activityInterface.do?agencyactivities" + "&agencyid="
				+ agencyId + "&abc=YOUR_ABC_TOKEN";
		if (AppUtils.isNetworkConnected(this)) {
			response = new ApiClient().httpGetText(url);
			if (response != null && !response.equals("")) {
				activities = new ApiClient().parseActivities(response);
			}
		}
		return activities;
	}

	/**
	 * Same online-fetch-and-cache, offline-read-cache pattern as fetchCourses, using
	 * agency_teacher files and the simple teacher parser.
	 */
	final List fetchTeachers() {
		try {
			url = "http://api.learning.example:8086/app/agencyInterface.do?teachersofagency&agencyid="
					+ agencyId;
			if (AppUtils.isNetworkConnected(this)) {
				response = new ApiClient().httpGetText(url);
				ApiClient.saveTextToFile("agency_teacher" + agencyId, response, ".txt");
			} else {
				response = ApiClient.readFileText(Constants.learnDir
						+ "agency_teacher" + agencyId + ".txt");
			}

			if (teachers != null && teachers.size() != 0) {
				teachers.clear();
			}
			teachers = new ApiClient().parseTeacherListSimple(response);
		} catch (Exception e) {
		}
		return teachers;
	}

	/**
	 * Requests question page questionPage with 20 lines. The session's last-request time is
	 * URL-encoded as the date parameter. Offline, the single cached file is read whatever the page
	 * number, and any exception yields an empty list.
	 */
	final List fetchQuestions() {
		List questions = new ArrayList();
		try {
			url = "http://api.learning.example:8086/app/agencyInterface.do?agencyques&objid="
					+ agencyId
					+ "&pages="
					+ questionPage
					+ "&lines=20&date=" + URLEncoder.encode(session.getTime());
			if (AppUtils.isNetworkConnected(this)) {
				response = new ApiClient().httpGetText(url);
				ApiClient.saveTextToFile("agency_question" + agencyId, response, ".txt");
			} else {
				response = ApiClient.readFileText(Constants.learnDir + "agency_question" + agencyId + ".txt");
			}
			// Saves the current time after each request, even one served from cache, so the next
			// request sends this request's time as its date.
			session.saveTime(dateFormat.format(new Date()));
			questions = new ApiClient().parseQuestions(response);
		} catch (Exception e) {
		}
		return questions;
	}

	/**
	 * Renders the accumulated comments and sets up paging. A full last page of 20 enables
	 * pull-from-end to load more, while a short page disables pulling. The pull-to-refresh spinner
	 * is always completed at the end.
	 */
	final void showComments() {
		try {
			if (comments != null && comments.size() > 0) {
				try {
					if (commentPage.size() >= 20) {
						scrollView.setMode(Mode.PULL_FROM_END);
					} else {
						scrollView.setMode(Mode.DISABLED);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				CommentAdapter adapter = new CommentAdapter(
						this, comments, commentList);
				commentList.setAdapter(adapter);
				// Unless pageNo is 2, the list jumps to the last comment before the newest page.
				// For example, with 40 comments and a last page of 20, it selects index 40 - 20 -
				// 1 = 19.
				if (pageNo != 2) {
					if (commentPage != null) {
						commentList.setSelection(comments.size()
								- commentPage.size() - 1);
					} else {
						commentList.setSelection(0);
					}
				}
				noCommentInfo.setVisibility(View.GONE);
			} else {
				noCommentInfo.setVisibility(View.VISIBLE);
			}
			scrollView.onRefreshComplete();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Swaps between the course list and the empty-state image by whether any courses were loaded.
	 * The item click listener is attached in both cases.
	 */
	final void showCourses() {
		try {
			if (courses != null && courses.size() > 0) {
				noCoursesIv.setVisibility(View.GONE);
				coursesList.setVisibility(View.VISIBLE);
				CoursesAdapter adapter = new CoursesAdapter(
						this, courses);
				coursesList.setAdapter(adapter);
			} else {
				noCoursesIv.setVisibility(View.VISIBLE);
				coursesList.setVisibility(View.GONE);
			}
			coursesList.setOnItemClickListener(new CourseItemClickListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Looks the views up again on every call, then shows either the teacher list or the
	 * empty-state image. The item listener is set in both cases.
	 */
	final void showTeachers() {
		try {
			teachersList = (ListView) findViewById(R.id.teachers_list_lv);
			noTeacherIv = (ImageView) findViewById(R.id.none_teacher_iv);
			if (teachers != null && teachers.size() > 0) {
				noTeacherIv.setVisibility(View.GONE);
				teachersList.setVisibility(View.VISIBLE);
				TeacherListAdapter adapter = new TeacherListAdapter(
						this, teachers);
				teachersList.setAdapter(adapter);
			} else {
				noTeacherIv.setVisibility(View.VISIBLE);
				teachersList.setVisibility(View.GONE);
			}
			teachersList.setOnItemClickListener(new TeacherItemClickListener2(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Binds the accumulated answers to the question list and decides whether load-more stays on.
	 * Refresh is disabled in both branches, which is why onRefresh does nothing. The ask icon gets
	 * its listener here because it lives on the answers page.
	 */
	final void showAnswers() {
		try {
			answerList = (OneListView) findViewById(R.id.answer_list_lv);
			answerList.stopRefresh();
			noQuestionIv = (ImageView) findViewById(R.id.none_question_iv);
			askingIv = (ImageView) findViewById(R.id.answer_asking_iv);
			askingIv.setOnClickListener(new AgencyDetailsClickListener(this));
			if (answers != null && answers.size() > 0) {
				noQuestionIv.setVisibility(View.GONE);
			} else {
				noQuestionIv.setVisibility(View.VISIBLE);
			}
			// Only a full page of 20 questions enables load-more, because a shorter page means the
			// server has no more.
			if (questions.size() >= 20) {
				answerList.setLoadMoreEnabled(true);
				answerList.setRefreshEnabled(false);
				answerList.setOnLoadMoreListener(this);
			} else {
				answerList.setLoadMoreEnabled(false);
				answerList.setRefreshEnabled(false);
				answerList.setOnLoadMoreListener(this);
			}

			AgencyQuestionAdapter adapter = new AgencyQuestionAdapter(this, answers);
			answerList.setAdapter(adapter);
			// Same scroll rule as showComments. With 60 answers and a last page of 20, it selects
			// index 60 - 20 - 1 = 39, the last answer before the new page.
			if (questionPage != 2) {
				if (questions != null) {
					answerList.setSelection(answers.size() - questions.size() - 1);
				} else {
					answerList.setSelection(0);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private class PageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		// the empty first and last pages bounce back to the nearest tab page
		@Override
		public void onPageSelected(int index) {
			if (index == 0) {
				viewPager.setCurrentItem(1);
			} else if (index == 1) {
				agencyRb.performClick();
			} else if (index == 2) {
				coursesRb.performClick();
			} else if (index == 3) {
				activityRb.performClick();
			} else if (index == 4) {
				teacherRb.performClick();
			} else if (index == 5) {
				answerRb.performClick();
			} else if (index == 6) {
				viewPager.setCurrentItem(5);
			}
		}
	}

	/**
	 * Shows the activity list or the empty-state image by whether any activities were loaded, and
	 * attaches the item listener in both cases.
	 */
	protected void showActivities() {
		activityList = (ListView) findViewById(R.id.agency_activity_lv);
		noActivityIv = (ImageView) findViewById(R.id.activity_nodata_iv);
		if (activities != null && activities.size() > 0) {
			noActivityIv.setVisibility(View.GONE);
			activityList.setVisibility(View.VISIBLE);
			PreferItemAdapter preferAdapter = new PreferItemAdapter(
					this, activities);
			activityList.setAdapter(preferAdapter);
		} else {
			noActivityIv.setVisibility(View.VISIBLE);
			activityList.setVisibility(View.GONE);
		}
		activityList.setOnItemClickListener(new ActivityItemClickListener(this));
	}

	/**
	 * Binds the profile page's views and listeners, then refreshes the collect icon and calls
	 * reloadAgency. showAgencyDetail calls it first, so each detail render also starts a course
	 * reload. Every exception here is swallowed silently.
	 */
	private void findViews() {
		try {
			backIv = (ImageView) findViewById(R.id.ad_back_iv);
			shareLl = (LinearLayout) findViewById(R.id.share_ll);
			askLl = (LinearLayout) findViewById(R.id.agency_ask_ll);
			commentIv = (ImageView) findViewById(R.id.agency_comment_iv);
			telephoneIv = (ImageView) findViewById(R.id.telephone_iv);
			telephoneIv.setOnClickListener(this);
			mapIv = (ImageView) findViewById(R.id.map_iv);
			noCommentInfo = (TextView) findViewById(R.id.no_comment_info_tv);
			introduceMoreUpLl = (LinearLayout) findViewById(R.id.introduce_more_up_ll);
			introduceMoreLl = (LinearLayout) findViewById(R.id.introduce_more_ll);
			banner = (ImageCycleView) findViewById(R.id.banner_vf);
			tabGroup = (RadioGroup) findViewById(R.id.radioGroupd2);
			coursesList = (ListView) findViewById(R.id.courses_list_lv);
			noCoursesIv = (ImageView) findViewById(R.id.none_courses_iv);
			commentList = (MyListView) findViewById(R.id.agency_comment_list_lv);
			phone = (TextView) findViewById(R.id.phone_tv);
			collectLl = (LinearLayout) findViewById(R.id.collect_ll);
			collectIv = (ImageView) findViewById(R.id.collect_iv);

			introduceLl = (LinearLayout) findViewById(R.id.introduce_ll);
			introduceAgencyLl = (LinearLayout) findViewById(R.id.introduce_angency_ll);
			introduceMoreTv = (TextView) findViewById(R.id.introduce_more_tv);
			shortMsgIv = (ImageView) findViewById(R.id.short_msg_iv);
			introduceMoreLl.setOnClickListener(this);
			introduceMoreUpLl.setOnClickListener(this);
			askLl.setOnClickListener(this);
			shortMsgIv.setOnClickListener(this);
			collectLl.setOnClickListener(this);
			shareLl.setOnClickListener(this);
			commentIv.setOnClickListener(this);
			commentNum = (TextView) findViewById(R.id.agency_comment_num_tv);
			scrollView = (PullToRefreshScrollView) findViewById(R.id.agency_pull2refresh_sv);
			// Pulling from the end of the scroll view is the trigger for loading more comments
			// through RefreshListener.
			scrollView.setMode(Mode.PULL_FROM_END);
			scrollView.setOnRefreshListener(new RefreshListener(this));
			updateCollectState();
			reloadAgency();
			backIv.setOnClickListener(new BackClickListener(this));
			mapIv.setOnClickListener(new MapClickListener(this));

		} catch (Exception e) {
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Each case acts on the id of the clicked view. Views from the profile page, the dialogs
		// and the load-more footer all share this one handler.
		case R.id.agency_comment_iv:
			if (AppUtils.isNetworkConnected(this)) {
				showCommentDialog();
			} else {
				Toast.makeText(this, R.string.intent_f,
						Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.agency_ask_ll:
			showAskDialog();
			break;
		// Close and open swap their own visibility with each other and show or hide the list of
		// other agencies.
		case R.id.other_agency_close_iv:
			otherAgencyCloseIv.setVisibility(View.GONE);
			otherAgencyOpenIv.setVisibility(View.VISIBLE);
			otherAgencyListLl.setVisibility(View.GONE);
			break;
		case R.id.other_agency_open_iv:
			otherAgencyCloseIv.setVisibility(View.VISIBLE);
			otherAgencyOpenIv.setVisibility(View.GONE);
			otherAgencyListLl.setVisibility(View.VISIBLE);
			break;
		case R.id.share_ll:
			if (!AppUtils.isNetworkConnected(this)) {
				Toast.makeText(this, R.string.intent_f, Toast.LENGTH_SHORT).show();
			} else {
				// The share text is the features text, cut to 115 characters. A 200-character text
				// becomes its first 112 characters plus "...", which is 115 characters in total.
				String agencyDescription = agencyInfo.getFeatures() != null ? agencyInfo.getFeatures().toString() : "";
				if (agencyDescription.length() > 115) {
					agencyDescription = agencyDescription.substring(0, 112) + "...";
				}
				Intent intent = new Intent(this, InviteActivity.class);
				intent.putExtra("ShareType", 1);
				intent.putExtra("Type", 0);
				intent.putExtra("targetID", agencyId);
				intent.putExtra("content", agencyDescription);
				intent.putExtra("title", agencyInfo.getName());
				startActivity(intent);
			}
			break;
		// Expands the introduction and fills in features and description only when each is
		// non-empty.
		case R.id.introduce_more_ll:
			introduceAgencyLl.setVisibility(View.GONE);
			introduceLl.setVisibility(View.VISIBLE);

			if (agencyInfo.getFeatures() != null && !agencyInfo.getFeatures().equals("")) {
				trainingFeatures.setVisibility(View.VISIBLE);
				trainingFeatures.setText(AppUtils.formatText(agencyInfo.getFeatures()));
			}
			if (agencyInfo.getDescription() != null && !agencyInfo.getDescription().equals("")) {
				description.setVisibility(View.VISIBLE);
				description.setText(AppUtils.formatText(agencyInfo.getDescription()));
			}

			break;
		// Collapses back to the short introduction, which prefers features and falls back to
		// description, the same rule showAgencyDetail uses.
		case R.id.introduce_more_up_ll:
			introduceAgencyLl.setVisibility(View.VISIBLE);
			introduceLl.setVisibility(View.GONE);

			if (agencyInfo.getFeatures() != null && !agencyInfo.getFeatures().equals("")) {
				introduceMoreTv.setVisibility(View.VISIBLE);
				introduceMoreTv.setText(AppUtils.formatText(agencyInfo.getFeatures()));
			} else if (agencyInfo.getDescription() != null && !agencyInfo.getDescription().equals("")) {
				introduceMoreTv.setVisibility(View.VISIBLE);
				introduceMoreTv.setText(AppUtils.formatText(agencyInfo.getDescription()));
			}

			break;
		case R.id.collect_ll:
			try {
				if (!AppUtils.isNetworkConnected(this)) {
					Toast.makeText(this, R.string.intent_f, Toast.LENGTH_SHORT).show();
				} else {
					// Guests are sent to LoginActivity with sign set to go_back instead of
					// collecting.
					if (!session.isLogined()) {
						Intent intent = new Intent(this,
								LoginActivity.class);
						intent.putExtra("sign", "go_back");
						startActivity(intent);
					} else {
						showLoading();
						new CollectThread(this).start();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.telephone_iv:
			// Dials through recordCall only when the session is bound and has a non-empty mobile.
			// Any other case first goes through the phone verification dialog.
			if (session.isBinding()) {
				if (session.getMobileNumber().equals("")) {
					showPhoneDialog();
				} else {
					recordCall();
				}
			} else {
				showPhoneDialog();
			}
			break;
		case R.id.short_msg_iv: {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setType("vnd.android-dir/mms-sms");
			intent.setData(Uri.parse("smsto:" + agencyPhone));
			startActivity(intent);
			break;
		}
		// Routes by the current category. Only the answer and agency categories load anything; the
		// other tabs ignore load_more.
		case R.id.load_more:
			if (category.equals("answer")) {
				loadQuestions();
			} else if (category.equals("agency")) {
				reloadAgency();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Opens the comment input dialog. Its commit and close buttons get their own listeners, which
	 * read contentEt and inputDialog from the fields set here.
	 */
	private void showCommentDialog() {
		try {
			inputDialog = new ScaledDialog(this, R.layout.comment_dialog,
					R.style.Theme_dialog);
			inputDialog.show();
			commitIv = (ImageView) inputDialog.findViewById(R.id.comment_commit_iv);
			closeIv = (ImageView) inputDialog.findViewById(R.id.close_iv);
			contentEt = (EditText) inputDialog.findViewById(R.id.content_et);
			commitIv.setOnClickListener(new CommentClickListener(this));
			closeIv.setOnClickListener(new DialogCancelListener(this));
		} catch (Exception e) {
		}
	}

	/**
	 * Opens the question dialog with the agency's displayed name. agencyName must already be bound
	 * by showAgencyDetail, otherwise the exception is swallowed and the dialog stays empty.
	 */
	final void showAskDialog() {
		try {
			inputDialog = new ScaledDialog(this, R.layout.asking_dialog, R.style.Theme_dialog);
			inputDialog.show();
			commitIv = (ImageView) inputDialog.findViewById(R.id.commit_question_iv);
			closeIv = (ImageView) inputDialog.findViewById(R.id.close_iv);
			askedName = (TextView) inputDialog.findViewById(R.id.asked_name_tv);
			contentEt = (EditText) inputDialog.findViewById(R.id.ask_content_et);
			askedName.setText(agencyName.getText());
			commitIv.setOnClickListener(new AskClickListener(this));
			closeIv.setOnClickListener(new DialogDismissListener(this));
		} catch (Exception e) {
		}
	}

	/**
	 * Renders the first entry of agencyData into the profile page. It must run after agencyData is
	 * filled. If the list is empty, agencyInfo keeps its previous value, and on the first render
	 * that leaves it null, so the outer catch ends the method.
	 */
	public void showAgencyDetail() {
		try {
			findViews();
			agencyName = (TextView) findViewById(R.id.detail_agency_name_tv);
			address = (TextView) findViewById(R.id.address_content_tv);
			trainingFeatures = (TextView) findViewById(R.id.training_features_tv);
			description = (TextView) findViewById(R.id.agency_description);
			browseCount = (TextView) findViewById(R.id.browse_sum_tv);
			agencyImage = (AsynImageView) findViewById(R.id.agency_img_iv);
			trafficTv = (TextView) findViewById(R.id.traffic_tv);
			otherAgencyLl = (LinearLayout) findViewById(R.id.other_agency_ll);
			otherAgencyListLl = (LinearLayout) findViewById(R.id.other_agency_list_ll);
			otherAgencyCount = (TextView) findViewById(R.id.other_agency_count_tv);
			otherAgencyCloseIv = (ImageView) findViewById(R.id.other_agency_close_iv);
			otherAgencyOpenIv = (ImageView) findViewById(R.id.other_agency_open_iv);
			otherAgencyLv = (MyListView) findViewById(R.id.other_agency_lv);
			otherAgencyCloseIv.setOnClickListener(this);
			otherAgencyOpenIv.setOnClickListener(this);
			if (agencyData != null && agencyData.size() > 0) {
				agencyInfo = (AgencyInfo) agencyData.get(0);
			}
			agencyName.setText(agencyInfo.getName());
			// The phone number is only displayed to logged-in users. agencyPhone is still set
			// below for the SMS and call actions.
			if (session.isLogined()) {
				phone.setText(agencyInfo.getPhone());
			} else {
				phone.setText("");
			}
			// text messages only go to 11-digit mobile numbers
			if (agencyInfo.getPhone().contains("-") || !agencyInfo.getPhone().startsWith("1")
					|| agencyInfo.getPhone().length() != 11) {
				shortMsgIv.setVisibility(View.GONE);
			}
			address.setText(AppUtils.formatText(agencyInfo.getAddress()));
			trafficTv.setText(AppUtils.formatText(agencyInfo.getTraffic()));
			if (agencyInfo.getFeatures() != null && !agencyInfo.getFeatures().equals("")) {
				introduceMoreTv.setVisibility(View.VISIBLE);
				introduceMoreTv.setText(AppUtils.formatText(agencyInfo.getFeatures()));
			} else if (agencyInfo.getDescription() != null && !agencyInfo.getDescription().equals("")) {
				introduceMoreTv.setVisibility(View.VISIBLE);
				introduceMoreTv.setText(AppUtils.formatText(agencyInfo.getDescription()));
			}
			// A non-numeric browse count throws here, and the outer catch skips everything after
			// it, including the image, banner and other agencies.
			Integer seeCount = Integer.valueOf(agencyInfo.getBrowseCount());
			// from 10000 on, the count is shown in units of 万 with two decimals
			if (seeCount >= 10000) {
				// The remainder is zero-padded to four digits and the text is cut two places after
				// the point, so it is truncated rather than rounded. For example, 123456 becomes
				// "12.3456" and then "12.34万"; 10050 becomes "1.0050" and then "1.00万".
				String s = String.valueOf((seeCount / 10000) + "." + String.format("%04d", seeCount % 10000));
				int p = s.indexOf(".");
				browseCount.setText(s.substring(0, p + 3) + "万");
			} else {
				browseCount.setText(String.valueOf(seeCount));
			}
			String imgurl = "http://api.learning.example:8086/app/" + agencyInfo.getImagePath();

			agencyImage.setImageResource(R.drawable.icon);
			agencyImage.setImageUrl(imgurl);
			bannerImages = agencyInfo.getBannerImages();

			if (bannerImages != null && bannerImages.size() > 0) {
				banner.setImageResources(bannerImages, bannerListener);
			}

			agencyPhone = agencyInfo.getPhone();
			otherAgencies = new ArrayList();
			otherAgencies.clear();
			// The other-agencies section keeps its previous visibility when agencyData is empty.
			if (agencyData != null && agencyData.size() > 0) {
				otherAgencies = ((AgencyInfo) agencyData.get(0)).getOtherAgencies();
				if (otherAgencies != null && otherAgencies.size() > 0) {
					otherAgencyLl.setVisibility(View.VISIBLE);
					otherAgencyCount.setText("（" + otherAgencies.size() + "）");
					AgencyListAdapter adapter = new AgencyListAdapter(this, otherAgencies);
					otherAgencyLv.setAdapter(adapter);

				} else {
					otherAgencyLl.setVisibility(View.GONE);
				}
			}
			otherAgencyLv.setOnItemClickListener(new AgencyItemClickListener2(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Creates and shows a fresh dialog each time. The field only references the newest one, so
	 * earlier dialogs must be dismissed through their own reference.
	 */
	public void showLoading() {
		try {
			loadingDialog = new LoadingDialog(this, R.style.LoadingDialog);
			loadingDialog.show();
		} catch (Exception e) {
		}
	}

	/**
	 * Reads the comment count from the status code of the response and posts commentCountTaskRef
	 * to update the view. Because the view update goes through the handler, this method can be run
	 * on a worker thread. A null, empty or non-numeric response leaves commentCount unchanged.
	 */
	protected void loadCommentCount() {
		String url = "http://api.learning.example:8086/app/agencyComment.do?getcommentsize&type=1&targetid="
				+ agencyId;
		String response = new ApiClient().httpGetText(url);
		if (response != null && !response.equals("")) {
			try {
				commentCount = Integer.parseInt(new ApiClient().parseStatusCode(response));
				commentCountHandler.post(commentCountTaskRef);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Fetches comment page pageNo with 20 items. It uses the same date scheme as fetchQuestions
	 * but has no offline cache, and any failure yields an empty list.
	 */
	final List fetchComments() {
		List comments = new ArrayList();
		try {
			url = "http://api.learning.example:8086/app/agencyComment.do?getAllAgencyCommentById&agencyId="
					+ agencyId
					+ "&page="
					+ pageNo
					+ "&size=20&date=" + URLEncoder.encode(session.getTime());
			response = new ApiClient().httpGetText(url);
			session.saveTime(dateFormat.format(new Date()));
			comments = new ApiClient().parseCommentList(response);
		} catch (Exception e) {
		}
		return comments;
	}

	/**
	 * Builds the bind-check URL from the encrypted user id and starts LoadDataThread. If
	 * encryption throws, no thread is started.
	 */
	public void checkPhoneBound() {
		try {
			bindPhoneUrl = "http://api.learning.example:8086/app/userInterface.do?judgmentIsbindPhone&userid="
					+ DesCipher.encrypt(session.getUserId(), "YOUR_KEY");
			new LoadDataThread(this).start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows the phone verification dialog with a custom layout, prefilled with userPhone. The
	 * get-code, close and confirm buttons each get their own listener, which read phoneEdit,
	 * codeEdit and getCodeTv from the fields set here.
	 */
	private void showPhoneDialog() {
		callDialog = new AlertDialog.Builder(this).create();
		// an EditText view lets the soft keyboard open inside the custom window
		callDialog.setView(new EditText(this));
		callDialog.show();
		Window window = callDialog.getWindow();
		window.setContentView(R.layout.activity_yzphonedialog);
		phoneEdit = (EditText) window.findViewById(R.id.yzphone_tel);
		toastTv = (TextView) window.findViewById(R.id.yzphone_toast);
		codeEdit = (EditText) window.findViewById(R.id.yzphone_code);
		getCodeTv = (TextView) window.findViewById(R.id.yzphone_get);
		toastTv.setText("请输入手机号码拨打机构咨询电话！");
		if (userPhone != null) {
			phoneEdit.setText(userPhone);
		}
		ImageView delView = (ImageView) window.findViewById(R.id.yzphone_del);
		TextView confirmView = (TextView) window.findViewById(R.id.yzphone_yz);
		getCodeTv.setOnClickListener(new InputClickListener(this));
		delView.setOnClickListener(new PopupCloseListener(this));
		confirmView.setOnClickListener(new VerifyClickListener(this));
	}

	/**
	 * Checks run in order: being offline shows a toast, a fast double click is silently ignored,
	 * and an empty number or one shorter than 11 characters shows tel_null. Only the length's
	 * lower bound is checked. On success the get-code button is disabled and LoadBgThread requests
	 * the code with the encrypted number.
	 */
	final void sendSmsCode(String phone) {
		if (!AppUtils.isNetworkConnected(this)) {
			Toast.makeText(this, R.string.intent_f,
					Toast.LENGTH_LONG).show();
		} else if (!AppUtils.isFastDoubleClick()) {
			if (phone.equals("")) {
				Toast.makeText(this, R.string.tel_null, Toast.LENGTH_SHORT).show();
			} else {
				if (phone.length() < 11) {
					Toast.makeText(this, R.string.tel_null, Toast.LENGTH_SHORT).show();
				} else {
					getCodeTv.setEnabled(false);
					try {
						phone = DesCipher.encrypt(phone, "YOUR_KEY");
					} catch (Exception e) {
						e.printStackTrace();
					}
					showLoading();
					smsUrl = "http://api.learning.example:8086/app/SmsVerificationInterface.do?getSMS&deviceNumber="
							+ phone + "&type=4";
					new LoadBgThread(this).start();
				}
			}
		}
	}

	/**
	 * Drives the get-code button label during the wait. Each tick shows whole seconds left, so
	 * 59500 ms reads as 59 followed by the mill string, and finishing re-enables the button with
	 * its original label.
	 */
	class PhoneCodeTimer extends CountDownTimer {

		public PhoneCodeTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			getCodeTv.setEnabled(true);
			getCodeTv.setText("获取验证码");
		}

		@Override
		public void onTick(long millisUntilFinished) {
			getCodeTv.setText(String.format("%d%s", millisUntilFinished / 1000, getResources().getString(R.string.mill)));
		}
	}

	/**
	 * Fetches url and parses it with parseSmsResult, keeping the raw text in smsResponse. A null
	 * or empty response returns null.
	 */
	final AgencyDetail fetchAgencyInfo(String url) {
		smsResponse = new ApiClient().httpGetText(url);
		return smsResponse != null && !smsResponse.equals("") ? new ApiClient().parseSmsResult(smsResponse) : null;
	}

	/**
	 * Encrypts the device id, phone and code, builds callUrl for the call-verification request,
	 * and starts NetworkLoadThread after showing a loading dialog.
	 */
	final void submitVerifyCode(String phone, String code) {
		showLoading();
		String mac = AppUtils.getDeviceId(this);
		try {
			mac = DesCipher.encrypt(mac, "YOUR_KEY");
			phone = DesCipher.encrypt(phone, "YOUR_KEY");
			code = DesCipher.encrypt(code, "YOUR_KEY");
		} catch (Exception e) {
			e.printStackTrace();
		}
		callUrl = "http://api.learning.example:8086/app/SmsVerificationInterface.do?adddeviceCall&mobile=" + phone
				+ "&codevalue=" + code + "&deviceid=" + mac;
		new NetworkLoadThread(this).start();
	}

	/**
	 * Builds the call-history URL from the user, agency, agency number and userPhone, then starts
	 * FetchThread to send it.
	 */
	final void recordCall() {
		try {
			url = "http://api.learning.example:8086/app/myCenterInterface.do?addCallhistory&userID="
					+ session.getUserId() + "&agencyID=" + agencyId + "&agencyNum=" + agencyPhone + "&mobileNumber="
					+ userPhone;
			new FetchThread(this).start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back sets RESULT_OK before finishing, so the caller can tell this screen was left
		// normally.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(RESULT_OK);
			finish();
		}

		// Returns false for every key, so keys other than back fall through to default handling.
		return false;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == R.id.agency_rb) {
			resetTabStyles();
			agencyRb.setTextSize(17);
			agencyRb.setTextColor(getResources().getColor(R.color.agency_detail_tab_checked));
			viewPager.setCurrentItem(1);
		} else if (checkedId == R.id.courses_rb) {
			resetTabStyles();
			coursesRb.setTextSize(17);
			coursesRb.setTextColor(getResources().getColor(R.color.agency_detail_tab_checked));
			viewPager.setCurrentItem(2);
			if (!AppUtils.isNetworkConnected(this)) {
				Toast.makeText(this, R.string.intent_f, Toast.LENGTH_SHORT).show();
			} else {
				category = "courses";
				loadQuestions();
			}
		} else if (checkedId == R.id.activity_rb) {
			resetTabStyles();
			activityRb.setTextSize(17);
			activityRb.setTextColor(getResources().getColor(R.color.agency_detail_tab_checked));
			viewPager.setCurrentItem(3);
			if (!AppUtils.isNetworkConnected(this)) {
				Toast.makeText(this, R.string.intent_f, Toast.LENGTH_SHORT).show();
			} else {
				category = "activity";
				loadQuestions();
			}
		} else if (checkedId == R.id.teacher_rb) {
			resetTabStyles();
			teacherRb.setTextSize(17);
			teacherRb.setTextColor(getResources().getColor(R.color.agency_detail_tab_checked));
			viewPager.setCurrentItem(4);
			if (!AppUtils.isNetworkConnected(this)) {
				Toast.makeText(this, R.string.intent_f, Toast.LENGTH_SHORT).show();
			} else {
				category = "teacher";
				loadQuestions();
			}
		} else if (checkedId == R.id.answer_rb) {
			resetTabStyles();
			answerRb.setTextSize(17);
			answerRb.setTextColor(getResources().getColor(R.color.agency_detail_tab_checked));
			viewPager.setCurrentItem(5);
			if (!AppUtils.isNetworkConnected(this)) {
				Toast.makeText(this, R.string.intent_f, Toast.LENGTH_SHORT).show();
			} else {
				category = "answer";
				// Switching to answers always restarts paging from the first page of questions.
				questionPage = 1;
				loadQuestions();
			}
		}
	}

	/**
	 * Restores the unselected size and colour on all five tabs before one is highlighted again.
	 */
	private void resetTabStyles() {
		agencyRb.setTextSize(14);
		agencyRb.setTextColor(getResources().getColor(R.color.agency_detail_tab));
		coursesRb.setTextSize(14);
		coursesRb.setTextColor(getResources().getColor(R.color.agency_detail_tab));
		activityRb.setTextSize(14);
		activityRb.setTextColor(getResources().getColor(R.color.agency_detail_tab));
		teacherRb.setTextSize(14);
		teacherRb.setTextColor(getResources().getColor(R.color.agency_detail_tab));
		answerRb.setTextSize(14);
		answerRb.setTextColor(getResources().getColor(R.color.agency_detail_tab));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Page tracking is paired with onPause so MobclickAgent records one visit per resume-pause
		// cycle.
		MobclickAgent.onPageStart("AgencyDetailsActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("AgencyDetailsActivity");
		MobclickAgent.onPause(this);
	}

	/**
	 * Left empty because showAnswers always disables refresh on the question list.
	 */
	@Override
	public void onRefresh() {
	}

	/**
	 * Loads the next page only when the last page was full. Otherwise it turns load-more off and
	 * stops the list's loading indicator.
	 */
	@Override
	public void onLoadMore() {
		if (questions != null && questions.size() >= 20) {
			loadQuestions();
		} else {
			answerList.setLoadMoreEnabled(false);
			answerList.stopLoadMore();
		}
	}
}
