/*
 * Shows a teacher's profile with courses, subjects and paginated questions, and offers collect,
 * share, message and ask actions. onCreate builds the encrypted ids, binds views in initViews,
 * starts the profile load, sets the collect icon from saved collections and registers
 * ListHeightReceiver, which onDestroy unregisters. showTeacher renders the loaded TeacherItem and
 * then calls showCourses and loadQuestions. Question pages of 20 are fetched by getQuestions,
 * appended in showQuestions, and extended by pulling from the end of the scroll view. Background
 * work runs in thread and runnable classes that receive this activity and use its package-visible
 * fields and Handler/Runnable pairs.
 */
package com.peldetra;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.peldetra.adapter.QuestionAnswerAdapter;
import com.peldetra.adapter.TeacherCoursesAdapter2;
import com.peldetra.adapter.TeacherCoursesTeacherAdapter;
import com.peldetra.model.Question;
import com.peldetra.model.TeacherItem;
import com.peldetra.utils.ApiClient;
import com.peldetra.utils.AppUtils;
import com.peldetra.utils.DesCipher;
import com.peldetra.utils.MyApplication;
import com.peldetra.utils.MyImageView;
import com.peldetra.utils.ScaledDialog;
import com.peldetra.utils.UserPrefs;
import com.umeng.analytics.MobclickAgent;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.AsynImageView;
import kankan.wheel.widget.MyExpandableListView;
import kankan.wheel.widget.MyListView;

public class TeacherDetailsActivity extends BaseActivity {
	/**
	 * All questions loaded so far, across pages; showQuestions appends each new page to it and
	 * ListHeightReceiver indexes into it.
	 */
	private List questionList;
	ScaledDialog dialog;
	private PullToRefreshScrollView scrollView;
	private AsynImageView photoView;
	private ImageView askingIv;
	private ImageView backIv;
	private ImageView homeIv;
	private Drawable collectDrawable;
	private Drawable cancelCollectDrawable;
	private ImageView commitQuestionIv;
	private ImageView closeIv;
	private MyListView coursesListView;
	private MyListView classesListView;
	private MyExpandableListView questionListView;
	TeacherItem teacherInfo;
	TextView specialtyText;
	private TextView nameText;
	private TextView gradeText;
	TextView summaryText;
	@SuppressWarnings("rawtypes")
	List courseList;
	private TextView noCoursesText;
	private TextView noQuestionText;
	private TextView browseSumText;
	TextView introduceMoreText;
	LinearLayout introduceAgencyLayout;
	private LinearLayout introduceMoreLayout;
	private LinearLayout introduceMoreUpLayout;
	LinearLayout introduceLayout;
	private Intent intent;
	private LinearLayout shareLayout;
	private LinearLayout collectLayout;
	private LinearLayout liveLayout;
	String questionUrl;
	String questionResponse;
	String message;
	String questionContent;
	String submitResult;
	String teacherResponse;
	@SuppressWarnings("rawtypes")
	List questions;
	private QuestionAnswerAdapter questionAdapter;
	private TeacherCoursesAdapter2 courseAdapter;
	/**
	 * Within this class it is set only by updateCollectState, so it stays true when no collection
	 * is saved.
	 */
	boolean collected = true;
	String teacherId;
	String encryptedTeacherId;
	/**
	 * When true, loadQuestions also shows the loading dialog before starting the reload.
	 */
	boolean reloadPending = false; // 重复加载
	ProgressDialog progressDialog;
	LinearLayout teacherClassesLayout;
	ImageView teacherClassesIv;
	MyImageView collectIv;
	UserPrefs userSession;
	private ListHeightReceiver receiver;
	boolean expanded = false;
	String userToken;
	String userTokenAlt;

	@SuppressWarnings({"unchecked",})
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		MyApplication.getInstance().addActivity(this);
		setContentView(R.layout.teacher_details);
		AppUtils.checkNetwork(this);
		intent = getIntent();
		try {
			userSession = new UserPrefs(TeacherDetailsActivity.this);
			// A visitor with no user id gets a token built from "-1" instead of null.
			if (userSession.getUserId() == null) {
				userToken = DesCipher.encrypt("-1", "CHANGEME");
			}else{
				userToken = DesCipher.encrypt(userSession.getUserId(), "CHANGEME");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			teacherId = intent.getStringExtra("teacherId");
			// teacherId stays plain for the collection lookup and the question URL; only the
			// encrypted copy goes into the profile request and the own-profile check.
			encryptedTeacherId = DesCipher.encrypt(teacherId, "CHANGEME");
		} catch (Exception e) {
			e.printStackTrace();
		}
		collectDrawable = getResources().getDrawable(R.drawable.collect);
		collectDrawable.setBounds(0, 0, collectDrawable.getMinimumWidth(),
								collectDrawable.getMinimumHeight());
		cancelCollectDrawable = getResources().getDrawable(
								R.drawable.cancel_collect);
		cancelCollectDrawable.setBounds(0, 0,
								cancelCollectDrawable.getMinimumWidth(),
								cancelCollectDrawable.getMinimumHeight());
		// initViews must run before the two calls below because updateCollectState sets collectIv,
		// and encryptedTeacherId must already be set because initViews compares it.
		initViews();
		this.startSessionCheck();
		this.updateCollectState();
		// Listens for the two actions below until onDestroy unregisters it.
		receiver = new ListHeightReceiver();
		IntentFilter filterChange = new IntentFilter();
		filterChange.addAction("android.change.listHeight");
		filterChange.addAction("contactsInfoAdapterchange");
		registerReceiver(receiver, filterChange);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Page timing and session reporting to the analytics agent, paired with the calls in
		// onPause.
		MobclickAgent.onPageStart("TeacherDetailsActivity");
		MobclickAgent.onResume(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("TeacherDetailsActivity");
		MobclickAgent.onPause(this);
	}

	private void initViews() { 
		photoView = (AsynImageView) findViewById(R.id.td_image_iv);
		askingIv = (ImageView) findViewById(R.id.td_asking_iv);
		backIv = (ImageView) findViewById(R.id.td_back_iv);
		homeIv = (ImageView) findViewById(R.id.home_iv);
		nameText = (TextView) findViewById(R.id.td_name_tv);
		specialtyText = (TextView) findViewById(R.id.specialty_tv);
		summaryText = (TextView) findViewById(R.id.td_summary_tv);
		questionListView = (MyExpandableListView) findViewById(R.id.td_question_lv);
		coursesListView = (MyListView) findViewById(R.id.teacher_courses_lv);
		gradeText = (TextView) findViewById(R.id.grade_tv);
		noCoursesText = (TextView) findViewById(R.id.no_courses_tv);
		noQuestionText = (TextView) findViewById(R.id.no_question_tv);
		scrollView = (PullToRefreshScrollView) findViewById(R.id.teacherdetail_sv);
		// Only pulling up from the bottom is enabled, and PullRefreshListener handles it;
		// showQuestions later switches the mode based on page size.
		scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		scrollView.setOnRefreshListener(new PullRefreshListener(this));
		
		classesListView = (MyListView) findViewById(R.id.teacher_courses_lv_class);
		collectIv = (MyImageView) findViewById(R.id.collect_iv);
		collectLayout = (LinearLayout) findViewById(R.id.collect_ll);
		shareLayout = (LinearLayout) findViewById(R.id.share_ll);
		// 单聊
		liveLayout = (LinearLayout) findViewById(R.id.live_ll);
		// 简介
		introduceMoreText = (TextView) findViewById(R.id.introduce_more_tv);
		introduceAgencyLayout = (LinearLayout) findViewById(R.id.introduce_angency_ll);
		introduceMoreLayout = (LinearLayout) findViewById(R.id.introduce_more_ll);
		introduceLayout = (LinearLayout) findViewById(R.id.introduce_ll);
		introduceMoreUpLayout = (LinearLayout) findViewById(R.id.introduce_more_up_ll);
		// 课程
		teacherClassesIv = (ImageView) findViewById(R.id.teacher_classes_iv);
		teacherClassesLayout = (LinearLayout) findViewById(R.id.teacher_classes_ll);
		// Both ids pass through the same encrypt call with the same key, so equal results mean the
		// viewer is this teacher, and the message option is hidden.
		if (encryptedTeacherId.equals(userToken)) {
			liveLayout.setVisibility(View.GONE);
		} else {
			liveLayout.setVisibility(View.VISIBLE);
		}
		browseSumText = (TextView) findViewById(R.id.browse_sum_tv);
		shareLayout.setOnClickListener(new ShareClickListener(this));
		collectLayout.setOnClickListener(new CheckLoginClickListener(this));
		liveLayout.setOnClickListener(new TeacherDetailsActionClickListener(this));
		introduceMoreLayout.setOnClickListener(new TeacherDetailsExpandTextClickListener(this));
		introduceMoreUpLayout.setOnClickListener(new TeacherDetailsCollapseTextClickListener(this));
		teacherClassesIv.setOnClickListener(new TeacherDetailsToggleClickListener(this));
		askingIv.setOnClickListener(new TeacherDetailsRefreshClickListener(this));
		backIv.setOnClickListener(new TeacherDetailsCloseClickListener(this));
		homeIv.setOnClickListener(new TeacherDetailsBroadcastClickListener(this));
	}

	@SuppressWarnings("deprecation")
	private void updateCollectState() {
		// Saved collections are parsed and matched against the plain teacherId; when nothing is
		// saved, the icon and the collected flag stay unchanged.
		String savedCollection = userSession.getCollection();
		if (savedCollection != null) {
			if (new ApiClient().parseCollectedTypeTwo(savedCollection)
									.contains(teacherId)) {
				collectIv.setImageResource(R.drawable.cancel_collect);
				collected = true;
			} else {
				collectIv.setImageResource(R.drawable.collect);
				collected = false;
			}
		}
	}

	public void startSessionCheck() {
		try {
			showLoading();
			// The request carries the encrypted user token, the encrypted teacher id and the area
			// id from UserPrefs; any exception is swallowed, possibly after the loading dialog is
			// already showing.
			String getSignLog = "http://www.school-portal.example:8086/mobileapp/"
									+ "teacherInterface.do?findTeacherDetailById"+"&userID="
									+ userToken + "&teacher="
									+ encryptedTeacherId + "&areaid="
									+ userSession.getAreaId();
			new TeacherDetailsLoadThread(this, getSignLog).start();
		} catch (Exception e) {
		}
	}

	@SuppressWarnings("static-access")
	public void showTeacher() {
		try {
			// Nothing is rendered while teacherInfo is null, and in that case courses and
			// questions are not loaded either.
			if (teacherInfo != null) {
				nameText.setText(teacherInfo.getName());
				gradeText.setText(teacherInfo.getGrade());
				browseSumText.setText(teacherInfo.getBrowseCount());
				// 显示简介
				if (teacherInfo.getIntroduceMore() != null
										&& !teacherInfo.getIntroduceMore()
																.equals("")) {
					introduceMoreText.setVisibility(View.VISIBLE);
					introduceMoreText.setText("       "
											+ teacherInfo.getIntroduceMore());
				} else if (teacherInfo.getIntroduceAgency() != null
										&& !teacherInfo.getIntroduceAgency()
																.equals("")) {
					introduceMoreText.setVisibility(View.VISIBLE);
					introduceMoreText.setText("       "
											+ teacherInfo.getIntroduceAgency());
				}
				loadPhoto(teacherInfo.getPhoto());
				showCourses();
				loadQuestions();
			}
		} catch (Exception e) {
			System.out.println("TeacherDetailsActivity->showTeacher->"+e.getMessage());
		}
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private void showCourses() {
		try {
			// Courses and subjects each fill their own list, and each branch sets noCoursesText,
			// so the block at the end settles its visibility from both.
			if (courseList != null && courseList.size() > 0) {
				noCoursesText.setVisibility(View.GONE);
				coursesListView.setVisibility(View.VISIBLE);
				courseAdapter = new TeacherCoursesAdapter2(
										TeacherDetailsActivity.this, courseList);
				coursesListView.setAdapter(courseAdapter);
				courseAdapter.notifyDataSetChanged();
			} else { 
				noCoursesText.setVisibility(View.VISIBLE);
				coursesListView.setVisibility(View.GONE);
			}
			coursesListView.setOnItemClickListener(new TeacherClassItemOpenClickListener(this));
			if (teacherInfo.getSubjects() != null && teacherInfo.getSubjects().size() > 0) {
				noCoursesText.setVisibility(View.GONE);
				classesListView.setVisibility(View.VISIBLE);
				TeacherCoursesTeacherAdapter agenciesAdapter = new TeacherCoursesTeacherAdapter(
									TeacherDetailsActivity.this,
									teacherInfo.getSubjects());
				classesListView.setAdapter(agenciesAdapter);
			} else {
				noCoursesText.setVisibility(View.VISIBLE);
				classesListView.setVisibility(View.GONE);
			}
			// Example: with 3 courses and no subjects, the subjects branch shows noCoursesText and
			// this first branch hides it again; it stays visible only when both lists are empty or
			// null.
			if (courseList != null && courseList.size() > 0) {
				noCoursesText.setVisibility(View.GONE);
			} else if (teacherInfo.getSubjects() != null
									&& teacherInfo.getSubjects().size() > 0) {
				noCoursesText.setVisibility(View.GONE);
			} else {
				noCoursesText.setVisibility(View.VISIBLE);
			}
			classesListView.setOnItemClickListener(new SubjectItemOpenClickListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void loadPhoto(String photoPath) {
		try {
			String fullPath = "http://www.school-portal.example:8086/mobileapp/" + photoPath;
			// The placeholder icon is set first, so it shows until the image at the base URL plus
			// photoPath arrives.
			photoView.setImageResource(R.drawable.icon);
			photoView.setImageUrl(fullPath);
		} catch (Exception e) {
			System.out.println("e-----" + e);
		}
	}

	public void toggleCollect() {
		// Logged-out users are sent to LoginActivity with sign go_back instead of toggling, and no
		// loading dialog is shown.
		if (userSession.isLogined()) {
			showLoading();
			new CollectToggleThread2(this).start();
		} else {
			Intent goLogin = new Intent(this, LoginActivity.class);
			goLogin.putExtra("sign", "go_back");
			startActivity(goLogin);
		}
	}

	/**
	 * The teacherId parameter shadows the field; the send listener receives this argument together
	 * with the dialog's content field.
	 */
	final void showMessageDialog(final String teacherId, String teacher) {
		if (userSession.isLogined()) {
			// 弹出发送消息框
			dialog = new ScaledDialog(TeacherDetailsActivity.this,
									R.layout.message_dialog,
									R.style.Theme_dialog);
			dialog.show();
			TextView idText = (TextView) dialog
									.findViewById(R.id.live_name_tv);
			ImageView sendIv = (ImageView) dialog
									.findViewById(R.id.message_commit_iv);
			ImageView cancelIv = (ImageView) dialog.findViewById(R.id.close_iv);
			EditText contentEt = (EditText) dialog.findViewById(R.id.content_et);
			// Shows the teacher argument as the recipient name.
			idText.setText(teacher);
			sendIv.setOnClickListener(new MessageSendClickListener2(
				this, contentEt, teacherId));
			cancelIv.setOnClickListener(new  TeacherDetailsDialogCancelListener(this));
		} else {
			Intent goLogin = new Intent(this, LoginActivity.class);
			goLogin.putExtra("sign", "go_back");
			startActivity(goLogin);
		}
	}

	// 提问
	final void showAskDialog() {
		dialog = new ScaledDialog(TeacherDetailsActivity.this,
								R.layout.asking_dialog, R.style.Theme_dialog);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show(); 
		commitQuestionIv = (ImageView) dialog
								.findViewById(R.id.commit_question_iv);
		closeIv = (ImageView) dialog .findViewById(R.id.close_iv);
		// This local nameText shadows the field; its text is copied from the profile header, so it
		// shows whatever the header holds at that moment.
		TextView nameText = (TextView) dialog.findViewById(R.id.asked_name_tv);
		EditText contentText = (EditText) dialog.findViewById(R.id.ask_content_et);
		nameText.setText(this.nameText.getText());
		commitQuestionIv.setOnClickListener(new AskQuestionClickListener(this, nameText, contentText));
		closeIv.setOnClickListener(new DialogDismissClickListener2(this));
		
	}

	/**
	 * Question page that getQuestions requests, starting at 1; firstLoad lets showQuestions scroll
	 * to the top only once.
	 */
	int page = 1;
	Boolean isLoaded = true;
	private boolean firstLoad = true;

	public void loadQuestions() {
		if (reloadPending) {
			showLoading();
		}
		// The loading dialog appears only when reloadPending is set; ReloadDataThread receives
		// this activity.
		new ReloadDataThread(this).start();
	}

	@SuppressWarnings({ "unchecked", "rawtypes"})
	final List getQuestions() {
		List obj = new ArrayList();
		try { 
			// Uses the plain teacherId, unlike the profile request, and asks for 20 lines per
			// page, matching the size checks in showQuestions.
			questionUrl = "http://www.school-portal.example:8086/mobileapp/"
									+ "teacherInterface.do?teacherques"+
									"&objid=" + teacherId
									+ "&pages=" + page + "&lines=20";
			questionResponse = new ApiClient().httpGetText(questionUrl);
			obj = new ApiClient().parseQuestions(questionResponse);
		} catch (Exception e) {
			 System.out.println("TeacherDetailsActivity--->getQuestion---->"+
						e.getMessage());
		}
		return obj;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	final void showQuestions() {
		// Created lazily and not reset here, so pages accumulate; the adapter is rebuilt over the
		// whole list on each call.
		if (questionList == null) {
			questionList = new ArrayList();
		}
		if (questions != null && questions.size() > 0) {
			for (int i = 0; i < questions.size(); i++) {
				questionList.add((Question) questions.get(i));
			}
		}
		if (questionList != null && questionList.size() > 0) {
			// A page shorter than 20 means there are no further pages, so pulling is disabled; a
			// full page keeps pull-from-end on.
			if (questions.size() < 20) {
				scrollView.setMode(PullToRefreshBase.Mode.DISABLED);
			} else {
				scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
			}
			questionAdapter = new QuestionAnswerAdapter(this, this, questionList,userSession);
			questionListView.setAdapter(questionAdapter);
			// Example: with 20 earlier questions and a new page of 20, the selection is 40 - 20 -
			// 1 = 19, the last earlier row; on page 2 the scroll view instead jumps to the top
			// once.
			if (page != 2) {
				if (questions != null) {
					questionListView.setSelection(questionList.size()
										- questions.size() - 1);
				}
			} else {
				if (firstLoad) {
					firstLoad = false; 
					scrollView.getRefreshableView().fullScroll(ScrollView.FOCUS_UP);
				}
			}
			noQuestionText.setVisibility(View.GONE);
		} else {
			// An empty result still clears firstLoad, so a later page 2 does not scroll to the
			// top.
			if (firstLoad) {
				firstLoad = false;
			}
			noQuestionText.setVisibility(View.VISIBLE);
		}
		// Called on every path so the pull indicator stops, whether or not questions arrived.
		scrollView.onRefreshComplete();
	}

	public void showLoading() {
		try {
			// Creates a new dialog on each call; failures to create or show it are ignored.
			progressDialog = new LoadingDialog(this,R.style.LoadingDialog);
			progressDialog.show();
		} catch (Exception e) {
		}
	}

	/**
	 * Each Handler is paired with the runnable declared below it, and every runnable holds this
	 * activity.
	 */
	final Handler handler 		= new Handler();
	final Runnable dismissRunnable = new TeacherDetailsDismissRunnable(this);
	final Handler collectHandler 	= new Handler();
	final Runnable collectResultRunnable = new CollectResultRunnable2(this);
	final Handler cancelHandler 	= new Handler();
	final Runnable cancelCollectRunnable = new CancelCollectRunnable(this);
	final Handler submitHandler 	= new Handler();
	final Runnable submitResultRunnable = new SubmitResultRunnable(this);
	final Handler successHandler 	= new Handler();
	final Runnable submitSuccessRunnable = new SubmitSuccessRunnable(this);
	final Handler refreshHandler = new Handler();
	final Runnable refreshRunnable = new RefreshDataRunnable(this);

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Matches the registerReceiver call in onCreate.
		unregisterReceiver(receiver);
	}

	@SuppressWarnings("rawtypes")
	class ListHeightReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Expects an int extra named index, used both to look up the question in questionList
			// and as the row to select.
			if (intent.getAction().equals("android.change.listHeight")) {
				// findViewById returns the first answer_lv found in the question list's view tree.
				ListView childList = (ListView) questionListView
										.findViewById(R.id.answer_lv);
				// Order: size the answer list for that question's answers, then the outer list,
				// then both together, and only then select the row.
				AppUtils.setListViewHeightForEntriesWide(childList,
										((Question)questionList.get(
										intent.getExtras().getInt("index")))
										.getAnswers());
				AppUtils.setListViewHeight(questionListView);
				AppUtils.setTwoListViewHeight(questionListView, childList);
				questionListView.setSelection(
										intent.getExtras().getInt("index"));
			} else if (intent.getAction().equals("contactsInfoAdapterchange")) {

			}
		}
	}
}
