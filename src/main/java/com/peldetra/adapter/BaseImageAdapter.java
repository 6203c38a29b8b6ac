/*
 * A BaseAdapter that other adapters extend to share Universal Image Loader setup: a loading
 * listener, the loader singleton and one set of display options. Its own list methods report zero
 * rows and return no views, so a subclass must override them to show anything.
 */
package com.peldetra.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.peldetra.R;
import com.peldetra.view.CustomImageDownloader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class BaseImageAdapter extends BaseAdapter {// 图片下载的父类适配器
    public ImageLoadingListener imageDownloader = new CustomImageDownloader();
    public ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * The icon drawable is shown while loading, for an empty URI and on failure; images stay
     * unscaled, are cached in memory and on disk, and are decoded as RGB_565, which uses two bytes
     * per pixel instead of four.
     */
    DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.icon).showImageForEmptyUri(R.drawable.icon)
            .imageScaleType(ImageScaleType.NONE).showImageOnFail(R.drawable.icon)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .bitmapConfig(Bitmap.Config.RGB_565).build();

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(int arg0, View arg1, ViewGroup arg2) {
        return null;
    }


}
