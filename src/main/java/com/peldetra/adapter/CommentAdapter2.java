/*
 * List adapter that shows comment items as rows with an avatar, nickname, time and content. Rows
 * are recycled through a CommentViewHolder kept in the view tag. Each bind reads the
 * AgencyInfoItem at the position and loads the avatar with Glide from the server base path plus
 * the item's avatar path, using the icon drawable while it loads and on error.
 */
package com.peldetra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.peldetra.R;
import com.peldetra.model.AgencyInfoItem;

import java.util.List;

import kankan.wheel.widget.CircleImageView;

public class CommentAdapter2  extends BaseImageAdapter {
	
	private List comments;
	private Context context;
	
	public CommentAdapter2(Context context, List comments, ListView listView) {
		this.context = context;
		this.comments = comments;
	}

	@Override
	public int getCount() {
		// A null list reports zero rows instead of throwing.
		if (comments != null && comments.size() > 0) {
			return comments.size();
		} else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		return comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentViewHolder holder;
		// Only a fresh row is inflated and searched with findViewById; a recycled row reuses the
		// holder saved in its tag.
		if (convertView == null) {
			holder = new CommentViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.courses_comment_list, null);
			holder.avatarView = (CircleImageView) convertView.findViewById(R.id.user_head_iv);
			holder.nickNameView = (TextView) convertView.findViewById(R.id.nickName_tv);
			holder.timeView = (TextView) convertView.findViewById(R.id.comment_time_tv);
			holder.contentView = (TextView) convertView.findViewById(R.id.comment_content_tv);
			convertView.setTag(holder);
		} else {
			holder  = (CommentViewHolder) convertView.getTag();
		}
		
		try {
		

			holder.nickNameView.setText(((AgencyInfoItem) comments.get(position)).getNickName());
			String time = ((AgencyInfoItem) comments.get(position)).getTime();
			// Longer times are cut to the minute, e.g. "yyyy-MM-dd HH:mm:ss" becomes "yyyy-MM-dd
			// HH:mm". A null time throws into the catch, so this row keeps the content and avatar
			// of whatever item last used the view.
			holder.timeView.setText(time.length() > 16 ? time.substring(0, 16) : time);
			holder.contentView.setText(((AgencyInfoItem) comments.get(position)).getContent());
				String imageUrl = "http://app-server.example:8086/mobileapp/" + ((AgencyInfoItem) comments.get(position)).getAvatarPath();
				// Glide binds the request to the target view, so a recycled row's earlier avatar
				// load is replaced by this one.
				Glide.with(context).load(imageUrl).placeholder(R.drawable.icon).error(R.drawable.icon).into(holder.avatarView);
			
		} catch(Exception e) {
			e.printStackTrace();		
		}
		return convertView;
	}
	
	
	/**
	 * Holds the four child views of one row so they are looked up once per inflated view.
	 */
	class CommentViewHolder {
		CircleImageView avatarView;
		TextView  nickNameView;
		TextView timeView;
		TextView contentView;
	}
}
