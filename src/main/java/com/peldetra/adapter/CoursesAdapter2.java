/*
 * Lists ClassInfo courses in courses_list rows showing a Glide-loaded logo, name, area, total
 * lessons, a rebate badge, a new marker and a price block. Rows are reused through a holder kept
 * in the view tag. All binding sits in one try with an empty catch, so any exception silently
 * stops binding that row. The price block shows the favourable price when it is positive.
 * Otherwise it shows the original price when that is positive, and otherwise the item's free text.
 */
package com.peldetra.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.peldetra.R;
import com.peldetra.model.ClassInfo;

import java.util.List;

import kankan.wheel.widget.AsynImageView;

public class CoursesAdapter2 extends BaseImageAdapter {

	private Context context;
	private List list;

	public CoursesAdapter2(final Context context, final List list,
			ListView listView) {
		this.context = context;
		this.list = list;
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

	public View getView(final int position, View view, ViewGroup parent) {

		View v = view;
		CoursesViewHolder holder = null;
		if (v == null) {
			holder = new CoursesViewHolder();
			v = LayoutInflater.from(context)
					.inflate(R.layout.courses_list, null);

			holder.logo = (AsynImageView) v.findViewById(R.id.coureses_logo);
			holder.nameTv = (TextView) v.findViewById(R.id.coureses_name);
			holder.areaTv = (TextView) v.findViewById(R.id.coureses_area);
			holder.rebateLl = (LinearLayout) v.findViewById(R.id.fanxian_ll);
			holder.rebateTv = (TextView) v.findViewById(R.id.fanxian_tv);
			holder.totalClassTv = (TextView) v
					.findViewById(R.id.coureses_totalclass);

			holder.favorablePriceTv = (TextView) v
					.findViewById(R.id.favorable_price_tv);
			holder.beforePriceTv = (TextView) v
					.findViewById(R.id.before_price_tv);
			holder.discountTv = (TextView) v.findViewById(R.id.discount_tv);
			holder.newIv = (ImageView) v.findViewById(R.id.new_iv);

			v.setTag(holder);
		} else {
			holder = (CoursesViewHolder) v.getTag();

		}
		try {

			// Only a newFlag of "1" shows the new marker; a null flag throws into the catch.
			if (((ClassInfo) list.get(position)).getNewFlag().equals(
					"1")) {
				holder.newIv.setVisibility(View.VISIBLE);
			} else {
				holder.newIv.setVisibility(View.GONE);
			}
			holder.nameTv.setText(((ClassInfo) list
					.get(position)).getName());
			holder.areaTv.setText(((ClassInfo) list
					.get(position)).getArea());
			holder.nameTv.setText(((ClassInfo) list
					.get(position)).getName());
			// The text is the label followed by the total, e.g. "总课时：24".
			holder.totalClassTv.setText("总课时："
					+ ((ClassInfo) list.get(position))
							.getTotalClass());

			// The rebate must parse as a number: a positive value such as "50" shows "返50", while
			// zero or a negative value hides the badge.
			if (Double.parseDouble(((ClassInfo) list
					.get(position)).getRebate()) > 0) {
				holder.rebateLl.setVisibility(View.VISIBLE);
				holder.rebateTv.setText("返"
						+ ((ClassInfo) list.get(position)).getRebate());
			} else {
				holder.rebateLl.setVisibility(View.GONE);

			}

			String amberPrice = ((ClassInfo) list.get(position))
					.getFavorablePrice();
			String prePrice = ((ClassInfo) list.get(position)).getOriginalPrice();
			java.text.DecimalFormat df = new java.text.DecimalFormat("0.0");
			String free = ((ClassInfo) list.get(position)).getFreeText();
			// The favourable price is written first and overwritten below when it is not positive.
			holder.favorablePriceTv.setText("￥" + amberPrice);

			// Only a favourable price that parses above zero reaches the strike-through branch;
			// the null and empty checks run before the parse.
			if (amberPrice != null && !amberPrice.equals("")
					&& Float.parseFloat(amberPrice) > 0) {

				holder.beforePriceTv.setVisibility(View.VISIBLE);
				// Strike-through and discount apply only when the favourable price is below the
				// original. Otherwise the before-price view and the discount view are hidden.
				if (Float.parseFloat(amberPrice) < Float
						.parseFloat(((ClassInfo) list.get(position))
								.getOriginalPrice())) {
					holder.beforePriceTv.setText("￥"
							+ ((ClassInfo) list.get(position))
									.getOriginalPrice());
					holder.beforePriceTv.getPaint().setFlags(
							Paint.STRIKE_THRU_TEXT_FLAG);

					double discount = 0;

					// The discount is the same tenths ratio as in the other course list, e.g. 45
					// over 60 gives 7.5, shown as "/7.5折"; values of 10 or more, or under 0.1,
					// hide it.
					discount = Double.parseDouble(amberPrice)
							/ Double.parseDouble(prePrice) * 10;

					if (discount >= 10 || discount < 0.1) {
						// 不打折
						holder.discountTv.setVisibility(View.GONE);
					} else {
						holder.discountTv.setVisibility(View.VISIBLE);
						// 一位小数
						holder.discountTv.setText("/" + df.format(discount)
								+ "折");
					}
				} else {
					holder.beforePriceTv.setVisibility(View.GONE);
					holder.discountTv.setVisibility(View.GONE);
				}
			} else {
				holder.beforePriceTv.setVisibility(View.GONE);
				holder.discountTv.setVisibility(View.GONE);
				// When the favourable price is not positive, a positive original price takes its
				// slot, e.g. "￥120"; otherwise the item's free text is shown.
				if (prePrice != null && !prePrice.equals("")
						&& Float.parseFloat(prePrice) > 0) {

					holder.favorablePriceTv.setText("￥"
							+ prePrice);
				} else {
					holder.favorablePriceTv.setText(free);
				}

			}

			// The item's logo path is appended to a fixed server base, and both the placeholder
			// and the error image show the app icon.
			String url = "http://www.course-server.example:8086/courseapp/"
					+ ((ClassInfo) list.get(position)).getLogo();
			Glide.with(context).load(url)
					.placeholder(R.drawable.icon).error(R.drawable.icon)
					.into(holder.logo);
		} catch (Exception e) {
		}

		return v;
	}

	class CoursesViewHolder {
		AsynImageView logo;
		TextView nameTv;
		TextView areaTv;
		TextView totalClassTv;
		LinearLayout rebateLl;
		TextView rebateTv;
		TextView favorablePriceTv;
		TextView beforePriceTv;
		TextView discountTv;
		ImageView newIv;
	}
}
