/*
 * Runs a message screen for one agency. It reads the agency id, name and list type from the
 * launching intent, wires the compose fields, three tab headers and two lists, and for the
 * sent-message type loads the first page of messages through a paged web request. Each network
 * call shows a loading dialog, builds a request URL from the fields and starts a worker thread
 * that is given this activity. Recipient pickers share one dialog layout: a fixed category list,
 * plus class, grade and student lists each filled from its own request. The selection strings
 * systemInfo, studentInfo and userInfo are trimmed by sendNews and put into the send URL, while
 * drafts are read from UserPrefs.
 */
package com.learn.agency;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldetra.BaseActivity;
import com.peldetra.R;
import com.peldetra.adapter.NewsCheckAdapter;
import com.peldetra.adapter.NewsListAdapter;
import com.peldetra.adapter.NewsSourceAdapter;
import com.peldetra.adapter.NewsSummaryAdapter;
import com.peldetra.adapter.TypeItemAdapter;
import com.peldetra.utils.ApiClient;
import com.peldetra.utils.AppUtils;
import com.peldetra.utils.DesCipher;
import com.peldetra.LoadingDialog;
import com.peldetra.utils.MyApplication;
import com.peldetra.utils.ScaledDialog;
import com.peldetra.utils.UserPrefs;
import com.peldetra.view.OneListView;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class AgencyNewsActivity extends BaseActivity implements
		OneListView.OnLoadMoreListener {
	boolean checked = false;
	private ImageView addImage;
	private ImageView backImage;
	TextView titleView;
	private ImageView homeImage;
	String agencyName;
	private String draftData;
	String agencyId;
	private EditText senderEdit;
	String systemId;
	String classId;
	String status;
	/**
	 * Sent as the pages parameter of the message request; onLoadMore asks for this page again with
	 * 20 lines per page.
	 */
	int page = 1;// 页码
	/**
	 * Filled from the "sign" extra; only the value "sended_news" changes the layout in onCreate.
	 */
	private String listType;// 列表类型

	private TextView sendButton;
	private TextView draftButton;
	TextView sendLabel;
	TextView newLabel;
	TextView draftLabel;
	RelativeLayout sendLayout;
	RelativeLayout newLayout;
	RelativeLayout draftLayout;

	LinearLayout newContainer;
	String extraInfo = "";
	private String encodedAgencyId;
	ImageView emptyImage;
	UserPrefs helper;

	OneListView newsListView;
	ListView draftListView;

	NewsSummaryAdapter newsAdapter;
	ProgressDialog loadingDialog;
	TextView inputNumView;
	EditText contentEdit;
	EditText recipientEdit;

	String systemInfo = "";
	/**
	 * showStudentDialog splits this on ";" to mark students that are already selected.
	 */
	String studentInfo = "";// 学员ID集合
	String userInfo = "";

	ScaledDialog gradeDialog;

	ListView gradeListView;
	ScaledDialog studentDialog;

	ListView studentListView;
	ArrayList students;
	ScaledDialog classDialog;
	/**
	 * Its size is compared with the page size of 20 in onLoadMore to decide whether more pages may
	 * exist.
	 */
	List pagedNews;
	List sentNews;
	List drafts;// 草稿箱
	SimpleDateFormat minuteFormat, secondFormat;
	String extraId;
	String note;
	ScaledDialog dialog;
	ArrayList grades;
	private ListView classListView;
	String pendingText = "";
	ArrayList classes;
	/**
	 * Each Handler here is made with the no-arg constructor while the activity is constructed, so
	 * it posts to the looper of the thread that builds the activity; each Runnable beside it holds
	 * this activity.
	 */
	final Handler mainHandler = new Handler();
	final Runnable newsTask = new AgencyNewsRefreshTask(this);
	final Handler classHandler = new Handler();

	final Runnable classTask = new AgencyNewsSendResultTask(this);

	final Handler gradeHandler = new Handler();

	final Runnable gradeTask = new AgencyNewsSaveDraftTask(this);

	final Handler pageHandler = new Handler();
	final Runnable pageTask = new SetItemClickListenerTask(this);

	final Handler studentHandler = new Handler();

	final Runnable studentTask = new DismissProgressAndLoadRunnable(this);

	final Handler systemHandler = new Handler();
	final Runnable systemTask = new DismissProgressAndBindRunnable(this);

	final Handler draftHandler = new Handler();
	final Runnable draftTask = new DismissProgressAndShowRunnable(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		MyApplication.getInstance().addActivity(this);
		setContentView(R.layout.agency_news);
		AppUtils.showNoNetworkToast(this);
		Intent intent = getIntent();
		agencyId = intent.getStringExtra("agencyId");
		agencyName = intent.getStringExtra("agencyName");
		// agencyName and the "sign" value must be non-null, because length() and equals() are
		// called on them later in onCreate.
		listType = intent.getStringExtra("sign");
		try {
			helper = new UserPrefs(this);
			// The encrypted id is the targetID in the message URLs; if encryption throws, the
			// exception is printed and encodedAgencyId stays null.
			encodedAgencyId = DesCipher.encrypt(agencyId, "YOUR_DES_KEY");

			minuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			secondFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		} catch (Exception e) {

			e.printStackTrace();
		}
		senderEdit = (EditText) findViewById(R.id.agn_sender_et);
		recipientEdit = (EditText) findViewById(R.id.agn_recipient_et);
		contentEdit = (EditText) findViewById(R.id.agn_content_et);
		inputNumView = (TextView) findViewById(R.id.input_num_tv);
		addImage = (ImageView) findViewById(R.id.agn_add_iv);
		sendButton = (TextView) findViewById(R.id.agn_sendn_btn);
		draftButton = (TextView) findViewById(R.id.agn_drafen_btn);
		newsListView = (OneListView) findViewById(R.id.agn_news_lv);
		draftListView = (ListView) findViewById(R.id.agn_draft_lv);
		sendLayout = (RelativeLayout) findViewById(R.id.send_rl);
		newLayout = (RelativeLayout) findViewById(R.id.new_rl);
		draftLayout = (RelativeLayout) findViewById(R.id.draft_rl);
		emptyImage = (ImageView) findViewById(R.id.none_iv);
		newContainer = (LinearLayout) findViewById(R.id.new_ll);

		backImage = (ImageView) findViewById(R.id.back_iv);
		homeImage = (ImageView) findViewById(R.id.home_iv);
		titleView = (TextView) findViewById(R.id.title_tv);

		sendLabel = (TextView) findViewById(R.id.send_tv);
		newLabel = (TextView) findViewById(R.id.new_tv);
		draftLabel = (TextView) findViewById(R.id.draft_tv);

		// Names longer than 9 characters are cut to their first 9 and followed by "...", so a
		// 12-character name shows 9 characters plus the dots.
		if (agencyName.length() > 9) {
			senderEdit.setText(agencyName.substring(0, 9) + "...");
		} else {
			senderEdit.setText(agencyName);
		}

		backImage.setOnClickListener(new NewsFinishClickListener(this));
		homeImage.setOnClickListener(new NewsBroadcastClickListener(this));

		sendLayout.setOnClickListener(new AgencyNewsMessageTabListener(this));
		newLayout.setOnClickListener(new AgencyNewsInboxTabListener(this));
		draftLayout.setOnClickListener(new AgencyNewsDraftTabListener(this));
		addImage.setOnClickListener(new AgencyNewsLoadClickListener(this));
		sendButton.setOnClickListener(new AgencyNewsSendClickListener(this));
		draftButton.setOnClickListener(new AgencyNewsReplyClickListener(this));
		newsListView.setOnItemClickListener(new AgencyNewsItemClickListener(this));
		contentEdit.addTextChangedListener(new AgencyNewsCharCountWatcher(this));

		// Only the sent-messages type is handled here: that tab gets the checked background and
		// white text, the other two get unchecked backgrounds and gray text, and only the paged
		// list is visible.
		if (listType.equals("sended_news")) {
			titleView.setText("消息管理");
			startSessionCheck();
			sendLayout
					.setBackgroundResource(R.drawable.new_training_check);
			newLayout
					.setBackgroundResource(R.drawable.new_training_mid_uncheck);
			draftLayout
					.setBackgroundResource(R.drawable.new_training_right_uncheck);
			sendLabel.setTextColor(getResources().getColor(R.color.white));
			newLabel.setTextColor(getResources().getColor(R.color.new_gray));
			draftLabel.setTextColor(getResources().getColor(R.color.new_gray));
			newsListView.setVisibility(View.VISIBLE);
			newContainer.setVisibility(View.GONE);
			draftListView.setVisibility(View.GONE);

		}

		((TextView) findViewById(R.id.clear_up))
				.setOnClickListener(new AgencyNewsClearClickListener(this));
	}

	/**
	 * Sets the no-news image on every call, then shows it only when sentNews is null or empty.
	 */
	final void updateSentEmptyView() {
		emptyImage.setImageResource(R.drawable.none_news_content);
		if (sentNews == null || sentNews.size() <= 0) {
			emptyImage.setVisibility(View.VISIBLE);
		} else {
			emptyImage.setVisibility(View.GONE);
		}
	}

	/**
	 * The shared emptyImage gets the draft picture only when there are no drafts; otherwise it is
	 * hidden and keeps whatever picture it last had.
	 */
	final void updateDraftEmptyView() {
		if (drafts == null || drafts.size() <= 0) {
			emptyImage.setImageResource(R.drawable.none_draft);
			emptyImage.setVisibility(View.VISIBLE);
		} else {
			emptyImage.setVisibility(View.GONE);
		}
	}

	/**
	 * The request carries the encrypted agency id, messageType=1, the current page, 20 lines and
	 * helper.getTime() passed through the single-argument URLEncoder.encode, which uses the
	 * platform default charset. The loading dialog is shown before the thread starts.
	 */
	public void startSessionCheck() {
		showLoadingDialog();
		String requestUrl = "http://www.learnservice.example:8086/learnapp/teacherInterface.do?getMessagesByType&targetID="+
				encodedAgencyId + "&messageType=1&pages="+page+"&lines=20&abc=YOUR_API_TOKEN&date="
				+ URLEncoder.encode(helper.getTime());
		new AgencyNewsNewsLoadThread(this, requestUrl).start();
	}

	/**
	 * Builds a picker with six type entries in a fixed order. The local classListView hides the
	 * field of the same name, so the field is left unchanged here.
	 */
	public void showCategoryDialog() {
		dialog = new ScaledDialog(AgencyNewsActivity.this, R.layout.aream,
				R.style.Theme_dialog);
		dialog.show();
		ListView classListView = (ListView) dialog.findViewById(R.id.city_lv);
		TypeItemAdapter adapter = new TypeItemAdapter(AgencyNewsActivity.this,
				new int[] { R.string.teacher_class_all,
						R.string.teacher_class_report,
						R.string.teacher_class_book,
						R.string.teacher_class_studenting,
						R.string.teacher_class_ready,
						R.string.teacher_class_studented });
		classListView.setAdapter(adapter);
		ImageView backImageView = (ImageView) dialog
				.findViewById(R.id.area_back_iv);
		TextView titleView = (TextView) dialog.findViewById(R.id.area_center_tv);
		ImageView closeView = (ImageView) dialog.findViewById(R.id.area_close_iv);
		titleView.setText("选择类别");
		backImageView.setOnClickListener(new AgencyNewsDialogDismissListener(
				AgencyNewsActivity.this));

		closeView.setOnClickListener(new AgencyNewsDialogCloseListener(
				AgencyNewsActivity.this));

		classListView.setOnItemClickListener(new AgencyNewsTypeItemClickListener(
				AgencyNewsActivity.this));
	}

	/**
	 * The message content is trimmed and URL-encoded, and status=1, messageType=1 and userCount=0
	 * are always sent along with it.
	 */
	public void sendNews() {
		showLoadingDialog();
		// 去掉末尾的分隔符，未选择时传-1
		String receiverInfo1 = userInfo.equals("") ? "-1" : userInfo.substring(
				0, userInfo.length() - 1);
		String systemInfoText = systemInfo.equals("") ? "-1" : systemInfo
				.substring(0, systemInfo.length() - 1);
		String contentText = contentEdit.getText().toString().trim();
		String requestUrl = "http://www.learnservice.example:8086/learnapp/teacherInterface.do?addMessage&targetID="+
				encodedAgencyId + "&content="+URLEncoder.encode(contentText)+"&status=1&userInfo="+receiverInfo1+"&messageType=1&userCount=0&system=" + systemInfoText;
		String url2 = requestUrl;
		new AgencyNewsStatusThread(this, url2).start();
	}

	/**
	 * Starts a worker thread given only this activity, so any draft data it needs must come from
	 * the activity's fields.
	 */
	public void uploadDraft() {
		showLoadingDialog();
		new AgencyNewsPostThread(this).start();
	}

	/**
	 * Runs entirely on the calling thread: it parses the stored draft string into drafts, binds
	 * the draft list, queues pageTask and dismisses the loading dialog before returning.
	 */
	public void loadLocalDrafts() {
		showLoadingDialog();

		draftData = helper.getDraft();
		ApiClient apiClient = new ApiClient();

		drafts = apiClient.parseMessagesReverse(draftData);
		NewsListAdapter adapter2 = new NewsListAdapter(AgencyNewsActivity.this,
				drafts);
		draftListView.setAdapter(adapter2);

		// post only queues the task on the main looper, so it runs after this method returns and
		// after the adapter is set.
		pageHandler.post(pageTask);

		if (loadingDialog != null)
			loadingDialog.dismiss();
	}

	/**
	 * Unlike the message requests, this URL carries the plain agencyId together with the current
	 * status and teacherid=-1.
	 */
	public void loadClasses() {
		showLoadingDialog();
		String requestUrl = "http://www.learnservice.example:8086/learnapp/teacherInterface.do?getClassByStatus&teacherid=-1&agencyid="+
				agencyId + "&status="+status;
		String url3 = requestUrl;
		new AgencyNewsCategoryThread(this, url3).start();
	}

	/**
	 * Class picker: the same layout as the category dialog, filled by NewsSourceAdapter and given
	 * the class list so that its item click handler can read the chosen entry.
	 */
	public void showClassDialog(ArrayList classes) {
		classDialog = new ScaledDialog(AgencyNewsActivity.this, R.layout.aream,
				R.style.Theme_dialog);
		classDialog.show();
		ImageView backImageView = (ImageView) classDialog
				.findViewById(R.id.area_back_iv);
		TextView titleView = (TextView) classDialog.findViewById(R.id.area_center_tv);
		ImageView closeView = (ImageView) classDialog
				.findViewById(R.id.area_close_iv);
		classListView = (ListView) classDialog.findViewById(R.id.city_lv);
		titleView.setText("选择课程");
		NewsSourceAdapter adapter = new NewsSourceAdapter(AgencyNewsActivity.this,
				classes, false, false, checked);
		classListView.setAdapter(adapter);
		classListView.setOnItemClickListener(new AgencyNewsListItemClickListener(
				AgencyNewsActivity.this, classes));

		backImageView.setOnClickListener(new AgencyNewsPopupCloseListener(
				AgencyNewsActivity.this));

		closeView.setOnClickListener(new AgencyNewsPopupDismissListener(
				AgencyNewsActivity.this));
	}

	/**
	 * If encrypting classId throws, encodedClassId stays null and string concatenation puts the
	 * text "null" into coaid.
	 */
	final void loadClassUsers() {
		showLoadingDialog();
		String encodedClassId = null;
		try {
			encodedClassId = DesCipher.encrypt(classId, "YOUR_DES_KEY");
		} catch (Exception e) {
			e.printStackTrace();
		}
		String requestUrl = "http://www.learnservice.example:8086/learnapp/agencyclass.do?getUserByOrder&coaid="
				+ encodedClassId;
		new AgencyNewsRecipientThread(this, requestUrl).start();
	}

	/**
	 * Passes classId and status unencrypted, with teacherid=-1.
	 */
	public void loadSystems() {
		showLoadingDialog();
		String requestUrl = "http://www.learnservice.example:8086/learnapp/teacherInterface.do?getSystemByClass&classid="
				+ classId + "&status=" + status + "&teacherid=-1";
		new AgencyNewsAgencyThread(this, requestUrl).start();
	}

	/**
	 * Grade picker with checkboxes: the close icon is hidden and a commit icon is shown instead,
	 * so the choice is finished through the confirm listener.
	 */
	public void showGradeDialog(ArrayList grades) {
		gradeDialog = new ScaledDialog(AgencyNewsActivity.this, R.layout.aream,
				R.style.Theme_dialog);
		gradeDialog.show();
		ImageView backImageView = (ImageView) gradeDialog
				.findViewById(R.id.area_back_iv);
		TextView titleView = (TextView) gradeDialog.findViewById(R.id.area_center_tv);
		ImageView commitView = (ImageView) gradeDialog
				.findViewById(R.id.commit_iv);
		ImageView closeView = (ImageView) gradeDialog
				.findViewById(R.id.area_close_iv);
		gradeListView = (ListView) gradeDialog.findViewById(R.id.city_lv);
		titleView.setText("选择班级");
		closeView.setVisibility(View.GONE);
		commitView.setVisibility(View.VISIBLE);
		// The empty String array means no grade starts as selected.
		NewsCheckAdapter adapter = new NewsCheckAdapter(AgencyNewsActivity.this,
				grades, new String[0], true, false, checked, false);
		gradeListView.setAdapter(adapter);
		gradeListView.setOnItemClickListener(new AgencyNewsReceiverItemClickListener(
				AgencyNewsActivity.this, grades));

		backImageView.setOnClickListener(new AgencyNewsReceiverDialogCloseListener(
				AgencyNewsActivity.this));

		commitView.setOnClickListener(new AgencyNewsReceiverConfirmListener(
				AgencyNewsActivity.this));
	}

	public void loadStudentsBySystem() {
		showLoadingDialog();
		String requestUrl = "http://www.learnservice.example:8086/learnapp/teacherInterface.do?getStudentBySystem&systemid="
				+ systemId;
		new NewsLoadThread(this, requestUrl).start();
	}

	/**
	 * Student picker shaped like the grade picker, except that earlier choices are shown as
	 * checked.
	 */
	public void showStudentDialog(ArrayList students) {
		studentDialog = new ScaledDialog(AgencyNewsActivity.this, R.layout.aream,
				R.style.Theme_dialog);
		studentDialog.show();
		ImageView backImageView = (ImageView) studentDialog
				.findViewById(R.id.area_back_iv);
		TextView titleView = (TextView) studentDialog.findViewById(R.id.area_center_tv);
		ImageView commitView = (ImageView) studentDialog
				.findViewById(R.id.commit_iv);
		ImageView closeView = (ImageView) studentDialog
				.findViewById(R.id.area_close_iv);
		studentListView = (ListView) studentDialog.findViewById(R.id.city_lv);
		titleView.setText("选择学员");
		closeView.setVisibility(View.GONE);
		commitView.setVisibility(View.VISIBLE);
		// 已选中的学员
		String[] selectedIds = studentInfo.split(";");
		NewsCheckAdapter adapter = new NewsCheckAdapter(AgencyNewsActivity.this,
				students, selectedIds, true, true, checked, true);
		studentListView.setAdapter(adapter);

		backImageView.setOnClickListener(new DialogDismissClickListener(
				AgencyNewsActivity.this));

		commitView.setOnClickListener(new ConfirmStudentSelectListener(
				AgencyNewsActivity.this));
	}

	/**
	 * Each call creates a new dialog and replaces loadingDialog, so later dismiss calls reach only
	 * the most recent one; if creating or showing the dialog throws, the exception is dropped and
	 * the caller still goes on with its request.
	 */
	public void showLoadingDialog() {
		try {
			loadingDialog = new LoadingDialog(this, R.style.LoadingDialog);
			loadingDialog.show();
		} catch (Exception e) {
			return;
		}
	}

	/**
	 * Pull-to-refresh is not handled; the method is empty.
	 */
	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
		// A page with fewer than 20 items, or none at all, is taken as the last one: load-more is
		// turned off and the footer is stopped.
		if (pagedNews == null || pagedNews.size() < 20) {
			newsListView.setLoadMoreEnabled(false);
			newsListView.stopLoadMore();
		} else {
			startSessionCheck();
		}
	}
}
