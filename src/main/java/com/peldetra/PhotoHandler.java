/*
 * Main-thread receiver for the scan-finished message 0x110 from PhotoScanRunnable; it binds the
 * collected photoPaths to the folder list.
 */
package com.peldetra;

import android.os.Handler;
import android.os.Message;

class PhotoHandler extends Handler
{
	final ChoosePhotoActivity activity;

	PhotoHandler(ChoosePhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 0x110:
				// 为文件夹列表绑定适配器
				activity.folderListView.setAdapter(new PhotoDirAdapter(
						this, activity, activity.photoPaths,
						R.layout.list_dir_item));
				break;

		}
	}
}
