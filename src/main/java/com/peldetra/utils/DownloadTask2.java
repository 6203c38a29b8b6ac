package com.peldetra.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a paper or its answers into Constants.downloadDir with a progress dialog, then sends
 * the handler what 0 with the saved file's path, or what 1 when the download failed.
 */
public class DownloadTask2 extends AsyncTask<Void, Integer, String> {

	private final Context context;
	private final Handler handler;
	private final String url;
	private final String fileName;
	private ProgressDialog progressDialog;

	public DownloadTask2(Context context, Handler handler, String url, String fileName) {
		this.context = context;
		this.handler = handler;
		this.url = url;
		this.fileName = fileName;
	}

	@Override
	protected void onPreExecute() {
		progressDialog = new ProgressDialog(context);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setMessage("正在下载...");
		progressDialog.setCancelable(false);
		progressDialog.setMax(100);
		progressDialog.show();
	}

	@Override
	protected String doInBackground(Void... params) {
		File file = new File(Constants.downloadDir + fileName);
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(30000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			int length = conn.getContentLength();
			file.getParentFile().mkdirs();
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(file);
			try {
				byte[] buf = new byte[4096];
				int total = 0;
				int n;
				while ((n = in.read(buf)) != -1) {
					out.write(buf, 0, n);
					total += n;
					if (length > 0) {
						publishProgress((int) ((long) total * 100 / length));
					}
				}
			} finally {
				out.close();
				in.close();
			}
			return file.getPath();
		} catch (Exception e) {
			e.printStackTrace();
			file.delete();
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		progressDialog.setProgress(values[0]);
	}

	@Override
	protected void onPostExecute(String path) {
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		Message msg = handler.obtainMessage();
		if (path != null) {
			msg.what = 0;
			msg.obj = path;
		} else {
			msg.what = 1;
		}
		handler.sendMessage(msg);
	}
}
