/*
 * Lists the notes of one class system so a teacher can assign homework and give feedback. The
 * systemID intent extra selects the class and is sent as the systemid query parameter. onCreate
 * wires the back, item and add listeners, turns the home image into a schedule button, registers
 * NoteChangeReceiver for the android.note.change action, and loads through startSessionCheck. Each
 * matching broadcast runs startSessionCheck again, so the list reloads whenever a note changes
 * while this screen exists. onDestroy unregisters that receiver, pairing with the single
 * registration in onCreate.
 */
package com.peldetra;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.peldetra.utils.AppUtils;
import com.peldetra.utils.DesCipher;
import com.peldetra.utils.MyApplication;
import com.peldetra.utils.UserPrefs;

import java.util.ArrayList;

/**
 * 教师端用于布置作业和反馈
 */
public class TeacherNoteTActivity extends BaseActivity {
	ListView noteList;
	ArrayList notes;

	private RelativeLayout titleLayout;
	ProgressDialog loadingDialog;
	private ImageView backView;
	private ImageView homeView;
	ImageView emptyView;
	String cachedText;

	private NoteChangeReceiver receiver;
	private UserPrefs prefs;
	private String userId;
	private String systemId;

	final Handler handler = new Handler();
	final Runnable refreshTask = new TeacherNoteTLoadRunnable(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 将当前Activity压入栈
		MyApplication.getInstance().addActivity(this);
		setContentView(R.layout.notet);
		AppUtils.showNoNetworkToast(TeacherNoteTActivity.this);

		// 加密用户id
		try {
			prefs = new UserPrefs(TeacherNoteTActivity.this);
			// If reading or encrypting the id throws, the exception is printed and userId stays
			// null.
			userId = DesCipher.encrypt(prefs.getUserId(), "YOUR_KEY");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 获取systemID
		systemId = getIntent().getStringExtra("systemID");

		titleLayout = (RelativeLayout) findViewById(R.id.body);
		homeView = (ImageView) findViewById(R.id.home);
		backView = (ImageView) findViewById(R.id.notet_back_iv);
		noteList = (ListView) findViewById(R.id.notet_lv);
		emptyView = (ImageView) findViewById(R.id.none_iv);
		backView.setOnClickListener(new TeacherNoteTFinishListener(TeacherNoteTActivity.this));

		noteList.setOnItemClickListener(new TeacherNoteTItemClickListener(this));

		homeView.setImageResource(R.drawable.btn_schedule);
		homeView.setOnClickListener(new TeacherNoteTAddClickListener(this));

		// 广播消息接收
		receiver = new NoteChangeReceiver();
		// The filter and the check in onReceive use the same action string, so both must change
		// together.
		IntentFilter filter = new IntentFilter("android.note.change");
		registerReceiver(receiver, filter);
		// 加载数据
		startSessionCheck();
	}

	// 广播接收器，用于接收发过来的消息 更新notelist
	class NoteChangeReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("android.note.change")) {
				// 家庭作业或是反馈发生变化，重新加载列表数据
				startSessionCheck();
			}
		}
	}

	/**
	 * Each call, including one triggered by a broadcast, creates and shows a new LoadingDialog
	 * before starting the load thread.
	 */
	public void startSessionCheck() {
		// 检查网络情况
		if (AppUtils.isNetworkConnected(TeacherNoteTActivity.this)) {
			showLoading();
			String urlStr = "http://www.learning.example:8086/learningapp/teacherInterface.do?getClassNoteBySystem&systemid=" + systemId;
			new TeacherNoteTUrlLoadThread(this, urlStr).start();
		}
	}

	// 显示正在加载的界面
	public void showLoading() {
		try {
			loadingDialog = new LoadingDialog(TeacherNoteTActivity.this, R.style.LoadingDialog);
			loadingDialog.show();
		} catch (Exception e) {
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Must run exactly once per registration, because unregistering a receiver that is not
		// registered throws IllegalArgumentException.
		unregisterReceiver(receiver);
	}

}
