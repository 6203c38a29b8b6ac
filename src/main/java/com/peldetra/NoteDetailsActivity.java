/*
 * Shows one class note's details and lets the user send a message to its teacher. onCreate
 * encrypts the user id and the teacherID extra, then picks one of three sources in order. A
 * ScheduleItem passed as the bean extra is shown directly; otherwise a noteId extra triggers a
 * fetch by id; otherwise the note list is fetched and showNoteFromList matches recordId against
 * it. Both fetch paths show a loading dialog and start a thread constructed with this activity.
 * The two Handler/Runnable pairs give those threads a way back to the UI thread.
 */
package com.peldetra;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldetra.model.NoteBean;
import com.peldetra.model.ScheduleItem;
import com.peldetra.utils.AppUtils;
import com.peldetra.utils.DesCipher;
import com.peldetra.utils.MyApplication;
import com.peldetra.utils.ScaledDialog;
import com.peldetra.utils.UserPrefs;

import java.util.ArrayList;

import kankan.wheel.widget.AsynImageView;

public class NoteDetailsActivity extends BaseActivity {
	private AsynImageView teacherImage;
	private ImageView backButton;
	private ImageView messageButton;
	private ImageView homeButton;
	private TextView classNameView;
	private TextView classSystemView;
	private TextView teacherView;
	private TextView timeView;
	private TextView remarkView;
	private TextView outlineView;
	private TextView titleView;

	String noteId;
	String recordId;
	ArrayList notes;
	private ScheduleItem noteBean = null;
	UserPrefs session;
	String teacherId;
	ProgressDialog progressDialog;
	String classKey;
	String teacherName;
	String noteUrl;
	ScaledDialog messageDialog;

	final Handler loadHandler = new Handler();
	final Runnable loadRunnable = new NoteDetailsUpdater(this);

	final Handler saveHandler = new Handler();
	final Runnable saveRunnable = new NoteReplyResultRunnable(this);

	private String encryptedUserId;
	private String teacherImagePath;

	String teacherIdKey;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		MyApplication.getInstance().addActivity(this);
		setContentView(R.layout.note_details);
		AppUtils.showNoNetworkToast(this);
		try {
			session = new UserPrefs(this);
			// With no stored user id, "-1" is encrypted instead, so the screen still has an
			// encrypted id to send.
			if (session.getUserId() == null) {
				encryptedUserId = DesCipher.encrypt("-1", "YOUR_KEY");
			} else {
				encryptedUserId = DesCipher.encrypt(session.getUserId(),
						"YOUR_KEY");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		Intent intent = getIntent();
		// Each extra is read in its own try, so one failure does not skip the others. Errors are
		// swallowed and leave that field null.
		try {
			recordId = intent.getStringExtra("recordID");

			teacherId = DesCipher.encrypt(intent.getStringExtra("teacherID"),
					"YOUR_KEY");

		} catch (Exception e) {

		}
		try {
			noteBean = (ScheduleItem) intent
					.getSerializableExtra("bean");
		} catch (Exception e) {

		}
		try {
			noteId = intent.getStringExtra("noteId");
		} catch (Exception e) {

		}
		homeButton = (ImageView) findViewById(R.id.home);
		backButton = (ImageView) findViewById(R.id.nd_back_iv);
		messageButton = (ImageView) findViewById(R.id.nd_mess_iv);
		teacherImage = (AsynImageView) findViewById(R.id.nd_teacher_iv);
		classNameView = (TextView) findViewById(R.id.nd_classname_tv);
		classSystemView = (TextView) findViewById(R.id.nd_classsystem_tv);
		teacherView = (TextView) findViewById(R.id.nd_teacher_tv);
		timeView = (TextView) findViewById(R.id.nd_time_tv);
		remarkView = (TextView) findViewById(R.id.nd_beizhu_tv);
		outlineView = (TextView) findViewById(R.id.nd_outline_tv);
		titleView = (TextView) findViewById(R.id.nd_title_tv);
		backButton.setOnClickListener(new NoteDetailsFinishListener(this));
		messageButton.setOnClickListener(new NoteDetailsReplyClickListener(this));
		homeButton.setOnClickListener(new NoteDetailsBroadcastListener(this));

		// The order gives a passed bean priority over noteId, and noteId priority over the full
		// list.
		if (noteBean != null) {
			showNoteBean();
		} else if (noteId != null) {
			startSessionCheck();
		} else {
			loadNoteList();

		}

	}

	public void startSessionCheck() {
		// noteUrl is assigned before the thread is created and started.
		noteUrl = "http://www.learning.example:8086/learnapp/userInterface.do?getMyClassNotesByID&noteID="
				+ noteId;

		showLoading(getString(R.string.loading));

		NoteDetailsLoadThread noteDetailsLoadTherad = new NoteDetailsLoadThread(
				this);
		noteDetailsLoadTherad.start();
	}

	public void loadNoteList() {
		showLoading(getString(R.string.loading));

		NoteDetailsFetchThread noteDetailsFetchTherad = new NoteDetailsFetchThread(
				this);
		noteDetailsFetchTherad.start();
	}

	public void showNoteFromList() {
		// Every note is scanned without breaking, so if several share recordId the last one wins.
		// recordId must be non-null. Outline and remark must be non-null because equals is called
		// on them. An empty outline shows "暂无信息" in grey rgb(143,143,143).
		for (int i = 0; i < notes.size(); i++) {
			if (recordId.equals(((NoteBean) notes.get(i)).getRecordId())) {
				classNameView.setText(((NoteBean) notes.get(i)).getClassName());
				teacherView.setText(((NoteBean) notes.get(i)).getTeacherName());
				timeView.setText(((NoteBean) notes.get(i)).getTime());
				titleView.setText(((NoteBean) notes.get(i)).getTitle());
				if (((NoteBean) notes.get(i)).getOutline().equals("")) {
					outlineView.setText("暂无信息");
					outlineView.setTextColor(Color.rgb(143, 143, 143));
				} else {
					outlineView.setText(((NoteBean) notes.get(i)).getOutline());
					outlineView.setTextColor(Color.BLACK);
				}
				// The class system is appended without a separator, for example "Math" and "A"
				// give "MathA".
				if (((NoteBean) notes.get(i)).getClassSystem() != null) {
					classSystemView.setText(((NoteBean) notes.get(i)).getClassName()
							+ ((NoteBean) notes.get(i)).getClassSystem());
				} else {
					classSystemView.setText(((NoteBean) notes.get(i)).getClassName());
				}
				if (!((NoteBean) notes.get(i)).getRemark().equals("")) {
					remarkView.setText(((NoteBean) notes.get(i)).getRemark());
					remarkView.setTextColor(Color.BLACK);
				} else {
					remarkView.setText("暂无备注");
					remarkView.setTextColor(Color.rgb(143, 143, 143));
				}
				// If no note matches, teacherImagePath keeps its earlier value, initially null,
				// and loadTeacherImage still runs.
				teacherImagePath = ((NoteBean) notes.get(i)).getTeacherImage();
			}
		}
		loadTeacherImage(teacherImagePath);
	}

	public void showNoteBean() {
		// recordId is overwritten from the bean, so later uses see the bean's id.
		recordId = noteBean.getRecordId();
		classNameView.setText(noteBean.getClassName());
		teacherView.setText(noteBean.getTeacherName());
		timeView.setText(noteBean.getTime());
		titleView.setText(noteBean.getTitle());
		if (noteBean.getOutline().equals("")) {
			outlineView.setText("暂无信息");
			outlineView.setTextColor(Color.rgb(143, 143, 143));
		} else {
			outlineView.setText(noteBean.getOutline());
			outlineView.setTextColor(Color.BLACK);
		}
		if (noteBean.getClassSystem() != null) {
			// String.valueOf turns a null class name into "null" before the class system is
			// appended.
			classSystemView.setText(new StringBuilder(String.valueOf(noteBean.getClassName()))
					.append(noteBean.getClassSystem()).toString());
		} else {
			classSystemView.setText(noteBean.getClassName());
		}

		if (!noteBean.getRemark().equals("")) {
			remarkView.setText(noteBean.getRemark());
			remarkView.setTextColor(Color.BLACK);
		} else {
			remarkView.setText("暂无备注");
			remarkView.setTextColor(Color.rgb(143, 143, 143));
		}
		teacherImagePath = noteBean.getTeacherImage();
		loadTeacherImage(teacherImagePath);
	}

	public void loadTeacherImage(String teacherImagePath) {
		try {
			// The image URL is the server base plus the relative path; a null path yields a URL
			// ending in "null". Exceptions are printed to standard output.
			String imgUrl = "http://www.learning.example:8086/learnapp/"
					+ teacherImagePath;
			teacherImage.setImageResource(R.drawable.icon);
			teacherImage.setImageUrl(imgUrl);
		} catch (Exception e) {
			System.out.println("e-----" + e);
		}

	}

	final void showMessageDialog(String userId) {
		// A new dialog is built on every call and replaces messageDialog.
		this.messageDialog = new ScaledDialog(this,
				R.layout.message_dialog, R.style.Theme_dialog);
		this.messageDialog.show();

		ImageView submitButton = (ImageView) this.messageDialog
				.findViewById(R.id.message_commit_iv);
		ImageView cancelButton = (ImageView) this.messageDialog
				.findViewById(R.id.close_iv);

		EditText remarkField = (EditText) this.messageDialog
				.findViewById(R.id.content_et);
		TextView teacherNameView = (TextView) this.messageDialog
				.findViewById(R.id.live_name_tv);
		// Copies the teacher name currently shown on the details screen into the dialog.
		teacherNameView.setText(teacherView.getText());
		// The send listener gets the content field and the passed userId, and reads the typed text
		// when it is clicked.
		submitButton.setOnClickListener(new NoteReplySendListener(this,
				remarkField, userId));
		cancelButton
				.setOnClickListener(new CancelableClickListener(this));

	}

	/**
	 * The string argument is not used; any failure to show the dialog is silently ignored.
	 */
	public void showLoading(String string) {
		try {
			this.progressDialog = new LoadingDialog(this,
					R.style.LoadingDialog);
			this.progressDialog.show();
		} catch (Exception e) {
		}
	}

}
