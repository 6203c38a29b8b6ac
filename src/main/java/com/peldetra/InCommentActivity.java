/*
 * Lists an institution's comments and offers a button to add one. With a network, onCreate shows a
 * loading dialog and starts InCommentLoadThread. The handler/loadTask pair lets work be posted
 * back to the UI thread, and setupList binds the comments field to a new CommentAdapter3. Without
 * a network, only a toast appears and nothing loads.
 */
package com.peldetra;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.peldetra.adapter.CommentAdapter3;
import com.peldetra.utils.AppUtils;

import java.util.ArrayList;

/**
 * 留言界面
 */

public class InCommentActivity extends BaseActivity {

	private ListView commentList;
	private Button addCommentButton;
	ProgressDialog loadingDialog;
	ArrayList comments;
	private CommentAdapter3 commentAdapter;
	/**
	 * Created on the main thread, so loadTask posted here runs where the list may be updated.
	 */
	final Handler handler = new Handler();
	final Runnable loadTask = new InCommentRefreshRunnable(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.institution_comment);
		commentList = (ListView) findViewById(R.id.in_comment_lv);
		addCommentButton = (Button) findViewById(R.id.add_comment_btn);
		if (AppUtils.isNetworkConnected(getApplicationContext())) {
			startSessionCheck();
			new InCommentLoadThread(this).start();
		} else {
			Toast.makeText(this, "抱歉,服务器连接失败！", Toast.LENGTH_SHORT).show();
		}

		// The add button is wired in both branches, even when nothing was loaded.
		addCommentButton.setOnClickListener(new InCommentTestClickListener(
				this));
	}

	/**
	 * Uses comments as it stands when called. Each call builds a new adapter and re-attaches the
	 * item click listener.
	 */
	final void setupList() {
		commentAdapter = new CommentAdapter3(this, comments);
		commentList.setAdapter(commentAdapter);
		commentList
				.setOnItemClickListener(new InCommentDeleteItemClickListener(
						this));
	}

	public void startSessionCheck() {
		try {
			// A failure to show the dialog is ignored, leaving the screen without a loading
			// indicator.
			loadingDialog = new LoadingDialog(this, R.style.LoadingDialog);
			loadingDialog.show();
		} catch (Exception ex) {

		}
	}

}
