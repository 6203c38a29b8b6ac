/*
 * List adapter for the folder picker: each PhotoDirInfo row shows the folder name, the folder's
 * first image as a thumbnail, and the image count with a suffix.
 */
package com.peldetra;

import android.content.Context;

import java.util.List;

import com.peldetra.model.PhotoDirInfo;
import com.peldetra.adapter.BaseHolderAdapter;
import com.peldetra.adapter.ViewHolder;

class PhotoDirAdapter extends BaseHolderAdapter
{
	final PhotoHandler handler;
	
	PhotoDirAdapter(PhotoHandler handler, Context context, List datas,
                    int itemLayoutResId) {
		super(context, datas, itemLayoutResId);
		this.handler = handler;
	}
	
	@Override
	public void bindHolder(ViewHolder holder, Object model) {
		bindItem(holder, (PhotoDirInfo) model);		
	}
	
	/**
	 * 绑定图片文件夹数据
	 */
	public void bindItem(ViewHolder holder, PhotoDirInfo item){
		holder.setText(R.id.id_dir_item_name, item.getName());
		// 以文件夹中的第一张图片作为文件夹缩略图
		holder.loadImage(R.id.id_dir_item_image,
				item.getFirstImagePath());
		// The count is joined with a fixed suffix, so 12 gives "12张".
		holder.setText(R.id.id_dir_item_count, item.getCount()+"张");
	}

}
