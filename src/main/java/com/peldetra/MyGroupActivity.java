/*
 * Lists the user's chat groups. On creation it encrypts the stored user id, shows a loading dialog
 * and starts a worker thread. Handler and loadTask are created with the activity, so runnables
 * posted to handler run on the main thread. Tapping a row opens the chat detail page for that
 * group.
 */
package com.peldetra;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.peldetra.model.ChatMessage;
import com.peldetra.utils.DesCipher;
import com.peldetra.utils.MyApplication;
import com.peldetra.utils.UserPrefs;

import java.util.ArrayList;
import java.util.List;

/** 群组聊天列表页面 */
public class MyGroupActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener {
	
	private ImageView backButton;
	private ImageView homeButton;
	ListView groupListView;
	ImageView noneImage;
	ProgressDialog progressDialog;
	private UserPrefs session;
	
	String userId;
	
	
	
	/**
	 * Raw list that onItemClick casts element by element to ChatMessage, so it must hold only
	 * ChatMessage objects in adapter order.
	 */
	List groupList = new ArrayList();
	
	final Handler handler = new Handler();
	final Runnable loadTask = new GroupListUpdater(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_group);
		MyApplication.getInstance().addActivity(this);
		session = new UserPrefs(this);
		try {
			// If encryption throws, userId stays null and loading still goes ahead.
			userId = DesCipher.encrypt(session.getUserId(), "YOUR_DES_KEY");
		} catch (Exception e) {
			e.printStackTrace();
		}
		initViews();
		loadGroups();
	}

	private void initViews(){
		groupListView = (ListView)findViewById(R.id.my_group_lv);
		backButton = (ImageView)this.findViewById(R.id.back_iv);
		homeButton = (ImageView)this.findViewById(R.id.home_iv);
		noneImage = (ImageView)findViewById(R.id.none_iv);
		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		groupListView.setOnItemClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_iv:
			this.finish();
			break;
		case R.id.home_iv:
			// Sends result code 110 to the starting activity before finishing; the back button
			// finishes without setting a result.
			setResult(110);
			finish();
			break;
		default:
			break;
		}
	}
	
	/**
	 * 载入群组列表
	 */
	private void loadGroups(){
		startSessionCheck();
		new GroupLoadThread(this).start();
	}
	/**
	 * 显示加载进度条
	 */
	public void startSessionCheck() {

		try {
			progressDialog = new LoadingDialog(this, R.style.LoadingDialog);
			progressDialog.show();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(this,ChatDetailActivity.class);
		intent.putExtra("systemId", ((ChatMessage)groupList.get(position)).getSystemId());
		// The title joins prefix and suffix with one space, so prefix "A" and suffix "B" give "A
		// B".
		intent.putExtra("title", ((ChatMessage)groupList.get(position)).getTitlePrefix()+" "+((ChatMessage)groupList.get(position)).getTitleSuffix());
		startActivity(intent);
	}

}
