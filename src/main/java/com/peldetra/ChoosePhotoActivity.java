/*
 * Lets the user pick photos from external storage and returns their paths to the caller. onCreate
 * reads the limit from the PhotoNum extra, wires the buttons and the folder list, then scans on a
 * background thread through PhotoScanRunnable. The selection lives in PhotoGridAdapter's static
 * selectedPhotos list, which the confirm button copies into the URIS result.
 */
package com.peldetra;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.peldetra.adapter.PhotoGridAdapter;

import com.peldetra.model.PhotoDirInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class ChoosePhotoActivity extends Activity  implements OnClickListener {
	int selectedNum;
	File photoDir;
	PhotoGridAdapter photoAdapter;
	List folders;
	ListView folderListView;
	GridView photoGrid;
	HashSet selectedSet = new HashSet();
	List<PhotoDirInfo> photoPaths = new ArrayList<PhotoDirInfo>();
	int pickedCount = 0;
	/**
	 * Cap on selected photos, taken from the PhotoNum extra; it is 0 when the caller omits the
	 * extra. showMaxPhotosToast puts it in its message.
	 */
	public int maxPhotos = 0;
	private ImageView backView;
	private TextView titleView;
	private TextView confirmView;
	private TextView exitView;

	/**
	 * Created during construction on the main thread, so messages sent to it are handled there.
	 */
	Handler resultHandler = new PhotoHandler(ChoosePhotoActivity.this);

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.choosephoto_activity);
		Intent intent= getIntent();
		maxPhotos = intent.getIntExtra("PhotoNum", 0);
		bindViews();
		loadPhotos();
		
	}
	private void bindViews() {
		backView  = (ImageView) findViewById(R.id.choosephoto_back);
		backView.setOnClickListener(this);
		
		titleView= (TextView) findViewById(R.id.choosephoto_title);
		
		confirmView= (TextView) findViewById(R.id.choosephoto_confirm);
		confirmView.setOnClickListener(this);

		exitView= (TextView) findViewById(R.id.choosephoto_exit);
		exitView.setOnClickListener(this);

		folderListView = (ListView) findViewById(R.id.choosephoto_lv);
		photoGrid = (GridView) findViewById(R.id.choosephoto_gv);
		
		folderListView.setOnItemClickListener(new PhotoFolderClickListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.choosephoto_back:
			// Back does not leave the screen; it brings the folder list back into view.
			folderListView.setVisibility(View.VISIBLE);
			break;
		case R.id.choosephoto_exit:
			finish();
			break;
		case R.id.choosephoto_confirm:
			
			// Copies the static selection into an array in list order and returns it with
			// RESULT_OK; an empty selection gives an empty array.
			int size = PhotoGridAdapter.selectedPhotos.size();
			String[] uris= new String[size];
			for(int i = 0; i<size; i++)
			{
				uris[i] = (String)PhotoGridAdapter.selectedPhotos.get(i);
			}
			
			Intent data = new Intent();
			data.putExtra("URIS", uris);
			setResult(Activity.RESULT_OK,data);
			finish();
			break;
		}
	}
	private void loadPhotos() {
		String sdcardState = Environment.getExternalStorageState();
		// Without mounted external storage a toast is shown and no scan starts, so no photos are
		// listed.
		if (!sdcardState.equals(Environment.MEDIA_MOUNTED)) {
			Toast.makeText(this, "暂无外部存储", Toast.LENGTH_SHORT).show();
			return;
		}

		new Thread(new PhotoScanRunnable(ChoosePhotoActivity.this)).start();
	}

	/**
	 * Shows confirm in place of exit; showExit does the reverse, so only one of the two is visible
	 * at a time.
	 */
	public void showConfirm()
	{
		confirmView.setVisibility(View.VISIBLE);
		exitView.setVisibility(View.GONE);
	}
	public void showExit()
	{
		confirmView.setVisibility(View.GONE);
		exitView.setVisibility(View.VISIBLE);
	}
	public void showMaxPhotosToast()
	{
		Toast.makeText(this,"您最多可选择"+maxPhotos+"张照片", Toast.LENGTH_SHORT).show();
	}
}
