/*
 * Binds ActivityItem offers into rows with an area, a title, a date range, a price block, type
 * tags and an enroll image. getView inflates activity_prefer_item once per recycled view and keeps
 * twelve views in a PreferViewHolder tag. Prices are parsed once into floats. They drive the price
 * block and, for types "1" and "2", the choice between a free and a paid enroll image. The
 * activity type then picks which tag shows and how enrolment is shown, and enrollFlag "1" is the
 * only value that shows an enroll image. Any exception is printed and leaves the row as far as it
 * was bound.
 */
package com.peldetra.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.util.TypedValue;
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

public class PreferItemAdapter extends BaseAdapter {
	private Context context;
	private List items;
	/**
	 * Created once from the constructor's context and reused for every inflation.
	 */
	private LayoutInflater inflater;

	public PreferItemAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(context);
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
		PreferViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.activity_prefer_item, null);
			holder = new PreferViewHolder();
			holder.areaNameTv = (TextView) convertView
					.findViewById(R.id.areaName_tv);
			holder.titleTv = (TextView) convertView
					.findViewById(R.id.activity_title_tv);
			holder.priceMarkerTv = (TextView) convertView
					.findViewById(R.id.price_marker_tv);
			holder.favorablePriceTv = (TextView) convertView
					.findViewById(R.id.favorable_price_tv);
			holder.beforePriceTv = (TextView) convertView
					.findViewById(R.id.before_price_tv);
			holder.discountTv = (TextView) convertView
					.findViewById(R.id.discount_tv);
			holder.juanTv = (TextView) convertView.findViewById(R.id.juan_tv);
			holder.tuanTv = (TextView) convertView.findViewById(R.id.tuan_tv);
			holder.yudingRl = (ImageView) convertView
					.findViewById(R.id.yuding_rl);
			holder.baomingRl = (ImageView) convertView
					.findViewById(R.id.baoming_rl);
			holder.timeTv = (TextView) convertView
					.findViewById(R.id.activity_time_tv);
			holder.freeBaomingRl = (ImageView) convertView
					.findViewById(R.id.free_baoming_rl);
			convertView.setTag(holder);
		} else {
			holder = (PreferViewHolder) convertView.getTag();
		}

		try {
			ActivityItem itemInfo = (ActivityItem) items.get(position);
			// One decimal place, so 8.66 shows as 8.7.
			DecimalFormat decimalFormat = new DecimalFormat("0.0");
			holder.areaNameTv.setText(itemInfo.getAreaName());
			holder.titleTv.setText(itemInfo.getTitle());
			holder.timeTv.setText(AppUtils.getFirstWord(itemInfo.getStartTime()) + " 至 "
					+ AppUtils.getFirstWord(itemInfo.getEndTime()));
			// oldPrice holds the favorable price and newPrice the original price; every branch
			// below relies on that pairing.
			String oldPrice = itemInfo.getFavorablePrice();
			String newPrice = itemInfo.getOriginalPrice();

			// A null or empty price counts as zero. A non-numeric price throws here and ends
			// binding for this row.
			float oldPriceFloat = (oldPrice == null || AppUtils.isEmptyString(oldPrice)) ? 0.0f
					: Float.parseFloat(oldPrice);
			float newPriceFloat = (newPrice == null || AppUtils.isEmptyString(newPrice)) ? 0.0f
					: Float.parseFloat(newPrice);

			// The test is written as "not greater than zero" so that a NaN original counts as
			// missing, as do zero and negatives. In that case only the price description shows, in
			// the area color at the smaller size.
			if (AppUtils.isEmptyString(newPrice) || !(newPriceFloat > 0.0f)) {
				holder.beforePriceTv.setVisibility(View.GONE);
				holder.discountTv.setVisibility(View.GONE);
				holder.priceMarkerTv.setVisibility(View.GONE);

				holder.favorablePriceTv.setTextColor(context.getResources()
						.getColor(R.color.common_list_area));
				holder.favorablePriceTv.setText(itemInfo.getPriceDesc());
				holder.favorablePriceTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,
						context.getResources().getInteger(
								R.integer.common_list_current_price_desc));
			} else {
				// A positive original shows struck through beside the main price. The main price
				// is the favorable price when that is positive, and the original itself otherwise.
				holder.priceMarkerTv.setVisibility(View.VISIBLE);
				holder.favorablePriceTv.setTextColor(context.getResources()
						.getColor(R.color.common_list_current_price));
				holder.favorablePriceTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,
						context.getResources().getInteger(
								R.integer.common_list_current_price));
				holder.beforePriceTv.setVisibility(View.VISIBLE);
				holder.beforePriceTv.setText("￥" + newPrice);
				// Strike-through is added to the existing paint flags.
				holder.beforePriceTv.getPaint().setFlags(
						holder.beforePriceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

				// Here the original is known to be positive. A favorable price that is empty,
				// zero, negative or NaN falls back to showing the original as the main price, with
				// no discount.
				if (AppUtils.isEmptyString(oldPrice)
						|| !(oldPriceFloat > 0.0f)) {
					holder.favorablePriceTv.setText(newPrice);
					holder.discountTv.setVisibility(View.GONE);
				} else {
					holder.favorablePriceTv.setText(oldPrice);
					if (oldPriceFloat == newPriceFloat) {
						holder.discountTv.setVisibility(View.GONE);
					} else {
						// Favorable 45 over original 50 gives 0.9, and times 10 gives 9.0, shown
						// as "/9.0折". A favorable price above the original gives 10 or more and is
						// hidden, as is any result under 0.1.
						float cha = (oldPriceFloat / newPriceFloat);
						double discount = cha * 10;

						if (discount >= 10 || discount < 0.1) {
							holder.discountTv.setVisibility(View.GONE);
						} else {
							holder.discountTv.setVisibility(View.VISIBLE);
							holder.discountTv.setText("/"
									+ decimalFormat.format(discount) + "折");
						}
					}
				}
			}

			// A null activity type throws on this first equals and skips all tag and button
			// updates. Types "1" and "2" differ only in the juanTv tag, which shows for "2". For
			// both, enrolment with no positive original shows the free enroll image instead of the
			// paid one.
			if (itemInfo.getActivityType().equals("1")) {
				holder.juanTv.setVisibility(View.GONE);
				holder.tuanTv.setVisibility(View.GONE);
				if (itemInfo.getEnrollFlag().equals("1")) {
					// yudingRl is set to GONE on every path through this adapter.
					holder.yudingRl.setVisibility(View.GONE);
					// A non-numeric newPrice has already thrown above, so null, empty, zero and
					// negative values are what lead to the free image here.
					if (newPrice == null || newPrice.equals("")
							|| !(Double.parseDouble(newPrice) > 0)) {
						holder.freeBaomingRl.setVisibility(View.VISIBLE);
						holder.baomingRl.setVisibility(View.GONE);
					} else {
						holder.freeBaomingRl.setVisibility(View.GONE);
						holder.baomingRl.setVisibility(View.VISIBLE);
						if (itemInfo.getOnlineFlag().equals("1")) {
							holder.baomingRl
									.setImageResource(R.drawable.baoming_online);
						} else {
							holder.baomingRl
									.setImageResource(R.drawable.baoming_xiaoqu);
						}
					}
				} else if (itemInfo.getEnrollFlag().equals("0")) {
					holder.baomingRl.setVisibility(View.GONE);
					holder.yudingRl.setVisibility(View.GONE);
					holder.freeBaomingRl.setVisibility(View.GONE);
				} else {
					holder.baomingRl.setVisibility(View.GONE);
					holder.yudingRl.setVisibility(View.GONE);
					holder.freeBaomingRl.setVisibility(View.GONE);
				}
			} else if (itemInfo.getActivityType().equals("2")) {
				holder.juanTv.setVisibility(View.VISIBLE);
				holder.tuanTv.setVisibility(View.GONE);
				if (itemInfo.getEnrollFlag().equals("1")) {
					holder.yudingRl.setVisibility(View.GONE);
					if (newPrice == null || newPrice.equals("")
							|| !(Double.parseDouble(newPrice) > 0)) {
						holder.freeBaomingRl.setVisibility(View.VISIBLE);
						holder.baomingRl.setVisibility(View.GONE);
					} else {
						holder.freeBaomingRl.setVisibility(View.GONE);
						holder.baomingRl.setVisibility(View.VISIBLE);
						if (itemInfo.getOnlineFlag().equals("1")) {
							holder.baomingRl
									.setImageResource(R.drawable.baoming_online);
						} else {
							holder.baomingRl
									.setImageResource(R.drawable.baoming_xiaoqu);
						}
					}
				} else if (itemInfo.getEnrollFlag().equals("0")) {
					holder.baomingRl.setVisibility(View.GONE);
					holder.yudingRl.setVisibility(View.GONE);
					holder.freeBaomingRl.setVisibility(View.GONE);
				} else {
					holder.baomingRl.setVisibility(View.GONE);
					holder.yudingRl.setVisibility(View.GONE);
					holder.freeBaomingRl.setVisibility(View.GONE);
				}
			} else if (itemInfo.getActivityType().equals("3")) {
				holder.juanTv.setVisibility(View.GONE);
				holder.tuanTv.setVisibility(View.VISIBLE);
				if (itemInfo.getEnrollFlag().equals("1")) {
					holder.baomingRl.setVisibility(View.VISIBLE);
					holder.yudingRl.setVisibility(View.GONE);
					holder.freeBaomingRl.setVisibility(View.GONE);
					if (itemInfo.getOnlineFlag().equals("1")) {
						holder.baomingRl
								.setImageResource(R.drawable.baoming_online);
					} else {
						holder.baomingRl
								.setImageResource(R.drawable.baoming_xiaoqu);
					}
				} else if (itemInfo.getEnrollFlag().equals("0")) {
					holder.baomingRl.setVisibility(View.GONE);
					holder.yudingRl.setVisibility(View.GONE);
					holder.freeBaomingRl.setVisibility(View.GONE);
				} else {
					holder.baomingRl.setVisibility(View.GONE);
					holder.yudingRl.setVisibility(View.GONE);
					holder.freeBaomingRl.setVisibility(View.GONE);
				}
			} else if (itemInfo.getActivityType().equals("5")) {
				holder.juanTv.setVisibility(View.GONE);
				holder.tuanTv.setVisibility(View.GONE);
				holder.baomingRl.setVisibility(View.GONE);
				holder.yudingRl.setVisibility(View.GONE);
				holder.freeBaomingRl.setVisibility(View.GONE);
			} else {
				holder.juanTv.setVisibility(View.GONE);
				holder.tuanTv.setVisibility(View.GONE);
				if (itemInfo.getEnrollFlag().equals("1")) {
					holder.baomingRl.setVisibility(View.VISIBLE);
					holder.yudingRl.setVisibility(View.GONE);
					holder.freeBaomingRl.setVisibility(View.GONE);
					if (itemInfo.getOnlineFlag().equals("1")) {
						holder.baomingRl
								.setImageResource(R.drawable.baoming_online);
					} else {
						holder.baomingRl
								.setImageResource(R.drawable.baoming_xiaoqu);
					}
				} else if (itemInfo.getEnrollFlag().equals("0")) {
					holder.baomingRl.setVisibility(View.GONE);
					holder.yudingRl.setVisibility(View.GONE);
					holder.freeBaomingRl.setVisibility(View.GONE);
				} else {
					holder.baomingRl.setVisibility(View.GONE);
					holder.yudingRl.setVisibility(View.GONE);
					holder.freeBaomingRl.setVisibility(View.GONE);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

	/**
	 * The fields are private, but as a nested class its enclosing adapter can still set and read
	 * them.
	 */
	private class PreferViewHolder {
		private TextView areaNameTv;
		private TextView titleTv;
		private TextView timeTv;
		private TextView priceMarkerTv;
		private TextView favorablePriceTv;
		private TextView beforePriceTv;
		private TextView discountTv;

		private TextView juanTv;
		private TextView tuanTv;
		private ImageView yudingRl;
		private ImageView baomingRl;
		private ImageView freeBaomingRl;
	}

}
