/*
 * Loads the bitmap at the photoPath extra into a CropImageView whose frame comes from the width
 * and height extras, each defaulting to 300. Cancel closes the screen, and save starts
 * CropSaveRunnable with this activity on a new thread.
 */
package com.peldetra;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import kankan.wheel.widget.CropImageView;

/**
 * Crops the image passed in the "photoPath" extra to the "width" x "height" frame.
 */
public class CropImageUI extends Activity implements View.OnClickListener{
	
	CropImageView cropView;
	/**
	 * These defaults match the getIntExtra fallbacks in onCreate, so a missing extra gives a 300 x
	 * 300 frame either way.
	 */
	private int cropWidth= 300;
	private int cropHeight = 300;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cropimage);
		
		// Read before initCropView, which hands both values to setDrawable.
		cropWidth = getIntent().getIntExtra("width", 300);
		cropHeight = getIntent().getIntExtra("height", 300);
		initCropView();
	}

	protected void initCropView() {
		cropView = (CropImageView)findViewById(R.id.cropImg);
		
		String path=getIntent().getStringExtra("photoPath");
		Bitmap initBitmap = com.peldetra.utils.BitmapUtil.loadBitmap(path);
		BitmapDrawable drawable = new BitmapDrawable(initBitmap);
		cropView.setDrawable(drawable, cropWidth, cropHeight);
		cropView.setVisibility(View.VISIBLE);
		
		((TextView)findViewById(R.id.cancel_tv)).setOnClickListener(this);
		((TextView)findViewById(R.id.save_tv)).setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.cancel_tv:
			finish();
			break;
		case R.id.save_tv:
			new Thread(new CropSaveRunnable(this)).start();
			break;
		default:
			break;
		}
		
	}

}
