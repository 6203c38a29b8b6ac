/*
 * Lists the user's own comments in pages of 20 in a OneListView that calls back for refresh and
 * load-more. loadComments opens a loading dialog and starts a thread on a URL built from the
 * encrypted user id, currentPage and a refresh time saved in UserPrefs. A long press on a row
 * leads to showDeleteCommentDialog, and its confirm button ends in deleteComment. onRefresh clears
 * the list and restarts at page 1. onLoadMore asks for another page only while the last page came
 * back full.
 */
package com.peldetra;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldetra.adapter.CommentListAdapter;
import com.peldetra.model.AgencyCommentInfo;
import com.peldetra.utils.AppUtils;
import com.peldetra.utils.DesCipher;
import com.peldetra.utils.MyApplication;
import com.peldetra.utils.ScaledDialog;
import com.peldetra.utils.UserPrefs;
import com.peldetra.view.OneListView;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.List;

/** 我的评论 */
public class MyCommentActivity extends BaseActivity implements OneListView.OnLoadMoreListener {

	private ImageView backButton;
	private ImageView homeButton;
	OneListView commentList;
	ImageView noneImage;
	ProgressDialog loadingDialog;
	ScaledDialog deleteDialog;
	UserPrefs session;
	SimpleDateFormat dateFormat;
	String userId;
	String commentUrl;
	String tempValue;
	/**
	 * Starts at 1; in this file only onRefresh sets it, back to 1.
	 */
	int currentPage = 1;
	int commentCount;
	List<AgencyCommentInfo> commentItems;
	/**
	 * The rows from the latest page only; onLoadMore compares its size with the page size of 20.
	 */
	List<AgencyCommentInfo> pageItems;
	CommentListAdapter commentAdapter;

	final Handler commentHandler = new Handler();
	final Runnable commentTask = new CommentListUpdater(this);

	final Handler deleteHandler = new Handler();
	final Runnable deleteTask = new CommentDeleteResultUpdater(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		MyApplication.getInstance().addActivity(this);
		setContentView(R.layout.mycomment);
		AppUtils.showNoNetworkToast(this);
		// session is created inside the try, before encryption; if encryption throws, dateFormat
		// is never set and stays null.
		try {
			session = new UserPrefs(this);
			userId = DesCipher.encrypt(session.getUserId(), "YOUR_KEY");
			dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		} catch (Exception e) {
			e.printStackTrace();
		}

		backButton = (ImageView) findViewById(R.id.mycomment_back_iv);
		homeButton = (ImageView) findViewById(R.id.home_iv);
		noneImage = (ImageView) findViewById(R.id.none_iv);
		commentList = (OneListView) findViewById(R.id.mycomment_lv);

		backButton.setOnClickListener(new CancelClickListener(this));
		homeButton.setOnClickListener(new CommentCloseClickListener(this));
		commentList.setOnItemLongClickListener(new CommentItemLongClickListener(this));

		loadComments();
	}

	final void loadComments() {
		showLoading();
		// The page number and a fixed size of 20 go into the query, so page 2 sends
		// "pages=2&size=20". Only the date is URL-encoded, with the one-argument encode that uses
		// the platform default charset.
		String url = "http://www.learnapp.example:8086/learnapp/userInterface.do?mycomments&userid=" + userId
				+ "&pages=" + currentPage + "&size=20&date="
				+ URLEncoder.encode(session.getCommentRefreshTime());
		new CommentLoadThread(this, url).start();
	}

	final void showDeleteCommentDialog(String commentId) {
		deleteDialog = new ScaledDialog(this, R.layout.delete, R.style.Theme_dialog);
		deleteDialog.show();
		TextView title = (TextView) deleteDialog.findViewById(R.id.content_tv);
		TextView delete = (TextView) deleteDialog.findViewById(R.id.delete);
		TextView cancel = (TextView) deleteDialog.findViewById(R.id.d_cancle);
		// Overrides the layout's default text with the comment-specific question.
		title.setText("确定要删除该评论？");
		// The comment id goes to the confirm listener so it deletes that comment.
		delete.setOnClickListener(new CommentDeleteClickListener(this, commentId));
		cancel.setOnClickListener(new DismissDialogClickListener3(this));
	}

	final void deleteComment(String commentId) {
		showLoading();
		new CommentDeleteThread(this, commentId).start();
	}

	public void showLoading() {
		try {
			loadingDialog = new LoadingDialog(this, R.style.LoadingDialog);
			loadingDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onRefresh() {
		// commentItems is null until a first result has been stored; once it is set,
		// commentAdapter must be set too, because it is notified right after the clear.
		if (commentItems != null) {
			commentItems.clear();
			commentAdapter.notifyDataSetChanged();
		}
		currentPage = 1;
		loadComments();
	}

	@Override
	public void onLoadMore() {
		// Fewer than 20 rows means the last page was reached. For example, 20 rows asks for more,
		// while 13 rows, or a null page, turns load-more off and stops its indicator.
		if (pageItems != null && pageItems.size() >= 20) {
			loadComments();
		} else {
			commentList.setLoadMoreEnabled(false);
			commentList.stopLoadMore();
		}
	}
}
