package com.image.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import com.peldetra.utils.BitmapDownloader;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads a picture from a URL into an ImageView off the main thread:
 * {@code ImageLoader.with(context).load(url).placeholder(id).error(id).into(view)}.
 * Decoded pictures are kept in a memory cache shared by all requests; when a view is given a
 * new request before an older one finishes, only the newest is shown.
 */
public class ImageLoader {

	private static final int TIMEOUT = 15000;

	private static final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(
			(int) (Runtime.getRuntime().maxMemory() / 8)) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getRowBytes() * value.getHeight();
		}
	};

	private static final ExecutorService executor = Executors.newFixedThreadPool(3);

	private static final Handler mainHandler = new Handler(Looper.getMainLooper());

	/** The URL each view waits for; a view that was handed on to another URL ignores older results. */
	private static final Map<ImageView, String> pending = new WeakHashMap<ImageView, String>();

	protected final Context context;
	private String url;
	private int placeholderId;
	private int errorId;

	protected ImageLoader(Context context) {
		this.context = context;
	}

	public static ImageLoader with(Context context) {
		return new ImageLoader(context);
	}

	public ImageLoader load(String url) {
		this.url = url;
		return this;
	}

	public ImageLoader placeholder(int resId) {
		this.placeholderId = resId;
		return this;
	}

	public ImageLoader error(int resId) {
		this.errorId = resId;
		return this;
	}

	public void into(final ImageView view) {
		final String key = cacheKey();
		Bitmap cached = key == null ? null : cache.get(key);
		if (cached != null) {
			synchronized (pending) {
				pending.remove(view);
			}
			view.setImageBitmap(cached);
			return;
		}
		if (placeholderId != 0) {
			view.setImageResource(placeholderId);
		}
		if (url == null || url.length() == 0) {
			if (errorId != 0) {
				view.setImageResource(errorId);
			}
			return;
		}
		synchronized (pending) {
			pending.put(view, key);
		}
		final String address = url;
		final int errorImage = errorId;
		executor.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = fetch(address);
				if (bitmap != null) {
					cache.put(key, bitmap);
				}
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						synchronized (pending) {
							if (!key.equals(pending.get(view))) {
								return;
							}
							pending.remove(view);
						}
						if (bitmap != null) {
							view.setImageBitmap(bitmap);
						} else if (errorImage != 0) {
							view.setImageResource(errorImage);
						}
					}
				});
			}
		});
	}

	/** The cache key of the request; loaders that decode differently keep their own entries. */
	protected String cacheKey() {
		return url;
	}

	/** Decodes the downloaded bytes; returns null when they hold no picture. */
	protected Bitmap decode(byte[] data) {
		return BitmapFactory.decodeByteArray(data, 0, data.length);
	}

	private Bitmap fetch(String address) {
		byte[] data = BitmapDownloader.fetchBytes(address);
		return data == null ? null : decode(data);
	}
}
