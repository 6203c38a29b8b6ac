/*
 * Lists a teacher's students page by page, filtered by a status mode, a chosen class system and a
 * keyword, and lets the teacher select every listed student and message them. onCreate encrypts
 * the user id, wires the listeners and starts two loads at once. startSessionCheck fetches the
 * first student page through StudentListTask, and ClassListTask fetches the teacher's class
 * systems for the class picker dialog. Student results are not applied inside the task; they are
 * passed on as message 1 to messageHandler. The status button builds the picker from classList
 * according to filterMode, comparing each class's start and end dates with today as yyyy-MM-dd
 * strings.
 */
package com.peldetra;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.peldetra.model.Course;
import com.peldetra.adapter.ClassSystemAdapter;
import com.peldetra.adapter.ClassSystemAdapter2;
import com.peldetra.adapter.ContactListAdapter;
import com.peldetra.adapter.TeacherClassDialogAdapter;
import com.peldetra.utils.ApiClient;
import com.peldetra.utils.DesCipher;
import com.peldetra.utils.MyApplication;
import com.peldetra.utils.ScaledDialog;
import com.peldetra.utils.UserPrefs;
import com.peldetra.view.OneListView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class TeacherStudentActivity extends BaseActivity implements
		OneListView.OnLoadMoreListener {

	String userId;
	private UserPrefs session;

	private String response;

	private ImageView backButton;

	OneListView studentListView;

	/**
	 * classList holds the Course entries parsed by ClassListTask, and the picker's filters read
	 * from it.
	 */
	ArrayList classList;
	ArrayList studentList;

	/**
	 * Holds only the most recent page returned by parseUsers. onLoadMore uses its size to decide
	 * whether another page may exist.
	 */
	ArrayList pageList;

	TextView typeText;
	TextView statusText;

	private ImageView searchButton;
	private EditText searchEdit;

	ScaledDialog searchDialog;

	private ListView dialogList;

	ProgressDialog loadingDialog;

	ClassSystemAdapter listAdapter;
	private ClassSystemAdapter2 groupAdapter;
	ImageView emptyImage;
	private boolean allSelected = false;
	ContactListAdapter messageAdapter;

	private ImageView filterButton;
	private ImageView statusButton;
	private ImageView selectAllButton;
	private ImageView sendMessageButton;

	/**
	 * One-based page number sent as pages=. A new search resets it to 1, and onLoadMore increases
	 * it.
	 */
	int pageNumber = 1;

	/**
	 * filterMode is sent as status= in the student query and also picks the picker filter; the
	 * default 3 keeps classes running today. systemId is sent as system= and starts as "-1".
	 */
	int filterMode = 3;
	String systemId = "-1";

	private SimpleDateFormat sdf;
	/**
	 * Set once in onCreate, so the picker compares against the date the screen was opened, even if
	 * it stays open past midnight.
	 */
	private String currentDate;

	/*
	 * **************用于课程筛选***************************
	 */
	ArrayList allList;
	ArrayList filteredList;
	String tempKey;
	String tempText;
	int tempCount;
	/*
	 * **********************************************
	 */

	/* 用于判断课程是否加载完 */
	private boolean loadFinished = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		MyApplication.getInstance().addActivity(this);
		setContentView(R.layout.teacher_student);

		try {
			session = new UserPrefs(this);
			// Unlike the schedule screen, there is no "-1" fallback for a missing user id here.
			// Any exception is printed and leaves userId or sdf unset.
			userId = DesCipher.encrypt(session.getUserId(), "YOUR_DES_KEY");
			sdf = new SimpleDateFormat("yyyy-MM-dd");
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		backButton = (ImageView) findViewById(R.id.ts_back_iv);
		emptyImage = (ImageView) findViewById(R.id.none_iv);
		studentListView = (OneListView) findViewById(R.id.ts_lv);
		typeText = (TextView) findViewById(R.id.ts_type_btn);
		statusText = (TextView) findViewById(R.id.ts_statues_btn);
		searchButton = (ImageView) findViewById(R.id.ts_search_btn);
		filterButton = (ImageView) findViewById(R.id.img1);
		statusButton = (ImageView) findViewById(R.id.img2);
		selectAllButton = (ImageView) findViewById(R.id.select_all);
		sendMessageButton = (ImageView) findViewById(R.id.send_message);

		searchEdit = (EditText) findViewById(R.id.ts_search_et);

		// Each button gets its own listener instance, and all of them read and write the same
		// activity fields.
		selectAllButton.setOnClickListener(new TeacherStudentClickListener());
		sendMessageButton.setOnClickListener(new TeacherStudentClickListener());
		searchButton.setOnClickListener(new TeacherStudentClickListener());
		typeText.setOnClickListener(new TeacherStudentClickListener());
		filterButton.setOnClickListener(new TeacherStudentClickListener());
		statusText.setOnClickListener(new TeacherStudentClickListener());
		statusButton.setOnClickListener(new TeacherStudentClickListener());
		backButton.setOnClickListener(new TeacherStudentBackClickListener(TeacherStudentActivity.this));
		// The student page request and the class-list task run at the same time. currentDate is
		// assigned after both start, but it is only read when the status picker opens.
		startSessionCheck();
		new ClassListTask().execute();
		currentDate = sdf.format(new Date());

		((ImageView) findViewById(R.id.home)).setOnClickListener(new TeacherStudentBroadcastClickListener(
				TeacherStudentActivity.this));

	}

	/**
	 * Shows a new loading dialog on every call and URL-encodes the keyword as UTF-8. The query
	 * always asks for 20 rows per page using the current filterMode, systemId and pageNumber, so
	 * after two load-more calls it sends pages=3.
	 */
	public void startSessionCheck() {
		showLoadingDialog();
		String keyword = searchEdit.getText().toString();
		try {
			keyword = URLEncoder.encode(keyword, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String url = "http://www.courses.example:8086/courseapp/teacherInterface.do?getTeacherStudents&userID="
				+ userId
				+ "&status="
				+ filterMode
				+ "&system="
				+ systemId
				+ "&keyword="
				+ keyword
				+ "&pages="
				+ pageNumber
				+ "&lines=20";
		StudentListTask task = new StudentListTask(url);
		task.execute();
	}

	/**
	 * Shows the placeholder image only when the list has no entries. The list must not be null.
	 */
	final void updateEmptyView(ArrayList list) {
		if (list.size() == 0) {
			emptyImage.setVisibility(View.VISIBLE);
		} else {
			emptyImage.setVisibility(View.GONE);
		}
	}

	/**
	 * Builds the class picker but does not show it. The status button later fills its list with
	 * the right adapter and shows it.
	 */
	public void showSearchDialog() {
		searchDialog = new ScaledDialog(this, R.layout.search_class,
				R.style.Theme_dialog);
		ImageView closeButton = (ImageView) searchDialog
				.findViewById(R.id.sc_close_iv);
		ImageView backButton = (ImageView) searchDialog
				.findViewById(R.id.sc_back_iv);
		dialogList = (ListView) searchDialog.findViewById(R.id.sc_lv);
		backButton.setOnClickListener(new TeacherStudentPopupDismissClickListener(TeacherStudentActivity.this));
		closeButton.setOnClickListener(new TeacherStudentPopupCloseClickListener(TeacherStudentActivity.this));
		dialogList.setOnItemClickListener(new TeacherStudentFilterItemClickListener(TeacherStudentActivity.this));
	}

	/**
	 * Every call replaces loadingDialog with a new LoadingDialog. Any exception while creating or
	 * showing it is ignored.
	 */
	public void showLoadingDialog() {
		try {
			loadingDialog = new LoadingDialog(this, R.style.LoadingDialog);
			loadingDialog.show();
		} catch (Exception ex) {

		}
	}

	/**
	 * The fetch and the parse both run in doInBackground and assign classList from the background
	 * thread. onPostExecute builds the picker only when classList is not null, then marks loading
	 * finished and starts TeacherStudentLoadClassesRunnable on a new thread.
	 */
	class ClassListTask extends AsyncTask<Void, Void, Void> {
		final TeacherStudentActivity activity = TeacherStudentActivity.this;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The status button checks this flag, so the picker cannot open while the class list
			// is loading.
			loadFinished = false;
		}

		@Override
		protected Void doInBackground(Void... params) {
			String url = "http://www.courses.example:8086/courseapp/teacherInterface.do?getClassSystemByTeahcerID&userID="
					+ userId;
			String response = new ApiClient().httpGetText(url);
			classList = new ApiClient().parseSystemList(response);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (classList != null) {
				showSearchDialog();
			}
			loadFinished = true;
			new Thread(new TeacherStudentLoadClassesRunnable(this)).start();
		}

	}

	/**
	 * Stores the raw response and the parsed page in activity fields. It then sends a message with
	 * what=1 to messageHandler from the background thread; onPostExecute does nothing extra.
	 */
	class StudentListTask extends AsyncTask<Void, Void, Void> {
		private String url;

		public StudentListTask(String url) {
			this.url = url;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			response = new ApiClient().httpGetText(url);
			pageList = new ApiClient().parseUsers(response);
			Message message = new Message();
			message.what = 1;
			messageHandler.sendMessage(message);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

		}
	}

	private Handler messageHandler = new TeacherStudentHandler(TeacherStudentActivity.this);

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {
		// A full page of 20 rows suggests there may be more. For example, 20 rows moves pageNumber
		// from 1 to 2 and fetches again, while 7 rows or a null page turns load-more off and stops
		// its indicator.
		if (pageList != null && pageList.size() >= 20) {
			pageNumber++;
			startSessionCheck();
		} else {
			studentListView.setLoadMoreEnabled(false);
			studentListView.stopLoadMore();
		}

	}

	final Handler handler = new Handler();
	final Runnable refreshTask = new TeacherStudentDeleteResultRunnable(TeacherStudentActivity.this);

	class TeacherStudentClickListener implements View.OnClickListener {
		final TeacherStudentActivity activity = TeacherStudentActivity.this;

		private TeacherStudentClickListener() {
		}

		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.select_all:
				// Works only when students are listed. The icon shows ag_all_no while everything
				// is selected, and an exception from the adapter is printed without undoing the
				// toggle.
				if (studentList != null && studentList.size() > 0) {
					allSelected = !allSelected;
					if (allSelected) {
						selectAllButton.setImageResource(R.drawable.ag_all_no);
					} else {
						selectAllButton.setImageResource(R.drawable.ag_all);
					}
					try {
						messageAdapter.selectAll(allSelected);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;
			case R.id.send_message:
				if (studentList != null && studentList.size() > 0) {
					messageAdapter.sendSms();
				}
				break;
			case R.id.ts_search_btn:
				// Re-queries only when at least one of the keyword, the type label or the status
				// label has text. It always restarts from page 1.
				if (!searchEdit.getText().toString().equals("")
						|| !typeText.getText().toString().equals("")
						|| !statusText.getText().toString().equals("")) {
					pageNumber = 1;
					startSessionCheck();
				}
				break;
			case R.id.img1:
			case R.id.ts_type_btn:
				showFilterDialog();
				break;
			case R.id.img2:
			case R.id.ts_statues_btn:
				// the dialog only exists once the class list has loaded
				if (loadFinished
						&& (searchDialog != null && !searchDialog.isShowing())) {
					// Mode 1 shows every class from classList. In the date modes below, a class
					// whose date fails to parse is skipped after the exception is printed.
					if (filterMode == 1) {
						ClassSystemAdapter adapter = new ClassSystemAdapter(TeacherStudentActivity.this,
								classList);
						dialogList.setAdapter(adapter);
					} else if (filterMode == 2) {
						// Mode 2 keeps classes whose end date is before today. A class that ended
						// yesterday is kept; one that ends today is not.
						filteredList = new ArrayList();
						for (int i = 0; i < classList.size(); i++) {

							try {
								if (sdf
										.parse(((Course) classList.get(i))
												.getEndDate())
										.getTime() < sdf.parse(currentDate)
										.getTime()) {
									filteredList.add((Course) classList
											.get(i));
								}
							} catch (ParseException e) {
								e.printStackTrace();
							}

						}
						listAdapter = new ClassSystemAdapter(TeacherStudentActivity.this,
								filteredList);
						dialogList.setAdapter(listAdapter);
					} else if (filterMode == 3) {
						// Mode 3 keeps classes where start is on or before today and end is on or
						// after today, with both ends inclusive. A class that starts and ends
						// today is kept.
						filteredList = new ArrayList();
						for (int i = 0; i < classList.size(); i++) {
							try {
								if (sdf
										.parse(((Course) classList.get(i))
												.getStartDate())
										.getTime() <= sdf.parse(currentDate)
										.getTime()
										&& sdf
												.parse(((Course) classList
														.get(i)).getEndDate())
												.getTime() >= sdf.parse(
												currentDate).getTime()) {
									filteredList.add((Course) classList
											.get(i));
								}
							} catch (ParseException e) {
								e.printStackTrace();
							}
						}
						listAdapter = new ClassSystemAdapter(TeacherStudentActivity.this,
								filteredList);
						dialogList.setAdapter(listAdapter);
					} else if (filterMode == 4) {
						// Mode 4 compares the status string with "1" and does not look at dates.
						filteredList = new ArrayList();
						for (int i = 0; i < classList.size(); i++) {
							if (((Course) classList.get(i)).getStatus().equals(
									"1")) {
								filteredList.add((Course) classList.get(i));
							}
						}
						listAdapter = new ClassSystemAdapter(TeacherStudentActivity.this,
								filteredList);
						dialogList.setAdapter(listAdapter);
					} else if (filterMode == 5) {
						// Mode 5 keeps classes whose start date is after today. A class starting
						// today is excluded.
						filteredList = new ArrayList();
						for (int i = 0; i < classList.size(); i++) {
							try {
								if (sdf
										.parse(((Course) classList.get(i))
												.getStartDate())
										.getTime() > sdf.parse(currentDate)
										.getTime()) {
									filteredList.add((Course) classList
											.get(i));
								}
							} catch (ParseException e) {
								e.printStackTrace();
							}
						}
						listAdapter = new ClassSystemAdapter(TeacherStudentActivity.this,
								filteredList);
						dialogList.setAdapter(listAdapter);
					} else if (filterMode == 6) {
						// Mode 6 lists allList with ClassSystemAdapter2 instead of filtering
						// classList.
						groupAdapter = new ClassSystemAdapter2(TeacherStudentActivity.this,
								allList);
						dialogList.setAdapter(groupAdapter);
					}
					searchDialog.show();
				}
			}

		}

		/**
		 * Shows the category dialog at once and passes the adapter the current type label. The
		 * local typeText shadows the field and refers to the dialog's title view, not the
		 * activity's type label.
		 */
		private void showFilterDialog() {
			final ScaledDialog filterDialog = new ScaledDialog(TeacherStudentActivity.this,
					R.layout.aream, R.style.Theme_dialog);
			filterDialog.show();
			ListView filterList = (ListView) filterDialog
					.findViewById(R.id.city_lv);
			// The order of these ids is the order of rows in the list. The same array goes to the
			// item click listener.
			int[] filters = { R.string.teacher_class_all,
					R.string.teacher_class_report,
					R.string.teacher_class_studenting,
					R.string.teacher_class_ready,
					R.string.teacher_class_studented,
					R.string.teacher_class_book };
			filterList.setAdapter(new TeacherClassDialogAdapter(TeacherStudentActivity.this,
					filters, typeText.getText().toString()));
			ImageView backButton = (ImageView) filterDialog
					.findViewById(R.id.area_back_iv);
			TextView typeText = (TextView) filterDialog
					.findViewById(R.id.area_center_tv);
			ImageView closeButton = (ImageView) filterDialog
					.findViewById(R.id.area_close_iv);
			typeText.setText(R.string.teacher_class_dialog_title);
			backButton.setOnClickListener(new TeacherStudentCategoryDismissClickListener(this,filterDialog));
			closeButton.setOnClickListener(new TeacherStudentCategoryCloseClickListener(this,filterDialog));
			filterList
			.setOnItemClickListener(new TeacherStudentCategoryItemClickListener(this,filters, filterDialog));
		}
	}
}
