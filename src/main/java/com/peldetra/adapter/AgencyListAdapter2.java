/*
 * Binds a list of findAgBean agency records to rows of the myanency_listitem layout, filling in
 * name, area and training features and loading each logo over HTTP with Glide. Rows are recycled
 * through an AgencyViewHolder stored as the view's tag, so views are looked up only once per
 * inflated row.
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
import com.baidu.mapapi.bean.findAgBean;

import java.util.List;

import kankan.wheel.widget.AsynImageView;

/**
 * 机构列表
 *
 */
public class AgencyListAdapter2 extends BaseImageAdapter {
	private List items;
	private Context context;
	
	public AgencyListAdapter2(Context context, List items,ListView view) {
		super();
		this.context = context;
		this.items = items;
	}
	
	@Override
	public int getCount() {
		// A null list yields zero rows, so the adapter can be built before data arrives.
		if (items != null) {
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
		AgencyViewHolder holder;
		// Only a fresh row is inflated and searched for its four child views; a recycled
		// convertView already carries its holder in its tag.
		if (convertView == null) {
			holder = new AgencyViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.myanency_listitem, null);
			holder.logoView = (AsynImageView) convertView.findViewById(R.id.mli_image_iv);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.mli_agencyName_tv);
			holder.introView = (TextView) convertView
					.findViewById(R.id.mli_intro_tv);
			holder.areaView=(TextView) convertView
					.findViewById(R.id.mli_agencyArea_tv);
			convertView.setTag(holder);
		} else {
			holder = (AgencyViewHolder) convertView.getTag();
		}
		// If the cast or a getter fails, the error is printed and a recycled row may keep text
		// from the item it showed before.
		try {
			holder.nameView.setText(((findAgBean) items.get(position)).getAgencyName());
			holder.areaView.setText(((findAgBean) items.get(position)).getAreaName());
			holder.introView.setText(((findAgBean) items.get(position)).getTrainingFeatures());
		}catch (Exception e) {
			e.printStackTrace();
		}
//加载图片
		try {
			// The logo value is appended to the API base path to form the image address; the icon
			// drawable is shown while loading and on error.
			String myimageItem = "http://www.app.example:8086/api/"+((findAgBean) items.get(position)).getLogoImage();
			Glide.with(context).load(myimageItem).placeholder(R.drawable.icon).error(R.drawable.icon).into(holder.logoView);
		}catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}
}
