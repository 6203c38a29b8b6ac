/*
 * Shows the image file named by the "imagepath" extra as a downsampled bitmap, with rotate-left,
 * rotate-right and confirm buttons whose listeners each receive the activity. photoView, matrix,
 * the two bitmaps and rotation are package-visible, so those listener classes can reach them.
 */
package com.peldetra;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;

public class CamcarActivity extends BaseActivity{

	ImageView photoView;
	Matrix matrix;
	private ImageView leftButton;
	private ImageView rightButton;
	private String imagePath;
	Bitmap sourceBitmap;
	Bitmap resultBitmap;
	private ImageView confirmButton;
	int rotation = 1;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.atest);
		
		Intent photoIntent = getIntent();
		imagePath = photoIntent.getStringExtra("imagepath");
		photoView = (ImageView) findViewById(R.id.test);
		confirmButton = (ImageView) findViewById(R.id.atest_sure);
		
		matrix = new Matrix();
		
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// The bounds pass only measures the file and returns no bitmap. Its measurements are not
		// used, since the sample size is fixed at 6 whatever the image size.
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(imagePath, opts);
		opts.inSampleSize = 6;
		opts.inJustDecodeBounds = false;
		sourceBitmap = BitmapFactory.decodeFile(imagePath,opts);
		photoView.setImageBitmap(sourceBitmap);

		leftButton = (ImageView) findViewById(R.id.left);
		rightButton = (ImageView) findViewById(R.id.right);
		
		leftButton.setOnClickListener(new CamcarRotateLeftListener(this));
		rightButton.setOnClickListener(new CamcarRotateRightListener(this));
		confirmButton.setOnClickListener(new HeadTypeClickListener(this));

	}
	
}
