package com.peldetra.adapter;

import android.content.Intent;
import android.view.View;

import com.learn.assisteducation.PicShowerAmplifyActivity;
import com.peldetra.model.ChatMessage;

/**
 * Opens a chat message's picture full screen. The viewer loads pictures from the server for the
 * "GrowthTrackMapActivity" sign.
 */
class PictureClickListener implements View.OnClickListener {
	final ChatAdapter adapter;
	private final int position;

	PictureClickListener(ChatAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		String pictureUrl = "http://www.school.example:8086/mobileapp/"
				+ ((ChatMessage) adapter.messages.get(position)).getPicture();
		Intent intent = new Intent(adapter.context, PicShowerAmplifyActivity.class);
		intent.putExtra("uri", pictureUrl);
		intent.putExtra("sign", "GrowthTrackMapActivity");
		adapter.context.startActivity(intent);
	}
}
