/*
 * Stand-in for the image loader's BitmapTransformation under the shrunk name com.a.a.d.d.a.d: a change the image
 * loader stand-in (com.a.a.h) makes to a decoded bitmap, off the main thread, before it shows it.
 */
package com.a.a.d.d.a;

import android.content.Context;
import android.graphics.Bitmap;

public abstract class d {

	public d(Context context) {
	}

	/**
	 * transform: the bitmap to show in place of toTransform, for a view of outWidth x outHeight pixels (the
	 * bitmap's own size when the view has not been laid out yet).
	 */
	public abstract Bitmap a(Bitmap toTransform, int outWidth, int outHeight);
}
