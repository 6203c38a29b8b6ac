/*
 * Collects a user's bank account details for submission and handles taking or picking a photo for
 * upload. Each background step first calls showLoading, which keeps its dialog in loadingDialog:
 * BankListLoadThread runs on open, BankInfoLoadThread on submit and BankUploadThread once a
 * picture arrives. startSessionCheck builds the submit request from the form fields and returns
 * the parsed status. takePhoto and onActivityResult share imagePath, which is set before the
 * camera starts and read when the result returns.
 */
package com.peldetra;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.peldetra.utils.ApiClient;
import com.peldetra.utils.AppUtils;
import com.peldetra.utils.DesCipher;
import com.peldetra.utils.MyApplication;
import com.peldetra.utils.ScaledDialog;
import com.peldetra.utils.UserPrefs;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class BankInfoActivity extends BaseActivity implements View.OnClickListener {

	private ImageView backView;
	private TextView submitView;
	EditText accountNameEdit, mobileEdit, idCardEdit, cardNoEdit, bankNameEdit;

	/**
	 * getStringExtra gives null for a missing extra, so onCreate can replace these empty defaults
	 * with null.
	 */
	String classId = "", couponId = "";
	List cardList;
	UserPrefs session;
	Bitmap photo;
	ScaledDialog pickerDialog;

	/**
	 * Each Handler is created when the activity is constructed on the main thread, so runnables
	 * posted to it run on the UI thread.
	 */
	final Handler uiHandler = new Handler();
	final Runnable submitTask = new BankSubmitResultTask(this);

	final Handler pickerHandler = new Handler();
	final Runnable pickerTask = new BankInfoFillTask(this);

	final Handler uploadHandler = new Handler();
	final Runnable uploadTask = new BankUploadResultTask(this);
	String savedValue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bank_info);
		MyApplication.getInstance().addActivity(this);
		session = new UserPrefs(this);

		initViews();

		classId = getIntent().getStringExtra("classId");
		couponId = getIntent().getStringExtra("couponId");

		loadBankInfo();
	}

	private void initViews() {
		backView = (ImageView) findViewById(R.id.back_iv);
		backView.setOnClickListener(this);

		accountNameEdit = (EditText) findViewById(R.id.account_name_et);

		mobileEdit = (EditText) findViewById(R.id.mobile_et);

		idCardEdit = (EditText) findViewById(R.id.IDCard_et);

		cardNoEdit = (EditText) findViewById(R.id.cardNo_et);

		bankNameEdit = (EditText) findViewById(R.id.bankName_et);

		submitView = (TextView) findViewById(R.id.submit_tv);
		submitView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_iv:
			finish();
			break;
		case R.id.submit_tv:
			if (!AppUtils.isNetworkConnected((this))) {
				Toast.makeText(this, R.string.intent_f, Toast.LENGTH_LONG).show();
			} else {
				// Checks stop at the first failing field, which gets a toast and focus, and
				// submitBankInfo runs only when every check passes. The mobile must be exactly
				// eleven digits starting with 1: "13800000000" passes, while a ten-digit number or
				// one starting with 2 fails. The ID must have at least nine characters and the
				// card number at least sixteen, so a fifteen-digit card number is rejected.
				if (accountNameEdit.getText().toString().equals("")) {
					Toast.makeText(this, "请输入银行开户名！", Toast.LENGTH_SHORT).show();
					accountNameEdit.requestFocus();
				} else if (mobileEdit.getText().toString().equals("")) {
					Toast.makeText(this, "请输入手机号码！", Toast.LENGTH_SHORT).show();
					mobileEdit.requestFocus();
				} else if (!mobileEdit.getText().toString()
						.matches("[1]\\d{10}")) {
					Toast.makeText(this, "手机号码格式不正确！", Toast.LENGTH_SHORT).show();
					mobileEdit.requestFocus();
				} else if (idCardEdit.getText().toString().equals("")
						|| idCardEdit.getText().toString().length() < 9) {
					Toast.makeText(this, "请输入正确的证件号码！", Toast.LENGTH_SHORT).show();
					idCardEdit.requestFocus();
				} else if (cardNoEdit.getText().toString().equals("")
						|| cardNoEdit.getText().toString().length() < 16) {
					Toast.makeText(this, "请输入正确的银行卡号！", Toast.LENGTH_SHORT).show();
					cardNoEdit.requestFocus();
				} else if (bankNameEdit.getText().toString().equals("")) {
					Toast.makeText(this, "请输入所属银行名称！", Toast.LENGTH_SHORT).show();
					bankNameEdit.requestFocus();
				} else {
					submitBankInfo();
				}
			}
			break;
		}
	}

	private void submitBankInfo() {
		showLoading();
		new BankInfoLoadThread(this).start();
	}

	/**
	 * Returns null when offline, when the reply is null or empty, or when building or sending the
	 * request throws, because the exception is only printed.
	 */
	protected String startSessionCheck() {
		String result = null;
		try {
			// Account and bank names are encoded twice, so a space first becomes "+" and then
			// "%2B", and each "%" from the first pass becomes "%25".
			String url = "http://server.example:8086/app/trainInterface.do"
					+ "?commitbankinfo&userid="
					+ DesCipher.encrypt(session.getUserId(), "CHANGEME")
					+ "&accountName="

					+ java.net.URLEncoder.encode(
							java.net.URLEncoder.encode(accountNameEdit.getText()
									.toString(), "utf-8"), "utf-8")

					+ "&mobile=" + mobileEdit.getText().toString()
					+ "&IDCard=" + idCardEdit.getText().toString()
					+ "&cardNo=" + cardNoEdit.getText().toString()

					+ "&bankName="

					+ java.net.URLEncoder.encode(
							java.net.URLEncoder.encode(bankNameEdit.getText()
									.toString(), "utf-8"), "utf-8")

					+ "&abc=YOUR_API_SECRET";

			String response = null;
			if (AppUtils.isNetworkConnected(this)) {
				response = new ApiClient().httpGetText(url);
			}
			if (response != null) {
				if (!response.equals("")) {
					result = new ApiClient().parseStatusCode(response);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	private void loadBankInfo() {
		showLoading();
		new BankListLoadThread(this).start();
	}

	ProgressDialog loadingDialog;

	public void showLoading() {
		try {
			loadingDialog = new LoadingDialog(this, R.style.LoadingDialog);
			loadingDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void showPickerDialog() {
		pickerDialog = new com.peldetra.utils.ScaledDialog(
				this, R.layout.choose_picture, R.style.Theme_dialog);
		pickerDialog.show();

		TextView fromAlbum = (TextView) pickerDialog
				.findViewById(R.id.from_album);
		TextView photograph = (TextView) pickerDialog
				.findViewById(R.id.photograph);
		TextView cancle = (TextView) pickerDialog.findViewById(R.id.cancle);
		fromAlbum.setOnClickListener(new AlbumClickListener(this));
		photograph.setOnClickListener(new BankInfoSubmitClickListener(this));
		cancle.setOnClickListener(new BankDialogDismissListener(this));
	}

	/**
	 * Static, so the path set before the camera starts outlives a recreation of this activity for
	 * as long as the process lives; request code 0 reads it back.
	 */
	private static String imagePath;
	private File photoFile;
	String photoPath;

	/**
	 * Closes the picker dialog, then creates the folder and an empty target file before starting
	 * the camera with request code 0. Any exception on the way shows the sderror toast and the
	 * camera is not opened.
	 */
	public void takePhoto() {
		if (pickerDialog != null) {
			pickerDialog.dismiss();
		}
		try {
			Intent intent = new Intent(
					android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
			SimpleDateFormat dateFormat = new SimpleDateFormat(
					"yyyy-MM-ddHHmmss");
			// The pattern puts the time directly after the day with no separator, then ".jpg" is
			// added. Two shots in the same second get the same name, and the existing file is
			// reused.
			String fileurl = dateFormat.format(new Date()) + ".jpg";
			File file = Environment.getExternalStorageDirectory();
			String FileBasePath = file.toString() + "/learn";
			File fileBase = new File(FileBasePath);
			if (!fileBase.exists()) {
				fileBase.mkdirs();
			}
			imagePath = FileBasePath + "/" + fileurl;

			photoFile = new File(imagePath);
			if (!photoFile.exists()) {
				photoFile.createNewFile();
			}
			System.out.println("imagePath---" + imagePath);
			Uri uri = Uri.fromFile(photoFile);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

			startActivityForResult(intent, 0);
		} catch (Exception e) {
			Toast.makeText(this, getResources().getString(R.string.sderror), Toast.LENGTH_SHORT)
					.show();
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		// The camera writes into the file passed as EXTRA_OUTPUT, so the picture is loaded from
		// imagePath and not from data.
		case 0:
			if (resultCode == RESULT_OK) {
				photo = AppUtils.loadBitmapFromFile(imagePath);
				uploadPhoto();
			}
			break;
		// Request code 1 takes the picked image's Uri from data. Only the presence of data is
		// checked, not resultCode.
		case 1:
			if (data != null) {
				imagePath = getImagePath(data.getData());
				photo = AppUtils.loadBitmapFromFile(imagePath);
				uploadPhoto();
			}

			break;
		}
	}

	private String getImagePath(Uri uri) {
		String imgPath = null;
		if (uri != null) {
			String scheme = uri.toString();
			if (scheme.startsWith("file")) {
				imgPath = scheme.substring(7, scheme.length());
			} else {
				Cursor cursor = getContentResolver().query(uri, null, null,
						null, null);
				cursor.moveToFirst();
				imgPath = cursor.getString(cursor
						.getColumnIndex(MediaStore.Images.Media.DATA)); // 图片文件路径
				cursor.close();
			}

		}
		return imgPath;
	}

	private void uploadPhoto() {
		showLoading();
		new BankUploadThread(this).start();
	}
}
