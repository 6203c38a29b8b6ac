/*
 * Binds a list of findAgBean entries into agency list rows, one row per entry, showing an area
 * line, name, description and a logo loaded over the network through Glide. getView inflates the
 * row layout only when no recycled view is given and keeps the looked-up child views in an
 * AgencyViewHolder stored as the view's tag, so recycled rows skip the lookups. Every shown field
 * is rewritten on each bind, which keeps a recycled row from showing the previous entry's data.
 */
package com.peldetra.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.peldetra.R;
import com.peldetra.utils.UserPrefs;
import com.baidu.mapapi.bean.findAgBean;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.AsynImageView;

public class AgencyListAdapter3 extends BaseImageAdapter{
	private UserPrefs helper;
	private Context context;
    private List items;		
	ArrayList entries = new ArrayList();
	final Handler handler = new Handler();
	
	public AgencyListAdapter3(Context context,List items) {
		helper = new UserPrefs(context);
		this.context = context;
		this.items = items;
	}
	@Override
	public int getCount() {
		// A null list and an empty list both yield zero rows.
		return (items!=null&&items.size() > 0) ? items.size(): 0;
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
		AgencyViewHolder agencyViewHolder;
		if (convertView == null) {
			agencyViewHolder=new AgencyViewHolder();
			convertView=LayoutInflater.from(context).inflate(R.layout.myanency_listitem, null);
			agencyViewHolder.logoImage=(AsynImageView)convertView.findViewById(R.id.mli_image_iv);
			agencyViewHolder.agencyNameText=(TextView)convertView.findViewById(R.id.mli_agencyName_tv);
			agencyViewHolder.introText=(TextView)convertView.findViewById(R.id.mli_intro_tv);
			agencyViewHolder.areaText=(TextView)convertView.findViewById(R.id.mli_agencyArea_tv);
			
			convertView.setTag(agencyViewHolder);
		}else{
			agencyViewHolder=(AgencyViewHolder)convertView.getTag();
        }
		try {
			// An empty area name hides the area line; a null one throws, and the catch below then
			// skips the rest of this row's binding.
			if (((findAgBean)items.get(position)).getAreaName().equals("")) {
				agencyViewHolder.areaText.setVisibility(View.GONE);
			}else{
				agencyViewHolder.areaText.setVisibility(View.VISIBLE);
				agencyViewHolder.areaText.setText(((findAgBean)items.get(position)).getAreaName());
			}
			agencyViewHolder.agencyNameText.setText(((findAgBean)items.get(position)).getAgencyName());
			agencyViewHolder.introText.setText(((findAgBean)items.get(position)).getDescription());
			// The default icon is set first so a recycled row does not show the previous agency's
			// logo while Glide loads; Glide also shows it as the placeholder and on error.
			agencyViewHolder.logoImage.setImageResource(R.drawable.icon);
			// The logo path from the bean is appended to a fixed server base path to form the
			// request URL.
			String logoImage="http://www.edu-platform.example:8086/mobileapp/"+((findAgBean)items.get(position)).getLogoImage();
			Glide.with(context).load(logoImage)
			.placeholder(R.drawable.icon).error(R.drawable.icon).into(agencyViewHolder.logoImage);
		} catch (Exception e) {
		}
		return convertView;
	}
	
	class AgencyViewHolder {
		 AsynImageView logoImage;
		 TextView agencyNameText;
		 TextView introText;
		 TextView areaText;
	}
}
