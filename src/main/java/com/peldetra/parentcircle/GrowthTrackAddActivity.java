/*
 * Screen for adding a growth track entry. The user searches agencies by keyword, picks one from a
 * list, chooses a date within a bounded range, enters a title and description, and may attach a
 * camera or gallery photo. Searching and saving each show a loading dialog and then start
 * AgencyListThread or CreateTrackThread, which are given this activity and so can reach its
 * package-visible fields. The photo is kept both as a bitmap and as Base64 text in photoData, and
 * the user id and the date are DES-encrypted. A receiver registered in onCreate and unregistered
 * in onDestroy reacts to "track" head-change broadcasts.
 */
package com.peldetra.parentcircle;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.peldetra.BaseActivity;
import com.peldetra.R;
import com.peldetra.model.AgencyInfo;
import com.peldetra.model.UserInfo;
import com.peldetra.adapter.AgencyNameAdapter;
import com.peldetra.utils.AppUtils;
import com.peldetra.utils.BitmapUtils;
import com.peldetra.utils.Constants;
import com.peldetra.utils.DateUtil;
import com.peldetra.utils.DesCipher;
import com.peldetra.LoadingDialog;
import com.peldetra.utils.ScaledDialog;
import com.peldetra.utils.UserPrefs;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kankan.wheel.widget.AsynImageView;

/**
 * 成长轨迹添加
 */
public class GrowthTrackAddActivity extends BaseActivity implements
		View.OnClickListener, TextView.OnEditorActionListener {

	private ImageView backButton;
	private ImageView searchButton;
	private ImageView calendarButton;
	private TextView saveButton;
	private TextView timeView;

	private EditText agencyKeyword;	
	EditText titleEdit;
	EditText descEdit;

	RelativeLayout agencyListLayout;
	ListView agencyList;
	
	private TrackReceiver receiver;

	List<AgencyInfo> agencies = new ArrayList<AgencyInfo>();
	private Bitmap photoBitmap = null;
	
	String sessionKey;
	String encodedDate;
	/**
	 * photoData starts empty and stays so until a photo result arrives, when it becomes the Base64
	 * form of that bitmap.
	 */
	String photoData = "";
	String createResponse;
	String agencyId;
	String agencyCode;
	/**
	 * selectedAgency is never assigned in this class, yet saving is refused while it is empty, so
	 * the code that handles agency choice has to set it.
	 */
	String selectedAgency;
	Bitmap placeholderBitmap;
	private UserPrefs userSession;
	private Uri photoUri;
	
	private ScaledDialog picker;
	ProgressDialog loadingDialog;

	Bitmap croppedBitmap;
	String photoPath;

	// 机构列表
	AgencyNameAdapter agencyAdapter;
	AsynImageView photoView;
	Handler handler = new Handler();
	Runnable searchTask = new AdapterRefreshRunnable(this);
	Runnable saveTask = new CreateOutcomeRunnable(this);
	
	TextView agencyName;

	/**
	 * This Handler is created with no looper argument while the activity is being constructed, so
	 * it binds to the main thread and handles its messages there.
	 */
	Handler uiHandler = new GrowthTrackAddHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addtrack);
		userSession = new UserPrefs(this);
		// If encryption throws, the exception is only printed and sessionKey stays null.
		try {
			sessionKey = DesCipher.encrypt(userSession.getUserId(),
					"DES_KEY_PLACEHOLDER");
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		initViews();
		
		/********换头像*******/
		receiver = new TrackReceiver();
		IntentFilter filter = new IntentFilter();
		// Only this action is registered; onReceive checks it again along with a "type" extra.
		filter.addAction("android.camcar.changehead");
		this.registerReceiver(receiver, filter);
		/********换头像*******/
	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.addtrack_back);
		backButton.setOnClickListener(this);

		saveButton = (TextView) findViewById(R.id.addtrack_save);
		saveButton.setOnClickListener(this);

		photoView = (AsynImageView) findViewById(R.id.addtrack_photo);
		photoView.setOnClickListener(this);

		agencyName = (TextView) findViewById(R.id.addtrack_agname);
		
		timeView = (TextView) findViewById(R.id.addtrack_time);
		timeView.setOnClickListener(this);
		// The date field starts at today's date, as formatted by DateUtil.
		String currentDate = DateUtil.formatDate(System.currentTimeMillis());
		timeView.setText(currentDate);

		agencyKeyword = (EditText) findViewById(R.id.addtrack_agkeyword);
		agencyKeyword.setOnEditorActionListener(this);
		calendarButton = (ImageView) findViewById(R.id.addtrack_calendar);
		calendarButton.setOnClickListener(this);
		searchButton = (ImageView) findViewById(R.id.addtrack_search);
		searchButton.setOnClickListener(this);

		titleEdit = (EditText) findViewById(R.id.addtrack_title);
		descEdit = (EditText) findViewById(R.id.addtrack_desc);

		agencyListLayout = (RelativeLayout) findViewById(R.id.addtrack_aglist_rl);
		agencyList = (ListView) findViewById(R.id.addtrack_aglist);
		agencyList.setOnItemClickListener(new AgencyItemClickListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.addtrack_back:
			finish();
			break;
		case R.id.addtrack_search:
			searchAgency();
			break;
		// The gallery pick uses request code 1, which onActivityResult matches.
		case R.id.from_album: {
			if (picker != null) {
				picker.dismiss();
			}
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			intent.setType("image/*");
			startActivityForResult(intent, 1);
			break;
		}
		case R.id.addtrack_time:
		case R.id.addtrack_calendar: {
			// Both the time label and the calendar icon open the same picker. Its lower bound
			// comes from AppUtils.getLaterDate applied to the date three months back and the first
			// ten characters (the yyyy-MM-dd part) of the registration time. Its upper bound is
			// three months ahead.
			Calendar calendar = Calendar.getInstance();
			calendar.add(Calendar.MONTH, -3);
			String minDate=AppUtils.formatMillis(calendar.getTimeInMillis(), "yyyy-MM-dd");
			// This needs at least one stored UserInfo whose register time has at least ten
			// characters, or this branch throws.
			UserInfo userInfo=userSession.getUserInfoList().get(0);
			String regTime=userInfo.getRegisterTime().substring(0,10);
			String currentDate=AppUtils.getLaterDate(minDate, regTime);
			calendar = Calendar.getInstance();
			calendar.add(Calendar.MONTH, 3);
			String maxDate=AppUtils.formatMillis(calendar.getTimeInMillis(), "yyyy-MM-dd");
			new AppUtils().showDateRangePicker(this, timeView, currentDate,maxDate);
			break;
		}
		case R.id.addtrack_photo:
			showPhotoChooser();
			break;
		case R.id.photograph:
			takePhoto();
			break;
		case R.id.cancle:
			if (picker != null) {
				picker.dismiss();
			}
			break;
		case R.id.addtrack_save:
			// The checks run in the order agency, date, title; the first failure shows its toast
			// and stops the save.
			if (AppUtils.isEmptyString(selectedAgency)) {
				Toast.makeText(this, "请选择机构", Toast.LENGTH_SHORT).show();
				break;
			}
			// The shown date is encrypted again on every save. If encryption throws, encodedDate
			// keeps its earlier value, which is null before any success, so the empty check below
			// then refuses the save.
			try {
				encodedDate = DesCipher.encrypt(timeView.getText().toString(),
						"DES_KEY_PLACEHOLDER");
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			if (AppUtils.isEmptyString(encodedDate)) {
				Toast.makeText(this, "请输入日期", Toast.LENGTH_SHORT).show();
				break;
			}
			
			// Only an exactly empty title is refused; a title of spaces passes, and the
			// description is not checked.
			if (titleEdit.getText().toString().equals("")) {
				Toast.makeText(this, "请输入标题", Toast.LENGTH_SHORT).show();
				break;
			}

			submitTrack();
			
			break;
		default:
			break;
		}
	}

	/**
	 * 搜索机构
	 */
	private void searchAgency() {
		// Connectivity is checked before the keyword, so an offline user sees the network message
		// even when the keyword is empty.
		if (!AppUtils.isNetworkConnected(this)) {
			Toast.makeText(this, R.string.intent_f, Toast.LENGTH_SHORT).show();
		} else {
			String keywords = agencyKeyword.getText().toString();
			if ((keywords == null) || (keywords.equals(""))) {
				Toast.makeText(this, "请先输入机构关键字", Toast.LENGTH_SHORT).show();
			} else {
				// The result list is shown and the loading dialog opened before the search thread
				// starts.
				agencyListLayout.setVisibility(View.VISIBLE);
				startSessionCheck();
				AgencyListThread agencyThread = new AgencyListThread(this, keywords);
				agencyThread.start();
			}
		}
	}

	/**
	 * 提交成长轨迹
	 */
	private void submitTrack() {
		// The validation in onClick has already passed when this runs; the save itself happens off
		// the main thread.
		startSessionCheck();
		CreateTrackThread trackThread = new CreateTrackThread(this);
		trackThread.start();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			// Code 0 is the camera: the photo is read back from the fixed cache file that
			// takePhoto passed as EXTRA_OUTPUT.
			if (requestCode == 0) {
				try {
					photoBitmap = BitmapUtils
							.decodeFile(Constants.cacheDir + "growthphoto.png");
					photoView.setImageBitmap(photoBitmap);
					photoData = AppUtils.bitmapToBase64(photoBitmap);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (requestCode == 1) {
				ContentResolver resolver = getContentResolver();
				try {
					photoBitmap = BitmapUtils.decodeFile(BitmapUtils
							.getPathFromUri(this, data.getData()));
					photoView.setImageBitmap(photoBitmap);
					photoData = AppUtils.bitmapToBase64(photoBitmap);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}
	}

	/**
	 * 显示加载对话框
	 */
	public void startSessionCheck() {
		try {
			// A failure to build or show the dialog is printed and ignored, so the search or save
			// thread still starts.
			loadingDialog = new LoadingDialog(this, R.style.LoadingDialog);
			loadingDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Accepts the keyboard's search action or any key-down event, such as Enter from a
		// hardware keyboard; both hide the soft keyboard and run the same search as the search
		// button.
		if (actionId == EditorInfo.IME_ACTION_SEARCH ||
				( event != null && event.getAction() == KeyEvent.ACTION_DOWN )) {
			InputMethodManager imm = (InputMethodManager) agencyKeyword.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow (getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			searchAgency();
			return true;
		}
		return false;
	}
	
	public void showPhotoChooser(){
		// Each call builds a new dialog and stores it in picker, so the album, camera and cancel
		// handlers in onClick can dismiss it.
		picker = new ScaledDialog(this, R.layout.choose_picture, R.style.Theme_dialog);
        picker.show();
        TextView album = (TextView) picker.findViewById(R.id.from_album);
        TextView photograph = (TextView) picker.findViewById(R.id.photograph);
        TextView cancle = (TextView) picker.findViewById(R.id.cancle);
        album.setOnClickListener(this);
        photograph.setOnClickListener(this);
        cancle.setOnClickListener(this);
	}
	
	/**
	 * 拍照
	 */
	public void takePhoto() {
		if (picker != null){
			picker.dismiss();
		}		
		try {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// Any older file at this fixed path is deleted first, so the image read back under
			// request code 0 comes from this capture.
			String filename = Constants.cacheDir + "growthphoto.png";
			File fileDir = new File(filename);
            if (fileDir.exists()){
            	fileDir.delete();
            }
            photoUri = Uri.fromFile(fileDir);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
			startActivityForResult(intent, 0);
		} catch (Exception e) {
			// A failure to build the file Uri or to start the camera shows the storage error
			// message.
			Toast.makeText(GrowthTrackAddActivity.this, getResources().getString(R.string.sderror), Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}

	}
	

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
	}

class TrackReceiver extends BroadcastReceiver{
	final GrowthTrackAddActivity activity = GrowthTrackAddActivity.this;

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();  
        // A matching action needs a "type" extra, or this line throws. Only "track" starts
        // DelayedRotateMessageThread, which is given this receiver.
        if(action.equals("android.camcar.changehead") && intent.getStringExtra("type").equals("track")){
        	new DelayedRotateMessageThread(this).start();
        }				
	}
	
}
    
}
