/*
 * Lists study notes for one system ID. onCreate reads the systemID extra, encrypts the stored user
 * id, binds views and hands this activity to the click listeners. startSessionCheck then shows a
 * loading dialog and starts RemarkLoadThread with a URL containing that ID. RemarkListRunnable is
 * created with this activity and held in loadTask alongside handler.
 */
package com.peldetra;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.peldetra.utils.DesCipher;
import com.peldetra.utils.MyApplication;
import com.peldetra.utils.UserPrefs;

import java.util.ArrayList;

/**
 * 学习笔记
 *
 */
public class RemarkActivity extends BaseActivity {
	private ImageView backButton;//返回
	private ImageView addButton;//添加
	ListView remarkList;//笔记信息列表
	private LinearLayout contentLayout;//主布局
	ImageView emptyView;//空控件
	ProgressDialog loadingDialog; //加载loading进度条
	private String systemId;//系统ID
	ArrayList remarks;//笔记信息列表
	String selectedRemark;//选择的笔记信息

	private UserPrefs userInfoStore;
	private String encryptedUserId;

	final Handler handler = new Handler();
	final Runnable loadTask = new RemarkListRunnable(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		MyApplication.getInstance().addActivity(this);
		setContentView(R.layout.remark);

		try {
			userInfoStore = new UserPrefs(this);
			// If reading the user id or encrypting it throws, encryptedUserId stays null and setup
			// continues.
			encryptedUserId = DesCipher.encrypt(userInfoStore.getUserId(),
					"YOUR_DES_KEY");
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		// A missing extra leaves systemId null, and the request URL then ends with the text
		// "null".
		systemId = getIntent().getStringExtra("systemID");

		addButton = (ImageView) findViewById(R.id.remark_add_iv);
		backButton = (ImageView) findViewById(R.id.remark_back_iv);
		emptyView = (ImageView) findViewById(R.id.none_iv);
		remarkList = (ListView) findViewById(R.id.remark_lv);
		contentLayout = (LinearLayout) findViewById(R.id.linearLayout);
		backButton.setOnClickListener(new RemarkFinishListener(this));
		addButton.setOnClickListener(new RemarkAddClickListener(this));
		remarkList.setOnItemClickListener(new RemarkItemClickListener(this));

		// Called last, after the list and empty view are bound.
		startSessionCheck();
	}

	/**
	 * 加载笔记列表
	 */
	public void startSessionCheck(){
		showLoading();
		String url = "http://api.server.example:8086/app/teacherInterface.do?getRemarksBySystem&systemid="
				+ systemId;
		// The thread receives the finished URL; the loading dialog is already showing when it
		// starts.
		new RemarkLoadThread(this, url).start();
	}

	/**
	 * Each call replaces loadingDialog with a new dialog; creation failures are ignored without
	 * logging.
	 */
	public void showLoading(){
		try {
			loadingDialog = new LoadingDialog(this, R.style.LoadingDialog);
			loadingDialog.show();
		} catch (Exception e) {
		}
	}
}
