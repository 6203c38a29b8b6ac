/*
 * Teacher profile screen showing name, titles, avatar and three count badges, with entry points to
 * related screens and an avatar change. `onCreateView` reads prefs, encrypts the user id, binds
 * views and starts worker threads for push registration, the profile and the counts. Each thread
 * writes its result into a package-private field and posts a Runnable to one of the Handlers
 * declared at the end, which updates views on the main thread. Changing the avatar chains activity
 * results: gallery pick (request 1) or camera (0), then crop (3), then a multipart upload whose
 * reply reaches `uploadHandler`.
 */
package com.learn.sch.agency;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.peldetra.CropImageUI;
import com.peldetra.R;
import com.peldetra.SettingActivity;
import com.peldetra.TeacherAnswerActivity;
import com.peldetra.TeacherBaseInfoActivity;
import com.peldetra.TeacherClassActivity;
import com.peldetra.TeacherLiveActivity;
import com.peldetra.TeacherNewsActivity;
import com.peldetra.TeacherStudentActivity;
import com.peldetra.TeacherStudentScheduleActivity;
import com.peldetra.model.TeacherInfo;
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

import org.apache.http.Consts;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;

/**
 * 老师中心
 */
@SuppressLint({ "SimpleDateFormat", "DefaultLocale", "InflateParams" })
public class TeacherCenterFragment extends Fragment implements View.OnClickListener {
	private File imageFile;
	// Chooser dialog for the avatar source, kept so the album, camera and cancel branches can
	// dismiss it. It is null until `showPhotoChooser` first runs.
	private ScaledDialog photoChooserDialog;
	// Raw reply of the count request, written off the main thread by `CountsLoadThread`;
	// `AvatarUploadResultRunnable` also reads it.
	String countsJson;
	// Raw profile JSON written by `TeacherInfoLoadThread`; null or empty makes
	// `RefreshViewRunnable` show the reload button instead of the profile.
	String teacherInfoJson;
	// Set by `PushRegisterThread2`; only the value "1" makes `PushSettingRunnable` record the
	// registration.
	String pushStatus;
	// Counter array from `parseCounters`; `CountsUpdateRunnable` reads indices 1 to 3.
	int[] counts;
	TextView messageCountText, qcountText, pcountText;
	// User id encrypted with `DesCipher`. This form goes into the profile, count, push and upload
	// requests and to the schedule screen.
	String userId;
	UserPrefs userPrefs;
	private TextView nameText;
	private TextView titlesText;
	private TextView nickText;
	private ImageView avatarImage;
	private View rootView;
	private RelativeLayout scheduleRow;
	private RelativeLayout notesRow;
	private RelativeLayout orderRow;
	private LinearLayout historyScheduleRow;
	private LinearLayout collectionRow;
	private LinearLayout historyRow;
	LinearLayout centerLayout;
	ImageView reloadButton;
	// Set by `showLoadingDialog` and dismissed by `RefreshViewRunnable` and the upload handler,
	// both of which check for null first.
	ProgressDialog loadingDialog;
	private ImageView settingsButton;
	private TextView baseInfoButton;
	// Stored date markers: `countsDate` is sent with the count request and `lastUpdateTime` with
	// the profile request, while `initDates` fills the other three.
	private String countsDate, lastUpdateTime, messageDate, questionDate,
			pendingDate;
	private TeacherInfo teacherInfo;
	// True from the end of `onCreateView` until `onPause`, so the resume that follows creation
	// does not load everything a second time.
	private Boolean resumed = false;
	private SimpleDateFormat dateFormat;
	// Timestamp taken at creation; `initDates` puts it into any empty date marker.
	private String defaultDate;
	private RequestManager imageLoader;
	// Static, so it is shared by all instances; it is reset to null in each `onCreateView` and set
	// from the gallery query.
	private static String photoPath;
	// 1 means the profile has not drawn the avatar yet. `showTeacherInfo` raises it to 2, so later
	// profile refreshes leave the current avatar, such as one just uploaded, in place.
	private int loadStage = 1;// 为1时加载头像

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = LayoutInflater.from(HomeActivity.instance).inflate(
				R.layout.teacher_center, null);
		photoPath = null;
		try {
			userPrefs = new UserPrefs(HomeActivity.instance);
			// 加密用户ID
			userId = DesCipher.encrypt(userPrefs.getUserId(), "CHANGEME");

			// 检查更新时间戳
			lastUpdateTime = userPrefs.getDateT();
			dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			defaultDate = dateFormat.format(new Date());
			// An empty stored time means none was saved yet: the current time is saved and used as
			// the profile request date.
			if (lastUpdateTime.equals("")) {
				lastUpdateTime = dateFormat.format(new Date());
				userPrefs.saveDateT(lastUpdateTime);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Views are bound before any worker thread starts, because the posted runnables write to
		// these views.
		bindViews();
		registerPushIfNeeded();
		loadTeacherInfo();
		loadMessageCounts();

		resumed = true;
		return rootView;
	}

	private void bindViews() {
		historyScheduleRow = (LinearLayout) rootView.findViewById(R.id.teacher_history_schedule);
		avatarImage = (ImageView) rootView.findViewById(R.id.teacher_photo_iv);
		avatarImage.setOnClickListener(this);
		nameText = (TextView) rootView.findViewById(R.id.teacher_name_tv);
		scheduleRow = (RelativeLayout) rootView
				.findViewById(R.id.teacher_schedule_rl);
		notesRow = (RelativeLayout) rootView.findViewById(R.id.teacher_notes_rl);
		orderRow = (RelativeLayout) rootView
				.findViewById(R.id.teacher_order_rl);
		collectionRow = (LinearLayout) rootView
				.findViewById(R.id.teacher_collection_rl);
		historyRow = (LinearLayout) rootView
				.findViewById(R.id.teacher_history_rl);
		centerLayout = (LinearLayout) rootView
				.findViewById(R.id.teacher_center_ll);
		reloadButton = (ImageView) rootView
				.findViewById(R.id.teacher_center_reload);

		reloadButton.setOnClickListener(this);

		settingsButton = (ImageView) rootView.findViewById(R.id.teacher_setting_iv);
		baseInfoButton = (TextView) rootView.findViewById(R.id.teacher_base_iv);
		titlesText = (TextView) rootView.findViewById(R.id.teacher_titles_tv);
		nickText = (TextView) rootView.findViewById(R.id.teacher_name_tv);
		messageCountText = (TextView) rootView.findViewById(R.id.msgcount_tv);
		qcountText = (TextView) rootView.findViewById(R.id.qcount_tv);
		pcountText = (TextView) rootView.findViewById(R.id.pcount_tv);

		scheduleRow.setOnClickListener(this);
		notesRow.setOnClickListener(this);
		orderRow.setOnClickListener(this);
		collectionRow.setOnClickListener(this);
		historyRow.setOnClickListener(this);
		settingsButton.setOnClickListener(this);
		baseInfoButton.setOnClickListener(this);
		historyScheduleRow.setOnClickListener(this);
	}

	// One click dispatcher, keyed by view id, for the screen's rows and for the three options of
	// the photo chooser dialog.
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.from_album:
			if (null != photoChooserDialog) {
				photoChooserDialog.dismiss();
			}
			Intent pickIntent = new Intent();
			if (Build.VERSION.SDK_INT < 19) {
				pickIntent.setAction(Intent.ACTION_GET_CONTENT);
				pickIntent.setType("image/*");
			} else {
				pickIntent = new Intent(Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			}
			startActivityForResult(pickIntent, 1);
			break;
		case R.id.photograph:
			takePhoto();
			break;
		case R.id.cancle:
			if (null != photoChooserDialog) {
				photoChooserDialog.dismiss();
			}
			break;
		case R.id.teacher_setting_iv:
			startActivity(new Intent(HomeActivity.instance, SettingActivity.class));
			break;
		case R.id.teacher_photo_iv:
			showPhotoChooser();
			break;
		case R.id.teacher_base_iv:
			// Request 2 returns the edited nickname in the NICKNAME extra.
			startActivityForResult(new Intent(HomeActivity.instance,
					TeacherBaseInfoActivity.class), 2);
			break;
		case R.id.teacher_history_schedule:
			Intent scheduleIntent = new Intent(HomeActivity.instance, TeacherStudentScheduleActivity.class);
			scheduleIntent.putExtra("userId", userId);
			startActivity(scheduleIntent);
			break;
		case R.id.teacher_history_rl:
			startActivity(new Intent(HomeActivity.instance, TeacherClassActivity.class));
			break;
		case R.id.teacher_collection_rl:
			startActivity(new Intent(HomeActivity.instance,
					TeacherStudentActivity.class));
			break;
		// 跳转到已发送的消息
		case R.id.teacher_schedule_rl:
			// The raw stored user id, not the encrypted `userId`, is passed as `teacherId` to the
			// sent-messages screen.
			if (!userPrefs.getUserId().equals("")
					&& !nameText.getText().equals("")) {
				Intent newsIntent = new Intent(HomeActivity.instance,
						TeacherNewsActivity.class);
				newsIntent.putExtra("teacherId", userPrefs.getUserId());
				newsIntent.putExtra("teacherName", nameText.getText()
						.toString());
				newsIntent.putExtra("sign", "sended_news");
				startActivity(newsIntent);
			}
			break;
		case R.id.teacher_notes_rl:
			startActivity(new Intent(HomeActivity.instance, TeacherAnswerActivity.class));
			break;
		case R.id.teacher_order_rl:
			startActivity(new Intent(HomeActivity.instance, TeacherLiveActivity.class));// 跳转到直播界面
			// Opening the live screen stores the current time as the count date, so the next
			// `loadMessageCounts` sends this time as its date parameter.
			userPrefs.saveDateTN(dateFormat.format(new Date()));// 保存当前时间
			break;
		// Reload undoes what `RefreshViewRunnable` did on an empty profile and requests the
		// profile again.
		case R.id.teacher_center_reload:
			reloadButton.setVisibility(View.GONE);
			centerLayout.setVisibility(View.VISIBLE);
			loadTeacherInfo();
			break;
		default:
			break;
		}
	}

	private void registerPushIfNeeded() {
		// Registration runs only while the stored push user differs from the current user;
		// `PushSettingRunnable` stores the match once the server reports status 1.
		if (!userPrefs.getUserId().equals(userPrefs.getPushUserId())) {// 检查当前用户的推送是否勾选
			new PushRegisterThread2(this).start();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onPageStart("TeacherFragment");
		// The first resume after `onCreateView` is skipped. On later resumes, if `isApplicationT`
		// is false the profile is fetched again; if true, the in-memory `teacherInfoJson` is
		// redrawn and the counts are fetched again.
		if (!resumed) {
			if (!userPrefs.isApplicationT()) {
				loadTeacherInfo();
			} else {
				showTeacherInfo();
				loadMessageCounts();
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPageEnd("TeacherFragment");
		resumed = false;
	}

	// Drives the avatar flow by request code: 1 is a gallery pick, 0 a camera capture, 3 a cropped
	// image to upload, and 2 the return from the base info screen.
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// 仅处理RESULT_OK
		if (resultCode != -1) {
			return;
		}

		if (requestCode == 1) {
			try {
				Uri urima = data.getData();
				try {

					// The picked URI is resolved to a file path through the MediaStore DATA
					// column.
					String[] project = { MediaStore.Images.Media.DATA };

					Cursor cursor = HomeActivity.instance.getContentResolver()
							.query(urima, project, null, null, null);

					if (cursor != null) {
						try {
							int photoIndex = cursor
									.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
							cursor.moveToFirst();

							photoPath = cursor.getString(photoIndex);
						} finally {
							cursor.close();
						}
					}
					// The extension is everything from the last dot, lowercased; for
					// "/sdcard/IMG.JPG" it is ".jpg". With no dot, `lastIndexOf` gives -1 and
					// `substring` throws. A null path, left when the cursor was null, also throws.
					// Both cases show the get-image failure toast.
					String tempStr = photoPath.substring(
							photoPath.lastIndexOf("."), photoPath.length())
							.toLowerCase();

					if (!tempStr.equals(".jpg") && !tempStr.equals(".jpeg")
							&& !tempStr.equals(".png") && !tempStr.equals(".bmp")
							&& !tempStr.equals(".gif")) {
						Toast.makeText(HomeActivity.instance, "图片格式不对",
								Toast.LENGTH_SHORT).show();
						return;
					}
					imageFile = new File(photoPath);
					Intent cropIntent = new Intent(HomeActivity.instance, CropImageUI.class);
					if (imageFile != null) {
						cropIntent.putExtra("photoPath", photoPath);
						cropIntent.putExtra("isTwo", false);
						// The crop screen answers with request code 3.
						startActivityForResult(cropIntent, 3);
					}
				} catch (Exception e) {
					Toast.makeText(HomeActivity.instance, "获取图片失败",
							Toast.LENGTH_SHORT).show();
					e.printStackTrace();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else if (requestCode == 0) {
			try {
				// `takePhoto` told the camera to write to this fixed cache path, so the result
				// intent's data is not read here.
				String fileName = Constants.cacheDir + "personalphoto.png";
				Intent cropIntent = new Intent(HomeActivity.instance, CropImageUI.class);
				cropIntent.putExtra("photoPath", fileName);
				cropIntent.putExtra("isTwo", false);
				startActivityForResult(cropIntent, 3);
			} catch (Exception e) {
				try {
					e.printStackTrace();
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
		} else if (requestCode == 2) {
			try {
				// A null `data` throws here and is only logged.
				this.nameText.setText(data.getStringExtra("NICKNAME"));
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else if (requestCode == 3) {
			try {
				// 上传剪切好的头像
				if (data != null) {
					// This local `photoPath` shadows the static field and holds the cropped file's
					// path.
					String photoPath = data.getStringExtra("cropImagePath");
					MultipartEntity mEntity = new MultipartEntity();// 新建一个请求实体
					mEntity.addPart(
							"data",
							new FileBody(new File(photoPath)));
					// The multipart form carries the image as "data", the encrypted user id, and
					// the old head path, which is URL-encoded first.
					mEntity.addPart("userid", new StringBody(userId, ContentType.create("text/plain", Consts.UTF_8)));
					// `getUserInfoList` must have at least one entry; an empty list throws, the
					// exception is only logged, and no upload starts.
					mEntity.addPart(
							"oldpath",
							new StringBody(URLEncoder.encode(
									userPrefs.getUserInfoList().get(0).getHeadPath(),
									"UTF-8"), ContentType.create("text/plain", Consts.UTF_8)));
					// `uploadHandler` is given to `PostTask`; `AvatarUploadHandler2` acts only on
					// `what` 1 with the reply String in `obj`.
					new PostTask(
							HomeActivity.instance,
							"http://www.eduapp.example:8086/eduapp/userInterface.do?uploduserimage",
							mEntity, uploadHandler).execute(new Void[] {});
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	// Loads `url` into `avatarImage` with Glide through `CircleTransform`, falling back to
	// `icon_circle` on error. Callers pass either a full address or, from
	// `AvatarUploadResultRunnable`, the raw head value.
	public void showAvatar(String url) {
		System.out.println("头像：" + url);
		imageLoader = Glide
				.with(HomeActivity.instance);
		imageLoader.load(url)
				.transform(new CircleTransform(HomeActivity.instance))
				.error(R.drawable.icon_circle).into(avatarImage);
	}

	// Builds a new dialog on every call and replaces the field, so `onClick` can dismiss only the
	// latest one.
	public void showPhotoChooser() {
		photoChooserDialog = new ScaledDialog(
				HomeActivity.instance, R.layout.choose_picture,
				R.style.Theme_dialog);
		photoChooserDialog.show();
		TextView tv_album = (TextView) photoChooserDialog
				.findViewById(R.id.from_album);
		TextView tv_photograph = (TextView) photoChooserDialog
				.findViewById(R.id.photograph);
		TextView tv_cancle = (TextView) photoChooserDialog
				.findViewById(R.id.cancle);

		tv_album.setOnClickListener(this);
		tv_photograph.setOnClickListener(this);
		tv_cancle.setOnClickListener(this);
	}

	// Deletes any earlier capture at the fixed cache path so the camera writes a new file there,
	// then starts the camera with request code 0.
	public void takePhoto() {
		if (null != photoChooserDialog) {
			photoChooserDialog.dismiss();
		}
		try {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			String fileName = Constants.cacheDir + "personalphoto.png";
			File photoFile = new File(fileName);
			if (photoFile.exists()) {
				photoFile.delete();
			}

			intent.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(photoFile));
			startActivityForResult(intent, 0);
		} catch (Exception e1) {
			Toast.makeText(HomeActivity.instance,
					getResources().getString(R.string.sderror), Toast.LENGTH_SHORT)
					.show();
			e1.printStackTrace();
		}
	}

	// `initDates` runs first. An empty count date becomes the current time and is saved. The URL
	// then combines the encrypted id with the URL-encoded date, where a space in the "yyyy-MM-dd
	// HH:mm:ss" pattern becomes "+" and each colon "%3A".
	public void loadMessageCounts() {
		initDates();
		countsDate = userPrefs.getDateTN();
		if (countsDate.equals("")) {
			countsDate = dateFormat.format(new Date());
			userPrefs.saveDateTN(countsDate);
		}
		try {
			String uri = "http://www.eduapp.example:8086/eduapp/"
					+ "teacherInterface.do?teachermessagescount&userid="
					+ userId + "&date="
					+ URLEncoder.encode(countsDate, "utf-8");
			System.out.println("uri----->" + uri);
			CountsLoadThread countThread = new CountsLoadThread(this, uri);
			countThread.start();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	private void loadTeacherInfo() {
		// Being offline only shows a toast; the request is still attempted, and the loading dialog
		// opened below is closed by `RefreshViewRunnable` when the thread ends.
		if (!AppUtils.isNetworkConnected(HomeActivity.instance)) {
			Toast.makeText(HomeActivity.instance, R.string.intent_f,
					Toast.LENGTH_SHORT).show();
		}
		try {
			String uri = "http://www.eduapp.example:8086/eduapp/"
					+ "teacherInterface.do?getTeacherByID&userid=" + userId
					+ "&date=" + URLEncoder.encode(lastUpdateTime, "utf-8");
			showLoadingDialog();
			TeacherInfoLoadThread thread = new TeacherInfoLoadThread(this, uri);
			thread.start();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	public void showTeacherInfo() {
		// The in-memory JSON is saved to prefs, the profile is marked as loaded, and the same text
		// is read back and parsed. The parsed object must not be null, since the next lines
		// dereference it.
		userPrefs.saveApplicationT(true);
		userPrefs.saveTeacherDInfo(teacherInfoJson);

		ApiClient client = new ApiClient();
		String result = userPrefs.getTeacherDInfo();

		teacherInfo = client.parseUserDetail(result);

		if (teacherInfo.getDisplayName() != null) {
			nameText.setText(teacherInfo.getDisplayName());
		}
		nickText.setText(teacherInfo.getTeacherName());
		titlesText.setText(teacherInfo.getTitles());

		if (loadStage == 1) {
			loadStage++;
			showAvatar("http://www.eduapp.example:8086/eduapp/" + teacherInfo.getHeadPath());
		}

		showCount(qcountText, teacherInfo.getQuestionCount());
		showCount(pcountText, teacherInfo.getPendingCount());
		showCount(messageCountText, teacherInfo.getMessageCount());
	}

	// A badge is only made visible for a positive count. Zero or an unparsable string leaves the
	// badge as it was, so a badge shown earlier stays shown.
	private void showCount(TextView view, String count) {
		try {
			if (Integer.valueOf(count) > 0) {
				view.setText(count);
				view.setVisibility(View.VISIBLE);
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}

	// Loads the message, question and pending date markers. Any empty one is replaced with
	// `defaultDate` and saved, so later reads return that creation-time stamp.
	public void initDates() {
		messageDate = userPrefs.getDateM();
		questionDate = userPrefs.getDateQ();
		pendingDate = userPrefs.getDateP();
		System.out.println("M--" + userPrefs.getDateM() + "++P--"
				+ userPrefs.getDateP() + "++Q--" + userPrefs.getDateQ());
		if (messageDate.equals("")) {
			messageDate = defaultDate;
			userPrefs.saveDateM(defaultDate);
		}
		if (questionDate.equals("")) {
			questionDate = defaultDate;
			userPrefs.saveDateQ(defaultDate);
		}
		if (pendingDate.equals("")) {
			pendingDate = defaultDate;
			userPrefs.saveDateP(defaultDate);
		}
	}
	
	// Failures here are ignored; `loadingDialog` then keeps its earlier value or holds a dialog
	// that was never shown.
	public void showLoadingDialog() {
		try {
			loadingDialog = new LoadingDialog(HomeActivity.instance, 
					R.style.LoadingDialog);
			loadingDialog.show();
		} catch (Exception e) {
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	// 上传个人头像handler,来通知主线程。
	@SuppressLint("HandlerLeak")
	private Handler uploadHandler = new AvatarUploadHandler2(this);
	// These Handlers are created when the fragment object is built, so they use that thread's
	// looper. Worker threads post the paired Runnable to bring their results onto it.
	final Handler pushHandler = new Handler();
	final Runnable pushRunnable = new PushSettingRunnable(this);
	final Handler avatarHandler = new Handler();
	final Runnable avatarResultRunnable = new AvatarUploadResultRunnable(this);
	final Handler countsHandler = new Handler();
	final Runnable countsRunnable = new CountsUpdateRunnable(this);
	final Handler refreshHandler = new Handler();
	final Runnable refreshRunnable = new RefreshViewRunnable(this);
}
