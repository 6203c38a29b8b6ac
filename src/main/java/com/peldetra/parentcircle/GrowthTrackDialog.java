/*
 * Shows one growth-track entry from a list passed in the launching Intent and lets the user step
 * to neighbouring entries, attach a photo and write a note. onCreate reads the "Index" and "List"
 * extras, initViews binds the views, and refreshView fills them from trackList at index; the left
 * and right buttons move index and call refreshView again. A picked or captured photo comes back
 * through onActivityResult and is kept as a Base64 string in photoSign. A save click sends that
 * string with the note to uploadTrack, which works on a background thread. refreshView clears note
 * and photoSign, so an unsaved photo or note is dropped when the user moves to another entry.
 */
package com.peldetra.parentcircle;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.peldetra.R;
import com.peldetra.model.GrowthTrack;
import com.peldetra.model.TrackListHolder;
import com.peldetra.utils.AppUtils;
import com.peldetra.utils.BitmapUtils;
import com.peldetra.utils.Constants;
import com.peldetra.utils.DesCipher;
import com.peldetra.utils.MyApplication;
import com.peldetra.LoadingDialog;
import com.peldetra.utils.ScaledDialog;
import com.peldetra.utils.UserPrefs;
import com.learn.assisteducation.PicShowerAmplifyActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GrowthTrackDialog extends Activity implements View.OnClickListener {
	private LinearLayout rootLayout;
	private TextView titleView;
	private TextView addressView;
	private TextView timeView;
	private TextView typeView;
	ImageView photoView;
	ImageView addPhotoView;
	EditText noteEdit;
	TextView noteTextView;
	private ImageView closeView;
	private Button leftButton;
	private Button rightButton;
	TextView saveView;
	
	/**
	 * Filled from the TrackListHolder extra; index has to stay within 0..size-1 because
	 * refreshView and the save and photo clicks all call get(index).
	 */
	List<GrowthTrack> trackList = new ArrayList<GrowthTrack>();  //成长路径列表
	private int index = 0;
	GrowthTrack trackItem;
	ProgressDialog loadingDialog;
	/**
	 * Encrypted user id; stays null if DesCipher.encrypt throws in onCreate.
	 */
	String userKey;
	private UserPrefs userPrefs;
	private MyApplication app;
	private ScaledDialog pictureDialog;  //选取照片的对话框
	/**
	 * File URI handed to the camera as EXTRA_OUTPUT in takePhoto.
	 */
	Uri photoUri;  //拍照照片的路径
	private Bitmap photoBitmap = null;   //选中的照片
	String imagePath = "";
	String note = "";
	/**
	 * Base64 of the newly chosen photo; empty means no new photo, and refreshView resets it for
	 * every entry shown.
	 */
	String photoSign = "";
	
	/**
	 * Created while the activity is constructed on the main thread, so runnables posted here, such
	 * as refreshTask, run on the UI thread.
	 */
	Handler handler = new Handler();
	Runnable refreshTask = new GrowthTrackDialogUpdateRunnable(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, or Android throws because the window decor already
		// exists.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.growthtrack_details);
		
		userPrefs = new UserPrefs(this);
		app = MyApplication.getInstance();
		try {
			userKey = DesCipher.encrypt(userPrefs.getUserId(), "YOUR_KEY");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		Intent intent = getIntent();
		index = intent.getIntExtra("Index", 0);
		// The launcher must put a TrackListHolder under "List"; "Index" falls back to 0 when
		// absent.
		TrackListHolder holder = (TrackListHolder) intent.getSerializableExtra("List");
		trackList = holder.getTracks();
		initViews();
		// Runs after initViews because it writes into the bound views.
		refreshView();
	}
	
	private void initViews(){
		rootLayout = (LinearLayout) findViewById(R.id.trackdetail_ll);
		rootLayout.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.trackdetail_tracktitle);
		saveView = (TextView) findViewById(R.id.trackdetail_save);
		saveView.setOnClickListener(this);
		addressView = (TextView) findViewById(R.id.trackdetail_address);
		timeView = (TextView) findViewById(R.id.trackdetail_time);
		typeView = (TextView) findViewById(R.id.trackdetail_type);
		photoView = (ImageView) findViewById(R.id.trackdetail_photo);
		photoView.setOnClickListener(this);
		addPhotoView = (ImageView) findViewById(R.id.trackdetail_addphoto);
		addPhotoView.setOnClickListener(this);
		noteEdit = (EditText) findViewById(R.id.trackdetail_note);
		noteTextView = (TextView) findViewById(R.id.trackdetail_notetv);
		closeView = (ImageView) findViewById(R.id.trackdetail_close);
		closeView.setOnClickListener(this);
		leftButton = (Button) findViewById(R.id.trackdetail_left);
		leftButton.setOnClickListener(this);
		rightButton = (Button) findViewById(R.id.trackdetail_right);
		rightButton.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		// Handles both this screen's views and the three choices inside the picture-chooser
		// dialog, which showPictureChooser wires to this listener.
		switch(v.getId()){
		case R.id.trackdetail_ll:
		case R.id.trackdetail_close:
			finish();
			break;
		case R.id.trackdetail_addphoto:  //添加图片
			showPictureChooser();
			break;
		case R.id.trackdetail_save:  //保存记事
			// When the entry already has a note, noteEdit is hidden and note keeps the empty value
			// set by refreshView, so only the photo is sent.
			if (noteEdit.getVisibility() == View.VISIBLE) {
				note = noteEdit.getText().toString();
			}
			
			if (AppUtils.isEmptyString(note)) {
				note = "";
			}
			// Sends the current entry's id, type and agency id together with the note and
			// photoSign, which is empty if no photo was picked.
			uploadTrack(trackList.get(index).getId(), trackList.get(index).getType(), trackList.get(index).getAgencyId(), note, photoSign);
			break;
		case R.id.trackdetail_left:  
			// No bounds check here; refreshView hides this button at index 0, and the right button
			// is shown again because an entry now follows.
			index--;
			rightButton.setVisibility(View.VISIBLE);
			refreshView();
			break;
		case R.id.trackdetail_right:
			index++;
			leftButton.setVisibility(View.VISIBLE);
			refreshView();
			break;
		case R.id.trackdetail_photo:
			String imgPath = trackList.get(index).getPhotoPath();
			
			// Server paths may use backslashes; they are turned into slashes, so "a\b.jpg" becomes
			// ".../a/b.jpg" before the viewer opens it.
			if (!AppUtils.isEmptyString(imgPath)) {
				imgPath = "http://www.eduapp.example:8086/eduapp/" + imgPath;
				imgPath = imgPath.replace("\\", "/");
				Intent intent = new Intent();
				intent.setClass(GrowthTrackDialog.this, PicShowerAmplifyActivity.class);
				intent.putExtra("uri", imgPath);
				intent.putExtra("sign", "GrowthTrackMapActivity");
				startActivity(intent);
			}
			
			break;
		case R.id.from_album:
			if (pictureDialog != null) {
				pictureDialog.dismiss();
			}
			
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			intent.setType("image/*");
			// Request code 1 tells onActivityResult that the result is a gallery pick.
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
		}
	}
	
	/**
	 * Resets the pending note and photo, then fills every view from the entry at index.
	 */
	private void refreshView(){
		note = "";
		photoSign = "";
		
		// Only hides buttons at the ends; showing them again is done by the left and right clicks.
		// With a one-element list both are hidden.
		if (index == 0) {
			leftButton.setVisibility(View.GONE);
		}
		
		if (index == trackList.size() - 1) {
			rightButton.setVisibility(View.GONE);
		}
		
		GrowthTrack track = trackList.get(index);
		titleView.setText(track.getTitle());
		
		addressView.setText(track.getAddress());
		timeView.setText(track.getTime());
		
		String type = track.getType();
		// Type code "4" and "5" each get their own label; every other code gets the third label.
		if (type.equals("4")) {
			typeView.setText("活动");
		} else if (type.equals("5")) {
			typeView.setText("自建");
		} else {
			typeView.setText("学习");
		}
		
		String photoPath = track.getPhotoPath();
		String photoUrl = ("http://www.eduapp.example:8086/eduapp/" + photoPath).replace("\\", "/");
		
		// No stored photo: show the add-photo placeholder, resetting the scale type because a
		// previewed pick sets CENTER_CROP.
		if (AppUtils.isEmptyString(photoPath)) {
			addPhotoView.setVisibility(View.VISIBLE);
			photoView.setVisibility(View.GONE);
			addPhotoView.setScaleType(ScaleType.CENTER_INSIDE);
			addPhotoView.setImageResource(R.drawable.circle_track_addphoto);
		} else {
			addPhotoView.setVisibility(View.GONE);
			photoView.setVisibility(View.VISIBLE);
			Glide.with(GrowthTrackDialog.this)
					.load(photoUrl)
					.placeholder(R.drawable.load_fail)
					.error(R.drawable.load_fail)
					.into(photoView);
		}
		
		// The literal text "null" counts as no note, so the editable field is shown instead of the
		// text view.
		if (AppUtils.isEmptyString(track.getNote()) || track.getNote().equals("null")) {
			noteTextView.setVisibility(View.GONE);
			noteEdit.setVisibility(View.VISIBLE);
			noteEdit.setText("");
		} else {
			noteTextView.setText(track.getNote());
			noteTextView.setVisibility(View.VISIBLE);
			noteEdit.setVisibility(View.GONE);
		}
		
		// Save stays visible while either the photo or the note is missing; for example, a stored
		// photo with an empty note still shows it.
		if (AppUtils.isEmptyString(photoPath) || AppUtils.isEmptyString(track.getNote())) {
			saveView.setVisibility(View.VISIBLE);
		} else {
			saveView.setVisibility(View.GONE);
		}
	}
	
	private void uploadTrack(String id, String type, String agencyId, String note, String photo){
		showLoading();
		UpdateTrackThread thread = new UpdateTrackThread(this, id, type, agencyId, note, photo);
		thread.start();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed picker and camera results are ignored.
		if (resultCode == RESULT_OK) {
			if (requestCode == 1) {
				getContentResolver();
				
				try {
					// Resolves the content URI to a file path, decodes it, previews it on
					// addPhotoView and keeps its Base64 form for saving.
					photoBitmap = BitmapUtils
							.decodeBitmap(BitmapUtils.getImagePath(GrowthTrackDialog.this, data.getData()));
					addPhotoView.setScaleType(ScaleType.CENTER_CROP);
					addPhotoView.setImageBitmap(photoBitmap);
					photoSign = AppUtils.bitmapToBase64(photoBitmap);  //照片转化成base64码
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(GrowthTrackDialog.this, "图片读取失败", Toast.LENGTH_SHORT).show();
				}
			} else if (requestCode == 0) {  //拍照
				try {
					// Same fixed cache path that takePhoto gives the camera, so the decoded file
					// is the capture just taken.
					String path = Constants.cacheDir + "growthphoto.png";
					System.out.println("path--->" + path);
					photoBitmap = BitmapUtils
							.decodeBitmap(path);
					addPhotoView.setScaleType(ScaleType.CENTER_CROP);
					addPhotoView.setImageBitmap(photoBitmap);
					photoSign = AppUtils.bitmapToBase64(photoBitmap);  //照片转化成base64码
				} catch (Exception e) {
					System.out.println(e.toString());
					e.printStackTrace();
				}
			}
		}
	}
	
	public void showLoading() {
		try {
			// Kept in the field so it can be dismissed later; a failure to show is only logged.
			loadingDialog = new LoadingDialog(this, R.style.LoadingDialog);
			loadingDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void showPictureChooser() {
		// Each call builds a new dialog and replaces the previous reference.
		pictureDialog = new ScaledDialog(GrowthTrackDialog.this, R.layout.choose_picture, R.style.Theme_dialog);
		pictureDialog.show();
		
		TextView fromAlbumTv = (TextView) pictureDialog.findViewById(R.id.from_album);
		TextView photographTv = (TextView) pictureDialog.findViewById(R.id.photograph);
		TextView cancleTv = (TextView) pictureDialog
				.findViewById(R.id.cancle);
		
		fromAlbumTv.setOnClickListener(GrowthTrackDialog.this);
		photographTv.setOnClickListener(GrowthTrackDialog.this);
		cancleTv.setOnClickListener(GrowthTrackDialog.this);
	}
	
	public void takePhoto() {
		if (pictureDialog != null) {
			pictureDialog.dismiss();
		}
		
		// Deleting an old capture first keeps a stale image from being read if the camera writes
		// nothing; request code 0 marks the result as a camera shot.
		try {
			Intent photoIntent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			String path = Constants.cacheDir + "growthphoto.png";
			File file = new File(path);
			
			if (file.exists()) {
				file.delete();
			}
			
			photoUri = Uri.fromFile(file);
			photoIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
			startActivityForResult(photoIntent, 0);
		} catch (Exception e) {
			Toast.makeText(GrowthTrackDialog.this,
					getResources().getString(R.string.sderror),
					Toast.LENGTH_SHORT).show();
			
			e.printStackTrace();
		}
	}
}
