/*
 * Runs on the thread started by AppUpdater.startDownload and streams apkUrl into Learn.apk under
 * Constants.learnDir, 1024 bytes at a time. After every read it stores the percentage in
 * updater.progress and sends message 1. When a read yields no data it sends message 2, which makes
 * the handler install the file. The loop also ends once cancelled is set, which sends no message
 * 2.
 */
package com.peldetra.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

//下载线程要执行的任务，下载更新包
class DownloadTask implements Runnable {
	final AppUpdater updater;

	DownloadTask(AppUpdater updater) {
		this.updater = updater;
	}

	public void run() {
		try {
			// 创建下载更新包的URL对象
			URL url = new URL(updater.apkUrl);
			// 创建HttpURLConnection对象，准备下载更新包
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.connect();
			// 获取更新包的大小，即HTTP正文的长度
			int length = conn.getContentLength();
			// 取得网络输入流，读取数据
			InputStream ins = conn.getInputStream();
			try {
			// 在SDCard中创建保存更新包的文件
			File file = new File(Constants.learnDir);
			if (!file.exists()) {
				file.mkdir();
			}

			// 输出数据
			File aF = new File(Constants.learnDir + "Learn.apk");
			FileOutputStream fos = new FileOutputStream(aF);
			try {
			// 缓冲区数据
			byte[] buf = new byte[1024];
			// 已经下载的数据
			int downloadedLength = 0;
			// 返回值
			int numRead = 0;
			do {
				// 读取数据
				numRead = ins.read(buf);
				downloadedLength += numRead;
				// 更新进度
				updater.progress = (int) (
						(float) downloadedLength / length * 100);
				// 通知Handler线程更新界面
				updater.handler.sendEmptyMessage(1);
				// 写入文件
				if(numRead > 0){
					fos.write(buf, 0, numRead);
				}
				// 如果读取完毕数据，跳出循环
				else {
					updater.handler.sendEmptyMessage(2);
					break;
				}
				// 取消下载则跳出循环
			} while (!updater.cancelled);
			} finally {
				// 关闭文件输出流
				fos.close();
			}
			} finally {
				// 关闭网络输入流
				ins.close();
			}
		}
		// 发生异常
		catch (MalformedURLException e) {
			e.printStackTrace();
		}
		// 发生异常
		catch (IOException e) {
			e.printStackTrace();
		}
	}

}
