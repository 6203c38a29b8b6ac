/*
 * Stand-in for the image loader's ImageLoadingListener (Universal Image Loader) under the shrunk name
 * com.b.a.b.f.a: what the loader stand-in com.b.a.b.d tells about a display call, on the main thread. Each method
 * does nothing unless overridden.
 */
package com.b.a.b.f;

import android.graphics.Bitmap;
import android.view.View;

public interface a_2 {

	/** onLoadingStarted. */
	default void a(String imageUri, View view) {
	}

	/** onLoadingComplete: the bitmap now shown on the view. */
	default void a(String imageUri, View view, Bitmap loadedImage) {
	}

	/** onLoadingFailed: nothing could be fetched or decoded; the view shows the options' fail image. */
	default void b(String imageUri, View view) {
	}
}
