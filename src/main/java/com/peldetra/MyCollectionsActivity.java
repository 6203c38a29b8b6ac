/*
 * Shows the user's saved favourites (agencies, subjects, teachers and test papers) in four lists,
 * switched by a radio tab group. Each load method opens a loading dialog and starts its own
 * background thread with a URL built from the DES-encrypted user id and a collect type code. The
 * handler and runnable fields are built with this activity, and the list fields, item lists and
 * dialogs are package-visible, so the helper classes that receive the activity can read and change
 * them. Deleting goes through a confirm dialog, then deleteCollection, which starts a thread with
 * the same target id and type.
 */
package com.peldetra;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.peldetra.adapter.AgencyListAdapter3;
import com.peldetra.adapter.CoursesAdapter;
import com.peldetra.adapter.TeacherListAdapter;
import com.peldetra.adapter.TestPaperListAdapter;
import com.peldetra.model.ClassInfo;
import com.peldetra.model.ExamItem;
import com.peldetra.model.TeacherItem;
import com.peldetra.utils.AppUtils;
import com.peldetra.utils.DesCipher;
import com.peldetra.utils.MyApplication;
import com.peldetra.utils.ScaledDialog;
import com.peldetra.utils.UserPrefs;

import java.util.ArrayList;
import java.util.List;

/** 我的收藏：机构、课程、教师、模拟题 */
public class MyCollectionsActivity extends BaseActivity {

	private ImageView backButton;
	private ImageView homeButton;
	private ImageView mapButton;
	/**
	 * One image serves all four lists, so the most recent updateEmptyState call decides whether it
	 * shows.
	 */
	private ImageView emptyImage;
	private RadioGroup tabGroup;

	ListView agencyList;
	ListView subjectList;
	ListView teacherList;
	ListView testList;

	/**
	 * One item list per tab; the four empty-state helpers pass these to updateEmptyState.
	 */
	List agencyItems = new ArrayList();
	List<ClassInfo> subjectItems = new ArrayList<ClassInfo>();
	List<TeacherItem> teacherItems = new ArrayList<TeacherItem>();
	List<ExamItem> testItems = new ArrayList<ExamItem>();

	AgencyListAdapter3 teacherAdapter;
	CoursesAdapter testAdapter;
	TeacherListAdapter agencyAdapter;
	TestPaperListAdapter subjectAdapter;

	boolean agencyTabSelected = false;
	boolean subjectTabSelected = false;
	boolean teacherTabSelected = false;

	/**
	 * Each showLoading call replaces this reference, so it points only to the newest dialog.
	 */
	ProgressDialog loadingDialog;
	ScaledDialog deleteDialog;
	UserPrefs session;
	String userId;
	String tempValue;
	String pendingUrl;
	String pendingAction;
	int tabIndex;

	/**
	 * A no-argument Handler binds to the looper of the thread that builds the activity, which is
	 * the main thread, so runnables posted here from worker threads run where views may be
	 * touched.
	 */
	final Handler agencyHandler = new Handler();
	final Runnable agencyTask = new CollectionsAdapterUpdater(this);

	final Handler teacherHandler = new Handler();
	final Runnable teacherTask = new SubjectListUpdater(this);

	final Handler testHandler = new Handler();
	final Runnable testTask = new TeacherListUpdater(this);

	final Handler refreshHandler = new Handler();
	final Runnable refreshTask = new PaperListUpdater(this);

	final Handler subjectHandler = new Handler();
	final Runnable subjectTask = new FavoriteDeleteRunnable(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or Android throws at runtime.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		MyApplication.getInstance().addActivity(this);
		setContentView(R.layout.my_collections);
		AppUtils.showNoNetworkToast(this);
		session = new UserPrefs(this);
		// If encryption throws, userId stays null, and string concatenation then puts the text
		// "null" into every collections URL.
		try {
			userId = DesCipher.encrypt(session.getUserId(), "YOUR_KEY");
		} catch (Exception e) {
			e.printStackTrace();
		}

		backButton = (ImageView) findViewById(R.id.back_iv);
		homeButton = (ImageView) findViewById(R.id.home_iv);
		mapButton = (ImageView) findViewById(R.id.map_iv);
		emptyImage = (ImageView) findViewById(R.id.none_iv);
		tabGroup = (RadioGroup) findViewById(R.id.radioGroupd3);
		agencyList = (ListView) findViewById(R.id.collections_agency_lv);
		subjectList = (ListView) findViewById(R.id.collections_subject_lv);
		teacherList = (ListView) findViewById(R.id.collections_teacher_lv);
		testList = (ListView) findViewById(R.id.collections_test_lv);

		backButton.setOnClickListener(new FinishClickListener3(this));
		homeButton.setOnClickListener(new ResultCloseClickListener(this));
		mapButton.setOnClickListener(new OpenMapClickListener2(this));
		tabGroup.setOnCheckedChangeListener(new TabCheckedChangeListener(this));

		// Only the agency list loads on creation, with no tab change needed.
		loadAgencyCollections();
	}

	/**
	 * The type and id are appended without URL encoding; for example, collectType "3" ends the
	 * query with "&userID=<encrypted id>&collectType=3".
	 */
	private String collectionsUrl(String collectType) {
		return "http://www.studyapp.example:8086/studyapp/myCenterInterface.do?getCollections&userID="
				+ userId + "&collectType=" + collectType;
	}

	/**
	 * Each loader pairs a type code with its own thread class: 3 for agencies, 1 for subjects, 2
	 * for teachers and 5 for test papers. The dialog is shown before the thread starts.
	 */
	final void loadAgencyCollections() {
		showLoading();
		new CollectionsLoadThread(this, collectionsUrl("3")).start();
	}

	final void loadSubjectCollections() {
		showLoading();
		new MyCollectionsInfoThread(this, collectionsUrl("1")).start();
	}

	final void loadTeacherCollections() {
		showLoading();
		new TeacherLoadThread(this, collectionsUrl("2")).start();
	}

	final void loadTestCollections() {
		showLoading();
		new PaperLoadThread(this, collectionsUrl("5")).start();
	}

	/**
	 * A null list and an empty list both show the none_collect image, and one or more items hide
	 * it.
	 */
	private void updateEmptyState(List items) {
		if (items == null || items.size() == 0) {
			emptyImage.setVisibility(View.VISIBLE);
			emptyImage.setImageResource(R.drawable.none_collect);
		} else {
			emptyImage.setVisibility(View.GONE);
		}
	}

	final void updateAgencyEmptyState() {
		updateEmptyState(agencyItems);
	}

	final void updateSubjectEmptyState() {
		updateEmptyState(subjectItems);
	}

	final void updateTeacherEmptyState() {
		updateEmptyState(teacherItems);
	}

	final void updateTestEmptyState() {
		updateEmptyState(testItems);
	}

	/** 删除收藏确认框，collectType：1课程 2教师 3机构 5模拟题 */
	public void showDeleteDialog(String targetId, String collectType) {
		// A new dialog is built on every call, and the field keeps only the latest one.
		deleteDialog = new ScaledDialog(this, R.layout.delete, R.style.Theme_dialog);
		deleteDialog.show();
		TextView delete = (TextView) deleteDialog.findViewById(R.id.delete);
		TextView cancle = (TextView) deleteDialog.findViewById(R.id.d_cancle);
		cancle.setOnClickListener(new DialogDismissClickListener(this));
		// The confirm listener is given the id and the type code, so the delete acts on the row
		// that opened the dialog.
		delete.setOnClickListener(new DeleteCollectionClickListener(this, targetId, collectType));
	}

	final void deleteCollection(String targetId, String collectType) {
		showLoading();
		// A loading dialog opens first, then the thread receives the same id and type code that
		// came from the dialog.
		new DeleteCollectionThread(this, targetId, collectType).start();
	}

	public void showLoading() {
		// If creating or showing the dialog throws, the error is printed and the load continues
		// without a dialog.
		try {
			loadingDialog = new LoadingDialog(this, R.style.LoadingDialog);
			loadingDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
