package com.peldetra.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads list pictures off the main thread, keeping them in memory and in the app's cache folder;
 * the callback runs on the main thread.
 */
public class AsyncImageLoader {

	public interface ImageCallback {
		void onImageLoaded(Bitmap bitmap, String url, ImageView imageView);
	}

	private final Map<String, SoftReference<Bitmap>> imageCache = new HashMap<String, SoftReference<Bitmap>>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final File cacheDir;

	public AsyncImageLoader(Context context) {
		cacheDir = new File(context.getCacheDir(), "images");
	}

	public void loadImage(final String url, final ImageView imageView, final ImageCallback callback) {
		Bitmap cached = fromMemory(url);
		if (cached != null) {
			deliver(cached, url, imageView, callback);
			return;
		}
		new Thread() {
			@Override
			public void run() {
				Bitmap bitmap = load(url);
				if (bitmap != null) {
					synchronized (imageCache) {
						imageCache.put(url, new SoftReference<Bitmap>(bitmap));
					}
					deliver(bitmap, url, imageView, callback);
				}
			}
		}.start();
	}

	private Bitmap fromMemory(String url) {
		synchronized (imageCache) {
			SoftReference<Bitmap> ref = imageCache.get(url);
			return ref != null ? ref.get() : null;
		}
	}

	private void deliver(final Bitmap bitmap, final String url, final ImageView imageView,
			final ImageCallback callback) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				callback.onImageLoaded(bitmap, url, imageView);
			}
		});
	}

	private Bitmap load(String url) {
		File file = new File(cacheDir, String.valueOf(url.hashCode()));
		if (file.exists()) {
			Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
			if (bitmap != null) {
				return bitmap;
			}
		}
		byte[] data = BitmapDownloader.fetchBytes(url);
		if (data == null) {
			return null;
		}
		File tmp = new File(cacheDir, file.getName() + "." + Thread.currentThread().getId() + ".tmp");
		try {
			cacheDir.mkdirs();
			OutputStream out = new FileOutputStream(tmp);
			try {
				out.write(data);
			} finally {
				out.close();
			}
			if (!tmp.renameTo(file)) {
				tmp.delete();
			}
			return BitmapFactory.decodeByteArray(data, 0, data.length);
		} catch (Exception e) {
			e.printStackTrace();
			tmp.delete();
			return null;
		}
	}
}
