/*
 * Lists the user's class notes. onCreate encrypts the stored user id, applies an optional title
 * from the launching intent and wires the home, back and item-click listeners. startSessionCheck
 * then shows a loading dialog and starts NoteLoadThread with the notes URL. The thread is
 * constructed with this activity, and the handler and runnable pair, created on the UI thread,
 * gives it a way back.
 */
package com.peldetra;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.peldetra.utils.AppUtils;
import com.peldetra.utils.DesCipher;
import com.peldetra.utils.MyApplication;
import com.peldetra.utils.UserPrefs;

import java.util.ArrayList;

public class NoteActivity extends BaseActivity {
	ProgressDialog progressDialog;
	ListView notesList;
	ArrayList notes;
	private UserPrefs session;
	private String userId;
	String responseText;
	private TextView titleView;
	private ImageView backButton;
	private ImageView homeButton;
	ImageView emptyImage;
	final Handler handler = new Handler();
	final Runnable runnable = new NoteListUpdater(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		MyApplication.getInstance().addActivity(this);
		setContentView(R.layout.note);
		AppUtils.showNoNetworkToast(this);
		// If encryption throws, the error is printed and userId stays null, so the request URL
		// ends in "null".
		try {
			session = new UserPrefs(this);
			userId = DesCipher.encrypt(session.getUserId(), "YOUR_KEY");
		} catch (Exception e) {
			e.printStackTrace();
		}
		titleView = (TextView) findViewById(R.id.note_title);
		// getExtras returns null for an intent with no extras, so this screen must be launched
		// with at least one extra.
		if (getIntent().getExtras().getString("title") != null) {
			titleView.setText(getIntent().getExtras().getString("title"));
		}
		backButton = (ImageView) findViewById(R.id.note_back_iv);
		emptyImage = (ImageView) findViewById(R.id.none_iv);
		notesList = (ListView) findViewById(R.id.notes_lv);
		homeButton = (ImageView) findViewById(R.id.home_iv);
		homeButton.setOnClickListener(new BroadcastClickListener(this));
		backButton.setOnClickListener(new BackClickListener2(this));
		notesList.setOnItemClickListener(new NoteItemClickListener(this));
		startSessionCheck();
	}

	public void startSessionCheck() {
		showLoading();

		String url = "http://www.learning.example:8086/learnapp/userInterface.do?myclassnotes1&userid="
				+ userId;

		NoteLoadThread thread = new NoteLoadThread(this, url);
		thread.start();

	}

	public void showLoading() {
		try {
			// Unlike the other screens, a failure here is dropped without printing.
			progressDialog = new LoadingDialog(this, R.style.LoadingDialog);
			progressDialog.show();
		} catch (Exception e) {
		}
	}

}
