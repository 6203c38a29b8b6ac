/*
 * Stand-in for the image loader's RequestManager (Glide) under the shrunk name com.a.a.h: a small loader that does
 * the work. a(String) starts a request; on it a(int) sets the placeholder, b(int) the error image and a(d[]) the
 * bitmap transformations; a(ImageView) shows the placeholder, then fetches the image off the main thread (an
 * http(s) URL through HttpURLConnection, else a file path), decodes it with BitmapFactory, applies the
 * transformations and sets it on the view on the main looper, or the error image (else the placeholder) when
 * nothing could be fetched or decoded. A view that was given a newer request in between keeps that one.
 */
package com.a.a;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.a.a.d.d.a.d;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class h_2 {

	private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread thread = new Thread(r, "image-loader");
			thread.setDaemon(true);
			return thread;
		}
	});
	private static final Handler MAIN = new Handler(Looper.getMainLooper());
	private static final Map<ImageView, Request> CURRENT = new WeakHashMap<ImageView, Request>();

	h_2() {
	}

	/** load(String). */
	public Request a(String source) {
		return new Request(source);
	}

	public static class Request {

		private final String source;
		private int placeholderId;
		private int errorId;
		private d[] transformations = new d[0];

		Request(String source) {
			this.source = source;
		}

		/** placeholder. */
		public Request a(int resourceId) {
			placeholderId = resourceId;
			return this;
		}

		/** error. */
		public Request b(int resourceId) {
			errorId = resourceId;
			return this;
		}

		/** transform. */
		public Request a(d... bitmapTransformations) {
			transformations = bitmapTransformations;
			return this;
		}

		/** into. */
		public void a(final ImageView view) {
			synchronized (CURRENT) {
				CURRENT.put(view, this);
			}
			if (placeholderId != 0) {
				view.setImageResource(placeholderId);
			}
			final int width = view.getWidth();
			final int height = view.getHeight();
			EXECUTOR.execute(new Runnable() {
				@Override
				public void run() {
					Bitmap bitmap = decode(source);
					for (int i = 0; bitmap != null && i < transformations.length; i++) {
						bitmap = transformations[i].a(bitmap, width > 0 ? width : bitmap.getWidth(),
								height > 0 ? height : bitmap.getHeight());
					}
					final Bitmap result = bitmap;
					MAIN.post(new Runnable() {
						@Override
						public void run() {
							show(view, result);
						}
					});
				}
			});
		}

		private void show(ImageView view, Bitmap bitmap) {
			synchronized (CURRENT) {
				if (CURRENT.get(view) != this) {
					return;
				}
				CURRENT.remove(view);
			}
			if (bitmap != null) {
				view.setImageBitmap(bitmap);
			} else if (errorId != 0) {
				view.setImageResource(errorId);
			} else if (placeholderId != 0) {
				view.setImageResource(placeholderId);
			}
		}
	}

	static Bitmap decode(String source) {
		if (source == null || source.length() == 0) {
			return null;
		}
		if (!source.startsWith("http://") && !source.startsWith("https://")) {
			return BitmapFactory.decodeFile(source.startsWith("file://") ? source.substring(7) : source);
		}
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(source).openConnection();
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(20000);
			if (connection.getResponseCode() / 100 != 2) {
				return null;
			}
			InputStream in = connection.getInputStream();
			try {
				return BitmapFactory.decodeStream(in);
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
