/*
 * List adapter for completed downloads. Each row shows the file name, size and an icon chosen from
 * the file type code, and its delete icon gets a new DeleteClickListener for that position. The
 * package-visible fields are shared with the delete listeners: the delete dialog, the DAO used for
 * deletion and the file list, which ConfirmDeleteListener replaces after a delete before
 * invalidating this adapter.
 */
package com.peldetra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.model.DownloadItem2;
import com.peldetra.utils.ScaledDialog;
import com.peldetra.utils.service.DownloadDao;

import java.util.List;

public class DownloadedListAdapter extends BaseAdapter {
	
	/**
	 * Created on the first delete tap and reused for every row after that.
	 */
	ScaledDialog deleteDialog;
	private ListView listView;
	Context context;
	List files;
	DownloadDao fileStore;
	
	public DownloadedListAdapter(Context context, List files, ListView listView) {
		this.context = context;
		this.files = files;
		this.listView = listView;
	}

	@Override
	public int getCount() {
		// A null list reports zero rows instead of throwing.
		if (files != null && files.size() > 0) {
			return files.size();
		} else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		return files.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
    private boolean editMode = false;
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
			DownloadedItemViewHolder holder;
			// Only a fresh row is inflated and searched; a recycled row reuses the holder from its
			// tag.
			if (convertView == null) {
				holder = new DownloadedItemViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.downloaded_list, null);
				holder.iconView = (ImageView) convertView.findViewById(R.id.logo_iv);
				holder.nameView = (TextView) convertView.findViewById(R.id.name_tv);
				holder.sizeView = (TextView) convertView.findViewById(R.id.size_tv);
				holder.deleteView = (ImageView) convertView.findViewById(R.id.delete_iv);
				convertView.setTag(holder);
			} else {
				holder = (DownloadedItemViewHolder) convertView.getTag();
			}
			try{
				holder.nameView.setText(((DownloadItem2) files.get(position)).getFileName());
				holder.sizeView.setText(((DownloadItem2) files.get(position)).getFileSize());
				// The type code picks the icon: "1" music, "2" document, "3" picture. Any other
				// code clears the image so a recycled row does not keep the previous file's icon.
				// A null code throws into the empty catch, which also skips attaching the delete
				// listener for that bind.
				String status = ((DownloadItem2) files.get(position)).getFileType();
					if(status.equals("1")) {
						holder.iconView.setImageResource(R.drawable.music);
					} else if (status.equals("2")) {
						holder.iconView.setImageResource(R.drawable.doc);
					} else if (status.equals("3")) {
						holder.iconView.setImageResource(R.drawable.pic);
					} else {
						holder.iconView.setImageDrawable(null);
					}
					// A new listener on each bind replaces the one from the view's previous
					// position, so a recycled row deletes the item it now shows.
					holder.deleteView.setOnClickListener(new DeleteClickListener(this, position));
			}catch(Exception e){
				
			}
			return convertView;
		}
	
	class DownloadedItemViewHolder {
		ImageView iconView;
		TextView nameView;
		TextView sizeView;
		ImageView deleteView;
	}
}
