/*
 * Feeds a ListView with agency cards: each row shows an AgencyInfo's logo, name, area and training
 * features, plus two tags whose visibility follows the coupon and group-buy flags. Rows are
 * recycled through AgencyViewHolder, which caches the child views found once per inflated row. The
 * logo is loaded by Glide from a fixed server prefix plus the item's logo path.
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
import com.peldetra.model.AgencyInfo;

import java.util.List;

import kankan.wheel.widget.AsynImageView;

/**
 *兴趣部落名片
 */
public class AgencyCardAdapter extends BaseImageAdapter {
	private Context context;
	/**
	 * Raw list of AgencyInfo objects; getView casts each element, so an element of any other type
	 * ends in the catch block and leaves the row unbound.
	 */
	private List agencies;
	private LayoutInflater inflater;

	public AgencyCardAdapter(Context context, List agencies, ListView agencyListView) {
		this.context = context;
		this.agencies = agencies;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		// A null list and an empty list both yield zero rows.
		if(agencies != null && agencies.size() > 0) return agencies.size();
		else return 0;
	}

	@Override
	public Object getItem(int position) {
		return agencies.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AgencyViewHolder holder;
		// A null convertView means the ListView has no recycled row, so one is inflated and its
		// children are cached in a holder stored as the view's tag; otherwise the holder is read
		// back from the tag.
		if (convertView == null) {
			holder = new AgencyViewHolder();
			convertView = inflater.inflate(R.layout.agency_list, null);
			holder.logo = (AsynImageView) convertView.findViewById(R.id.agency_logo);
			holder.name = (TextView) convertView.findViewById(R.id.agency_name);
			holder.area = (TextView) convertView.findViewById(R.id.agency_area);
		    holder.features = (TextView) convertView.findViewById(R.id.agency_trainingFeatures);
		    holder.tuanTag = (TextView) convertView.findViewById(R.id.tuan_tv);
            holder.juanTag = (TextView) convertView.findViewById(R.id.juan_tv);
			
			convertView.setTag(holder);
		}else{
			holder = (AgencyViewHolder) convertView.getTag();
		}
		try {
            
			AgencyInfo info = (AgencyInfo) agencies.get(position);
			holder.name.setText(info.getName());
			holder.area.setText(info.getArea());
			holder.features.setText(info.getTrainingFeatures());
	        
			// Only a flag of exactly "1" shows the coupon tag; "0" and any other value hide it.
			// Every branch sets the visibility, so a recycled row never keeps the previous item's
			// tag. A null flag throws, and the catch skips the rest of this row's binding.
			if(info.getCouponFlag().equals("0")){
               holder.juanTag.setVisibility(View.GONE);
            }else if(info.getCouponFlag().equals("1")){
               holder.juanTag.setVisibility(View.VISIBLE);
            }else{
               holder.juanTag.setVisibility(View.GONE);
            }
            
            if(info.getGroupBuyFlag().equals("0")){
               holder.tuanTag.setVisibility(View.GONE);
            }else if(info.getGroupBuyFlag().equals("1")){
               holder.tuanTag.setVisibility(View.VISIBLE);
            }else{
               holder.tuanTag.setVisibility(View.GONE);
            }
			
			String imageUrl = "http://www.school.example:8086/mobile/" + ((AgencyInfo) agencies.get(position)).getLogoPath();
			// The app icon is shown while loading and when the request fails. Binding to the
			// target view lets Glide replace the earlier request when a recycled row is rebound.
			Glide.with(context).load(imageUrl).placeholder(R.drawable.icon).error(R.drawable.icon).into(holder.logo);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

	/**
	 * Caches the row's child views, so findViewById runs only when a row is first inflated.
	 */
	class AgencyViewHolder {
		AsynImageView logo;
		TextView name;
		TextView area;
	    TextView features;
	    TextView tuanTag;
        TextView juanTag;
	}
	
}
