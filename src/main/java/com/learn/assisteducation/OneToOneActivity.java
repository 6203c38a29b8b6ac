/*
 * Shows an activity description, passed as HTML in the "description" extra, in a WebView after
 * rewriting strong tags to big tags. onCreate binds the views, starts OneToOneLoadThread and
 * attaches the close and home listeners. startSessionCheck configures the WebView and loads the
 * HTML against a file base URL at Constants.learnDir, so image sources reduced to bare names
 * resolve to files there. cacheImages produces such names and stores missing images through
 * downloadFile.
 */
package com.learn.assisteducation;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.peldetra.BaseActivity;
import com.peldetra.R;
import com.peldetra.utils.AppUtils;
import com.peldetra.utils.Constants;
import com.peldetra.utils.MyApplication;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** 1对1活动 **/
public class OneToOneActivity extends BaseActivity{
	//页面控件
	private ImageView adBackIv,homeIv;
	private WebView contentWv;
	private Intent intent;
	String description;
	
	final Handler handler = new Handler();
	final Runnable contentTask = new ContentRunnable(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);//去除标题栏
		MyApplication.getInstance().addActivity(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.one_to_one);
		
		//判断当前网络状态
		AppUtils.showNoNetworkToast(OneToOneActivity.this);
		
		//获取活动详情
		intent = getIntent();
		description = intent.getStringExtra("description");
		// The description extra must be present; these replacements swap bold tags for big ones.
		description = description.replaceAll("<strong>", "<big>");
		description = description.replaceAll("</strong>", "</big>");
		
		//页面控件
		adBackIv = (ImageView)findViewById(R.id.ad_back_iv);
		homeIv = (ImageView)findViewById(R.id.home_iv);
		contentWv = (WebView)findViewById(R.id.content_wv);
		//启动分线程加载网络数据，更新页面
		new OneToOneLoadThread(this).start();
		
		//点击关闭按钮
		adBackIv.setOnClickListener(new OneToOneCloseListener(this));
		
		//点击主页按钮
		homeIv.setOnClickListener(new OneToOneBroadcastListener(this));
		
		
		
	}
	final void startSessionCheck(){
		try {
			contentWv.getSettings().setJavaScriptEnabled(true);
			// Network images are blocked while automatic image loading stays on, so images come
			// from the file base URL but not from the network. Setup failures are printed and
			// ignored.
			contentWv.getSettings().setBlockNetworkImage(true);
			contentWv.getSettings().setLoadsImagesAutomatically(true);
			contentWv.getSettings().setAppCacheEnabled(true); 
			contentWv.getSettings().setAllowFileAccessFromFileURLs(false);
			contentWv.getSettings().setAllowUniversalAccessFromFileURLs(false);
			contentWv.setWebViewClient(new WebViewClient());
			contentWv.loadDataWithBaseURL("file://" + Constants.learnDir, description, "text/html", "utf-8", null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Scans img tags, and for each quoted src takes the text after the last slash as a file name
	 * in Constants.learnDir. Example: src="/upload/a.png" maps to the file a.png and is rewritten
	 * as src = a.png. A file that is missing or empty is downloaded first.
	 */
	public String cacheImages(String html) {
		String pat = "<img.*src=(.*?)[^>]*?>";
		Pattern p2 = Pattern.compile(pat, Pattern.CASE_INSENSITIVE);
		Matcher m2 = p2.matcher(html);
		String src = "";
		// 找到所有的<img .../>
		while (m2.find()) {
			src += "," + m2.group();
			pat = "src=\"?(.*?)(\"|>|\\s+)";
			Pattern p3 = Pattern.compile(pat);
			Matcher m3 = p3.matcher(src);
			// 找到所有的src url
			while (m3.find()) {
				String imageName = m3.group(1).substring(
						m3.group(1).lastIndexOf("/") + 1);
				// 本地文件已存在
				boolean fileIsExist = false;
				// 文件的大小
				long size = 0;
				File file = new File(Constants.learnDir + imageName);
				// 当文件存在并且大于没有内容的空文件时
				if (file.exists() && file.length() > 0) {
					fileIsExist = true;
					size = file.length();
				}
				if (fileIsExist) {
					html = html.replace("src=\"" + m3.group(1) + "\"",
							"src = "
									+ m3.group(1).substring(
											m3.group(1).lastIndexOf("/") + 1));
				} else {
					try {
						// On this path size is always 0, so the file is recreated empty and
						// downloaded from its first byte.
						if (file.exists()) {
							file.delete();
						}
						file.createNewFile();
						// 下载文件
						downloadFile("http://www.school.example:8086" + m3.group(1), file,
								size, 100);
						html = html.replace("src=\"" + m3.group(1) + "\"",
								"src = "
										+ m3.group(1).substring(
												m3.group(1).lastIndexOf("/") + 1));
					} catch (Exception e) {
					}
				}
			}
		}
		return html;
	}
	/**
	 * Opens the output file first, which truncates it, then copies the URL stream in bufferSize
	 * chunks after skipping position bytes. It returns true only when the copy reaches end of
	 * stream without an exception; both streams are closed in finally either way.
	 */
	public static boolean downloadFile(String source, File outName,
			long position, int bufferSize) {
		BufferedInputStream inputStream = null;
		BufferedOutputStream outputStream = null;
		boolean completed = false;
		try {
			// 远程文件流
			outputStream =new BufferedOutputStream(new FileOutputStream(outName), bufferSize);
			URL url = new URL(source);
			inputStream = new BufferedInputStream(url.openStream(),bufferSize);
			inputStream.skip(position);
			byte[] buf = new byte[bufferSize];
			int len;
			while ((len = inputStream.read(buf)) != -1) {
				outputStream.write(buf, 0, len);
				outputStream.flush();
			}
			completed = true;
		} catch (Exception e) {
			e.printStackTrace();

		} finally {
			closeQuietly(outputStream);
			closeQuietly(inputStream);
		}
		return completed;

	}
	/**
	 * Calls a public no-argument close() found by reflection, so any stream type can be passed.
	 * Null is ignored, and every failure, including a missing close method, is swallowed.
	 */
	public static void closeQuietly(Object outputStream) {
		if (outputStream != null) {
			try {
				outputStream.getClass().getMethod("close").invoke(outputStream);
			} catch (Exception e) {
				// 忽略关闭时的异常
			}
		}
	}
}
