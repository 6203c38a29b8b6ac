/*
 * Lists ClassInfo courses in activity_class_item rows with favourable and original prices, a
 * discount in tenths, a group-buy marker and an enrol image. The group-buy, enrol and campus
 * choices come from strings fixed at construction and apply to every row alike. Prices and
 * discount come from each item. Each enrol image gets a new EnrollClickListener holding this
 * adapter and the row's position.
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
import com.peldetra.model.ClassInfo;
import com.peldetra.utils.UserPrefs;

import java.util.List;

public class CourseListAdapter extends BaseAdapter {
	Context context;
	List list;
	UserPrefs helper;
	private LayoutInflater inflater;

	String priceOriginal, priceOther,campusType;
	String tuanStatus;
	private String baomingFlag;

	public CourseListAdapter(final Context context, final List list,
			String tuanStatus, String baomingFlag, String priceOriginal,
			String priceOther,String campusType) {
		super();
		this.context = context;
		this.list = list;
		this.tuanStatus = tuanStatus;
		this.baomingFlag = baomingFlag;
		this.priceOriginal = priceOriginal;
		this.priceOther = priceOther;
		this.campusType = campusType;;
		helper = new UserPrefs(this.context);
		this.inflater = LayoutInflater.from(this.context);
	}

	public int getCount() {
		int count = 0;
		if (list != null && list.size() > 0) {
			count = list.size();
		} else {
			count = 0;
		}
		return count;
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		CourseViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.activity_class_item, null);
			viewHolder = new CourseViewHolder();

			viewHolder.name = (TextView) convertView
					.findViewById(R.id.class_name_tv);
			viewHolder.tuanTv = (TextView) convertView
					.findViewById(R.id.tuan_tv);
			viewHolder.favorablePriceTv = (TextView) convertView
					.findViewById(R.id.favorable_price_tv);
			viewHolder.beforePriceTv = (TextView) convertView
					.findViewById(R.id.before_price_tv);
			viewHolder.discountTv = (TextView) convertView
					.findViewById(R.id.discount_tv);
			viewHolder.tuanNumTv = (TextView) convertView
					.findViewById(R.id.tuan_num_tv);
			viewHolder.signUpIv = (ImageView) convertView
					.findViewById(R.id.baoming_rl);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CourseViewHolder) convertView.getTag();
		}

		try {
			// The pattern "0.0" keeps one decimal, e.g. 6.666 formats as "6.7".
			java.text.DecimalFormat df = new java.text.DecimalFormat("0.0");
			viewHolder.name.setText(((ClassInfo) list.get(position)).getName());
			viewHolder.tuanNumTv.setText(((ClassInfo) list.get(position))
					.getTuanNum());
			double discount = 0;
			String amberPrice = ((ClassInfo) list.get(position)).getFavorablePrice();
			String prePrice = ((ClassInfo) list.get(position)).getOriginalPrice();
			
			// Both prices are parsed before any null or empty check, so a null or non-numeric
			// price goes straight to the catch and the rest of that row's binding is skipped.
			float amberPriceF = Float.parseFloat(amberPrice);
			float prePriceF = Float.parseFloat(prePrice);
			if (prePriceF > amberPriceF&&(amberPriceF>0)) {
				// The discount is the favourable price as a share of the original, in tenths, e.g.
				// 80 over 100 gives 8.0, shown as "/8.0折".
				discount = amberPriceF / prePriceF * 10;
				// The outer test already keeps the ratio between 0 and 10, so in practice only a
				// ratio under 0.1 hides the discount here.
				if (discount >= 10 || discount < 0.1) {
					// 不打折
					viewHolder.discountTv.setVisibility(View.GONE);
				} else {
					viewHolder.discountTv.setVisibility(View.VISIBLE);
					// 一位小数
					viewHolder.discountTv.setText("/"+df.format(discount) + "折");
				}
			} else {
				viewHolder.discountTv.setVisibility(View.GONE);
			}

			// 设置显示价格
			if (prePrice != null && !prePrice.equals("")&&Float.parseFloat(prePrice)>0) {
				// With both prices positive, the favourable price is shown and the original is
				// struck through beside it.
				if (amberPrice != null && !amberPrice.equals("")&&Float.parseFloat(amberPrice)>0) {
					viewHolder.favorablePriceTv.setText("￥" + amberPrice);
					viewHolder.beforePriceTv.setText("￥" + prePrice);
					viewHolder.beforePriceTv.getPaint().setFlags(
							Paint.STRIKE_THRU_TEXT_FLAG);
					viewHolder.beforePriceTv.setVisibility(View.VISIBLE);
				} else {
					// Without a positive favourable price, the original price alone takes the main
					// price slot.
					viewHolder.beforePriceTv.setVisibility(View.GONE);
					viewHolder.favorablePriceTv.setText("￥" + prePrice);
				}
			} else {
				// Without a positive original price, the before-price is hidden and the main price
				// is emptied, whatever the favourable price is.
				viewHolder.beforePriceTv.setVisibility(View.GONE);
				viewHolder.favorablePriceTv.setText("");
			}

			// Only tuanStatus "3" shows the group-buy marker; "1", "2" and any other value hide
			// it.
			if (tuanStatus.equals("1")) {
				viewHolder.tuanTv.setVisibility(View.GONE);
			} else if (tuanStatus.equals("2")) {
				viewHolder.tuanTv.setVisibility(View.GONE);
			} else if (tuanStatus.equals("3")) {
				viewHolder.tuanTv.setVisibility(View.VISIBLE);
			} else {
				viewHolder.tuanTv.setVisibility(View.GONE);
			}
			// With baomingFlag "1" the enrol image is shown, using the online picture for
			// campusType "1" and the campus picture for any other value; every other flag hides
			// it.
			if (baomingFlag.equals("1")) {
				viewHolder.signUpIv.setVisibility(View.VISIBLE);
				if(campusType.equals("1")){
					viewHolder.signUpIv.setImageResource(R.drawable.baoming_online);
				}else{
					viewHolder.signUpIv.setImageResource(R.drawable.baoming_xiaoqu);
				}
				
			} else if (baomingFlag.equals("0")) {
				viewHolder.signUpIv.setVisibility(View.GONE);
			} else {
				viewHolder.signUpIv.setVisibility(View.GONE);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		// This sits outside the try, so every row gets a listener for its current position even
		// when its binding failed.
		viewHolder.signUpIv.setOnClickListener(new EnrollClickListener(this,
				position));

		return convertView;
	}

	private class CourseViewHolder {
		TextView name;
		TextView tuanTv;

		TextView favorablePriceTv;
		TextView beforePriceTv;
		TextView discountTv;
		TextView tuanNumTv;
		ImageView signUpIv;

	}
}
