package com.peldetra.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {

	/** Whether a file exists at a path relative to the storage root. */
	public static boolean rootFileExists(String relativePath) {
		return new File(Constants.rootDir + relativePath).exists();
	}

	/** Writes the bitmap as PNG to path, making its folder when needed. */
	public static void saveBitmap(Bitmap bitmap, String path, int quality) {
		File file = new File(path);
		File dir = file.getParentFile();
		if (dir != null && !dir.exists()) {
			dir.mkdirs();
		}
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, quality, out);
			out.flush();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
