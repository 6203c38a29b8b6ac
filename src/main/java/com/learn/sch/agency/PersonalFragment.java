/*
 * Builds the personal-center screen and keeps it in step with the server. On view creation it
 * encrypts the stored user id into userId, saves the current time in preferences, clears the
 * fetched-profile flag, and starts PushRegisterThread when the local and push user ids differ.
 * Each onResume starts MessageCountTask, and also UserInfoTask while the flag is still clear; both
 * send userId and the saved dates, and their results fill the name, avatar, signature and badges.
 * An avatar change runs from the chooser dialog to the album (request 1) or the camera (request
 * 0), then to the crop screen (request 3), then to a multipart upload whose result goes to
 * uploadHandler. The signature is sent when the keyboard's Done action fires.
 */
package com.learn.sch.agency;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.peldetra.BaseInfoActivity;
import com.peldetra.CropImageUI;
import com.peldetra.MyCollectionsActivity;
import com.peldetra.MyCommentActivity;
import com.peldetra.MyFanxianActivity;
import com.peldetra.MyGroupActivity;
import com.peldetra.MyHistoryActivity;
import com.peldetra.MyQuanActivity;
import com.peldetra.MySigninActivity;
import com.peldetra.NewsActivity;
import com.peldetra.OrdersActivity;
import com.peldetra.R;
import com.peldetra.ScheduleActivity;
import com.peldetra.SettingActivity;
import com.peldetra.model.UserInfo;
import com.peldetra.parentcircle.GrowthTrackMapActivity;
import com.peldetra.utils.ApiClient;
import com.peldetra.utils.AppUtils;
import com.peldetra.utils.Constants;
import com.peldetra.utils.DesCipher;
import com.peldetra.LoadingDialog;
import com.peldetra.utils.PostTask;
import com.peldetra.utils.ScaledDialog;
import com.peldetra.utils.UserPrefs;
import com.peldetra.view.CircleTransform;
import com.learn.assisteducation.HomeActivity;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.http.Consts;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.json.JSONObject;

/**
 * 
 * @ClassName: PersonalFragment
 * @Description: 个人中心
 */
@SuppressLint({ "SetJavaScriptEnabled", "SimpleDateFormat", "InflateParams" })
public class PersonalFragment extends Fragment implements View.OnClickListener {
	private View rootView;
	private ImageView photoView;
	private TextView nameText;
	EditText signatureEdit;
	private RelativeLayout orderLayout;
	private RelativeLayout collectionLayout;
	private RelativeLayout historyLayout;
	private RelativeLayout commentsLayout;
	private LinearLayout scheduleLayout;
	private LinearLayout newsLayout;
	private WebView introduceWeb;
	private ImageView settingButton;
	private ImageView newRemarkIcon;
	private RelativeLayout notesLayout;
	private TextView newsCountText;
	private TextView chatNewsCountText;
	private TextView baseInfoText;
	private TextView trackText;

	private RelativeLayout baseLayout;
	private RelativeLayout quanLayout;
	private RelativeLayout fanxianLayout;
	private LinearLayout signinLayout;

	UserPrefs session;

	// Read by PersonalRefresher: the value "1" makes it copy the local user id into the push user
	// id.
	String pendingSync;
	private LinearLayout introduceLayout;
	private ImageView introduceImage;

	ProgressDialog loadingDialog;

	private File photoFile;
	private RequestManager imageLoader;
	private SimpleDateFormat dateFormat;

	// Time of this view's creation, formatted as yyyy-MM-dd HH:mm:ss; loadDates uses it as the
	// default for any saved date that is empty.
	private String nowDate;
	// The three dates below are filled by loadDates and sent as the mdate, qdate and pdate query
	// parameters.
	private String mDate;
	private String qDate;
	private String pDate;
	// String forms of counters 1 to 3, set by MessageCountTask and passed to NewsActivity as the
	// extras M, P and Q.
	private String countOneText;
	private String countTwoText;

	private String countThreeText;
	final Handler mainHandler = new Handler();
	// Bound to this fragment so that it can read pendingSync and session when it runs.
	final Runnable syncTask = new PersonalRefresher(this);
	String userId;
	private ScaledDialog pictureDialog;
	final Handler delayHandler = new Handler();
	final Runnable delayedTask = new SignatureUpdateTask(this);
	private Uri photoUri;
	// Static, so it outlives a single view; onCreateView resets it to null and the album result
	// sets it from the media query.
	private static String photoPath = null;

	// Set on a background thread by MessageCountTask and read on the UI thread; it stays null
	// until the first count request is parsed, and index 7 is read, so at least eight entries are
	// expected.
	private int[] messageCounts;// 0-新备注；1~3-新消息；4-积分；5-签到天数；6-以前的签到天数；7-聊天新消息数
	private int signCount;
	// Until counters arrive, the sign-in screen gets these defaults of 0.
	private int prevCount = 0;// 以前的签到天数
	private int userPoints = 0;
	String messageCountJson; // 统计信息
	// Receives the result of the avatar upload PostTask started in onActivityResult.
	@SuppressLint("HandlerLeak")
	private Handler uploadHandler = new AvatarUploadHandler(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated through HomeActivity.instance with no parent, so the host activity must already
		// exist when the fragment builds its view.
		rootView = LayoutInflater.from(HomeActivity.instance).inflate(
				R.layout.personal_center, null);
		photoPath = null;
		AppUtils.showNoNetworkToast(HomeActivity.instance);
		// The encrypted id stored in userId is reused as the userid parameter of every request
		// this fragment sends.
		try {
			session = new UserPrefs(HomeActivity.instance);
			// 本地Id(加密)
			userId = DesCipher.encrypt(session.getUserId(), "YOUR_KEY");
			// 获取系统时间
			dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			nowDate = dateFormat.format(new Date());
			// Stored as the S date, which both tasks send as the date parameter.
			session.saveDateS(nowDate);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// Clearing the flag makes the next onResume fetch the profile again for each newly created
		// view.
		session.saveApplication(false);
		// Needs session, so it must come after the try block, and it runs before the views exist.
		refreshIfChanged();
		initViews();
		return rootView;
	}

	// -----------------------------------------------------------------------------------
	// MARK: - UI initialization
	// -----------------------------------------------------------------------------------
	private void initViews() {
		photoView = (ImageView) rootView
				.findViewById(R.id.personal_photo_iv);
		photoView.setOnClickListener(this);

		nameText = (TextView) rootView.findViewById(R.id.personal_name_tv);
		signatureEdit = (EditText) rootView
				.findViewById(R.id.personal_signature_et);
		// Done on the keyboard triggers the listener below, which submits the signature and hides
		// the keyboard.
		signatureEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
		signatureEdit.setOnEditorActionListener(new OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView arg0, int arg1, KeyEvent arg2) {
				// Hardware keys deliver both down and up events, and only ACTION_DOWN may submit,
				// so one press sends one request; a null event from the soft keyboard's Done
				// action always submits.
				if (arg2 != null && arg2.getAction() != KeyEvent.ACTION_DOWN) {
					return true;
				}
				submitSignature();
				((InputMethodManager) HomeActivity.instance
						.getSystemService(Context.INPUT_METHOD_SERVICE))
						.hideSoftInputFromWindow(
								getActivity().getCurrentFocus()
										.getWindowToken(),
								InputMethodManager.HIDE_NOT_ALWAYS);
				return true;
			}
		});

		scheduleLayout = (LinearLayout) rootView
				.findViewById(R.id.personal_schedule_rl);
		notesLayout = (RelativeLayout) rootView
				.findViewById(R.id.personal_notes_rl);
		orderLayout = (RelativeLayout) rootView
				.findViewById(R.id.personal_order_rl);
		collectionLayout = (RelativeLayout) rootView
				.findViewById(R.id.personal_collection_rl);
		historyLayout = (RelativeLayout) rootView
				.findViewById(R.id.personal_history_rl);
		commentsLayout = (RelativeLayout) rootView
				.findViewById(R.id.personal_comments_rl);
		newsLayout = (LinearLayout) rootView.findViewById(R.id.personal_news_rl);
		introduceLayout = (LinearLayout) rootView
				.findViewById(R.id.personal_introduce_rl);
		introduceLayout.setOnClickListener(this);
		introduceWeb = (WebView) rootView
				.findViewById(R.id.personal_introduce_wv);
		settingButton = (ImageView) rootView
				.findViewById(R.id.personal_setting);
		newRemarkIcon = (ImageView) rootView.findViewById(R.id.new_remark_iv);
		baseInfoText = (TextView) rootView.findViewById(R.id.personal_base_tv);
		introduceImage = (ImageView) rootView.findViewById(R.id.personal_introduce_img);
		introduceImage.setOnClickListener(this);
		trackText = (TextView) rootView.findViewById(R.id.personal_track_tv);
		trackText.setOnClickListener(this);
		newsCountText = (TextView) rootView.findViewById(R.id.newsnum_tv);
		chatNewsCountText = (TextView) rootView
				.findViewById(R.id.chat_newsnum_tv);
		baseLayout = (RelativeLayout) rootView
				.findViewById(R.id.personal_baserl);
		baseLayout.setOnClickListener(this);

		quanLayout = (RelativeLayout) rootView
				.findViewById(R.id.personal_quan_rl);
		fanxianLayout = (RelativeLayout) rootView
				.findViewById(R.id.personal_fanxian_rl);
		signinLayout = (LinearLayout) rootView.findViewById(R.id.my_signin_ll);
		// 设置事件监听
		scheduleLayout.setOnClickListener(this);
		notesLayout.setOnClickListener(this);
		orderLayout.setOnClickListener(this);
		collectionLayout.setOnClickListener(this);
		historyLayout.setOnClickListener(this);
		commentsLayout.setOnClickListener(this);
		newsLayout.setOnClickListener(this);

		settingButton.setOnClickListener(this);
		baseInfoText.setOnClickListener(this);
		quanLayout.setOnClickListener(this);
		fanxianLayout.setOnClickListener(this);
		signinLayout.setOnClickListener(this);
		// A wide viewport with overview mode and an initial scale of 1 fits the page to the
		// WebView's width, with zoom turned off.
		final WebSettings webSettings = introduceWeb.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(false);
		webSettings.setBuiltInZoomControls(false);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setDefaultTextEncodingName("GBK");// 网页编码
		introduceWeb.setInitialScale(1);
		introduceWeb.loadUrl("http://www.schoolapp.example:8086/schoolapp/growpath.html");
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// from_album, photograph and cancle are buttons in the chooser dialog; showPhotoChooser
		// registers this fragment as their listener.
		case R.id.from_album:
			if (pictureDialog != null) {
				pictureDialog.dismiss();
			}
			Intent intent = new Intent();
			// Below API 19 a generic image GET_CONTENT is used, otherwise a MediaStore pick;
			// either result comes back as request 1.
			if (Build.VERSION.SDK_INT < 19) {
				intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.setType("image/*");
			} else {
				intent = new Intent(Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			}
			startActivityForResult(intent, 1);
			break;
		case R.id.photograph:
			takePhoto();
			break;
		case R.id.cancle:
			if (pictureDialog != null) {
				pictureDialog.dismiss();
			}
			break;
		// Tapping the base area only collapses the intro panel and never opens it.
		case R.id.personal_baserl:
			if (introduceLayout.getVisibility() == View.VISIBLE) {
				introduceLayout.setVisibility(View.GONE);
			}
			break;

		case R.id.personal_setting:
			Intent setting = new Intent(HomeActivity.instance,
					SettingActivity.class);
			startActivity(setting);
			break;
		case R.id.personal_photo_iv:
			showPhotoChooser();
			break;
		case R.id.personal_base_tv:
			if (!AppUtils.isNetworkConnected(HomeActivity.instance)) {
				Toast.makeText(HomeActivity.instance, R.string.intent_f,
						Toast.LENGTH_LONG).show();
				return;
			}
			Intent baseInfoIntent = new Intent(HomeActivity.instance,
					BaseInfoActivity.class);
			// Request code 2 makes onActivityResult fetch the profile again and show the returned
			// nickname.
			startActivityForResult(baseInfoIntent, 2);
			break;
		// 签名修改
		case R.id.personal_signature_et:
			signatureEdit.setFocusable(true);
			signatureEdit.setFocusableInTouchMode(true);
			signatureEdit.setBackgroundResource(R.drawable.white_layoutbg);
			break;
		// Toggles the intro panel and reloads the growth page each time it opens.
		case R.id.personal_introduce_img:
			if (introduceLayout.getVisibility() == View.VISIBLE) {
				introduceLayout.setVisibility(View.GONE);
			} else {
				introduceLayout.setVisibility(View.VISIBLE);
				introduceWeb.loadUrl("http://www.schoolapp.example:8086/schoolapp/growpath.html");
			}
			break;
		case R.id.personal_track_tv:
			Intent trackIntent = new Intent(HomeActivity.instance,
					GrowthTrackMapActivity.class);
			startActivity(trackIntent);
			break;
		case R.id.my_signin_ll:
			if (!AppUtils.isNetworkConnected(HomeActivity.instance)) {
				Toast.makeText(HomeActivity.instance, R.string.intent_f,
						Toast.LENGTH_LONG).show();
				return;
			}
			// Uses the latest counters: index 4 is points, 5 is sign-in days and 6 is earlier
			// sign-in days; without counters the last stored values are sent.
			if (messageCounts != null) {
				userPoints = messageCounts[4];
				signCount = messageCounts[5];
				prevCount = messageCounts[6];
			}
			Intent loginIntent = new Intent(HomeActivity.instance,
					MySigninActivity.class);
			loginIntent.putExtra("signcount", signCount);
			loginIntent.putExtra("prevcount", prevCount);
			loginIntent.putExtra("userpoints", userPoints);
			startActivity(loginIntent);
			break;
		case R.id.personal_notes_rl:
			if (!AppUtils.isNetworkConnected(HomeActivity.instance)) {
				Toast.makeText(HomeActivity.instance, R.string.intent_f,
						Toast.LENGTH_LONG).show();
				return;
			}
			Intent notesIntent = new Intent(HomeActivity.instance,
					MyGroupActivity.class);
			startActivity(notesIntent);
			break;
		case R.id.personal_quan_rl:
			if (!AppUtils.isNetworkConnected(HomeActivity.instance)) {
				Toast.makeText(HomeActivity.instance, R.string.intent_f,
						Toast.LENGTH_LONG).show();
				return;
			}
			Intent myQuanIntent = new Intent(HomeActivity.instance,
					MyQuanActivity.class);
			startActivity(myQuanIntent);
			break;
		// Unlike its neighbours, this entry opens without checking the network.
		case R.id.personal_fanxian_rl:
			Intent fanxianIntent = new Intent(HomeActivity.instance,
					MyFanxianActivity.class);
			startActivity(fanxianIntent);
			break;
		case R.id.personal_schedule_rl:
			if (!AppUtils.isNetworkConnected(HomeActivity.instance)) {
				Toast.makeText(HomeActivity.instance, R.string.intent_f,
						Toast.LENGTH_LONG).show();
				return;
			}
			Intent scheduleIntent = new Intent(HomeActivity.instance,
					ScheduleActivity.class);
			startActivity(scheduleIntent);
			break;
		case R.id.personal_order_rl:
			if (!AppUtils.isNetworkConnected(HomeActivity.instance)) {
				Toast.makeText(HomeActivity.instance, R.string.intent_f,
						Toast.LENGTH_LONG).show();
				return;
			}
			Intent orderIntent = new Intent(HomeActivity.instance,
					OrdersActivity.class);
			startActivity(orderIntent);
			break;
		case R.id.personal_collection_rl:
			if (!AppUtils.isNetworkConnected(HomeActivity.instance)) {
				Toast.makeText(HomeActivity.instance, R.string.intent_f,
						Toast.LENGTH_LONG).show();
				return;
			}
			Intent collectionIntent = new Intent(HomeActivity.instance,
					MyCollectionsActivity.class);
			startActivity(collectionIntent);
			break;
		case R.id.personal_news_rl:
			if (!AppUtils.isNetworkConnected(HomeActivity.instance)) {
				Toast.makeText(HomeActivity.instance, R.string.intent_f,
						Toast.LENGTH_LONG).show();
				return;
			}
			Intent newsIntent = null;
			try {
				newsIntent = new Intent(HomeActivity.instance,
						NewsActivity.class);
				// These strings stay null until MessageCountTask has finished once, so the extras
				// can be null.
				newsIntent.putExtra("M", countOneText);
				newsIntent.putExtra("P", countTwoText);
				newsIntent.putExtra("Q", countThreeText);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			startActivity(newsIntent);
			break;
		case R.id.personal_comments_rl:
			if (!AppUtils.isNetworkConnected(HomeActivity.instance)) {
				Toast.makeText(HomeActivity.instance, R.string.intent_f,
						Toast.LENGTH_LONG).show();
				return;
			}
			Intent commentsIntent = new Intent(HomeActivity.instance,
					MyCommentActivity.class);
			startActivity(commentsIntent);
			break;
		case R.id.personal_history_rl:
			if (!AppUtils.isNetworkConnected(HomeActivity.instance)) {
				Toast.makeText(HomeActivity.instance, R.string.intent_f,
						Toast.LENGTH_LONG).show();
				return;
			}

			Intent historyIntent = new Intent(HomeActivity.instance,
					MyHistoryActivity.class);
			startActivity(historyIntent);

			break;
		case R.id.personal_introduce_rl:
			if (introduceLayout.getVisibility() == View.VISIBLE) {
				introduceLayout.setVisibility(View.GONE);
			} else {
				introduceLayout.setVisibility(View.VISIBLE);
				introduceWeb.loadUrl("http://www.schoolapp.example:8086/schoolapp/growpath.html");
			}
			break;
		default:
			break;
		}
	}

	// 本地ID与已同步的ID不同时重新同步
	private void refreshIfChanged() {
		// Compares the local user id with the id last recorded for push; the thread starts only
		// when they differ.
		if (!session.getUserId().equals(session.getPushUserId())) {
			PushRegisterThread t = new PushRegisterThread(this);
			t.start();
		}
	}

	// -----------------------------------------------------------------------------------
	// MARK: - Life cycle
	// -----------------------------------------------------------------------------------

	/**
	 * 页面载入
	 */
	@Override
	public void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onPageStart("PersonalFragment");
		// 检查个人信息是否从服务器端获取过
		if (!session.isApplication()) {
			new UserInfoTask().execute();
		}
		// 加载新消息数量
		new MessageCountTask().execute();
	}

	/**
	 * 页面离开
	 */
	@Override
	public void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPageEnd("PersonalFragment");
	}

	// -----------------------------------------------------------------------------------
	// MARK: - Callbacks and events
	// -----------------------------------------------------------------------------------
	@Override
	@SuppressLint("DefaultLocale")
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			System.out.println("000000000000000000000000000000000");
			// Cancelled or failed pickers, cameras and crops are ignored.
			if (resultCode == Activity.RESULT_OK) {
				if (requestCode == 1) {// 相册
					// Resolves the content URI to a file path through the DATA column of the first
					// row.
					Uri uri = data.getData();
					try {
						String[] proj = { MediaStore.Images.Media.DATA };
						Cursor actualimagecursor = HomeActivity.instance
								.getContentResolver().query(uri, proj, null,
										null, null);
						if (actualimagecursor != null) {
							int actual_image_column_index = actualimagecursor
									.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
							actualimagecursor.moveToFirst();
							photoPath = actualimagecursor
									.getString(actual_image_column_index);
							actualimagecursor.close();
						}
						// The extension is taken from the last dot and lowercased, so "a.JPG"
						// gives ".jpg" and is accepted; a path with no dot makes substring throw,
						// and the catch below shows the same format toast.
						String end = photoPath
								.substring(photoPath.lastIndexOf("."),
										photoPath.length()).toLowerCase();
						if (end.equals(".jpg") || end.equals(".jpeg")
								|| end.equals(".png") || end.equals(".bmp")
								|| end.equals(".gif")) {
							photoFile = new File(photoPath);
							if (photoFile != null) {
								Intent intentCrop = new Intent(
										HomeActivity.instance,
										CropImageUI.class);
								intentCrop.putExtra("photoPath", photoPath);
								intentCrop.putExtra("isTwo", false);
								// Request 3 brings the cropped file back to the upload branch.
								startActivityForResult(intentCrop, 3);
							}
						} else {
							Toast.makeText(HomeActivity.instance,
									"图片格式不对", Toast.LENGTH_SHORT).show();
						}
					} catch (Exception ex) {
						ex.printStackTrace();
						Toast.makeText(HomeActivity.instance,
								"图片格式不对", Toast.LENGTH_SHORT).show();
					}
				} else if (requestCode == 0) {// 拍照
					try {
						// The camera was told in takePhoto to write to this same fixed cache path,
						// so the crop screen reads it from there.
						String path = Constants.cacheDir + "personalphoto.png";
						Intent intentCrop = new Intent(HomeActivity.instance,
								CropImageUI.class);
						intentCrop.putExtra("photoPath", path);
						intentCrop.putExtra("isTwo", false);
						startActivityForResult(intentCrop, 3);
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				} else if (requestCode == 2) {// 个人信息修改返回
					// Fetches the profile again and meanwhile shows the nickname returned by the
					// edit screen.
					new UserInfoTask().execute();
					nameText.setText(data.getStringExtra("NICKNAME"));
				} else if (requestCode == 3) {
					if (resultCode == Activity.RESULT_OK && data != null) {
						// The multipart body carries the cropped file as data, the encrypted
						// userid, and the current head image path from the first stored UserInfo,
						// URL-encoded, as oldpath.
						String path = data.getStringExtra("cropImagePath");
						MultipartEntity entity = new MultipartEntity();
						entity.addPart("data", new FileBody(new File(path)));
						entity.addPart("userid", new StringBody(userId, ContentType.create("text/plain", Consts.UTF_8)));
						entity.addPart(
								"oldpath",
								new StringBody(URLEncoder.encode(session
										.getUserInfoList().get(0)
										.getHeadImage(), "UTF-8"), ContentType.create("text/plain", Consts.UTF_8)));
						PostTask pt = new PostTask(
								HomeActivity.instance,
								"http://www.schoolapp.example:8086/schoolapp/userInterface.do?uploduserimage",
								entity, uploadHandler);
						// The loading dialog appears before the upload starts.
						showLoading();
						pt.execute();
					} else {
						Toast.makeText(HomeActivity.instance,
								"保存失败，请确认您的存储是否可用", Toast.LENGTH_SHORT)
								.show();
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	public void loadAvatar(String fileId) {
		System.out.println("头像：" + fileId);
		// Glide loads the URL with a circle crop and shows icon_circle when loading fails.
		imageLoader = Glide.with(HomeActivity.instance);
		imageLoader.load(fileId)
				.transform(new CircleTransform(HomeActivity.instance))
				.error(R.drawable.icon_circle).into(photoView);
	}

	public void showPhotoChooser() {
		// A new dialog is built on each call; its three buttons send their clicks back to onClick.
		pictureDialog = new ScaledDialog(HomeActivity.instance,
				R.layout.choose_picture, R.style.Theme_dialog);
		pictureDialog.show();
		TextView album = (TextView) pictureDialog.findViewById(R.id.from_album);
		TextView photograph = (TextView) pictureDialog
				.findViewById(R.id.photograph);
		TextView cancle = (TextView) pictureDialog.findViewById(R.id.cancle);
		album.setOnClickListener(this);
		photograph.setOnClickListener(this);
		cancle.setOnClickListener(this);
	}

	@SuppressLint("SimpleDateFormat")
	public void takePhoto() {
		if (pictureDialog != null) {
			pictureDialog.dismiss();
		}
		try {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			String path = Constants.cacheDir + "personalphoto.png";
			// Removes the previous capture before the camera writes to the same path, so the crop
			// step cannot pick up an older photo.
			File out = new File(path);
			if (out.exists()) {
				out.delete();
			}
			photoUri = Uri.fromFile(out);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
			startActivityForResult(intent, 0);
		} catch (Exception ex) {
			Toast.makeText(HomeActivity.instance,
					getResources().getString(R.string.sderror),
					Toast.LENGTH_SHORT).show();
			ex.printStackTrace();
		}
	}

	public void submitSignature() {
		try {
			// The limit counts UTF-16 chars, so text of 21 characters gets the toast and no
			// request is sent.
			if (signatureEdit.getText().toString().length() > 20) {
				Toast.makeText(HomeActivity.instance, "你的签名字数超过了！（上限20个字符）",
						Toast.LENGTH_SHORT).show();
			} else {
				// The signature is URL-encoded as UTF-8 and sent as a GET query together with the
				// encrypted userid.
				String path = "http://www.schoolapp.example:8086/schoolapp/userInterface.do?updateshortdes&userid="
						+ userId + "&shortdes=" + URLEncoder.encode(signatureEdit.getText().toString(), "UTF-8");
				showLoading();
				// The request runs on ContentFetchThread, which gets this fragment and the
				// prepared URL.
				ContentFetchThread thread = new ContentFetchThread(this, path);
				thread.start();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	class UserInfoTask extends AsyncTask<Void, String, Void> {

		@Override
		protected void onPreExecute() {
			showLoading();
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				// Must run first, because the URL below reads mDate, pDate and qDate.
				loadDates();
				String path = "http://www.schoolapp.example:8086/schoolapp/userInterface.do?userinformation&userid="
						+ userId
						+ "&date="
						+ URLEncoder.encode(session.getDateS(), "utf-8")
						+ "&mdate="
						+ URLEncoder.encode(mDate, "utf-8")
						+ "&pdate="
						+ URLEncoder.encode(pDate, "utf-8")
						+ "&qdate="
						+ URLEncoder.encode(qDate, "utf-8");
				String userJson = new ApiClient().httpGetText(path);
				JSONObject json = new JSONObject(userJson);
				if (json == null) {
					return null;
				}
				// A reply counts as success only when it holds a user object; then the fetched
				// flag is set and the raw JSON is stored.
				if (json != null && json.optJSONObject("user") != null) {
					session.saveApplication(true);
					session.saveUserJson(userJson);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {
				if (loadingDialog != null) {
					loadingDialog.dismiss();
				}
				// Reads the profile back from preferences, so a failed request still shows the
				// last stored profile.
				List<UserInfo> userInfoList = session.getUserInfoList();
				UserInfo userInfo = userInfoList.get(0);
				// Falls back to the username when the nickname is empty.
				if (!AppUtils.isEmptyString(userInfo.getNickname())) {
					nameText.setText(userInfo.getNickname());
				} else {
					nameText.setText(userInfo.getUsername());
				}
				// The head image is a relative path, so the server base is put in front of it.
				loadAvatar("http://www.schoolapp.example:8086/schoolapp/" + userInfo.getHeadImage());// 加载头像
				if (!AppUtils.isEmptyString(userInfo.getShortDes())) {
					signatureEdit.setText(userInfo.getShortDes());
				}
				// Any count other than "0" shows the remark icon and a toast; a null count leaves
				// the icon as it was.
				if (userInfo.getNoteCount() != null) {
					if (!"0".equals(userInfo.getNoteCount())) {
						newRemarkIcon.setVisibility(View.VISIBLE);
						Toast.makeText(HomeActivity.instance, "您有新的课程备注！请注意查看哦！",
								Toast.LENGTH_SHORT).show();
					} else {
						newRemarkIcon.setVisibility(View.GONE);
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	// Each empty saved date is replaced by nowDate and saved, so the first run sends the current
	// time for all three and later runs reuse the saved values; it is called from both tasks'
	// background threads.
	private void loadDates() {
		mDate = session.getDateM();
		qDate = session.getDateQ();
		pDate = session.getDateP();
		if (mDate.equals("")) {
			mDate = nowDate;
			session.saveDateM(nowDate);
		}
		if (qDate.equals("")) {
			qDate = nowDate;
			session.saveDateQ(nowDate);
		}
		if (pDate.equals("")) {
			pDate = nowDate;
			session.saveDateP(nowDate);
		}
	}

	class MessageCountTask extends AsyncTask<Void, String, Void> {

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected Void doInBackground(Void... params) {
			loadDates();
			try {
				String path = "http://www.schoolapp.example:8086/schoolapp/userInterface.do?mymessagescount&userid="
						+ userId
						+ "&date="
						+ URLEncoder.encode(session.getDateS(), "utf-8")
						+ "&mdate="
						+ URLEncoder.encode(mDate, "utf-8")
						+ "&pdate="
						+ URLEncoder.encode(pDate, "utf-8")
						+ "&qdate="
						+ URLEncoder.encode(qDate, "utf-8");
				// Keeps the raw JSON and the parsed counters in fields that onPostExecute reads on
				// the UI thread.
				messageCountJson = new ApiClient().httpGetText(path);
				// If only the encoding throws, the counters keep their previous value.
				messageCounts = new ApiClient().parseCounters(messageCountJson);
			} catch (UnsupportedEncodingException ex) {
				ex.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {
				System.out.println("num====" + messageCounts);
				// The news badge shows the sum of counters 1 to 3; for example 2, 0 and 3 give
				// "5", and a sum of 0 hides it.
				if (messageCounts[1] + messageCounts[2] + messageCounts[3] > 0) {
					newsCountText.setVisibility(View.VISIBLE);
					newsCountText
							.setText(messageCounts[1] + messageCounts[2]
									+ messageCounts[3] + "");
				} else {
					newsCountText.setVisibility(View.GONE);
				}
				// Counter 0 drives the remark icon and counter 7 drives the chat badge.
				if (messageCounts[0] > 0) {
					newRemarkIcon.setVisibility(View.VISIBLE);
				} else {
					newRemarkIcon.setVisibility(View.GONE);
				}
				if (messageCounts[7] > 0) {
					chatNewsCountText.setVisibility(View.VISIBLE);
					chatNewsCountText.setText(messageCounts[7] + "");
				} else {
					chatNewsCountText.setVisibility(View.GONE);
				}
				countOneText = messageCounts[1] + "";
				countTwoText = messageCounts[2] + "";
				countThreeText = messageCounts[3] + "";
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	public void showLoading() {
		try {
			// Each call replaces loadingDialog with a new dialog; UserInfoTask.onPostExecute
			// dismisses whichever dialog the field holds at that time.
			loadingDialog = new LoadingDialog(HomeActivity.instance,
					R.style.LoadingDialog);
			loadingDialog.show();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
