package com.image.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

/**
 * An {@link ImageLoader} for full-size photos: the picture is decoded scaled down so that it is no
 * larger than the screen, which keeps camera pictures from filling the memory.
 */
public class PhotoLoader extends ImageLoader {

	private final int maxWidth;
	private final int maxHeight;

	private PhotoLoader(Context context) {
		super(context);
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		maxWidth = Math.max(metrics.widthPixels, 1);
		maxHeight = Math.max(metrics.heightPixels, 1);
	}

	public static PhotoLoader with(Context context) {
		return new PhotoLoader(context);
	}

	@Override
	protected String cacheKey() {
		String key = super.cacheKey();
		return key == null ? null : key + "#" + maxWidth + "x" + maxHeight;
	}

	@Override
	protected Bitmap decode(byte[] data) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(data, 0, data.length, options);
		int sampleSize = 1;
		while (options.outWidth / sampleSize > maxWidth
				|| options.outHeight / sampleSize > maxHeight) {
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		return BitmapFactory.decodeByteArray(data, 0, data.length, options);
	}
}
