package com.peldetra.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.Semaphore;

/**
 * Shows network images in image views: a memory cache, at most threadCount downloads at once and a
 * queue that hands out the oldest (FIFO) or the newest (LIFO) request first. A view shows only
 * the picture of the url it was last asked for.
 */
public class ImageLoader {

	public enum QueueType {
		FIFO, LIFO
	}

	private static ImageLoader instance;

	private final LruCache<String, Bitmap> cache;
	private final LinkedBlockingDeque<Runnable> tasks = new LinkedBlockingDeque<Runnable>();
	private final QueueType type;
	private final Semaphore slots;
	private final Handler uiHandler = new Handler(Looper.getMainLooper());

	/** The first call fixes the thread count and queue order of the shared loader. */
	public static synchronized ImageLoader getInstance(int threadCount, QueueType type) {
		if (instance == null) {
			instance = new ImageLoader(threadCount, type);
		}
		return instance;
	}

	private ImageLoader(int threadCount, QueueType type) {
		this.type = type;
		this.slots = new Semaphore(threadCount);
		int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 8);
		cache = new LruCache<String, Bitmap>(cacheSize) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				return value.getRowBytes() * value.getHeight();
			}
		};
		Thread dispatcher = new Thread("ImageLoader") {
			@Override
			public void run() {
				dispatch();
			}
		};
		dispatcher.setDaemon(true);
		dispatcher.start();
	}

	public void display(final String url, final ImageView imageView) {
		imageView.setTag(url);
		Bitmap bitmap = cache.get(url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		}
		tasks.add(new Runnable() {
			@Override
			public void run() {
				Bitmap loaded = cache.get(url);
				if (loaded == null) {
					loaded = download(url, imageView.getWidth(), imageView.getHeight());
					if (loaded != null) {
						cache.put(url, loaded);
					}
				}
				if (loaded != null) {
					show(url, imageView, loaded);
				}
			}
		});
	}

	/** Takes requests in queue order and runs each on its own thread, at most threadCount at once. */
	private void dispatch() {
		while (true) {
			try {
				slots.acquire();
				final Runnable task = type == QueueType.LIFO ? tasks.takeLast() : tasks.takeFirst();
				new Thread() {
					@Override
					public void run() {
						try {
							task.run();
						} finally {
							slots.release();
						}
					}
				}.start();
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	private void show(final String url, final ImageView imageView, final Bitmap bitmap) {
		uiHandler.post(new Runnable() {
			@Override
			public void run() {
				if (url.equals(imageView.getTag())) {
					imageView.setImageBitmap(bitmap);
				}
			}
		});
	}

	/** Fetches and decodes the image, subsampled to about the view's size when it is known. */
	private static Bitmap download(String url, int width, int height) {
		byte[] data = BitmapDownloader.fetchBytes(url);
		if (data == null) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(data, 0, data.length, options);
		int sample = 1;
		if (width > 0 && height > 0) {
			while (options.outWidth / (sample * 2) >= width
					&& options.outHeight / (sample * 2) >= height) {
				sample *= 2;
			}
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeByteArray(data, 0, data.length, options);
	}
}
