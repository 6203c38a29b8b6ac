/*
 * Supplies bordered image thumbnails for a Gallery, one per file path in the list. Each image is
 * decoded from its path and given a fixed 180 by 135 size, a 5-wide border, side padding and the
 * theme's Gallery background.
 */
package com.peldetra.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.peldetra.R;
import com.peldetra.utils.MyImageView;

import java.util.List;

public class GalleryImageAdapter extends BaseAdapter {

	private Context context;

	private List images;

	MyImageView imageView;

	public GalleryImageAdapter(Context context, List images) {
		this.context = context;
		this.images = images;
		imageView = new MyImageView(this.context);
	}

	public int getCount() {
		return images != null && images.size() > 0 ? images.size() : 0;
	}

	/**
	 * Returns the position itself rather than the path.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("Recycle")
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a fresh view gets a decoded image; a recycled view is returned as passed in,
		// without rebinding.
		if (convertView == null) {
			imageView = new MyImageView(context);
			Bitmap bitmap = BitmapFactory.decodeFile(((String) images.get(position))
					.toString());
			imageView.setImageBitmap(bitmap);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setBorderColor(0xFFFFFF00);
			imageView.setBorderWidth(5);
			imageView.setLayoutParams(new Gallery.LayoutParams(180, 135));
			// The background comes from the first attribute of the Gallery styleable, and the
			// TypedArray is recycled right after it is read.
			TypedArray typedArray = context
					.obtainStyledAttributes(R.styleable.Gallery);
			imageView.setBackgroundResource(typedArray.getResourceId(0, 0));
			typedArray.recycle();
			imageView.setPadding(5, 0, 5, 0);
		} else {
			imageView = (MyImageView) convertView;
		}
		return imageView;
	}

}
