/*
 * Downloads a text file named by the sourceURL extra and shows its contents in a TextView.
 * onCreate reads the extras, binds the views and starts the load: a loading dialog is shown and
 * TxtShowerLoadRunnable runs on a new thread. download hands the file to FileDownloader with
 * folder learn/download/, and displayFile reads external storage /learn/download/ with the same
 * name suffix. Both methods are package-private, as are sourceUrl, downloadStatus, loadingDialog
 * and handler, which makes them reachable from the other classes in this package.
 */
package com.learn.assisteducation;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.peldetra.BaseActivity;
import com.peldetra.R;
import com.peldetra.utils.FileDownloader;
import com.peldetra.LoadingDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

/**
 * 文本预览页面
 * 
 */
public class TxtShowerActivity extends BaseActivity {

	String sourceUrl;
	private Intent intent;
	/**
	 * Last result of FileDownloader; -1 marks a failed download, and it keeps its previous value
	 * when download throws.
	 */
	int downloadStatus;
	private ImageView backView, homeView;
	private TextView titleView, contentView;
	ProgressDialog loadingDialog;
	final Handler handler = new Handler();
	final Runnable uiRunnable = new TxtShowerRefreshRunnable(TxtShowerActivity.this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.txt_show);
		intent = getIntent();
		sourceUrl = intent.getStringExtra("sourceURL");
		initViews();
		startDownload();
	}

	private void startDownload() {
		startSessionCheck();
		new Thread(new TxtShowerLoadRunnable(TxtShowerActivity.this)).start();
	}

	int download(String sourceUrl) {
		try {
			// The saved name is the field's tail from its last "/1": "a/b/1x.txt" gives "/1x.txt".
			// Without a "/1" the substring throws, the exception is printed, and the earlier
			// status is returned.
			downloadStatus = new FileDownloader().downloadFile("http://www.learning.example:8086/learnapp/" + sourceUrl, "learn/download/",
					this.sourceUrl.substring(this.sourceUrl.lastIndexOf("/1")));
			if (downloadStatus == -1) {
				Toast.makeText(this, "下载失败！", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return downloadStatus;
	}

	void displayFile(int i) {
		try {
			// Every line is appended followed by "\n", so the shown text always ends with a line
			// break; an exception stops reading and keeps the lines already appended.
			String Url_path = Environment.getExternalStorageDirectory().toString() + "/learn/download/" + sourceUrl.substring(sourceUrl.lastIndexOf("/1"));
			File file = new File(Url_path);
			FileInputStream fin = new FileInputStream(file);
			InputStreamReader reader = new InputStreamReader(fin, "UTF-8");
			BufferedReader buffReader = new BufferedReader(reader);
			String strTmp = null;
			while ((strTmp = buffReader.readLine()) != null) {
				contentView.append(strTmp);
				contentView.append("\n");
			}
			if (buffReader != null) {
				buffReader.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initViews() {
		backView = (ImageView) findViewById(R.id.back_iv);
		homeView = (ImageView) findViewById(R.id.home_iv);
		titleView = (TextView) findViewById(R.id.title_tv);
		contentView = (TextView) findViewById(R.id.content_tv);
		// Needs intent to be assigned before this runs.
		titleView.setText(intent.getStringExtra("title"));
		backView.setOnClickListener(new TxtShowerCloseListener(this));
		homeView.setOnClickListener(new TxtShowerBroadcastListener(this));
	}

	/**
	 * Creates and shows a new loading dialog; any exception is ignored.
	 */
	public void startSessionCheck() {
		try {
			loadingDialog = new LoadingDialog(TxtShowerActivity.this, R.style.LoadingDialog);
			loadingDialog.show();
		} catch (Exception e) {

		}

	}
}
