/*
 * Binds AgencyInfoItem comments into rows with an avatar, a display name, a time and text. getView
 * inflates agency_comment_list once per recycled view, keeps the four views in a CommentViewHolder
 * tag, and fills them for the given position, loading the avatar with Glide. Binding errors are
 * printed, and the row is returned as far as it was filled.
 */
package com.peldetra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.model.AgencyInfoItem;
import com.bumptech.glide.Glide;

import java.util.List;

import kankan.wheel.widget.CircleImageView;

public class CommentAdapter extends BaseImageAdapter {
	private Context context;
	private List items;

	public CommentAdapter(Context context, List items, ListView lisView) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		if (items != null && items.size() > 0) {
			return items.size();
		} else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.agency_comment_list, null);
			holder = new CommentViewHolder();
			holder.headIv = (CircleImageView) convertView
					.findViewById(R.id.comment_head_iv);
			holder.nickNameTv = (TextView) convertView
					.findViewById(R.id.nickName_tv);
			holder.timeTv = (TextView) convertView
					.findViewById(R.id.comment_time_tv);
			holder.contentTv = (TextView) convertView
					.findViewById(R.id.comment_content_tv);

			convertView.setTag(holder);
		} else {
			holder = (CommentViewHolder) convertView.getTag();
		}

		try {

			// A null or empty nickname falls back to the user name.
			if (((AgencyInfoItem) items.get(position)).getNickName() != null
					&& !((AgencyInfoItem) items.get(position)).getNickName().equals("")) {
				holder.nickNameTv.setText(((AgencyInfoItem) items.get(position))
						.getNickName());
			} else {
				holder.nickNameTv.setText(((AgencyInfoItem) items.get(position))
						.getUserName());
			}
			// Keeps the first 16 characters. A shorter time is shown as it is.
			String commentTime = ((AgencyInfoItem) items.get(position)).getCommentTime();
			// A null comment time throws at length(), and the catch below then skips the content
			// and avatar for that row.
			holder.timeTv.setText(commentTime.length() > 16 ? commentTime.substring(0, 16) : commentTime);
			holder.contentTv.setText(((AgencyInfoItem) items.get(position))
					.getContent());

			// The avatar URL is the fixed media host prefix plus the item's head image path,
			// appended as is; a null path becomes the text "null".
			String headImgurl = "http://www.media-host.example:8086/mobileapp/"
					+ ((AgencyInfoItem) items.get(position)).getHeadImg();
			// Glide shows the icon drawable while the image loads and again if the load fails.
			Glide.with(context).load(headImgurl)
					.placeholder(R.drawable.icon).error(R.drawable.icon)
					.into(holder.headIv);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return convertView;
	}

	class CommentViewHolder {
		CircleImageView headIv;
		TextView nickNameTv;
		TextView timeTv;
		TextView contentTv;
	}

}
