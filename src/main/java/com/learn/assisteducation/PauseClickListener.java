/*
 * Pauses downloads from a downloading-list row: it hides the play icon, shows the pause icon and
 * broadcasts the pause action. The broadcast carries no extras, so unlike ContinueClickListener it
 * names no item.
 */
package com.learn.assisteducation;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

class PauseClickListener implements View.OnClickListener{
	final AssistEducationActivity.DownloadingListAdapter holder;
	private final ImageView playIcon;
	private final ImageView pauseIcon;
	PauseClickListener(AssistEducationActivity.DownloadingListAdapter holder,ImageView playIcon,ImageView pauseIcon)
	{
		this.holder = holder;
		this.playIcon = playIcon;
		this.pauseIcon = pauseIcon;
	}
	@Override
	public void onClick(View v) {

		playIcon.setVisibility(View.GONE);
		pauseIcon.setVisibility(View.VISIBLE);
		Intent intent = new Intent();
		intent.setAction("android.intent.action.pause");
		holder.context.sendBroadcast(intent);
	}	
}
