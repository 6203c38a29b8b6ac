package com.peldetra.view;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.AlphaAnimation;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Listens to the image loader's display calls and fades a picture in the first time its URI is
 * shown; a picture shown again (a reused list row) appears at once.
 */
public class CustomImageDownloader extends SimpleImageLoadingListener {

	private static final long FADE_TIME = 500;

	private static final Set<String> displayed = Collections.synchronizedSet(new HashSet<String>());

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if (loadedImage == null || view == null) {
			return;
		}
		if (displayed.add(imageUri)) {
			AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
			fadeIn.setDuration(FADE_TIME);
			view.startAnimation(fadeIn);
		}
	}
}
