/*
 * Ends CropImageUI with its crop result. When external storage is mounted, it writes the cropped
 * bitmap to crop.png under Constants.rootDir at quality 100 and returns that path as
 * "cropImagePath" with RESULT_OK; otherwise it finishes with RESULT_CANCELED.
 */
package com.peldetra;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import com.peldetra.utils.Constants;
import com.peldetra.utils.FileUtil;

class CropSaveRunnable implements Runnable{
	
	final CropImageUI owner;
	
	CropSaveRunnable(CropImageUI owner){
		this.owner = owner;
	}
	
	@Override
	public void run() {
		 
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			FileUtil.saveBitmap(owner.cropView.getCroppedBitmap(), Constants.rootDir+"/crop.png", 100);
			Intent intent = new Intent();
			intent.putExtra("cropImagePath",Constants.rootDir+"/crop.png");
			owner.setResult(Activity.RESULT_OK, intent);
			owner.finish();
		} else {
			// The cancelled intent carries no extras, so the caller can tell the two outcomes
			// apart only by result code.
			Intent intent = new Intent();
			owner.setResult(Activity.RESULT_CANCELED, intent);
			owner.finish();			
		}		
	}
}
