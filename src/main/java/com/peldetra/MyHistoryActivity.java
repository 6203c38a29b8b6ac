/*
 * Shows three history tabs for the user: training classes, shared courses and consulted agencies,
 * each with its own list view, list and adapter. loadTab picks the request URL for a tab type,
 * shows a loading dialog and starts a fetch thread, and the page opens on tab "1".
 * showDeleteDialog wires its delete button to a listener holding the target URL, and deleteRecord
 * shows a dialog and starts a thread for that URL. Both Handler and Runnable pairs are built with
 * the activity, so posted runnables run on the main thread.
 */
package com.peldetra;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.peldetra.adapter.HistoryListAdapter;
import com.peldetra.utils.AppUtils;
import com.peldetra.utils.DesCipher;
import com.peldetra.utils.MyApplication;
import com.peldetra.utils.ScaledDialog;
import com.peldetra.utils.UserPrefs;

import java.util.ArrayList;

/** 历史记录页面 */
public class MyHistoryActivity extends BaseActivity {

	private ImageView backButton;
	private ImageView homeButton;
	private RadioGroup tabGroup;
	private RadioButton classRadio;
	private RadioButton shareRadio;
	private RadioButton callRadio;
	ListView classListView;
	ListView shareListView;
	ListView callListView;
	ProgressDialog progressDialog;
	private UserPrefs session;
	ScaledDialog deleteDialog;
	private ImageView emptyImage;
	
	int pageIndex;
	String selectedId;
	String selectedName;
	String deleteUrl;
	String currentType;//点击tab的标识
	
	String classUrl;
	String shareUrl;
	String callUrl;
	String requestUrl;
	
	boolean classLoaded = false;
	boolean shareLoaded = false;
	
	String userId;
	
	ArrayList classList;
	ArrayList shareList;
	ArrayList callList;
	
	HistoryListAdapter classAdapter;
	HistoryListAdapter shareAdapter;
	HistoryListAdapter callAdapter;

	final Handler handler = new Handler();
	final Runnable loadTask = new HistoryRefreshTask(this);

	final Handler secondHandler = new Handler();
	final Runnable deleteTask = new DeleteResultRunnable(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		MyApplication.getInstance().addActivity(this);
		setContentView(R.layout.myhistory);

		AppUtils.showNoNetworkToast(MyHistoryActivity.this);
		try {
			// 初始化账户信息
			session = new UserPrefs(this);
			// If this throws, userId stays null and every URL built in loadTab carries the text
			// "null" in place of the id.
			userId = DesCipher.encrypt(session.getUserId(), "YOUR_DES_KEY");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		emptyImage = (ImageView)findViewById(R.id.none_iv);
		backButton = (ImageView) findViewById(R.id.myhistory_back_iv);
		tabGroup = (RadioGroup) findViewById(R.id.radioGroupd5);
		classRadio = (RadioButton) findViewById(R.id.mhclass_rb);
		shareRadio = (RadioButton) findViewById(R.id.mhshare_rb);
		callRadio = (RadioButton) findViewById(R.id.mhcall_rb);
		classListView = (ListView) findViewById(R.id.myhistory_class_lv);
		shareListView = (ListView) findViewById(R.id.myhistory_share_lv);
		callListView = (ListView) findViewById(R.id.myhistory_call_lv);
		homeButton = (ImageView) findViewById(R.id.home_iv);

		
		homeButton.setOnClickListener(new CloseWithResultListener(this));
		// Tab "1" is loaded before the tab-change listener is attached.
		loadTab("1");//默认刷新培训班
		backButton.setOnClickListener(new FinishClickListener4(this));
		
		// 分段栏控件事件
		tabGroup.setOnCheckedChangeListener(new HistoryTabCheckListener(this));

		classListView.setOnItemClickListener(new SubjectHistoryClickListener(this));
		classListView.setOnItemLongClickListener(new SubjectHistoryLongClickListener(this));
		shareListView.setOnItemClickListener(new ShareHistoryClickListener(this));
		shareListView.setOnItemLongClickListener(new ShareHistoryLongClickListener(this));
		callListView.setOnItemClickListener(new HistoryAgencyClickListener(this));
		callListView.setOnItemLongClickListener(new CallHistoryLongClickListener(this));
	}
	public void loadTab(String tabType) {
		currentType  = tabType ;//1：培训班 2：分享的课程 3：咨询过的机构
		// Type "3" also appends &type=3 because tabType is reused. Any other type keeps the
		// previous requestUrl, or null on the first call, and the fetch still starts.
		if(currentType.equals("1")){
			requestUrl = "http://api.example:8086/app/trainInterface.do?getRecruitApply&userID="
					+ userId + "&type=2";
		}else if(currentType.equals("2")){
			requestUrl = "http://api.example:8086/app/myCenterInterface.do?getShareHistory&userID="+ userId;
		}
		else if(currentType.equals("3")){
			requestUrl = "http://api.example:8086/app/myCenterInterface.do?getCallHistory&userID="+ userId + "&type="+tabType;
		}
		startSessionCheck();
		new HistoryFetchThread(this).start();
	}
	
	/**
	 * 更新列表数据
	 * @param currentList
	 * @param action
	 */
	final void updateEmptyView(ArrayList currentList, String action){
		// currentList must be non-null; the action argument does not change the result.
		if(currentList.size() == 0){
			emptyImage.setVisibility(View.VISIBLE);
		}else {
			emptyImage.setVisibility(View.GONE);
		}
	}
	
	public void showDeleteDialog(String url){
		// Each call builds a new dialog and replaces the field, so only the latest one stays
		// reachable.
		deleteDialog = new ScaledDialog(this,R.layout.delete, R.style.Theme_dialog);
		deleteDialog.show();
		TextView deleteView = (TextView) deleteDialog.findViewById(R.id.delete);
		TextView cancleView = (TextView)deleteDialog.findViewById(R.id.d_cancle);
		cancleView.setOnClickListener(new DialogDismissListener2(this));
		deleteView.setOnClickListener(new HistoryActionClickListener(this,url));
	}
	
	final void deleteRecord(String url){
		startSessionCheck();
		new HistoryLoadThread(this,url).start();
	}
	/**
	 * 开始加载数据
	 */
	public void startSessionCheck() {
		// Any failure to create or show the dialog is ignored without logging, and the caller
		// still starts its thread.
		try {
			progressDialog = new LoadingDialog(this, R.style.LoadingDialog);
			progressDialog.show();
		} catch (Exception ex) {
		}
	}
}
