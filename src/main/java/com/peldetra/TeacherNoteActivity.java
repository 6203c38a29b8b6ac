/*
 * Shows a teacher's class notes as a list. onCreate encrypts the stored user id with DesCipher,
 * wires the back, home and item listeners, then calls startSessionCheck. When the device is
 * connected, startSessionCheck shows a loading dialog and starts a TeacherNoteUrlLoadThread with a
 * query built from that encrypted id. The fields without an access modifier (notes, cachedText,
 * loadingDialog, emptyView, handler, refreshTask) are package-visible state reachable by the
 * helper classes that receive this activity.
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
 * 教师端家庭作业和反馈单的查看模块
 */
public class TeacherNoteActivity extends BaseActivity {
	ListView noteList;
	ArrayList notes;
	ProgressDialog loadingDialog;
	private ImageView backView;
	private ImageView homeView;
	ImageView emptyView;
	String cachedText;
	private UserPrefs prefs;
	private String userId;

	final Handler handler = new Handler();
	final Runnable refreshTask = new TeacherNoteLoadRunnable(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 将当前Activity压入栈
		MyApplication.getInstance().addActivity(this);
		setContentView(R.layout.note);
		AppUtils.showNoNetworkToast(TeacherNoteActivity.this);

		try {
			prefs = new UserPrefs(TeacherNoteActivity.this);
			// If reading or encrypting the id throws, userId stays null and the query later ends
			// with the text "null".
			userId = DesCipher.encrypt(prefs.getUserId(), "YOUR_KEY");
		} catch (Exception e) {
			e.printStackTrace();
		}
		backView = (ImageView) findViewById(R.id.note_back_iv);
		emptyView = (ImageView) findViewById(R.id.none_iv);
		noteList = (ListView) findViewById(R.id.notes_lv);
		homeView = (ImageView) findViewById(R.id.home_iv);
		backView.setOnClickListener(new TeacherNoteFinishListener(TeacherNoteActivity.this));

		noteList.setOnItemClickListener(new TeacherNoteItemClickListener(this));

		homeView.setOnClickListener(new TeacherNoteBroadcastClickListener(this));
		// 加载数据
		startSessionCheck();

	}

	/**
	 * Offline, nothing is loaded and no dialog is shown, so the list stays empty.
	 */
	public void startSessionCheck() {
		// 检查网络情况
		if (AppUtils.isNetworkConnected(TeacherNoteActivity.this)) {
			showLoading();
			String urlStr = "http://www.learning.example:8086/learningapp/teacherInterface.do?getClassNoteByTeacher&userID=" + userId;
			new TeacherNoteUrlLoadThread(TeacherNoteActivity.this, urlStr).start();
		}
	}

	// 显示正在加载的界面
	public void showLoading() {
		// A failure creating or showing the dialog is ignored, and the load still starts.
		try {
			loadingDialog = new LoadingDialog(TeacherNoteActivity.this, R.style.LoadingDialog);
			loadingDialog.show();
		} catch (Exception e) {
		}
	}

}
