/*
 * Stand-in for the image loader's ImageLoader (Universal Image Loader) under the shrunk name com.b.a.b.d: a small
 * loader that does the work and needs no set-up. a(uri, view, options, listener) shows the options' loading image,
 * then fetches the image off the main thread (an http(s) URI through HttpURLConnection, else a file path),
 * decodes it with BitmapFactory and the options' bitmap config and sets it on the view on the main looper, or the
 * fail image when nothing could be fetched or decoded (the empty-URI image for an empty URI). The listener hears
 * of it on the main thread. A view that was given a newer display call in between keeps that one.
 */
package com.b.a.b;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.b.a.b.f.a_2;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class d_2 {

	private static final d_2 INSTANCE = new d_2();

	private final ExecutorService executor = Executors.newFixedThreadPool(3, new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread thread = new Thread(r, "image-loader");
			thread.setDaemon(true);
			return thread;
		}
	});
	private final Handler main = new Handler(Looper.getMainLooper());
	private final Map<ImageView, Object> current = new WeakHashMap<ImageView, Object>();

	/** getInstance. */
	public static d_2 a() {
		return INSTANCE;
	}

	/** displayImage. */
	public void a(final String uri, final ImageView view, final c_2 options, final a_2 listener) {
		final Object call = new Object();
		synchronized (current) {
			current.put(view, call);
		}
		if (listener != null) {
			listener.a(uri, view);
		}
		if (uri == null || uri.length() == 0) {
			finish(call, uri, view, null, options.emptyUriImageId, listener);
			return;
		}
		if (options.loadingImageId != 0) {
			view.setImageResource(options.loadingImageId);
		}
		executor.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = decode(uri, options.bitmapConfig);
				main.post(new Runnable() {
					@Override
					public void run() {
						finish(call, uri, view, bitmap, options.failImageId, listener);
					}
				});
			}
		});
	}

	private void finish(Object call, String uri, ImageView view, Bitmap bitmap, int fallbackId, a_2 listener) {
		synchronized (current) {
			if (current.get(view) != call) {
				return;
			}
			current.remove(view);
		}
		if (bitmap != null) {
			view.setImageBitmap(bitmap);
			if (listener != null) {
				listener.a(uri, view, bitmap);
			}
			return;
		}
		if (fallbackId != 0) {
			view.setImageResource(fallbackId);
		}
		if (listener != null) {
			listener.b(uri, view);
		}
	}

	private static Bitmap decode(String uri, Bitmap.Config config) {
		BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
		decodeOptions.inPreferredConfig = config;
		if (!uri.startsWith("http://") && !uri.startsWith("https://")) {
			return BitmapFactory.decodeFile(uri.startsWith("file://") ? uri.substring(7) : uri, decodeOptions);
		}
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(uri).openConnection();
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(20000);
			if (connection.getResponseCode() / 100 != 2) {
				return null;
			}
			InputStream in = connection.getInputStream();
			try {
				return BitmapFactory.decodeStream(in, null, decodeOptions);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
