/*
 * Renders activity rows from ActivityItem entries: name, city, date range, a price with an
 * optional discount and a struck-through original price, and badges plus a sign-up icon chosen
 * from string flags. Child views are found once per inflated row and kept in a MoreViewHolder tag
 * for reuse. Each bind that completes sets the visibility of every conditional view, so a recycled
 * row does not keep the previous item's badges. The whole bind runs inside one try block, so a
 * failure part way leaves the views set before it updated and the rest as they were.
 */
package com.peldetra.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.model.ActivityItem;
import com.peldetra.utils.AppUtils;

import java.text.DecimalFormat;
import java.util.List;

public class MoreActivityAdapter extends BaseAdapter {
	private Context context;
    private List items;
    private LayoutInflater inflater;

    public MoreActivityAdapter(Context context,List items){
    	this.context=context;
    	this.items=items;
    	// The inflater is created once from the context and reused for every row.
    	this.inflater=LayoutInflater.from(this.context);
    }
	@Override
	public int getCount() {
		return (items!=null&&items.size() > 0) ? items.size(): 0;
	}

	@Override
	public Object getItem(int arg0) {
		return items.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MoreViewHolder viewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.activity_more_item, null);
			viewHolder = new MoreViewHolder();
			viewHolder.nameText = (TextView)convertView.findViewById(R.id.name_tv);
			viewHolder.priceMarkerText = (TextView)convertView.findViewById(R.id.price_marker_tv);
			viewHolder.favorablePriceText = (TextView)convertView.findViewById(R.id.favorable_price_tv);
			viewHolder.beforePriceText = (TextView)convertView.findViewById(R.id.before_price_tv);
			viewHolder.discountText = (TextView)convertView.findViewById(R.id.discount_tv);
			viewHolder.juanText = (TextView)convertView.findViewById(R.id.juan_tv);
			viewHolder.tuanText = (TextView)convertView.findViewById(R.id.tuan_tv);
			viewHolder.signUpIcon = (ImageView)convertView.findViewById(R.id.baoming_rl);
			viewHolder.freeSignUpIcon=(ImageView)convertView.findViewById(R.id.free_baoming_rl);
			viewHolder.cityNameText = (TextView)convertView.findViewById(R.id.cityname_tv);
			viewHolder.activityTimeText = (TextView)convertView.findViewById(R.id.activity_time_tv);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (MoreViewHolder)convertView.getTag();
		}
		
		try {
			float origPrice;
			float otherPrice;
			String oPrice;
			String oPrice1;
			String discount;
			// One decimal place: a ratio of 8 is formatted as "8.0".
			DecimalFormat discountFormat=new DecimalFormat("0.0");
			
			// Name, city and dates are set before any price parsing, so they still update when a
			// price fails to parse.
			viewHolder.nameText.setText(((ActivityItem)items.get(position)).getName());
			viewHolder.cityNameText.setText(((ActivityItem)items.get(position)).getCityName());		
			viewHolder.activityTimeText.setText(AppUtils.getFirstWord(((ActivityItem)items.get(position)).getStartDate())+" 至 "+AppUtils.getFirstWord(((ActivityItem)items.get(position)).getEndDate()));
		
			//显示折扣
			oPrice=((ActivityItem)items.get(position)).getFavorablePrice();
			oPrice1=((ActivityItem)items.get(position)).getOriginalPrice();
			// A null price throws a NullPointerException and an empty or non-numeric one a
			// NumberFormatException; either skips all binding below for this row.
			origPrice=Float.parseFloat(oPrice);
			otherPrice=Float.parseFloat(oPrice1);
			// origPrice holds the favorable price and otherPrice the original price, so dis is the
			// favorable price in tenths of the original. Example: favorable "80" and original
			// "100" give 80 / 100 * 10 = 8.0, shown as "/8.0折".
			double dis=(origPrice/otherPrice)*10;
			// The discount only shows for ratios from 0.1 up to but not including 10, so equal
			// prices (ratio 10) and tiny ratios are hidden; an original price of 0 with a positive
			// favorable price gives infinity, which is hidden too.
			if (dis >= 10||dis<0.1) {
				viewHolder.discountText.setVisibility(View.GONE);
			}else{
				viewHolder.discountText.setVisibility(View.VISIBLE);
				discount=discountFormat.format(dis);
				viewHolder.discountText.setText("/"+discount+"折");
			}
			// With a positive original price the marker shows; the inner check then decides
			// whether a positive favorable price is shown with the original struck through beside
			// it, or the original alone becomes the main price.
			if (oPrice1 != null && !oPrice1.equals("") && otherPrice > 0) {
				viewHolder.priceMarkerText.setVisibility(View.VISIBLE);
				if (oPrice != null && !oPrice.equals("") && origPrice > 0) {
					// Float concatenation adds a decimal part: a favorable price of "80" displays
					// as "80.0".
					viewHolder.favorablePriceText.setText(origPrice+"");
					viewHolder.beforePriceText.setText("￥"+otherPrice);
					// Adds strike-through to the existing paint flags on this view.
					viewHolder.beforePriceText.setPaintFlags(viewHolder.beforePriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
					viewHolder.beforePriceText.setVisibility(View.VISIBLE);
				}else{
					viewHolder.beforePriceText.setVisibility(View.GONE);
					viewHolder.favorablePriceText.setText(otherPrice+"");
				}
			}else{
				viewHolder.beforePriceText.setVisibility(View.GONE);
				viewHolder.priceMarkerText.setVisibility(View.GONE);
				// With no positive otherPrice, the price description is shown as given,
				// without the marker.
				viewHolder.favorablePriceText.setText(((ActivityItem)items.get(position)).getPriceDesc());
			}
			// campusType picks the badge: "1" hides both juanText and tuanText, "2" shows
			// juanText, "3" shows tuanText, and anything else hides both.
			if (((com.peldetra.model.ActivityItem)items.get(position)).getCampusType().equals("1")) {
				viewHolder.juanText.setVisibility(View.GONE);
				viewHolder.tuanText.setVisibility(View.GONE);
				// For campus types "1" and "2", a baomingFlag of "1" shows signUpIcon only when
				// the original price is positive and freeSignUpIcon otherwise; "0" or any other
				// flag hides both icons.
				if (((com.peldetra.model.ActivityItem)items.get(position)).getBaomingFlag().equals("1")) {
					if (oPrice1 != null && !oPrice1.equals("") && Double.parseDouble(oPrice1) > 0.0) {
						viewHolder.freeSignUpIcon.setVisibility(View.GONE);
						viewHolder.signUpIcon.setVisibility(View.VISIBLE);
						if (((com.peldetra.model.ActivityItem)items.get(position)).getOnlineFlag().equals("1")) {
							// onlineFlag "1" picks the baoming_online drawable; any other value
							// picks baoming_xiaoqu.
							viewHolder.signUpIcon.setImageResource(R.drawable.baoming_online);
						}else{
							viewHolder.signUpIcon.setImageResource(R.drawable.baoming_xiaoqu);
						}
					}else{
						viewHolder.freeSignUpIcon.setVisibility(View.VISIBLE);
						viewHolder.signUpIcon.setVisibility(View.GONE);
					}
				}else if(((com.peldetra.model.ActivityItem)items.get(position)).getBaomingFlag().equals("0")) {
					viewHolder.signUpIcon.setVisibility(View.GONE);
					viewHolder.freeSignUpIcon.setVisibility(View.GONE);
				}else {
					viewHolder.signUpIcon.setVisibility(View.GONE);
					viewHolder.freeSignUpIcon.setVisibility(View.GONE);
				}
			}else if (((com.peldetra.model.ActivityItem)items.get(position)).getCampusType().equals("2")) {
				viewHolder.juanText.setVisibility(View.VISIBLE);
				viewHolder.tuanText.setVisibility(View.GONE);
				if (((com.peldetra.model.ActivityItem)items.get(position)).getBaomingFlag().equals("1")) {
					if (oPrice1 != null && !oPrice1.equals("") && Double.parseDouble(oPrice1) > 0.0) {
						viewHolder.freeSignUpIcon.setVisibility(View.GONE);
						viewHolder.signUpIcon.setVisibility(View.VISIBLE);
						if (((com.peldetra.model.ActivityItem)items.get(position)).getOnlineFlag().equals("1")) {
							viewHolder.signUpIcon.setImageResource(R.drawable.baoming_online);
						}else{
							viewHolder.signUpIcon.setImageResource(R.drawable.baoming_xiaoqu);
						}
					}else{
						viewHolder.freeSignUpIcon.setVisibility(View.VISIBLE);
						viewHolder.signUpIcon.setVisibility(View.GONE);
					}
				}else if(((com.peldetra.model.ActivityItem)items.get(position)).getBaomingFlag().equals("0")) {
					viewHolder.signUpIcon.setVisibility(View.GONE);
					viewHolder.freeSignUpIcon.setVisibility(View.GONE);
				}else {
					viewHolder.signUpIcon.setVisibility(View.GONE);
					viewHolder.freeSignUpIcon.setVisibility(View.GONE);
				}
			}else if (((com.peldetra.model.ActivityItem)items.get(position)).getCampusType().equals("3")) {
				viewHolder.juanText.setVisibility(View.GONE);
				viewHolder.tuanText.setVisibility(View.VISIBLE);
				// For type "3" and for the final else branch, baomingFlag "1" shows signUpIcon
				// whatever the price, and never the free icon.
				if (((com.peldetra.model.ActivityItem)items.get(position)).getBaomingFlag().equals("1")) {
					viewHolder.signUpIcon.setVisibility(View.VISIBLE);
					viewHolder.freeSignUpIcon.setVisibility(View.GONE);
					if (((com.peldetra.model.ActivityItem)items.get(position)).getOnlineFlag().equals("1")) {
						viewHolder.signUpIcon.setImageResource(R.drawable.baoming_online);
					}else{
						viewHolder.signUpIcon.setImageResource(R.drawable.baoming_xiaoqu);
					}
				}else if(((com.peldetra.model.ActivityItem)items.get(position)).getBaomingFlag().equals("0")) {
					viewHolder.signUpIcon.setVisibility(View.GONE);
					viewHolder.freeSignUpIcon.setVisibility(View.GONE);
				}else {
					viewHolder.signUpIcon.setVisibility(View.GONE);
					viewHolder.freeSignUpIcon.setVisibility(View.GONE);
				}
			}else  {
				viewHolder.juanText.setVisibility(View.GONE);
				viewHolder.tuanText.setVisibility(View.GONE);
				if (((com.peldetra.model.ActivityItem)items.get(position)).getBaomingFlag().equals("1")) {
					viewHolder.signUpIcon.setVisibility(View.VISIBLE);
					viewHolder.freeSignUpIcon.setVisibility(View.GONE);
					if (((com.peldetra.model.ActivityItem)items.get(position)).getOnlineFlag().equals("1")) {
						viewHolder.signUpIcon.setImageResource(R.drawable.baoming_online);
					}else{
						viewHolder.signUpIcon.setImageResource(R.drawable.baoming_xiaoqu);
					}
				}else if(((com.peldetra.model.ActivityItem)items.get(position)).getBaomingFlag().equals("0")) {
					viewHolder.signUpIcon.setVisibility(View.GONE);
					viewHolder.freeSignUpIcon.setVisibility(View.GONE);
				}else {
					viewHolder.signUpIcon.setVisibility(View.GONE);
					viewHolder.freeSignUpIcon.setVisibility(View.GONE);
				}
			}
			// Type "5" falls into the else branch above, which may have turned signUpIcon on; this
			// later check hides it again, so it must stay after the branches.
			if (((com.peldetra.model.ActivityItem)items.get(position)).getCampusType().equals("5")) {
				viewHolder.signUpIcon.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}
	/**
	 * Holds the looked-up child views of one inflated row so getView does not search the view tree
	 * on each bind.
	 */
	private class MoreViewHolder{
		private TextView nameText;
		private TextView priceMarkerText;
		private TextView favorablePriceText;
		private TextView beforePriceText;
		private TextView discountText;
		private TextView juanText;
		private TextView tuanText;
		private ImageView signUpIcon;
		private ImageView freeSignUpIcon;
		private TextView cityNameText;
		private TextView activityTimeText;
	}
}
