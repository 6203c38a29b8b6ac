/*
 * Renders a chat conversation: each ChatMessage becomes a freshly inflated row whose layout
 * depends on whether its sender id matches the user id from UserPrefs. A row shows text, picture
 * or a sound icon, checked in that order, plus the sender's head image loaded by Glide from a
 * fixed server base path. The adapter owns a MediaPlayer that SoundPlayClickListener replaces on
 * each tap. The picture and sound listeners reach back into the adapter's messages and context by
 * position.
 */
package com.peldetra.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.peldetra.R;
import com.peldetra.model.ChatMessage;
import com.peldetra.utils.UserPrefs;

import java.util.List;

import kankan.wheel.widget.AsynImageView;
import kankan.wheel.widget.CircleImageView;

public class ChatAdapter extends BaseImageAdapter {
	/**
	 * Shared by every row; SoundPlayClickListener releases the current player and assigns a new
	 * one on each tap, so a new tap stops the previous clip.
	 */
	public MediaPlayer player = new MediaPlayer();
	Context context;
	/**
	 * Package-visible so the click listeners can read the message at their position when tapped.
	 */
	List messages;
	// 从本地保存的用户信息获取userid
	private UserPrefs userSession;

	public ChatAdapter(Context context, List messages) {
		this.context = context;
		this.messages = messages;
		userSession = new UserPrefs(this.context);
	}

	@Override
	public int getCount() {
		if (messages != null && messages.size() > 0) {
			return messages.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored and a new row inflated each time, because two different layouts
		// are used and a recycled row could be of the wrong kind.
		View view;
		LayoutInflater inflater = LayoutInflater.from(context);
		// 自己发的消息用chat_in布局，否则用chat_out布局
		if (userSession.getUserId().equals(
				((ChatMessage) messages.get(position)).getSenderId())) {
			view = inflater.inflate(R.layout.chat_in, null);
		} else {
			view = inflater.inflate(R.layout.chat_out, null);
		}
		TextView timeView = (TextView) view.findViewById(R.id.time_tv);
		TextView nameView = (TextView) view.findViewById(R.id.name_tv);
		TextView contentView = (TextView) view
				.findViewById(R.id.chat_content_tv);
		AsynImageView pictureView = (AsynImageView) view
				.findViewById(R.id.picture_iv);
		CircleImageView headImageView = (CircleImageView) view
				.findViewById(R.id.headimage_iv);
		ImageView soundView = (ImageView) view.findViewById(R.id.sound_iv);
		TextView soundTimeView = (TextView) view
				.findViewById(R.id.sound_time_tv);
		try {
			timeView.setText(((ChatMessage) messages.get(position)).getTime());
			nameView.setText(((ChatMessage) messages.get(position)).getSenderName());
			// Precedence is text, then picture, then sound; only the first non-empty one is shown.
			// A message with none of them hides all four content views.
			if (((ChatMessage) messages.get(position)).getContent() != null
					&& !((ChatMessage) messages.get(position)).getContent().toString()
							.equals("")) {
				contentView.setVisibility(View.VISIBLE);
				pictureView.setVisibility(View.GONE);
				soundView.setVisibility(View.GONE);
				soundTimeView.setVisibility(View.GONE);
				contentView.setText(((ChatMessage) messages.get(position))
						.getContent());
			} else if (((ChatMessage) messages.get(position)).getPicture() != null
					&& !((ChatMessage) messages.get(position)).getPicture().toString()
							.equals("")) {
				contentView.setVisibility(View.GONE);
				pictureView.setVisibility(View.VISIBLE);
				soundView.setVisibility(View.GONE);
				soundTimeView.setVisibility(View.GONE);
				// The picture field holds a path relative to the server base, which is prefixed
				// here before the image is loaded.
				String pictureUrl = "http://www.school.example:8086/mobileapp/"
						+ ((ChatMessage) messages.get(position)).getPicture();
				Glide.with(context).load(pictureUrl).placeholder(R.drawable.icon).error(R.drawable.icon).into(pictureView);
			} else if (((ChatMessage) messages.get(position)).getSound() != null
					&& !((ChatMessage) messages.get(position)).getSound().toString()
							.equals("")) {
				soundView.setVisibility(View.VISIBLE);
				// The duration label stays hidden even for sound messages; only the play icon is
				// made visible.
				soundTimeView.setVisibility(View.GONE);
				contentView.setVisibility(View.GONE);
				pictureView.setVisibility(View.GONE);

			} else {
				contentView.setVisibility(View.GONE);
				pictureView.setVisibility(View.GONE);
				soundView.setVisibility(View.GONE);
				soundTimeView.setVisibility(View.GONE);
			}
			String imageUrl = "http://www.school.example:8086/mobileapp/"
					+ ((ChatMessage) messages.get(position)).getHeadImage();
			Glide.with(context).load(imageUrl).placeholder(R.drawable.icon).error(R.drawable.icon).into(headImageView);
			// Both listeners capture only the position, so a tap reads whatever message is at that
			// index in messages at tap time.
			pictureView.setOnClickListener(new PictureClickListener(this, position));
			soundView.setOnClickListener(new SoundPlayClickListener(this, position));
		} catch (Exception e) {
			// Any failure while binding is printed, and the partly filled row is still returned.
			e.printStackTrace();
		}
		return view;
	}
}
