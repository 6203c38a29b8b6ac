/*
 * Stand-in for the image loader's DisplayImageOptions (Universal Image Loader) under the shrunk name
 * com.b.a.b.c, with its Builder c.a: the images to show while loading, for an empty URI and on failure, and the
 * bitmap config to decode with. The loader stand-in com.b.a.b.d caches nothing and always decodes at full size,
 * so the cache and scale choices are taken and not acted on.
 */
package com.b.a.b;

import android.graphics.Bitmap;

import com.b.a.b.a.d;

public class c_2 {

	final int loadingImageId;
	final int emptyUriImageId;
	final int failImageId;
	final Bitmap.Config bitmapConfig;

	c_2(a_2 builder) {
		loadingImageId = builder.loadingImageId;
		emptyUriImageId = builder.emptyUriImageId;
		failImageId = builder.failImageId;
		bitmapConfig = builder.bitmapConfig;
	}

	public static class a_2 {

		private int loadingImageId;
		private int emptyUriImageId;
		private int failImageId;
		private Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;

		/** showStubImage. */
		public a_2 b(int imageRes) {
			loadingImageId = imageRes;
			return this;
		}

		/** showImageForEmptyUri. */
		public a_2 c(int imageRes) {
			emptyUriImageId = imageRes;
			return this;
		}

		/** showImageOnFail. */
		public a_2 d(int imageRes) {
			failImageId = imageRes;
			return this;
		}

		/** imageScaleType. */
		public a_2 a(d scaleType) {
			return this;
		}

		/** cacheInMemory. */
		public a_2 a(boolean cacheInMemory) {
			return this;
		}

		/** cacheOnDisc. */
		public a_2 c(boolean cacheOnDisc) {
			return this;
		}

		/** bitmapConfig. */
		public a_2 a(Bitmap.Config config) {
			bitmapConfig = config;
			return this;
		}

		/** build. */
		public c_2 a() {
			return new c_2(this);
		}
	}
}
