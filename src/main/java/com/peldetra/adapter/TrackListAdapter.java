/*
 * Binds a list of GrowthTrack items to rows showing title, area, time and address. Each row is
 * inflated once from circletracklist_item, its four text views are cached in TrackViewHolder, and
 * the row is reused for later positions.
 */
package com.peldetra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.model.GrowthTrack;

import java.util.List;

/**
 * Adapter for group of tracks
 * 
 */
public class TrackListAdapter extends BaseAdapter {
	private Context context;
	private List items;
	

	public TrackListAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
		
	}

	@Override
	public int getCount() {
		// Requires a non-null list; there is no null check here.
		return items.size();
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
		TrackViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.circletracklist_item, null);
			
			holder = new TrackViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.tracklist_item_title);
			holder.area = (TextView) convertView.findViewById(R.id.tracklist_item_area);
			holder.time = (TextView) convertView.findViewById(R.id.tracklist_item_time);
			holder.address = (TextView) convertView.findViewById(R.id.tracklist_item_address);
			
			convertView.setTag(holder);
		}else{
			holder = (TrackViewHolder) convertView.getTag();
		}
		
		// All four fields are set on every bind, so a recycled row shows no text from its previous
		// item.
		holder.title.setText(((GrowthTrack) items.get(position)).getTitle());
		holder.area.setText(((GrowthTrack) items.get(position)).getArea());
		holder.time.setText(((GrowthTrack) items.get(position)).getTime());
		holder.address.setText(((GrowthTrack) items.get(position)).getAddress());
		
		return convertView;
	}
	
	/**
	 * Stored as the row's tag; getView reads it back when convertView is recycled.
	 */
	private class TrackViewHolder {
		TextView title;
		TextView area;
		TextView time;
		TextView address;
	}

}
