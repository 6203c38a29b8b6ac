/*
 * Binds ClassInfo course records into rows showing the name, total hours, an agency badge, a price
 * block, cashback and an enroll or booking image. getView inflates agency_courses_list once per
 * recycled view and keeps its views in a CoursesViewHolder tag. The price block has three states:
 * favorable price with the struck-through original and a discount, original price only, or a price
 * description. The context and items fields are package-private so the per-row click listeners can
 * read them. Those listeners are attached after the try, so they are set even when binding throws.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.model.ClassInfo;

import java.text.DecimalFormat;
import java.util.List;

public class CoursesAdapter extends BaseAdapter {

	/**
	 * Read directly by SubjectClickListener to start an activity and to look up the clicked item.
	 */
	Context context;
	List items;
	com.peldetra.utils.UserPrefs dataHelper;

	public CoursesAdapter(Context context, List items) {
		super();
		this.context = context;
		this.items = items;
		dataHelper = new com.peldetra.utils.UserPrefs(context);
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
		CoursesViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.agency_courses_list, null);
			holder = new CoursesViewHolder();
			holder.nameTv = (TextView) convertView
					.findViewById(R.id.courses_name_tv);
			holder.baomingRl = (ImageView) convertView
					.findViewById(R.id.baoming_rl);
			holder.yudingRl = (ImageView) convertView
					.findViewById(R.id.yuding_rl);
			holder.priceMarkerTv = (TextView) convertView
					.findViewById(R.id.price_marker_tv);
			holder.favorablePriceTv = (TextView) convertView.findViewById(R.id.sd_favorable_price_tv);
			holder.priceTv = (TextView) convertView
					.findViewById(R.id.courses_price_tv);
			holder.discountTv = (TextView) convertView
					.findViewById(R.id.discount_tv);
			holder.agencyImg = (ImageView) convertView
					.findViewById(R.id.agency_courses_img);
			holder.fanxianTv = (TextView) convertView
					.findViewById(R.id.fanxian_tv);
			holder.fanxianLl = (LinearLayout) convertView
					.findViewById(R.id.fanxian_ll);
			holder.classNumTv = (TextView) convertView
					.findViewById(R.id.classnum_tv);

			convertView.setTag(holder);
		} else {
			holder = (CoursesViewHolder) convertView.getTag();
		}

		try {
			// A null agency flag throws here and skips the whole binding, though the click
			// listeners below are still set.
			if (((ClassInfo) items.get(position)).getAgencyFlag().equals("1")) {

				holder.agencyImg.setVisibility(View.VISIBLE);
			} else {
				holder.agencyImg.setVisibility(View.GONE);
			}

			holder.nameTv.setText(((ClassInfo) items.get(position)).getClassName());
			holder.classNumTv.setText("总课时：" + ((ClassInfo) items.get(position)).getClassHours());
			String newprice = ((ClassInfo) items.get(position)).getFavorablePrice();
			String oldPrice = ((ClassInfo) items.get(position)).getOriginalPrice();
			String noPrice = ((ClassInfo) items.get(position)).getPriceDesc();
			 
			// The check compares text, so "0.00" passes it; it then parses to zero, and its
			// discount of 0 is below 0.1 and hidden.
			if (newprice != null && !newprice.equals("0") && !newprice.equals("")) {
				// Both prices are parsed here. A null or non-numeric value in either one skips
				// everything else inside the try.
				double byTypeNew = Double.parseDouble(newprice);
				double byTypeOld = Double.parseDouble(oldPrice);
				holder.priceMarkerTv.setVisibility(View.VISIBLE);
				holder.favorablePriceTv.setTextColor(context
						.getResources().getColor(
								R.color.common_list_current_price));
				holder.favorablePriceTv.setText(newprice);
				holder.favorablePriceTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,
						context.getResources().getInteger(
								R.integer.common_list_current_price));
				holder.priceTv.setText("￥" + oldPrice);
				holder.priceTv.setVisibility(View.VISIBLE);

				holder.priceTv.getPaint().setFlags(holder.priceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
				holder.discountTv.setVisibility(View.VISIBLE);

				// Favorable 68 and original 80 give 8.5, shown as "/ 8.5折". An original of 0 with
				// a positive favorable price gives Infinity, which the range check hides.
				double discount = (byTypeNew / byTypeOld * 10);
				DecimalFormat decimalFormat = new DecimalFormat("0.0");

				if (discount >= 10 || discount < 0.1) {
					holder.discountTv.setVisibility(View.GONE);
				} else {
					holder.discountTv.setVisibility(View.VISIBLE);
					holder.discountTv.setText("/ "
							+ decimalFormat.format(discount) + "折");
				}
				// Equal prices such as 80 and 80 leave the original's text color as the view
				// already had it.
				if (byTypeNew != byTypeOld) {
					holder.priceTv.setTextColor(context.getResources()
							.getColor(R.color.word_gray));
				}
			} else {
				// Without a usable favorable price, a positive original shows in the main price
				// slot in current-price style. With no positive original either, the description
				// shows in the area color at the smaller description size, and the ￥ marker is
				// hidden.
				holder.priceTv.setVisibility(View.GONE);
				holder.discountTv.setVisibility(View.GONE);
				if (oldPrice != null && !oldPrice.equals("")
						&& Float.parseFloat(oldPrice) > 0) {
					holder.priceMarkerTv.setVisibility(View.VISIBLE);
					holder.favorablePriceTv.setText(oldPrice);
					holder.favorablePriceTv
							.setTextColor(context.getResources().getColor(
									R.color.common_list_current_price));
					holder.favorablePriceTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,
							context.getResources().getInteger(
									R.integer.common_list_current_price));
				} else {
					holder.priceMarkerTv.setVisibility(View.GONE);
					holder.favorablePriceTv.setText(noPrice);
					holder.favorablePriceTv
					.setTextColor(context.getResources().getColor(
							R.color.common_list_area));
					holder.favorablePriceTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,
							context.getResources().getInteger(
									R.integer.common_list_current_price_desc));
				}
			}

			// A positive cashback shows "返" followed by the raw text; an empty one shows
			// nothing.
			String cashback = ((ClassInfo) items.get(position)).getCashback();
			// A non-numeric cashback throws in parseDouble and skips the button logic below.
			if (cashback != null && !cashback.equals("") && Double.parseDouble(cashback) > 0) {
				holder.fanxianLl.setVisibility(View.VISIBLE);
				holder.fanxianTv.setText("返"
						+ ((ClassInfo) items.get(position)).getCashback());
			} else {
				holder.fanxianLl.setVisibility(View.GONE);
			}
			
			// Enrolment takes precedence over booking: enrollFlag "1" shows the enroll image,
			// baoming_online or baoming_xiaoqu by onlineFlag, and hides booking. bookingFlag is
			// read only when enrolment is off.
			if (((ClassInfo) items.get(position)).getEnrollFlag().equals("1")) {
				holder.baomingRl.setVisibility(View.VISIBLE);
				if (((ClassInfo) items.get(position)).getOnlineFlag().equals("1")) {
					holder.baomingRl
							.setImageResource(R.drawable.baoming_online);
				} else {
					holder.baomingRl
							.setImageResource(R.drawable.baoming_xiaoqu);
				}
				holder.yudingRl.setVisibility(View.GONE);
			} else if (((ClassInfo) items.get(position)).getBookingFlag()
					.equals("1")) {
				holder.baomingRl.setVisibility(View.GONE);
				holder.yudingRl.setVisibility(View.VISIBLE);
			} else {
				holder.baomingRl.setVisibility(View.GONE);
				holder.yudingRl.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The listeners are rebuilt on every bind so each one carries the current position; a
		// recycled view would otherwise keep the old row's index.
		holder.baomingRl
				.setOnClickListener(new SubjectClickListener(this, position));
		holder.yudingRl
				.setOnClickListener(new CourseEnrollClickListener(this, position));
		return convertView;
	}

	class CoursesViewHolder {
		TextView nameTv;
		TextView favorablePriceTv;
		TextView priceTv;
		TextView discountTv;
		TextView fanxianTv;
		TextView classNumTv;
		TextView priceMarkerTv;
		ImageView agencyImg;
		ImageView baomingRl;
		ImageView yudingRl;
		LinearLayout fanxianLl;
	}
}
