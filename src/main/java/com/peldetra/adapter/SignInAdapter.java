/*
 * Shows signed-in users with nickname, sign-in time and an avatar. The user name is shown instead
 * when the nickname is null or empty, and the avatar URL is built from the user's head path.
 * Unlike the other adapters here, it inflates a new row on every call and ignores convertView.
 */
package com.peldetra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.model.UserInfo;

import java.util.List;

import kankan.wheel.widget.AsynImageView;

public class SignInAdapter extends BaseAdapter {
	private List items;
	private Context context;

	public SignInAdapter(Context context, List items) {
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

		// The recycled view is discarded, so no view holder is needed, but every bind costs an
		// inflate.
		convertView = LayoutInflater.from(context).inflate(
				R.layout.sign_in_item, null);
		TextView username = (TextView) convertView
				.findViewById(R.id.username_tv);
		TextView time = (TextView) convertView.findViewById(R.id.signin_time_tv);
		AsynImageView head = (AsynImageView) convertView.findViewById(R.id.userhead_iv);

		try {
			if (((UserInfo) items.get(position)).getNickName() != null
					&& !((UserInfo) items.get(position)).getNickName().equals("")) {
				username.setText(((UserInfo) items.get(position)).getNickName());
			} else {
				username.setText(((UserInfo) items.get(position)).getUserName());
			}

			time.setText(((UserInfo) items.get(position)).getSignInTime());
			// The avatar URL is the server base with the user's head path appended.
			String headUrl = "http://www.edu-portal.example:8086/eduapp/"
					+ ((UserInfo) items.get(position)).getHeadPath();
			// The default icon is set before the URL load starts, so the row shows it until the
			// image arrives.
			head.setImageResource(R.drawable.icon);
			head.setImageUrl(headUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

}
