/*
 * Shows an agency's questions in two paging lists, one for unanswered and one for answered
 * questions, with a tab bar that switches between them. The agency id from the intent is encrypted
 * with DesCipher and used in the request for unanswered pages. Two fields drive both lists:
 * tabIndex and the page counters. Tab clicks, pull-to-refresh, load-more and the
 * "android.com.agencyanswer" broadcast all reset or check them and then call one of two loaders.
 * loadNoAnswerPage builds a 20-line page request, and startSessionCheck starts
 * AgencyAnswerLoadThread for the answered list. Load-more goes on only while the last fetched
 * batch held at least 20 items.
 */
package com.learn.agency;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.peldetra.BaseActivity;
import com.peldetra.R;
import com.peldetra.adapter.AgencyQuestionAdapter2;
import com.peldetra.utils.AppUtils;
import com.peldetra.utils.Constants;
import com.peldetra.utils.DesCipher;
import com.peldetra.LoadingDialog;
import com.peldetra.utils.MyApplication;
import com.peldetra.utils.UserPrefs;
import com.peldetra.view.OneListView;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class AgencyAnswerActivity extends BaseActivity implements View.OnClickListener, OneListView.OnLoadMoreListener{
	
	//登录标示信息
	UserPrefs sessionHelper;
	//下拉刷新数据列表
	OneListView noAnswerListView ,answerListView;
	//数据适配器
	AgencyQuestionAdapter2 noAnswerAdapter , answerAdapter;
	
	SimpleDateFormat dateFormat;
	
	/**
	 * 0 means the unanswered tab is shown and 1 the answered tab. onRefresh and onLoadMore pick
	 * their list from it, and onClick uses it to ignore taps on the tab that is already showing.
	 */
	private int tabIndex= 0;
	private AgencyAnswerActivity.AnswerRefreshReceiver answerRefreshReceiver;
	
    ProgressDialog progressDialog;  
    private ImageView backButton, homeButton;
  //分页加载
	int answerPage = 1, noAnswerPage = 1;
	//数据标题栏
	private RelativeLayout noAnswerTab , answerTab;
	private TextView noAnswerTabText, answerTabText;
	ImageView noDataImage;
	/**
	 * None of these lists is created in this class, so every clear() is null-checked. The two
	 * "Loaded" lists hold the last fetched batch, and onLoadMore compares their size with 20.
	 */
	ArrayList noAnswerItems, answeredItems,noAnswerLoadedItems, answeredLoadedItems;//问题
    
	//机构信息
	String agencyId;
	String extraText;
	/**
	 * If encrypt throws, the exception is only printed and this stays null, so string
	 * concatenation writes the text "null" into the request.
	 */
	private String encryptedId;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        MyApplication.getInstance().addActivity(this);
        setContentView(R.layout.agency_answer);
        AppUtils.showNoNetworkToast(this);
        try {
        	sessionHelper = new UserPrefs(this);
        	dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		} catch (Exception e) {
			e.printStackTrace();
		}
        
		agencyId = getIntent().getStringExtra("agencyId");
		
		try {
			encryptedId = DesCipher.encrypt(agencyId , "YOUR_KEY");
		} catch (Exception e) {
			e.printStackTrace();
		}
		initViews();  
		// The first load is page 1 of the unanswered list, which matches the starting tabIndex of
		// 0.
		loadNoAnswerPage();
		//注册广播接收者实现回答问题后的更新
        answerRefreshReceiver = new AnswerRefreshReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.com.agencyanswer");
		// The receiver is registered here and unregistered in onDestroy, so the two calls come in
		// pairs over the activity's lifetime.
		registerReceiver(answerRefreshReceiver, filter);
	}
	/**
	 * Field initialisers run while the activity is constructed on the main thread, so this
	 * no-argument Handler posts to the main looper.
	 */
	Handler handler = new Handler();
	
	/**
	 * The runnable receives the activity so it can reach these package-visible fields.
	 */
	Runnable refreshTask = new AnswerListRefresher(this);
	
	final Handler uiHandler = new Handler();
	
	final Runnable noAnswerTask = new AnswerListUpdateRunnable(this);
	
	// 广播接收者，接收回答问题成功这一个事件，以更新问答列表
    class AnswerRefreshReceiver extends BroadcastReceiver{
    	
		/**
		 * Runs after a question is answered. It resets both page counters, forces the answered tab
		 * (tabIndex 1), clears only the answered lists and reloads them. It then restyles the tabs
		 * exactly as a click on the answered tab would.
		 */
		@Override
		public void onReceive(Context context, Intent intent) {
			//重置页数以便重新刷新
			answerPage = 1;
			noAnswerPage = 1;
			tabIndex = 1;
			//清除之前的数据避免的页面所显示的数据相同
			if(answeredItems != null)answeredItems.clear();
		    if(answeredLoadedItems != null)answeredLoadedItems.clear();
		    //加载数据
		    startSessionCheck();
			answerListView.setVisibility(View.VISIBLE);
			noAnswerListView.setVisibility(View.GONE);
			noDataImage.setVisibility(View.GONE);
			noAnswerTab.setBackgroundResource(R.drawable.new_training_left_uncheck);
			answerTab.setBackgroundResource(R.drawable.new_training_check);
			noAnswerTabText.setTextColor(getResources().getColor(R.color.new_gray));
			answerTabText.setTextColor(getResources().getColor(R.color.white));
		}
    }
    /**
     * 初始化组件
     */
    private void initViews(){
    	//初始化答疑列表组件
    	noAnswerListView = (OneListView) this.findViewById(R.id.aga_noanswer_lv);
    	//设置适配器
    	noAnswerAdapter = new AgencyQuestionAdapter2(this, noAnswerItems , getIntent().getStringExtra("agencyId"));
    	// noAnswerItems may still be null when the adapter gets it. The answered list gets no
    	// adapter here, which is why onRefresh checks answerAdapter for null.
    	noAnswerListView.setAdapter(noAnswerAdapter);
    	
    	answerListView = (OneListView) this.findViewById(R.id.aga_answer_lv);
    	
    	noAnswerTab = (RelativeLayout) this.findViewById(R.id.aga_noanswer_rl);
    	noAnswerTab.setOnClickListener(this);
    	answerTab = (RelativeLayout) this.findViewById(R.id.aga_answer_rl);
    	answerTab.setOnClickListener(this);
    	
    	noAnswerTabText = (TextView) this.findViewById(R.id.aga_noanswer_tv);
    	answerTabText = (TextView) this.findViewById(R.id.aga_answer_tv);
    	
        backButton = (ImageView) findViewById(R.id.back_iv);
        backButton.setOnClickListener(this);;
        homeButton = (ImageView) findViewById(R.id.home_iv);
        homeButton.setOnClickListener(this);;
        noDataImage = (ImageView) findViewById(R.id.none_iv);
    }
    
    /**
     * Home broadcasts Constants.finishActivityAction, and back finishes only this screen. A tab
     * click acts only when it changes tabs and the network is up; otherwise a toast is shown and
     * the current tab stays.
     */
    @Override
    public void onClick(View v) {
    	Intent intent;
    	switch (v.getId()) {
		case R.id.home_iv:
			intent = new Intent();
			intent.setAction(Constants.finishActivityAction);
			sendBroadcast(intent);
			break;
		case R.id.back_iv:
			finish();
			break;
		case R.id.aga_noanswer_rl://加载待回答问题
			if(tabIndex != 0){
				boolean connected = AppUtils.isNetworkConnected(this);
				if (!connected) {
					Toast.makeText(this, R.string.intent_f, Toast.LENGTH_LONG).show();
					return;
				}
				noAnswerListView.setVisibility(View.VISIBLE);
				answerListView.setVisibility(View.GONE);
				noAnswerTab.setBackgroundResource(R.drawable.new_training_check);
				answerTab.setBackgroundResource(R.drawable.new_training_right_uncheck);
				noAnswerTabText.setTextColor(getResources().getColor(R.color.white));
				answerTabText.setTextColor(getResources().getColor(R.color.new_gray));
				tabIndex = 0;
				//清除之前页面的数据
				if(noAnswerItems != null)noAnswerItems.clear();
				noAnswerPage = 1;
				loadNoAnswerPage();
			}
			break;
		case R.id.aga_answer_rl://加载已回答问题
			if(tabIndex != 1){
				boolean connected = AppUtils.isNetworkConnected(this);
				if (!connected) {
					Toast.makeText(this, R.string.intent_f, Toast.LENGTH_LONG).show();
					return;
				}
				answerListView.setVisibility(View.VISIBLE);
				noAnswerListView.setVisibility(View.GONE);
				noAnswerTab.setBackgroundResource(R.drawable.new_training_left_uncheck);
				answerTab.setBackgroundResource(R.drawable.new_training_check);
				noAnswerTabText.setTextColor(getResources().getColor(R.color.new_gray));
				answerTabText.setTextColor(getResources().getColor(R.color.white));
				tabIndex = 1;
				answerPage = 1;
				// Unlike the broadcast path, this clears only answeredItems and leaves
				// answeredLoadedItems as it was.
				if(answeredItems != null)answeredItems.clear();
				startSessionCheck();
			}
			break;
		default:
			break;
		}
	}

    /**
     * Loads the answered list: it shows the loading dialog, then starts AgencyAnswerLoadThread,
     * which receives the activity.
     */
    public void startSessionCheck() {
    	showLoadingDialog();
    	new AgencyAnswerLoadThread(this).start();
	}
    
    /**
     * The request asks for page noAnswerPage with 20 lines and adds the session time, URL-encoded
     * with the platform default charset. The page counter is not advanced here.
     */
    public void loadNoAnswerPage(){
		showLoadingDialog();
		String url = "http://www.training.example:8086/app/appInterface.do?getagencyquesneedanswer&objid=" + encryptedId + "&pages=" +
		noAnswerPage +"&lines=20"+"&abc=YOUR_API_KEY"+"&date=" + URLEncoder.encode(sessionHelper.getTime());
		new AnswerLoadThread(this , url).start();
	}
    
	/**
	 * A new dialog is made on each call, and the field keeps only the latest one.
	 */
	public void showLoadingDialog() {  
		progressDialog = new LoadingDialog(this , R.style.LoadingDialog);
        progressDialog.show();  
    }  

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(answerRefreshReceiver);
	}

	/**
	 * Pull-to-refresh clears both the shown items and the last batch of the current tab, and turns
	 * off load-more before reloading page 1.
	 */
	@Override
	public void onRefresh() {
		if(tabIndex == 0){
			if(noAnswerItems != null) noAnswerItems.clear();
			noAnswerAdapter.notifyDataSetChanged();
			if(noAnswerLoadedItems != null)noAnswerLoadedItems.clear();
			noAnswerListView.setLoadMoreEnabled(false);
			noAnswerPage = 1;
			loadNoAnswerPage();
		}else{
			if(answeredItems != null) answeredItems.clear();
			if(answerAdapter != null) answerAdapter.notifyDataSetChanged();
			if(answeredLoadedItems != null)answeredLoadedItems.clear();
			answerListView.setLoadMoreEnabled(false);
			answerPage = 1;
			startSessionCheck();
		}
	}

	/**
	 * The page number does not change the rule. A last batch of 20 or more items, e.g. 20, fetches
	 * again. A smaller one, e.g. 13, or a null batch turns load-more off and stops the footer.
	 */
	@Override
	public void onLoadMore() {//表示还有数据
		if(tabIndex == 0){
			if(noAnswerPage == 1){
				if(noAnswerLoadedItems != null && noAnswerLoadedItems.size() >= 20){
					loadNoAnswerPage();
				}else{
					noAnswerListView.setLoadMoreEnabled(false);
					noAnswerListView.stopLoadMore();
				}
			}else{
				if(noAnswerLoadedItems != null && noAnswerLoadedItems.size() >= 20){
					loadNoAnswerPage();
				}else{
					noAnswerListView.setLoadMoreEnabled(false);
					noAnswerListView.stopLoadMore();
				}
			}
		}else{
			if(answerPage == 1){
				if(answeredLoadedItems != null && answeredLoadedItems.size() >= 20){
					startSessionCheck();
				}else{
					answerListView.setLoadMoreEnabled(false);
					answerListView.stopLoadMore();
				}
			}else{
				if(answeredLoadedItems != null && answeredLoadedItems.size() >= 20){
					startSessionCheck();
				}else{
					answerListView.setLoadMoreEnabled(false);
					answerListView.stopLoadMore();
				}
			}
		}
	}
}
