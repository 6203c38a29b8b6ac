/*
 * Runs a download service in which broadcasts start, pause, resume or delete a download. A
 * DownloadTask streams the HTTP body into external storage. For each chunk it raises the shared
 * downloadedBytes counter and posts message 1 to ProgressHandler, which turns it into progress
 * broadcasts. When a task ends it saves the byte count and status through DownloadDao. A timer
 * then polls every three seconds and starts the first row still at status 0. The downloadTask
 * field holds one task, and a new one is made only when it is null or after the old one is
 * cancelled.
 */
package com.peldetra.utils.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.peldetra.model.DownloadItem2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class AssistDownloadService extends Service {
	/**
	 * Created in onCreate, so its messages are handled on the service's main thread, not the
	 * download or timer thread.
	 */
	ProgressHandler handler;
	DownloadDao downloadDao;
	private Timer timer;
	private DownloadReceiver receiver;
	private String downloadUrl;
	/**
	 * Only a fresh download sets this from the response header; a resumed download computes
	 * percentages from the value the last fresh download left.
	 */
	private int contentLength;
	private int counter = 0;
	// 用于保存已下载多少
	public int downloadedBytes = 0;
	/*
	 * 是否正在运行
	 */
	private volatile boolean running = true;
	boolean destroyed = false;
	// 用于保存暂停时的长度
	private int pausedOffset;
	private long lastOffset = 0;

	public void onCreate() {
		super.onCreate();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.peldetra.adapter.download");// 开始下载
		filter.addAction("android.intent.action.deleteLoading");// 删除下载任务
		filter.addAction("android.intent.action.continued");// 继续下载
		filter.addAction("android.intent.action.pause");// 暂停下载
		receiver = new DownloadReceiver();
		// Only senders holding this permission can deliver the four actions.
		registerReceiver(receiver, filter, "com.peldetra.permission.DOWNLOAD", null);
		downloadDao = new DownloadDao(this);
		handler = new ProgressHandler();
		if (timer == null)
			timer = new Timer(true);

	}

	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}

	public void onDestroy() {
		super.onDestroy();
		destroyed = true;
		if (receiver != null)
			this.unregisterReceiver(receiver);
		// cancel(true) interrupts the worker, and AsyncTask skips onPostExecute for a cancelled
		// task, so no poll is scheduled from it.
		if (downloadTask != null) {
			downloadTask.cancel(true);
			downloadTask = null;
		}
		cancelTasks();
	}

	public IBinder onBind(Intent intent) {
		return null;
	}

	class ProgressHandler extends Handler {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				// When the server sends no length, getContentLength gives -1, so every chunk takes
				// the list-refresh branch below instead of a percentage.
				if (contentLength != 0) {
					if (downloadedBytes < contentLength) {
						// Multiplying as long keeps large files from overflowing int: 512000 of
						// 2048000 bytes gives 51200000 / 2048000 = 25 percent.
						int percent = (int) ((downloadedBytes * 100L) / contentLength);
						Intent i = new Intent();
						i.setAction("android.intent.action.changeBar");
						i.putExtra("data", percent);
						i.putExtra("downloadSize", downloadedBytes);
						System.out.println("ko" + downloadedBytes + "/"
								+ contentLength);
						sendBroadcast(i);
					} else {
						Intent i = new Intent();
						i.setAction("android.intent.action.changeDownloadingList");
						sendBroadcast(i);
					}
				}
				break;
			case 2:
				if (downloadDao == null) {
					downloadDao = new DownloadDao(AssistDownloadService.this);
				}
				DownloadDao.queryByStatus(String.valueOf(0));
				break;
			// Sent by PendingCheckTask from the timer thread, so the task is built and executed on
			// this handler's thread instead.
			case 3:
				List<DownloadItem2> file = DownloadDao.queryByStatus(String
						.valueOf(0));
				if (file != null && file.size() > 0 && file.get(0) != null) {
					if (downloadTask == null) {
						downloadTask = new DownloadTask(file.get(0).getId(), file.get(0).getName(), file
								.get(0).getUrl());
						downloadTask.execute();
						// Stops polling once a download is under way; onDownloadFinished schedules
						// a new poll later.
						cancelTasks();
					}

				}
				break;
			}
		}
	}

	class DownloadReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals("com.peldetra.adapter.download")) {
				if (downloadTask == null) {
					downloadUrl = intent.getExtras().getString("url");
					// The id arrives as a string extra and is parsed, so a non-numeric id throws
					// here. The request URL is a fixed server base plus the url extra without its
					// first character.
					downloadTask = new DownloadTask(Integer.valueOf(
							intent.getExtras().getString("id").toString())
							.intValue(),
							intent.getExtras().getString("name"),
							"http://learn.example:8086/app/"
									+ downloadUrl.substring(1));
					downloadTask.execute();
				}
			} else if (action.equals("android.intent.action.deleteLoading")) {
				if (downloadTask != null) {
					downloadTask.cancel(true);
					downloadTask = null;
				}
				cancelTasks();
				if (pollTask == null) {
					pollTask = new DeleteLoadingTask(AssistDownloadService.this);
				}
				if (timer == null) {
					timer = new Timer();
				}
				// A cancelled Timer or TimerTask cannot be scheduled again, so this relies on
				// cancelTasks having nulled both so that fresh ones are made above.
				timer.schedule(pollTask, 3000, 3000);
			} else if (action.equals("android.intent.action.pause")) {
				// 暂停下载
				pausedOffset = downloadedBytes;
				// The loop checks this flag before each read, so it stops after the current chunk
				// and onDownloadFinished schedules no poll.
				running = false;
			} else if (action.equals("android.intent.action.continued")) {
				running = true;
				if (downloadTask != null) {
					downloadTask.cancel(true);
					downloadTask = null;
				}
				// Unlike the start action, id comes as an int extra; the saved offset becomes the
				// resume point.
				downloadTask = new DownloadTask(intent.getExtras().getInt("id"),
						intent.getExtras().getString("url"), intent.getExtras()
								.getString("name"), true, pausedOffset);
				downloadTask.execute();

			}

		}
	}

	/**
	 * Replaced by a DeleteLoadingTask or PendingDownloadTask once cancelTasks has nulled it.
	 */
	TimerTask pollTask = new PendingCheckTask(AssistDownloadService.this);
	DownloadTask downloadTask;

	public class DownloadTask extends AsyncTask<Void, Void, String> {

		private int downloadId = 0;
		private String url;
		private int bytesRead = 0;
		private boolean resume = false;
		private String fileName;
		private int resumeOffset;

		public DownloadTask(int downloadId, String fileName, String url) {
			this.downloadId = downloadId;
			this.url = url;
			this.fileName = fileName;
		}

		public DownloadTask(int downloadId, String url, String fileName,
				boolean resume, int resumeOffset) {
			this.downloadId = downloadId;
			this.url = url;
			this.resume = resume;
			this.fileName = fileName;
			this.resumeOffset = resumeOffset;
		}

		protected void onPreExecute() {
			super.onPreExecute();
			// Stops polling before the download starts so a timer tick cannot launch a second
			// task.
			cancelTasks();
		};

		protected String download(Void... params) {
			HttpURLConnection conn;
			if (resume) {
				try {
					downloadedBytes = resumeOffset;
					ContentValues contentValues = new ContentValues();
					contentValues.put("id", downloadId);
					contentValues.put("url", url);
					conn = (HttpURLConnection) new URL(url).openConnection();
					// 从暂停处继续请求剩余部分
					conn.setRequestProperty("Range", "bytes=" + downloadedBytes + "-");
					conn.setRequestMethod("GET");
					InputStream in = conn.getInputStream();
					byte[] buffer = new byte[1024 * 1024];
					RandomAccessFile raf = null;
					// rwd mode writes each change to storage synchronously; the file is named
					// after the URL's last path segment.
					raf = new RandomAccessFile(new File(Environment
							.getExternalStorageDirectory()
							+ "/learn/download/"
							+ url.substring(url.lastIndexOf("/") + 1)), "rwd");
					raf.seek(downloadedBytes);
					try {
						while (running && !isCancelled()
								&& ((bytesRead = in.read(buffer)) != -1)) {
							downloadedBytes += bytesRead;
							raf.write(buffer, 0, bytesRead);
							Message message = new Message();
							message.what = 1;
							handler.sendMessage(message);

						}
					} finally {
						raf.close();
					}
					// Saves the bytes reached whether the loop hit end of stream or stopped on
					// pause or cancel.
					ContentValues data = new ContentValues();
					data.put("data", downloadedBytes);
					downloadDao.update(fileName, data);

					// Only a loop that reached end of stream marks the row done with status 1 and
					// refreshes list screens.
					if (running && !isCancelled()) {
						data.put("status", 1);
						downloadDao.update(fileName, data);
						Intent i = new Intent();
						i.setAction("android.intent.action.changeDownloadingList");
						sendBroadcast(i);
					}
					in.close();
					conn.disconnect();

				} catch (MalformedURLException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else {
				try {
					conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setConnectTimeout(3000);
					contentLength = conn.getContentLength();
					ContentValues contentValues = new ContentValues();
					contentValues.put("id", downloadId);
					contentValues.put("url", url);
					byte[] buffer = new byte[1024 * 1024];
					InputStream in = conn.getInputStream();
					File fileDir = new File(Environment
							.getExternalStorageDirectory()
							+ "/learn/download/");
					if (!fileDir.exists()) {
						fileDir.mkdirs();
					}
					// Truncates any earlier file, so a fresh download always writes from byte 0.
					FileOutputStream fos = new FileOutputStream(new File(
							Environment.getExternalStorageDirectory()
									+ "/learn/download/"
									+ url.substring(url.lastIndexOf("/") + 1)));
					downloadedBytes = 0;

					try {
						while (running && !isCancelled()
								&& ((bytesRead = in.read(buffer)) != -1)) {
							downloadedBytes += bytesRead;
							fos.write(buffer, 0, bytesRead);
							Message message = new Message();
							message.what = 1;
							handler.sendMessage(message);

						}
					} finally {
						fos.close();
					}
					ContentValues data = new ContentValues();
					data.put("data", downloadedBytes);
					downloadDao.update(fileName, data);
					if (running && !isCancelled()) {
						ContentValues values = new ContentValues();
						values.put("status", 1);
						downloadDao.update(fileName, values);
						Intent i = new Intent();
						i.setAction("android.intent.action.changeDownloadingList");
						sendBroadcast(i);
					}
					in.close();
					conn.disconnect();

				} catch (MalformedURLException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			return null;
		}

		@Override
		protected String doInBackground(Void... params) {
			return download(params);
		}

		@Override
		protected void onPostExecute(String result) {
			onDownloadFinished(result);
		}

		protected void onDownloadFinished(String result) {
			super.onPostExecute(result);
			// Clearing the slot lets a poller start the next pending row.
			downloadTask = null;
			cancelTasks();
			if (!running)
				return;
			if (pollTask == null) {
				// After 3 s, and then every 3 s, starts the first status 0 row if no download is
				// running.
				pollTask = new PendingDownloadTask(AssistDownloadService.this);
			}
			if (timer == null) {
				timer = new Timer();
			}
			timer.schedule(pollTask, 3000, 3000);
		};
	}

	/**
	 * Both are nulled because neither can be scheduled again once cancelled.
	 */
	public void cancelTasks() {
		if (pollTask != null) {
			pollTask.cancel();
			pollTask = null;
		}
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

}
