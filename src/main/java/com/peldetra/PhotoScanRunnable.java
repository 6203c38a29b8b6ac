/*
 * Scans the device's JPEG and PNG images through MediaStore and groups them by parent folder into
 * photoPaths. It tracks the largest folder in photoDir, then sends 0x110 to resultHandler so
 * PhotoHandler binds the list.
 */
package com.peldetra;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;

import com.peldetra.model.PhotoDirInfo;

class PhotoScanRunnable implements Runnable
{
	final ChoosePhotoActivity activity;
	PhotoScanRunnable(ChoosePhotoActivity activity) {
		this.activity = activity;
	}

	public void run() {

		Uri mImgUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		ContentResolver mContentResolver = activity
				.getContentResolver();
		// Results are ordered by modification date, and only the two MIME types are returned.
		Cursor cursor = mContentResolver.query(mImgUri, null,
				MediaStore.Images.Media.MIME_TYPE + "=? or "
						+ MediaStore.Images.Media.MIME_TYPE + "=?",
				new String[] { "image/jpeg", "image/png" },
				MediaStore.Images.Media.DATE_MODIFIED);

		Log.e("TAG", cursor.getCount() + "");
		String filePath = null;
		while (cursor.moveToNext()) {
			// 获取图片的路径
			String path = cursor.getString(cursor
					.getColumnIndex(MediaStore.Images.Media.DATA));

			Log.e("TAG", path);

			if (filePath == null) {
				filePath = path;
			}

			// 获取该图片的父路径名
			File curFile = new File(path);
			File parentFile = curFile.getParentFile();

			if (parentFile == null) {
				continue;
			}
			String dirPath = parentFile.getAbsolutePath();
			// 防止多次扫描同一个文件夹
			if (activity.selectedSet
					.contains(dirPath)) {
				continue;
			}
			activity.selectedSet.add(dirPath);
			// 初始化文件夹信息
			PhotoDirInfo photoDirInfo = new PhotoDirInfo();

			photoDirInfo.setDir(dirPath);
			photoDirInfo.setFirstImagePath(path);
			String[] picNames = parentFile.list(new PhotoScanImageFilter(
					this));
			if (picNames == null) {
				continue;
			}
			int picSize = picNames.length;
			activity.pickedCount += picSize;
			photoDirInfo.setCount(picSize);

			activity.photoPaths.add(photoDirInfo);

			// Ties keep the first folder seen; sizes of 8 and then 8 leave photoDir at the first
			// folder.
			if (picSize > activity.selectedNum) {
				activity.selectedNum = picSize;
				activity.photoDir = parentFile;
			}
		}
		cursor.close();
		// Released once scanning ends; the folder list now lives in photoPaths.
		activity.selectedSet = null;

		// 通知Handler扫描完毕
		activity.resultHandler
				.sendEmptyMessage(0x110);

	}
}
