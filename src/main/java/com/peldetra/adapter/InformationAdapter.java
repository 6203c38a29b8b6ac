/*
 * Builds rows of an information list: title, time, type name, view count and a thumbnail that
 * Glide loads from the server prefix plus the relative image path. Titles of items already read
 * are drawn grayer and smaller. Views are recycled through a holder kept in the view tag.
 */
package com.peldetra.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.peldetra.R;
import com.peldetra.model.InformationInfo;

import java.util.List;

import kankan.wheel.widget.AsynImageView;

public class InformationAdapter extends BaseImageAdapter {

	private Context context;

	/**
	 * Elements are cast to InformationInfo in getView.
	 */
	private List informations;
	
	
	public InformationAdapter(Context context, List informations, ListView listView) {
		this.context = context;
		this.informations = informations;
	}

	@Override
	public int getCount() {
		return informations.size();
	}

	@Override
	public Object getItem(int position) {
		return informations.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		InformationViewHolder viewHolder;
		if(view == null){
			viewHolder = new InformationViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.information_item, null);
			viewHolder.titleView = (TextView) view.findViewById(R.id.information_item_title);
			viewHolder.timeView = (TextView) view.findViewById(R.id.information_item_time);
			viewHolder.typeView = (TextView) view.findViewById(R.id.information_item_type);
			viewHolder.browserView = (TextView) view.findViewById(R.id.information_item_broswer);
			viewHolder.imageView = (AsynImageView) view.findViewById(R.id.information_item_img);
			view.setTag(viewHolder);
		}else{
			viewHolder = (InformationViewHolder) view.getTag();
		}
		viewHolder.titleView.setText(((InformationInfo)informations.get(position)).getTitle());
		// A readFlag of 1 gives a gray 16sp title; any other value gives a black 18sp title. Both
		// branches set color and size because a recycled row keeps its previous styling.
		if (((InformationInfo)informations.get(position)).getReadFlag()==1) {  //是否已阅读
			viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.text_gray));
			viewHolder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		}else{
			viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.black));
			viewHolder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		}
		viewHolder.timeView.setText(((InformationInfo)informations.get(position)).getTime());
		viewHolder.typeView.setText(((InformationInfo)informations.get(position)).getTypeName());
		viewHolder.browserView.setText(((InformationInfo)informations.get(position)).getBrowseCount());
		String imageUrl= "http://www.course-portal.example:8086/portal/"+((InformationInfo)informations.get(position)).getImageUrl();
		// The icon shows while loading and on failure; Glide's into on a reused view replaces any
		// earlier request bound to that view.
		Glide.with(context).load(imageUrl).placeholder(R.drawable.icon).error(R.drawable.icon).into(viewHolder.imageView);
		return view;
	}
	
	 /**
	  * Caches the five row views so recycled rows skip findViewById.
	  */
	 private class InformationViewHolder {
		private TextView titleView;
		private TextView timeView;
		private TextView typeView;
		private TextView browserView;
		private AsynImageView imageView;
	 }

}
