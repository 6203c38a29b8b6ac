package com.peldetra.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a file into a folder of the external storage.
 */
public class FileDownloader {

	/**
	 * Saves url as dir + fileName under the external storage root (dir such as "learn/download/").
	 * Returns 0 when downloaded, 1 when the file is already there (nothing is fetched) and -1
	 * when the download fails.
	 */
	public int downloadFile(String url, String dir, String fileName) {
		File folder = new File(Environment.getExternalStorageDirectory(), dir);
		File file = new File(folder, fileName);
		if (file.exists()) {
			return 1;
		}
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(30000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return -1;
			}
			folder.mkdirs();
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(file);
			try {
				byte[] buf = new byte[4096];
				int n;
				while ((n = in.read(buf)) != -1) {
					out.write(buf, 0, n);
				}
			} finally {
				out.close();
				in.close();
			}
			return 0;
		} catch (Exception e) {
			e.printStackTrace();
			file.delete();
			return -1;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
