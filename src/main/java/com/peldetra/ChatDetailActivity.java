/*
 * Chat screen for one system conversation, named by the "systemId" and "title" intent extras.
 * loadMessages starts ChatLoadThread. startSessionCheck builds each page request from the cursor
 * fields minMsgId, newMsgId and getNewFlag, which onRefresh and onLoadMore set before loading
 * again. Text is sent by ChatSendTextThread and voice goes through RecordButton with a timestamped
 * .amr path. Pictures from the camera or album are decoded into pictureBitmap, and uploadPicture
 * then starts ChatSendThread. The helper Handler, Runnable, listener and thread classes receive
 * the activity and share its package-visible fields.
 */
package com.peldetra;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.peldetra.utils.MyApplication;
import com.peldetra.view.OneListView;
import com.peldetra.view.RecordButton;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 聊天会话页面
 */
public class ChatDetailActivity extends BaseActivity implements
		View.OnClickListener, OneListView.OnLoadMoreListener {



	// -----------------界面组件定义--------------------------

	/**
	 * 返回按钮
	 */
	private ImageView backButton;

	/**
	 * 回家按钮
	 */
	private ImageView homeButton;

	/**
	 * 标题
	 */
	private TextView titleText;

	/**
	 * 对话泡泡记录
	 */
	OneListView chatList;

	/**
	 * 输入文本框
	 */
	EditText inputEdit;
	
	/**
	 * 录音按钮
	 */
	private RecordButton recordButton;
	
	/**
	 * 声音输入按钮
	 */
	private ImageView soundButton;
	
	/**
	 * 键盘输入按钮
	 */
	private ImageView textButton;
	
	/**
	 * 图片按钮
	 */
	ImageView pictureButton;
	
	/**
	 * 发送按钮
	 */
	TextView sendButton;
	
	/**
	 * 图片选择对话框
	 */
	com.peldetra.utils.ScaledDialog pictureDialog;

	/**
	 * 图片文件
	 */
	private File photoFile;
	// ------------------对象初始化定义-----------------------

	com.peldetra.utils.UserPrefs userStore;

	com.peldetra.adapter.ChatAdapter chatAdapter;

	// 加载数据对话框
	ProgressDialog loadingDialog;
	/**
	 * onRefresh and onLoadMore compare its size against 20 to decide whether another page may
	 * exist.
	 */
	List<com.peldetra.model.ChatMessage> systemChats;
	List messages;
	List<com.peldetra.model.ChatMessage> historyList;
	List pendingList;

	// ------------------参数定义---------------------------

	String minMsgId = "-1";
	/**
	 * All three cursors start at "-1" for the first load. Refresh sets getnew to 0 with minmsgid
	 * from the first message, and load-more sets getnew to 1 with newmsgid from it.
	 */
	String newMsgId = "-1";
	String getNewFlag = "-1";
	String lastMsg;
	String audioPath;
	/**
	 * Reset to "0" before every picture upload in onActivityResult.
	 */
	String uploadState = "0";
	
	/**
	 * 发送的文本
	 */
	String pendingText;
	
	/**
	 * 发送图片存储路径
	 */
	private String picturePath;
	
	/**
	 * 发送图片类型
	 */
	String pictureType;
	
	/**
	 * 存放图片本地保存路径
	 */
	private static String photoPath;


	
	/**
	 * 是否正在加载的flag
	 */
	private boolean isLoading = false;
	
	/**
	 * 进入发送消息线程
	 */
	final Handler uiHandler = new Handler();
	/**
	 * Handlers built during construction on the main thread post to the main looper, so this
	 * Runnable and the ones below run on the UI thread.
	 */
	final Runnable uiTask = new ChatSendResultRunnable(this);
		
	/**
	 * 录音地址 
	 */
	public static String recordDir = Environment.getExternalStorageDirectory().getPath() + "/Learn/chat/record";
	
	/**
	 * 待上传的图片
	 */
	Bitmap pictureBitmap;
	
	final Handler recordHandler = new Handler();
	final Runnable recordTask = new ChatRefreshRunnable(this);

	final Handler pollHandler = new Handler();
	final Runnable pollTask = new ChatSendStatusRunnable(this);

	

	// ---------- onCreate系统回调和主要业务方法---------------
	TextWatcher inputWatcher = new ChatInputWatcher(this);

	/**
	 * ChatHandler receives the activity and, created at construction on the main thread, handles
	 * its messages on that thread.
	 */
	@SuppressLint("HandlerLeak")
	Handler messageHandler = new ChatHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat_detail);
		MyApplication.getInstance().addActivity(this);
		userStore = new com.peldetra.utils.UserPrefs(this);
		messages = new ArrayList();
		messages.clear();

		initViews();
		loadMessages();

	}

	private void initViews() {
		backButton = (ImageView) (findViewById(R.id.back_iv));
		homeButton = (ImageView) (findViewById(R.id.home_iv));
		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);

		chatList = (OneListView) (findViewById(R.id.chat_lv));
		inputEdit = (EditText)findViewById(R.id.input_content_et);
		inputEdit.addTextChangedListener(inputWatcher);
		recordButton = (RecordButton)findViewById(R.id.record_button);
		soundButton = (ImageView)findViewById(R.id.sound_iv);
		soundButton.setOnClickListener(this);
		textButton = (ImageView)findViewById(R.id.text_iv);
		pictureButton = (ImageView)findViewById(R.id.picture_iv);
		pictureButton.setOnClickListener(this);
		sendButton = (TextView)findViewById(R.id.send_tv);
		sendButton.setOnClickListener(this);
		textButton.setOnClickListener(this);

		// 显示标题
		titleText = (TextView) findViewById(R.id.title_tv);
		titleText.setText(getIntent().getStringExtra("title"));

		String recordPath = recordDir;
		
		
		
		File recordDirFile = new File(recordPath);
		// mkdirs creates the whole record folder chain when it is missing and does nothing if it
		// already exists.
		recordDirFile.mkdirs();

		// The save path is fixed once here, as recordDir/<current millis>.amr taken when the
		// screen is set up, and handed to the record button.
		long time = System.currentTimeMillis();
		recordPath += "/";
		recordPath += time;
		recordPath += ".amr";

		recordButton.setSavePath(recordPath);
		recordButton.setRecordListener(new ChatRecordListener(this));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.home_iv:
			Intent intent = new Intent();
			// Only sends the broadcast with the shared finish action; this path does not call
			// finish on the activity itself.
			intent.setAction(com.peldetra.utils.Constants.finishActivityAction);
			sendBroadcast(intent);
			break;
		case R.id.back_iv:
			finish();
			break;
		case R.id.send_tv:
			InputMethodManager imm = (InputMethodManager) inputEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			// The keyboard is hidden before the network check, so it closes even when sending is
			// refused.
			imm.hideSoftInputFromWindow(getCurrentFocus()
					.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			if(!com.peldetra.utils.AppUtils.isNetworkConnected(this)) {
				Toast.makeText(ChatDetailActivity.this, R.string.intent_f, Toast.LENGTH_LONG).show();
			} else {
				sendMessage();
			}
			
			break;
		case R.id.sound_iv:
			// The sound and text icons swap places, and only one of the record button and the text
			// field is visible at a time.
			recordButton.setVisibility(View.VISIBLE);
			inputEdit.setVisibility(View.GONE);
			soundButton.setVisibility(View.GONE);
			textButton.setVisibility(View.VISIBLE);
			
			break;
		case R.id.text_iv:
			recordButton.setVisibility(View.GONE);
			inputEdit.setVisibility(View.VISIBLE);
			soundButton.setVisibility(View.VISIBLE);
			textButton.setVisibility(View.GONE);
			
			break;
		case R.id.picture_iv:
			//拍照或选择照片
			showPickDialog();
			break;
		

		}
	}

	// ---------------------启动聊天内容加载线程----------------

	final void loadMessages() {
		// The dialog appears only while isLoading is false; the flag is set after the thread
		// starts, so later calls skip showing another dialog.
		if(!isLoading) {
			showLoading();
		}
		new ChatLoadThread(this).start();
		isLoading = true;
	}

	// ---------------------网络请求获取数据-------------------------

	@SuppressWarnings({ "unchecked", "rawtypes" })
	protected List startSessionCheck() {
		List result = new ArrayList();

		String response = null;

		try {
			String addMessageUrl = "http://api.example:8086/eduapp/chatapi.do?systemchats&userid="
					+ com.peldetra.utils.DesCipher.encrypt(userStore.getUserId(), "YOUR_KEY")
					+ "&system="
					+ com.peldetra.utils.DesCipher.encrypt(getIntent().getStringExtra("systemId"),
							"YOUR_KEY");
			// size=20 asks for 20 messages per page, the same number the paging checks compare
			// against.
			addMessageUrl += "&minmsgid=" + minMsgId + "&newmsgid=" + newMsgId
					+ "&getnew=" + getNewFlag + "&size=20";

			addMessageUrl = addMessageUrl + "&abc=YOUR_API_SECRET";

			// Without a network connection no request is made and response stays null, so an empty
			// list is returned; an exception also returns the list as it stood.
			if (com.peldetra.utils.AppUtils.isNetworkConnected(this)) {
				com.peldetra.utils.ApiClient client = new com.peldetra.utils.ApiClient();
				response = client.httpGetText(addMessageUrl);
			}

			if (response != null) {
				com.peldetra.utils.ApiClient parser = new com.peldetra.utils.ApiClient();
				result = parser.parseChatMessages(response);

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	// -------------------显示对话框---------------------------
	public void showLoading() {
		try {
			loadingDialog = new com.peldetra.LoadingDialog(ChatDetailActivity.this,
					R.style.LoadingDialog);
			loadingDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// ---------------------OneListView自定义事件-------------------------

	@Override
	public void onRefresh() {
		getNewFlag = "0";
		// Requires messages to be non-empty, since its first element supplies the cursor.
		minMsgId = ((com.peldetra.model.ChatMessage) (messages.get(0))).getMsgId();
		newMsgId = "-1";
		
		// getNewFlag was just set to "0", so the second branch runs. After a batch of 20 or more,
		// another page is loaded; after fewer, e.g. 13, or none, refresh and load-more are both
		// turned off and the refresh indicator stops.
		if (getNewFlag.equals("-1")) {
			if (systemChats != null && systemChats.size() >= 20) {
				loadMessages();
			} else {
				chatList.setRefreshEnabled(false);
				chatList.setLoadMoreEnabled(false);
				chatList.stopRefresh();
			}
		} else {
			if (systemChats != null && systemChats.size() >= 20) {
				loadMessages();
			} else {
				chatList.setRefreshEnabled(false);
				chatList.setLoadMoreEnabled(false);
				chatList.stopRefresh();
			}
		}
	}
	

	@Override
	public void onLoadMore() {
		getNewFlag =  "1";
		minMsgId = "-1";
		// Also takes its cursor from messages.get(0), so messages must be non-empty. The same
		// 20-entry test decides between loading and stopping load-more.
		newMsgId = ((com.peldetra.model.ChatMessage) (messages.get(0))).getMsgId();
		
			if (getNewFlag.equals("-1")) {
				if (systemChats != null && systemChats.size() >= 20) {
					loadMessages();
				} else {
					chatList.setRefreshEnabled(false);
					chatList.setLoadMoreEnabled(false);
					chatList.stopLoadMore();
				}
			} else {
				if (systemChats != null && systemChats.size() >= 20) {
					loadMessages();
				} else {
					chatList.setRefreshEnabled(false);
					chatList.setLoadMoreEnabled(false);
					chatList.stopLoadMore();
				}
			}
	}

	/**
	 * 发送文本消息
	 */
	private void sendMessage() {
		
		new ChatSendTextThread(this).start();

	}

	// ---------------------获取图片 方法-------------------------

	
	/**
	 * 显示选择照片对话框
	 */
	public void showPickDialog() {
		pictureDialog = new com.peldetra.utils.ScaledDialog(this,R.layout.choose_picture, R.style.Theme_dialog);
		pictureDialog.show();

		// The album, camera and cancel entries each get a listener that receives the activity; the
		// dialog is kept in pictureDialog so takePhoto can dismiss it.
		TextView photo = (TextView) pictureDialog.findViewById(R.id.from_album); //从相册
		TextView notebook = (TextView) pictureDialog.findViewById(R.id.photograph); //从相机
		TextView cancle = (TextView) pictureDialog.findViewById(R.id.cancle);
		photo.setOnClickListener(new ChatAlbumClickListener(this));
		notebook.setOnClickListener(new ChatSendClickListener(this));
		cancle.setOnClickListener(new ChatDialogDismissListener(this));
	}
	
	/**
	 * 从相机获取图片
	 */
	@SuppressLint("SimpleDateFormat")
	public void takePhoto() {
		if (pictureDialog != null) {
			pictureDialog.dismiss();
		}
		try {
			// Launch camera to take photo for selected contact
			Intent intent = new Intent(
					android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
			SimpleDateFormat timeStampFormat = new SimpleDateFormat(
					"yyyy-MM-ddHHmmss");
			// The file name is the current time in the yyyy-MM-ddHHmmss pattern plus .jpg, under
			// the learn folder of external storage.
			String filename = timeStampFormat.format(new Date()) + ".jpg";
			// Environment.getExternalStorageDirectory()获取sd卡的位置
			File dir = Environment.getExternalStorageDirectory();
			String pathdir = dir.toString() + "/learn";
			File d = new File(pathdir);
			if (!d.exists()) {
				d.mkdirs();
			}
			// photoPath is static, so its value survives a new instance of this activity created
			// while the camera is open, as long as the process lives.
			photoPath = pathdir + "/" + filename; //拼接好路径	
			photoFile = new File(photoPath); //创建文件	
			if (!photoFile.exists()) {
				photoFile.createNewFile(); //创建空的jpg文件
			}
			// 如果需要相机返回一个完整大小的图片，设置EXTRA_OUTPUT字段为文件路径，将文件写入到指定的文件路径。
			intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(photoFile));
			System.out.println("photoPath---" + photoPath);
			// Request code 0 routes the result to the camera branch of onActivityResult, which
			// reads the picture from photoPath rather than from the returned intent.
			startActivityForResult(intent, 0);
		} catch (Exception e) {
			Toast.makeText(this,getResources().getString(R.string.sderror),Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			// Only RESULT_OK is handled. Code 0 reads the camera file from photoPath, and code 1
			// first resolves the album Uri in data to a file path.
			case 0:
				if (photoPath != null) {
					
					picturePath = photoPath;
					
					pictureType = "1";
					
					//将返回的照片数据构造成Bitmap
					pictureBitmap = com.peldetra.utils.AppUtils.loadBitmapFromFile(picturePath);
					
					//启动上传
					uploadState = "0";
					uploadPicture();
				}
				break;
			case 1:
				if (data != null) {
					String realPath = getPathFromUri(data.getData());
					pictureBitmap = com.peldetra.utils.AppUtils.loadBitmapFromFile(realPath);
					pictureType = "1";
					uploadState = "0";
					uploadPicture();
				}
				break;
			}
		}
	}
	
	/**
	 * 获取从相册选照片的照片地址
	 * @param uri 相册选照片返回的照片uri
	 * @return 照片地址
	 */
	private String getPathFromUri(Uri uri) {
		String realPath = null;
		if (uri != null) {
			String uriStr = uri.toString();
			if (uriStr.startsWith("file")) {
				realPath = uriStr.substring(7, uriStr.length());
			} else {
				Cursor cursor = getContentResolver().query(uri, null, null,
						null, null);
				cursor.moveToFirst();
				realPath = cursor.getString(cursor.getColumnIndexOrThrow(android.provider.MediaStore.Images.Media.DATA));
				cursor.close();
			}
		}
		return realPath;
	}
	
	/**
	 * 启动上传线程
	 */
	final void uploadPicture() {
		// ChatSendThread is wrapped as a Runnable in a new Thread, so each call starts a separate
		// upload.
		new Thread(new ChatSendThread(this)).start();
	}

	// ---------------------系统重写方法-------------------------


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismisses only the most recent loading dialog, the one the field still references.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

}
