/*
 * Shows the details of one scheduled class, which arrives as a ScheduleItem in the launching
 * Intent, and lets a teacher save a remark or a class note to the server. onCreate encrypts the
 * stored user id (or "-1" when there is none) and a role code with DesCipher. startSessionCheck
 * then binds the views and fills them from the ScheduleItem. onClick routes every tap: the edit
 * icon switches between editing and submitting the remark, the note row opens NoteDialog, and
 * commit sends the note. Both submissions run through StatusRequestTask, which reads submitType
 * when it is built so it later knows whether to store the text as the remark or as the note.
 */
package com.peldetra;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.peldetra.model.ScheduleItem;
import com.peldetra.utils.AppUtils;
import com.peldetra.utils.Constants;
import com.peldetra.utils.DesCipher;
import com.peldetra.utils.MyApplication;
import com.peldetra.utils.UserPrefs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import kankan.wheel.widget.AsynImageView;

import org.json.JSONException;
import org.json.JSONObject;

public class TeacherScheduleDetailsActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * True while the remark is in view mode with the pen icon. It becomes false after the first
	 * tap on the edit icon or the remark field, and the next tap on the edit icon then submits.
	 */
	boolean editable = true;

	private EditText remarkEdit;

	private TextView classNameText;

	private TextView agencyNameText;

	private TextView classText;

	private TextView teacherNameText;

	private TextView classTimeText;

	private TextView dateText;

	private TextView placeText;

	private TextView weekText;

	private AsynImageView teacherImage;

	private ImageView backButton;

	private ImageView homeButton;

	private ScheduleItem schedule;

	private UserPrefs session;

	private String userId;
	private String roleCode;

	private TextView tipText;

	private LinearLayout noteLayout;

	private NoteDialog noteDialog;

	private ImageView commitButton;

	private EditText noteEdit;

	ImageView editButton;

	private boolean active = true;

	/**
	 * 0 means a remark and 1 means a class note. It must be set before each StatusRequestTask is
	 * constructed, because the task copies it into its own field at that moment.
	 */
	private int submitType = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		MyApplication.getInstance().addActivity(this);
		setContentView(R.layout.schedule_details2);
		try {
			session = new UserPrefs(this);
			// The encrypted id is placed directly in request URLs. An exception from encryption is
			// only printed, which leaves userId or roleCode null.
			if (session.getUserId() == null)
				userId = DesCipher.encrypt("-1", "YOUR_DES_KEY");
			else
				userId = DesCipher.encrypt(session.getUserId(), "YOUR_DES_KEY");
			roleCode = DesCipher.encrypt("19", "YOUR_DES_KEY");

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		startSessionCheck();

	}

	/**
	 * Binds every view and sets the click listeners before any data is shown. Without a "bean"
	 * extra, the fields stay empty and the note row is never made visible, so the note dialog
	 * cannot be opened.
	 */
	private void startSessionCheck() {
		remarkEdit = (EditText) findViewById(R.id.scd_remark_et);
		remarkEdit.setOnClickListener(this);
		remarkEdit.setOnFocusChangeListener(new TeacherScheduleDetailsFocusListener(this));
		editButton = (ImageView) findViewById(R.id.scd_edit_iv);
		editButton.setOnClickListener(this);
		tipText = (TextView) findViewById(R.id.schedule_tv_tip);
		classNameText = (TextView) findViewById(R.id.scd_classname_tv);
		agencyNameText = (TextView) findViewById(R.id.scd_agencyname_tv);
		classText = (TextView) findViewById(R.id.scd_class_tv);
		teacherNameText = (TextView) findViewById(R.id.scd_teachername_tv);
		classTimeText = (TextView) findViewById(R.id.scd_classtime_tv);
		dateText = (TextView) findViewById(R.id.scd_date_tv);
		placeText = (TextView) findViewById(R.id.scd_classplace_tv);
		weekText = (TextView) findViewById(R.id.scd_week_tv);
		noteLayout = (LinearLayout) findViewById(R.id.scheduled_note_ll);
		teacherImage = (AsynImageView) findViewById(R.id.scd_teacher_iv);
		backButton = (ImageView) findViewById(R.id.scd_back_iv);
		backButton.setOnClickListener(this);
		homeButton = (ImageView) findViewById(R.id.home);
		homeButton.setOnClickListener(this);

		Intent intent = getIntent();
		schedule = (ScheduleItem) intent.getSerializableExtra("bean");
		if (schedule != null) {
			remarkEdit.setText(schedule.getRemark());
			classNameText.setText(schedule.getClassName());
			agencyNameText.setText(schedule.getAgencyName());
			classText.setText(schedule.getClassInfo());
			teacherNameText.setText(schedule.getTeacherName());
			// Dashes become slashes only for display. The raw dashed date is still what gets
			// parsed for the weekday and sent to the server.
			String timeString = schedule.getClassDate().replaceAll("-", "/");
			classTimeText.setText(timeString);
			dateText.setText(schedule.getStartTime() + "-" + schedule.getEndTime());
			placeText.setText(schedule.getClassPlace());
			noteLayout.setVisibility(View.VISIBLE);
			noteLayout.setOnClickListener(this);
			// The class date must be in yyyy-MM-dd form. Otherwise the ParseException is printed
			// and the weekday text stays blank.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			try {
				weekText.setText(AppUtils.getChineseWeekday(sdf.parse(schedule
						.getClassDate())));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			loadTeacherImage(schedule.getTeacherImage());
		}
		// The dialog is created once and reused on every tap. Its inner views are looked up again
		// each time it is shown.
		if (noteDialog == null) {
			noteDialog = new NoteDialog(this, R.style.MyDialog);
			noteDialog.setCanceledOnTouchOutside(true);
		}
	}

	/**
	 * Joins the server base with the relative path from the ScheduleItem. It sets the default icon
	 * first, then hands the full URL to AsynImageView; any exception is printed to standard
	 * output.
	 */
	public void loadTeacherImage(String path) {
		try {
			String url = "http://www.courses.example:8086/courseapp/" + path;
			teacherImage.setImageResource(R.drawable.icon);
			teacherImage.setImageUrl(url);
		} catch (Exception ex) {
			System.out.println("e-----" + ex);
		}

	}

	public void onClick(View view) {

		switch (view.getId()) {

		// Home sends a broadcast with Constants.finishActivityAction instead of calling finish on
		// this screen alone.
		case R.id.home: {
			Intent intent = new Intent();
			intent.setAction(Constants.finishActivityAction);
			sendBroadcast(intent);
		}
			break;
		case R.id.scd_back_iv:
			finish();
			break;
		case R.id.scheduled_note_ll: {

			// The commit and close buttons are looked up only after show(). They are wired to this
			// activity, so their taps come back through this same switch. A saved note is copied
			// into the field only when it is not blank.
			if (noteDialog != null) {
				noteDialog.show();
				commitButton = (ImageView) noteDialog.findViewById(R.id.commit);
				commitButton.setOnClickListener(this);
				ImageView closeButton = (ImageView) noteDialog
						.findViewById(R.id.close);
				closeButton.setOnClickListener(this);
				noteEdit = (EditText) noteDialog
						.findViewById(R.id.note_content);
				if (!schedule.getNote().toString().trim().equals("")) {
					noteEdit.setText(schedule.getNote());
				}
			}
		}
			break;
		case R.id.close:
			if (noteDialog != null) {
				noteDialog.dismiss();
			}
			break;
		case R.id.commit: {
			// A note that is empty or only whitespace is refused with a toast. Otherwise the
			// trimmed text is UTF-8 URL-encoded, while the system id and class date are appended
			// as they are.
			if (!noteEdit.getText().toString().trim().equals("")) {
				try {
					String systemid = schedule.getSystemId();
					String classTime = schedule.getClassDate();
					submitType = 1;
					String url = "http://www.courses.example:8086/courseapp/teacherInterface.do?addClassNote&userid="
							+ userId
							+ "&systemid="
							+ systemid
							+ "&content="
							+ URLEncoder.encode(noteEdit.getText().toString()
									.trim(), "utf-8") + "&targetTime="
							+ classTime + "&abc=YOUR_API_TOKEN";
					StatusRequestTask task = new StatusRequestTask(url);
					task.execute();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			} else {
				Toast.makeText(this.getApplicationContext(), "内容不能为空！",
						Toast.LENGTH_SHORT).show();
			}
		}
			break;
		case R.id.scd_edit_iv:
			// First tap: enter edit mode, show the done icon and toggle the soft keyboard. Second
			// tap: submit the remark.
			if (editable == true) {
				editable = false;
				editButton.setImageResource(R.drawable.btn_as_done);
				InputMethodManager imm = (InputMethodManager) remarkEdit
						.getContext().getSystemService(
								Context.INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);// 显示软键盘
			} else {
				// Non-blank text is sent as type=2, and the pen icon and view mode return at once,
				// before the server answers. Blank text shows a toast, stays in edit mode and
				// moves focus to the edit button.
				if (!remarkEdit.getText().toString().trim().equals("")) {
					String systemId = schedule.getSystemId();
					String startTime = schedule.getClassDate();
					String text = "";
					try {
						text = URLEncoder.encode(remarkEdit.getText()
								.toString().trim(), "utf-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					submitType = 0;
					String url = "http://www.courses.example:8086/courseapp/userInterface.do?addMyRemarks"
							+ "&userid="
							+ userId
							+ "&systemid="
							+ systemId
							+ "&startTime="
							+ startTime
							+ "&content="
							+ text
							+ "&type=2";
					StatusRequestTask task = new StatusRequestTask(url);
					task.execute();
					editButton.setImageResource(R.drawable.bg_nd_pen);
					editable = true;
				} else {
					Toast.makeText(getApplicationContext(),
							"请输入内容", Toast.LENGTH_SHORT).show();
					editButton.setFocusable(true);
					editButton.setFocusableInTouchMode(true);
					editButton.requestFocus();
					editButton.requestFocusFromTouch();
				}
			}
			break;
		// Tapping the remark field enters edit mode the same way as the first edit-icon tap, but
		// without toggling the keyboard.
		case R.id.scd_remark_et:
			if (editable == true) {
				editable = false;
				editButton.setImageResource(R.drawable.btn_as_done);
				remarkEdit.setFocusable(true);
			}

			break;

		}
	}

	/**
	 * Sends a GET request on a background thread, reads the whole body and keeps its "status"
	 * field. onPostExecute then runs on the UI thread, closes the note dialog and, only when
	 * status is "1", copies the trimmed text into the ScheduleItem.
	 */
	class StatusRequestTask extends AsyncTask<Void, Void, Void> {

		private String url;
		/**
		 * Captured when the task is constructed, so a later tap that changes submitType does not
		 * change how this result is applied.
		 */
		private final int type = submitType;
		StringBuffer buffer = null;

		String status;

		public StatusRequestTask(String url) {
			this.url = url;
		}

		@Override
		protected Void doInBackground(Void... params) {
			HttpURLConnection urlConnection = null;
			BufferedReader reader = null;
			try {
				urlConnection = (HttpURLConnection) new URL(
						url).openConnection();
				urlConnection.setRequestMethod("GET");
				// Body lines are joined without separators, and the result must parse as a single
				// JSON object.
				reader = new BufferedReader(
						new InputStreamReader(urlConnection.getInputStream()));
				StringBuilder sb = new StringBuilder();
				String line;
				while ((line = reader.readLine()) != null)
					sb.append(line);
				reader.close();
				JSONObject json = new JSONObject(sb.toString());
				status = json.getString("status");

			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			} finally {
				if (reader != null) {
					try {
						reader.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (urlConnection != null) {
					urlConnection.disconnect();
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// The dialog is dismissed for remark submissions too, even when it was never shown.
			if (noteDialog != null) {
				noteDialog.dismiss();
			}
			// status stays null when the request failed
			if ("1".equals(status)) {
				Toast.makeText(getApplicationContext(), "提交成功",
						Toast.LENGTH_SHORT).show();
				// The ScheduleItem is updated only on success. After a failure it keeps the old
				// remark or note, while the edit field keeps the typed text.
				if (type == 0) {
					schedule.setRemark(remarkEdit.getText().toString().trim());
					editButton.setImageResource(R.drawable.bg_nd_pen);
				} else {
					schedule.setNote(noteEdit.getText().toString()
							.trim());
				}
				remarkEdit.clearFocus();

			} else {
				Toast.makeText(getApplicationContext(), "提交失败",
						Toast.LENGTH_SHORT).show();
			}

		}
	}

}
