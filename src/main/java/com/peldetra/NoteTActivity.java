/*
 * Lists the notes for one course, identified by the "systemID" extra, for the current user.
 * startSessionCheck opens a loading dialog and starts NoteTLoadThread on a URL built from the
 * encrypted user id and that course id. The package-visible list, item list, dialog and handler
 * fields let the thread and its updateTask reach this activity.
 */
package com.peldetra;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;

import com.peldetra.utils.AppUtils;
import com.peldetra.utils.DesCipher;
import com.peldetra.utils.MyApplication;
import com.peldetra.utils.UserPrefs;

import java.util.ArrayList;

/**
 * 学生端某一课程的备注列表
 */
public class NoteTActivity extends BaseActivity {
	ListView notesList;
	ArrayList notes;
	ProgressDialog loadingDialog;
	ImageView emptyIv;
	String pendingTitle;
	UserPrefs session;
	private ImageView backView;
	private ImageView homeView;
	private String userId;
	private String systemId;

	/**
	 * Created with the activity on the main thread, so updateTask posted from the worker thread
	 * runs there.
	 */
	final Handler handler = new Handler();
	final Runnable updateTask = new NoteTListRunnable(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		MyApplication.getInstance().addActivity(this);
		setContentView(R.layout.notet);
		AppUtils.showNoNetworkToast(this);
		session = new UserPrefs(this);
		try {
			// If encryption throws, userId stays null and the URL carries the text "null".
			userId = DesCipher.encrypt(session.getUserId(), "YOUR_KEY");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A missing extra leaves this null, which likewise becomes the text "null" in the URL.
		systemId = getIntent().getStringExtra("systemID");

		homeView = (ImageView) findViewById(R.id.home);
		backView = (ImageView) findViewById(R.id.notet_back_iv);
		notesList = (ListView) findViewById(R.id.notet_lv);
		emptyIv = (ImageView) findViewById(R.id.none_iv);
		backView.setOnClickListener(new NoteTFinishListener(this));
		homeView.setOnClickListener(new NoteTBroadcastListener(this));
		notesList.setOnItemClickListener(new NoteTItemClickListener(this));
		// Shows the loading dialog and starts the note load as soon as the screen opens.
		startSessionCheck();
	}

	public void startSessionCheck() {
		showLoading();
		String url = "http://www.learning.example:8086/learnapp/userInterface.do?getClassNoteBySystem&userid="
				+ userId + "&systemid=" + systemId;
		new NoteTLoadThread(this, url).start();
	}

	public void showLoading() {
		try {
			loadingDialog = new LoadingDialog(this, R.style.LoadingDialog);
			loadingDialog.show();
		} catch (Exception e) {
		}
	}

}
