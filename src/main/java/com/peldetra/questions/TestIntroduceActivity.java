/*
 * Shows the details of one exam paper and lets the user share it, download the paper or its
 * answers, buy the answers, or toggle collection. onCreate encrypts the stored user id, or "-1"
 * when none is stored, and reads the exam id from the intent. It then binds the views, starts an
 * ApiClient submit task and calls loadPaper, which shows a loading dialog and starts an
 * ExamDetailThread. bindPaperData fills the views from paperDetail, and the share, download and
 * buy branches of onClick also read paperDetail. Going to the order screen sets resumeRefresh, so
 * onResume reloads the paper once on return.
 */
package com.peldetra.questions;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.peldetra.BaseActivity;
import com.peldetra.InviteActivity;
import com.peldetra.LoginActivity;
import com.peldetra.R;
import com.peldetra.model.AreaItem;
import com.peldetra.model.ExamDetail;
import com.peldetra.utils.AppUtils;
import com.peldetra.utils.ApiClient;
import com.peldetra.utils.Constants;
import com.peldetra.utils.DesCipher;
import com.peldetra.utils.DownloadTask2;
import com.peldetra.LoadingDialog;
import com.peldetra.utils.UserPrefs;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class TestIntroduceActivity extends BaseActivity implements
		View.OnClickListener {

	ExamDetail paperDetail;
	/**
	 * examId comes from the intent. decryptedExamId holds the encrypted user id built in onCreate.
	 */
	String paperCode, fileCode, answerCode, examId, decryptedExamId;
	boolean collected;
	UserPrefs userSession;
	ProgressDialog loadingDialog;
	/* 页面组件 */
	private ImageView backButton;
	private ImageView shareButton;

	private TextView nameText;
	private TextView browserText;
	TextView collectionText;

	private TextView stageText;
	private TextView versionText;
	private TextView priceText;
	private TextView downloadCountText;
	private TextView areaText;
	private TextView descText;

	private TextView answerPriceSymbolText;
	private TextView answerPriceText;
	private TextView answerCountText;

	private ImageView buyAnswerButton;
	private ImageView loadButton;
	private ImageView answerLoadButton;
	private LinearLayout collectionLayout;
	ImageView collectionImage;

	/**
	 * Set when the user leaves for the order screen, so the next onResume reloads the paper
	 * exactly once.
	 */
	private boolean resumeRefresh = false;

	Handler uiHandler = new Handler();
	Runnable refreshRunnable = new IntroduceLoadTask(this);

	/**
	 * Static, so it is shared by all instances. It is reset to false in onCreate and when buying
	 * starts. bindPaperData reads it: when it is true, the free answer download is shown instead
	 * of the buy button.
	 */
	public static boolean bought = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.testintroduce_activity);
		try {
			userSession = new UserPrefs(this);
			if (userSession.getUserId() == null) {
				decryptedExamId = DesCipher.encrypt("-1", "YOUR_DES_KEY");
			} else {
				decryptedExamId = DesCipher.encrypt(
						userSession.getUserId(), "YOUR_DES_KEY");
			}

		} catch (Exception e1) {
			e1.printStackTrace();

		}
		resumeRefresh = false;
		bought = false;
		Intent intent = getIntent();
		examId = intent.getStringExtra("ExamId");
		this.initViews();
		ApiClient prj = new ApiClient();
		// Starts an ApiClient submit task with the user id (null for a guest), the code "11" and
		// the exam id. This runs apart from the detail load that follows.
		prj.startSubmitTask(userSession.getUserId(), "11",examId);
		loadPaper();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Cleared before reloading, so a later resume without a new purchase does not reload
		// again.
		if (resumeRefresh) {
			resumeRefresh = false;
			loadPaper();
		}
		// Analytics page tracking, paired with the end calls in onPause.
		MobclickAgent.onPageStart("TestIntroduceActivity");
		MobclickAgent.onResume(TestIntroduceActivity.this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("TestIntroduceActivity");
		MobclickAgent.onPause(TestIntroduceActivity.this);
	}

	private void initViews() {
		this.backButton = (ImageView) findViewById(R.id.paperintro_back);
		this.backButton.setOnClickListener(this);

		this.shareButton = (ImageView) findViewById(R.id.paperintro_share);
		this.shareButton.setOnClickListener(this);

		this.collectionImage = (ImageView) findViewById(R.id.paperintro_collection_img);
		this.nameText = (TextView) findViewById(R.id.paperintro_name);

		this.browserText = (TextView) findViewById(R.id.paperintro_browser);
		this.collectionText = (TextView) findViewById(R.id.paperintro_collection);

		this.stageText = (TextView) findViewById(R.id.paperintro_stage);
		this.versionText = (TextView) findViewById(R.id.paperintro_version);
		this.areaText = (TextView) findViewById(R.id.paperintro_area);
		this.descText = (TextView) findViewById(R.id.paperintro_desc);
		this.priceText = (TextView) findViewById(R.id.paperintro_jiage);
		this.downloadCountText = (TextView) findViewById(R.id.paperintro_numinfo);

		this.answerPriceSymbolText = (TextView) findViewById(R.id.paperintro_ans_symbol);
		this.answerPriceText = (TextView) findViewById(R.id.paperintro_ans_jiage);
		this.answerCountText = (TextView) findViewById(R.id.paperintro_ans_numinfo);
		this.buyAnswerButton = (ImageView) findViewById(R.id.paperintro_answer_buy);
		this.buyAnswerButton.setOnClickListener(this);

		this.loadButton = (ImageView) findViewById(R.id.paperintro_load);
		this.loadButton.setOnClickListener(this);
		this.answerLoadButton = (ImageView) findViewById(R.id.paperintro_answer_load);
		this.answerLoadButton.setOnClickListener(this);
		this.collectionLayout = (LinearLayout) findViewById(R.id.paperintro_collection_ll);
		this.collectionLayout.setOnClickListener(this);
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.paperintro_back:
			finish();
			break;
		case R.id.paperintro_share:
			try {
				// The share link carries the DES-encrypted exam id. Any failure while building it
				// is printed, and no screen is started.
				String encrypedExamId = DesCipher.encrypt(examId,
						"YOUR_DES_KEY");
				StringBuffer sb = new StringBuffer();
				sb.append("http://www.eduhost.example:8086/eduapp/examinationInterface.do?shareexam&exaid="
						+ encrypedExamId);
				Intent intent = new Intent(this, InviteActivity.class);
				intent.putExtra("Type", 4);
				intent.putExtra("targetID", examId);
				intent.putExtra("ShareType", 7);
				intent.putExtra("title", paperDetail.getName());
				intent.putExtra("URL", sb.toString());
				intent.putExtra("content", "试题答案请登录示例课堂APP模拟试题板块查看！");
				startActivity(intent);
			} catch (Exception e1) {
				e1.printStackTrace();
			}

			break;
		case R.id.paperintro_load:
			// The file type is the text after the last dot of the file id, e.g. "a1.b2.pdf" gives
			// "pdf". An id without a dot yields the whole id.
			String name = paperDetail.getFileId();
			String[] names = name.split("\\.");
			String filetype = names[names.length - 1];
			// mkdir creates only the last directory level, so the parent of downloadDir must
			// already exist.
			File file = new File(Constants.downloadDir);// 创建下载文件夹
			if (!file.exists() && !file.isDirectory()) {
				file.mkdir();
			}
			// The local name is the paper name plus the file type. If that path resolves outside
			// the download directory, the tap does nothing.
			String filepath = Constants.downloadDir
					+ paperDetail.getName() + "." + filetype;
			File filename = new File(filepath);
			if (!isInDownloadDir(filename)) {
				break;
			}
			// Any existing file with this name is opened instead of being downloaded again.
			if (!filename.exists()) {
				String path = "http://www.eduhost.example:8086/eduapp/examinationInterface.do?downloadfile&groupId="
						+ paperDetail.getGroupId()
						+ "&fileId="
						+ name
						+ "&examid="
						+ paperDetail.getExamId() + "&type=1";
				// The task gets downloadHandler and the same file name that the existence check
				// used.
				DownloadTask2 task = new DownloadTask2(this,
						downloadHandler, path, paperDetail.getName() + "."
								+ filetype);
				task.execute();
			} else {
				AppUtils.startActivityByName(this, filepath);
				Toast.makeText(this, "该文件已下载,文件存于：" + Constants.downloadDir,
						Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.paperintro_collection_ll:
			this.startSessionCheck();
			break;
		case R.id.paperintro_answer_buy:
			// Guests go to the login screen. Logged-in users go to order confirmation with
			// paperDetail, and resumeRefresh makes the paper reload when they come back.
			if (userSession.isLogined()) {
				resumeRefresh = true;
				bought = false;
				Intent orderIntent = new Intent(this,
						TestPaperOrderConfirmActivity.class);
				paperDetail.setDesc(paperDetail.getDesc());
				paperDetail.setExamId(paperDetail.getExamId());
				paperDetail.setVersion(paperDetail.getVersion());
				paperDetail.setName(paperDetail.getName());
				paperDetail.setStage(paperDetail.getStage());
				paperDetail.setPaperPrice(paperDetail.getPaperPrice());
				orderIntent.putExtra("DetailBean", paperDetail);
				startActivity(orderIntent);

			} else {

				Intent intent = new Intent(this, LoginActivity.class);
				startActivity(intent);
			}
			break;
		// Same flow as the paper download, but it uses the answer file and group ids, a _答案 name
		// suffix and type=2 in the request. This gives paper and answer files distinct local
		// names.
		case R.id.paperintro_answer_load:// 免费下载
			String answer = paperDetail.getAnswerFileId();
			String[] answers = answer.split("\\.");
			String answertype = answers[answers.length - 1];
			File answerdir = new File(Constants.downloadDir);// 创建下载文件夹
			if (!answerdir.exists() && !answerdir.isDirectory()) {
				answerdir.mkdir();
			}
			String answerpath = Constants.downloadDir
					+ paperDetail.getName() + "_答案." + answertype;
			File answerFile = new File(answerpath);
			if (!isInDownloadDir(answerFile)) {
				break;
			}
			if (!answerFile.exists()) {
				String path = "http://www.eduhost.example:8086/eduapp/examinationInterface.do?downloadfile&groupId="
						+ paperDetail.getAnswerGroupId()
						+ "&fileId="
						+ answer
						+ "&examid="
						+ paperDetail.getExamId() + "&type=2";

				DownloadTask2 task = new DownloadTask2(this,
						downloadHandler, path, paperDetail.getName() + "_答案."
								+ answertype);
				task.execute();
			} else {
				AppUtils.startActivityByName(this, answerpath);
				Toast.makeText(this, "该文件已下载,文件存于：" + Constants.downloadDir,
						Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}

	private void loadPaper() {
		showLoading();
		ExamDetailThread kt = new ExamDetailThread(this);
		kt.start();
	}

	/**
	 * Handler and task pairs for collecting and for cancelling a collection, each task bound to
	 * this activity.
	 */
	final Handler handlerB = new Handler();
	final Runnable runnableC = new CollectQuestionTask(this);

	final Handler handlerD = new Handler();
	final Runnable runnableE = new CancelCollectTask(this);

	/**
	 * Expects paperDetail to be set. The areas are joined with commas and the trailing comma
	 * trimmed, e.g. A and B give "A,B", and an empty list gives an empty string. The answer is
	 * priced only when it is on sale, shown and not free (flags "1", "1", "0") and bought is
	 * false. Otherwise the free download button replaces the buy button. A collection flag of "1"
	 * sets collected to true.
	 */
	final void bindPaperData() {
		this.shareButton.setVisibility(View.VISIBLE);
		this.nameText.setText(paperDetail.getName());
		this.browserText.setText(paperDetail.getBrowseCount());

		this.stageText.setText(paperDetail.getStage());
		this.versionText.setText(paperDetail.getVersion());

		StringBuffer buffer = new StringBuffer();
		List<AreaItem> areases = paperDetail.getAreas();
		for (int i = 0; i < areases.size(); i++) {
			buffer.append(areases.get(i).getName()).append(",");
		}
		if (buffer.length() > 0) {
			buffer.setLength(buffer.length() - 1);
		}

		this.areaText.setText(buffer.toString());
		this.descText.setText(paperDetail.getDesc());
		this.priceText.setText("免费");
		this.downloadCountText.setText("(已有" + paperDetail.getDownloadCount()
				+ "人下载试题)");
		if (paperDetail.getAnswerSaleFlag().equals("1")
				&& paperDetail.getAnswerShowFlag().equals("1")
				&& paperDetail.getAnswerFreeFlag().equals("0") && !bought) {
			this.answerPriceSymbolText.setVisibility(View.VISIBLE);
			this.answerPriceText.setText(paperDetail.getAnswerPrice());
			this.answerCountText.setText("(已有"
					+ paperDetail.getAnswerBuyerCount() + "人购买答案)");
			this.answerLoadButton.setVisibility(View.GONE);
			this.buyAnswerButton.setVisibility(View.VISIBLE);
		} else {
			this.answerPriceSymbolText.setVisibility(View.GONE);
			this.answerPriceText.setText("免费");
			this.answerCountText.setText("(已有"
					+ paperDetail.getAnswerDownloadCount() + "人下载答案)");
			this.answerLoadButton.setVisibility(View.VISIBLE);
			this.buyAnswerButton.setVisibility(View.GONE);
		}
		if (paperDetail.IsCollected().equals("1")) {
			this.collectionImage.setImageResource(R.drawable.cancel_collect);
			this.collectionText.setText("已收藏");
			collected = true;
		} else {
			this.collectionImage.setImageResource(R.drawable.collect);
			this.collectionText.setText("收藏");
			collected = false;
		}
	}

	/**
	 * Guests are sent to login with sign "go_back". Logged-in users see the loading dialog while a
	 * CollectionThread runs for this activity.
	 */
	public void startSessionCheck() {
		if (!userSession.isLogined()) {
			Intent intent = new Intent(this, LoginActivity.class);
			intent.putExtra("sign", "go_back");
			startActivity(intent);
		} else {
			showLoading();
			CollectionThread kt = new CollectionThread(this);
			kt.start();
		}
	}

	/**
	 * Each call creates a new dialog and overwrites loadingDialog, so only the latest dialog stays
	 * reachable through the field.
	 */
	public void showLoading() {

		try {
			this.loadingDialog = new LoadingDialog(this,
					R.style.LoadingDialog);
			this.loadingDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private Handler downloadHandler = new DownloadHandler(this);

	/**
	 * Compares canonical paths, which resolve ".." segments, so a paper name such as "../x" lands
	 * outside downloadDir and returns false. The separator is appended so that a sibling directory
	 * whose name merely starts with the same text is not accepted. An IOException also rejects the
	 * file.
	 */
	private static boolean isInDownloadDir(File file) {
		try {
			String base = new File(Constants.downloadDir).getCanonicalPath();
			if (!base.endsWith(File.separator)) {
				base = base + File.separator;
			}
			return file.getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			return false;
		}
	}

}
