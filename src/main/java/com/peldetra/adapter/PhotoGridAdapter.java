/*
 * A grid adapter for picking photos from one folder: bindHolder casts each item to a file name,
 * and bindPhoto loads it, resets the check icon and attaches a PhotoClickListener. Selections are
 * kept as "folder/name" paths in a static list shared by every instance, so they survive rebinding
 * and switching between folders.
 */
package com.peldetra.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.peldetra.R;

import java.util.LinkedList;
import java.util.List;

/**
 * 图片选择的适配器
 *
 */
public class PhotoGridAdapter extends BaseHolderAdapter {
	public static List selectedPhotos = new LinkedList();

	@Override
	public void bindHolder(ViewHolder holder, Object obj) {
		bindPhoto(holder, (String) obj);
	}

	Context context2;
	String folder;

	public PhotoGridAdapter(Context context, List list, int res_id, String folder) {
		super(context, list, res_id);
		this.context2 = context;
		this.folder = folder;
	}

	/**
	 * 绑定图片视图
	 *
	 * @param holder
	 * @param photoName
	 *            图片文件名
	 */
	public void bindPhoto(ViewHolder holder, String photoName) {
		// Both images are reset first so that a recycled cell does not show another photo or a
		// stale check mark while the new image loads.
		holder.setImageResource2(R.id.id_item_image, R.drawable.pictures_no);
		holder.setImageResource2(R.id.id_item_select,
				R.drawable.picture_unselected);
		holder.loadImage(R.id.id_item_image, folder + "/" + photoName);
		ImageView imageView = (ImageView) holder.findView(R.id.id_item_image);
		ImageView selectImageIcon = (ImageView) holder.findView(R.id.id_item_select);
		imageView.setColorFilter(null);
//setting lister for responding to the clicking an image and its check box

		imageView.setOnClickListener(new PhotoClickListener(this, photoName, selectImageIcon));
		// Only the selected state needs setting here, since the unselected icon was already
		// applied above.
		if (selectedPhotos.contains(folder + "/" + photoName)) {
			selectImageIcon.setImageResource(R.drawable.pictures_selected);
		}
	}

}
