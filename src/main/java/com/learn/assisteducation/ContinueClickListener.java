/*
 * Resumes a paused download from the downloading list. It swaps the row icons back, broadcasts a
 * continue action with the item's url, id and name, then restarts the transfer through the
 * adapter. It sets the icons the opposite way to PauseClickListener.
 */
package com.learn.assisteducation;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

class ContinueClickListener implements View.OnClickListener {
	final AssistEducationActivity.DownloadingListAdapter holder;
	private final ImageView playIcon;
	private final ImageView pauseIcon;
	private final int position;

	ContinueClickListener(AssistEducationActivity.DownloadingListAdapter holder, ImageView playIcon,
			ImageView pauseIcon, int position) {
		this.holder = holder;
		this.playIcon = playIcon;
		this.pauseIcon = pauseIcon;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		playIcon.setVisibility(View.VISIBLE);
		pauseIcon.setVisibility(View.GONE);
		Intent intent = new Intent();
		intent.setAction("android.intent.action.continued");
		intent.putExtra("url", holder.activity.downloadingItems.get(position)
				.getUrl());
		intent.putExtra("id", holder.activity.downloadingItems.get(position)
				.getId());
		intent.putExtra("name", holder.activity.downloadingItems.get(position)
				.getName());
		// The broadcast goes out before startFileDownload, so receivers hear of the resume before
		// the transfer restarts.
		holder.context.sendBroadcast(intent);
		// Paths are stored as "learn/download/" plus the file name. That prefix is 15 characters,
		// so substring(15) yields the bare file name.
		holder.startFileDownload(Integer.toString(holder.activity.downloadingItems
				.get(position).getId()), holder.activity.downloadingItems
				.get(position).getUrl(), holder.activity.downloadingItems.get(position)
				.getPath().substring(15));
	}
}
