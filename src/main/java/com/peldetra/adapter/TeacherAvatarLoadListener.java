/*
 * Applies an avatar bitmap delivered by AsyncImageLoader to the list's view whose tag equals its
 * url. It resets the tag after use, so a second callback for the same url finds no view.
 */
package com.peldetra.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.peldetra.utils.AsyncImageLoader;

class TeacherAvatarLoadListener implements AsyncImageLoader.ImageCallback {
    
    final TeacherListAdapter2 adapter;
    
    TeacherAvatarLoadListener(final TeacherListAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onImageLoaded(Bitmap bitmap, String url, ImageView imageView) {
        // only update the view that is still tagged with this url
        ImageView ivPhoto = (ImageView) adapter.lv.findViewWithTag(url);
        if (ivPhoto != null) {
            ivPhoto.setImageBitmap(bitmap);
            ivPhoto.setTag("");
        }
    }
}
