/*
 * Lists the comments for the agency whose id arrives as the "agencyId" extra, twenty per page, and
 * lets a logged-in user open a comment dialog. loadComments shows a loading dialog and starts
 * CommentDetailLoadThread. requestComments fetches and parses the page named by the page field,
 * and startSessionCheck reads the total count into commentCount. updateList appends the
 * newComments batch to comments and sets up load-more.
 */
package com.peldetra;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldetra.adapter.CommentAdapter;
import com.peldetra.model.AgencyInfoItem;
import com.peldetra.utils.ApiClient;
import com.peldetra.utils.Constants;
import com.peldetra.utils.MyApplication;
import com.peldetra.utils.ScaledDialog;
import com.peldetra.utils.UserPrefs;
import com.peldetra.view.OneListView;

import java.util.ArrayList;
import java.util.List;

public class CommentDetailActivity extends BaseActivity implements View.OnClickListener, OneListView.OnLoadMoreListener {
    // 界面控件
	private ImageView backIv,homeIv;
	private ImageView commentIconIv;
	private TextView commentNumTv;
	private OneListView commentListView;
	
	String resultText;
	/**
	 * comments holds every loaded item and newComments only the latest batch; updateList casts
	 * each new entry to AgencyInfoItem.
	 */
	List comments, newComments;
	private CommentAdapter commentAdapter;
	UserPrefs session;
	ScaledDialog messageDialog;
	
	ProgressDialog progressDialog;
	String agencyId;

	/**
	 * updateList creates the adapter only when page equals 2 and only refreshes it when page is
	 * above 2.
	 */
	int page = 1;
	private int commentCount = 0;
	
	final Handler loadHandler = new Handler();
	final Runnable loadTask = new CommentDetailRefreshRunnable(this);
	final Handler submitHandler = new Handler();
	final Runnable submitTask = new CommentDetailPostResultRunnable(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comment_detail);
		MyApplication.getInstance().addActivity(this);
		
		agencyId = getIntent().getStringExtra("agencyId");
		session = new UserPrefs(CommentDetailActivity.this);
		comments = new ArrayList();
		comments.clear();
		
		bindViews();	
		loadComments();
	}
	
	private void bindViews() {
		backIv = (ImageView) findViewById(R.id.back_iv);
		homeIv = (ImageView) findViewById(R.id.home_iv);
		backIv.setOnClickListener(this);
		homeIv.setOnClickListener(this);
		commentListView = (OneListView) findViewById(R.id.comment_lv);
		commentNumTv = (TextView) findViewById(R.id.comment_num_tv);
		commentIconIv = (ImageView) findViewById(R.id.comment_icon_iv);
		commentIconIv.setOnClickListener(this);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.home_iv:
			Intent intent = new Intent();
			intent.setAction(Constants.finishActivityAction);
			sendBroadcast(intent);
			break;
			
		case R.id.back_iv:
			finish();
			break;
			
		case R.id.comment_icon_iv:
			showCommentDialog();
			break;
		default:
			break;
		}	
	}
	
	final void loadComments() {
		showLoadingDialog();
		CommentDetailLoadThread loadThread = new CommentDetailLoadThread(this);
		loadThread.start();
	}
	
	protected void startSessionCheck() {
		// The count is read from the response's status code field; a value that is not an integer
		// is printed, and commentCount keeps its last value, which starts at 0.
		String requestUrl = "http://www.edu-app.example:8086/eduapp/agencyComment.do?getcommentsize&type=" + 1 + "&targetid="+agencyId;
		String responseText = new ApiClient().httpGetText(requestUrl);
		if(responseText != null && !responseText.equals("")){
			try {
				String status = new ApiClient().parseStatusCode(responseText);
				commentCount = Integer.parseInt(status);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	final List requestComments() {
		List commentList = new ArrayList();
		try {
			// Asks for twenty comments of the current page; an empty response or any exception
			// leaves the empty list to be returned instead of throwing.
			String requestUrl = "http://www.edu-app.example:8086/eduapp/agencyComment.do?getAllAgencyCommentById&agencyId=" + agencyId + "&page=" + page + "&size=20" + "&abc=YOUR_API_TOKEN";
			String responseText = new ApiClient().httpGetText(requestUrl);
			if(responseText != null && !responseText.equals("")){
				commentList = new ApiClient().parseCommentList(responseText);
			} 
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return commentList;
	}
	
	protected void updateList() {
		commentListView.stopRefresh();
		// The new batch is appended before the emptiness check, so a later page with no items
		// still leaves the earlier comments shown.
		if(newComments != null && newComments.size() > 0){
			for(int i = 0; i < newComments.size(); i++){
				comments.add((AgencyInfoItem) newComments.get(i));
			}
		}
		
		if(comments != null && comments.size() > 0){
			commentNumTv.setText(commentCount+"人点评");
			commentListView.setVisibility(View.VISIBLE);
			// A full batch of twenty keeps load-more on, while a short batch, such as 13, is
			// treated as the last page.
			if (newComments != null && newComments.size() >= 20) {
				commentListView.setLoadMoreEnabled(true);
				commentListView.setRefreshEnabled(false);
				commentListView.setOnLoadMoreListener(this);
			} else {
				commentListView.setLoadMoreEnabled(false);
				commentListView.setRefreshEnabled(false);
				commentListView.setOnLoadMoreListener(this);
			}
			if (page == 2) {
				commentAdapter = new CommentAdapter(this, comments,commentListView);
				commentListView.setAdapter(commentAdapter);
			} else if (page > 2) {
				commentAdapter.notifyDataSetChanged();
				// Scrolls to the last item of the previous batch: with 40 comments after a second
				// batch of 20, selection is 40 - 20 - 1 = 19.
				commentListView.setSelection(comments.size() - newComments.size() - 1);
			}
		}
		else{
			commentListView.setVisibility(View.GONE);
			commentListView.setLoadMoreEnabled(false);
			commentListView.setRefreshEnabled(false);
			commentListView.setOnLoadMoreListener(this);
		}
	}
	
	/**
	 * Logged-out users go to LoginActivity with sign "go_back". Otherwise the dialog is shown
	 * before its views are looked up, and the submit listener receives the content field.
	 */
	private void showCommentDialog() {
		try {
			if(!session.isLogined()){
				Intent intent = new Intent(CommentDetailActivity.this, LoginActivity.class);
				intent.putExtra("sign", "go_back");
				startActivity(intent);
			}else{
				messageDialog = new ScaledDialog(this, R.layout.comment_dialog, R.style.Theme_dialog);
				messageDialog.show();		
				
				ImageView commitIv = (ImageView) messageDialog.findViewById(R.id.comment_commit_iv);
				ImageView closeIv = (ImageView) messageDialog.findViewById(R.id.close_iv);
				EditText contentEt = (EditText) messageDialog.findViewById(R.id.content_et);
				
				commitIv.setOnClickListener(new CommentDetailSubmitClickListener(this,contentEt));
				closeIv.setOnClickListener(new CommentDetailDialogCancelListener(this));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void showLoadingDialog(){
		try {
			progressDialog = new LoadingDialog(this,R.style.LoadingDialog);
			progressDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	//下拉更新
	@Override
	public void onRefresh() {
		// updateList turns refresh off, so this only stops the indicator.
		commentListView.stopRefresh();
	}

	//上拉加载更多
	@Override
	public void onLoadMore() {
		// Loads another page only when the last batch was full; otherwise load-more is switched
		// off and its indicator stopped.
		if (page == 1) {
			if (newComments != null && newComments.size() >= 20) {
				loadComments();
			} else {
				commentListView.setLoadMoreEnabled(false);
				commentListView.stopLoadMore();
			}
		} else {
			if (newComments != null && newComments.size() >= 20) {
				loadComments();
			} else {
				commentListView.setLoadMoreEnabled(false);
				commentListView.stopLoadMore();
			}

		}
	}
	
}
