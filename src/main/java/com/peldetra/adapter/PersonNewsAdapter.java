/*
 * Lists personal news items, each showing name, time and content, and marks unread ones with an
 * icon. The marker goes on the first unreadCount rows by position alone, not by any flag on the
 * item. Rows reuse views through a tag-held holder, and binding errors are swallowed.
 */
package com.peldetra.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.model.NewsBean;

import java.util.List;

public class PersonNewsAdapter extends BaseAdapter {
	
	private Context context;
	private List items;
	/**
	 * Kept as text and parsed on every bind. A non-numeric value throws after name, time and
	 * content are already set, and that exception is caught.
	 */
	private String unreadCount;
	
	public PersonNewsAdapter(Context context, List items, String unreadCount) {
		this.context = context;
		this.items = items;
		this.unreadCount=unreadCount;
	}
	
	public int getCount() {
		return items != null && items.size() > 0 ? items.size() : 0;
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
		NewsViewHolder holder;
		if (convertView == null) {
			holder = new NewsViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.person_news_list, null);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.nl_name_tv);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.nl_time_tv);
			holder.contentView=(TextView) convertView
					.findViewById(R.id.nl_content_tv);
			holder.newIcon = (ImageView) convertView
					.findViewById(R.id.person_news_new);
			convertView.setTag(holder);
		} else {
			holder = (NewsViewHolder) convertView.getTag();
		}
		try {
			holder.nameView.setText(((NewsBean) items.get(position)).getName());
			String time = ((NewsBean) items.get(position)).getTime();
			// Keeps the first 16 characters, so a "yyyy-MM-dd HH:mm:ss" value loses its seconds;
			// shorter strings stay whole.
			holder.timeView.setText(time.length() > 16 ? time.substring(0,16) : time);
			holder.contentView.setText(((NewsBean) items.get(position)).getContent());
			Resources resource = context.getResources();  
			// With unreadCount "3", rows 0 to 2 show the icon and later rows hide it. With "0" or
			// less, the icon's visibility is left as the layout or a recycled row had it.
			if(Integer.valueOf(unreadCount)>0){
				if (position < Integer.valueOf(unreadCount)) {
					holder.newIcon.setVisibility(View.VISIBLE);
					Drawable drawable = resource.getDrawable(R.drawable.new_icon);  
					holder.newIcon.setImageDrawable(drawable);
				} else {
					holder.newIcon.setVisibility(View.GONE);
				}
			}
		} catch (Exception e) {
		}
		return convertView;
	}
	/**
	 * Caches the row's four views for reuse.
	 */
	class NewsViewHolder {
		TextView nameView, contentView,timeView;
		ImageView newIcon;
	}
}
