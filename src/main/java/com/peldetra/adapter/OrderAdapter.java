/*
 * Binds a list of ActivityItem orders to activity_order_item rows showing order number, date
 * range, class name, price, status, payment state and coupon or group-buy markers. getView reuses
 * rows through a ViewHolder kept in the view tag. It clears every field before filling it from the
 * item, so a recycled row never keeps another order's values. Any exception while filling is
 * caught and printed, and fields not yet reached stay blank or hidden.
 */
package com.peldetra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.model.ActivityItem;

import java.text.DecimalFormat;
import java.util.List;

public class OrderAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List items;
	private Context context;

	public OrderAdapter(Context context, List data) {
	
		this.context = context;
		this.items = data;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows instead of failing.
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
	public long getItemId(int type) {
		return type;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewgroup) {
		ViewHolder holder;
		if (view == null) {
			holder = new ViewHolder();
			// Inflated without a parent, so layout parameters on the item layout's root are not
			// applied.
			view = inflater.inflate(R.layout.activity_order_item, null);
			holder.orderIdView = (TextView) view
					.findViewById(R.id.ml_orderid_tv);
			holder.timeView = (TextView) view.findViewById(R.id.ml_time_tv);
			holder.classNameView = (TextView) view
					.findViewById(R.id.ml_classname_tv);
			holder.priceView = (TextView) view.findViewById(R.id.ml_price_tv);
			holder.statusView = (TextView) view
					.findViewById(R.id.myorder_status_tv);
			holder.payStateView = (TextView) view
					.findViewById(R.id.myorder_paystate);
			holder.couponView = (TextView) view.findViewById(R.id.ml_juan_tv);
			holder.groupView = (TextView) view.findViewById(R.id.ml_tuan_tv);
			// The holder is cached in the tag; the else branch casts the tag of any recycled view
			// back to this ViewHolder.
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		
			// Reset before binding, so if parsing below throws, the row shows blanks rather than a
			// previous order's data.
			holder.orderIdView.setText("");
			holder.timeView.setText("");
			holder.classNameView.setText("");
			holder.priceView.setText("");
			holder.statusView.setText("");
			holder.payStateView.setVisibility(View.GONE);
			holder.couponView.setVisibility(View.GONE);
			holder.groupView.setVisibility(View.GONE);
			try {
				ActivityItem myClass = (ActivityItem) items.get(i);

				// 设置订单号
				if (myClass.getOrderNo() != null
						&& !myClass.getOrderNo().equals("")
						&& !myClass.getOrderNo().equals("null")) {
					// The literal text "null" is treated the same as a missing order number.
					holder.orderIdView.setText(myClass.getOrderNo());
				} else {
					// 如果订单号为空
					int id = Integer.parseInt(myClass.getId());
					// Without an order number the numeric id is zero-padded to eight digits, e.g.
					// id 42 shows as 00000042. A non-numeric id throws, which is caught below and
					// leaves the rest of the row blank.
					DecimalFormat formatter = new DecimalFormat("00000000");
					String orderId = formatter.format(id);
					holder.orderIdView.setText(new StringBuilder(String.valueOf(
							orderId).toString()).toString());
				}

				// The emptiness check uses getTime, but the text shown is the first word of the
				// start and end times, joined by 至.
				if (myClass.getTime().equals("")) {
					holder.timeView.setText(R.string.no_data);
				} else {
					holder.timeView.setText(new StringBuilder(
							String.valueOf(com.peldetra.utils.AppUtils
									.getFirstWord(myClass.getStartTime())))
							.append("至")
							.append(com.peldetra.utils.AppUtils
									.getFirstWord(myClass.getEndTime())).toString());
				}
				holder.classNameView.setText(myClass.getClassName());

				// Price "0" shows as free. Type "5" computes quantity times price plus extra
				// price, e.g. quantity 3, price 10, extra 2.5 gives ￥32.5. Other types show the
				// parsed price, so "20" displays as ￥20.0.
				if (myClass.getPrice().toString().equals("0")) {
					// 首先判断是否是免费课程。
					holder.priceView.setText("免费");
				} else if (myClass.getType().toString().equals("5")) {
					// 判断是否是点播课程。
					float price = Integer.parseInt(myClass.getQuantity())
							* Float.parseFloat(myClass.getPrice())
							+ Float.parseFloat(myClass.getExtraPrice());
					holder.priceView.setText("￥" + price);
				} else {
					holder.priceView.setText("￥"
							+ Float.parseFloat(myClass.getPrice()));
				}
				// Codes 0 and 1 and any unrecognised code use the red colour; 2 and 3 use the
				// title colour. An unrecognised code shows the same text as 0.
				if (myClass.getStatus().toString().equals("0")) {
					holder.statusView.setText("报名成功");
					holder.statusView.setTextColor(context.getResources().getColor(R.color.new_red));
				} else if (myClass.getStatus().toString().equals("1")) {
					holder.statusView.setText("活动开始");
					holder.statusView.setTextColor(context.getResources().getColor(R.color.new_red));
				} else if (myClass.getStatus().toString().equals("2")) {
					holder.statusView.setText("活动结束");
					holder.statusView.setTextColor(context.getResources().getColor(R.color.title_bg));
				} else if (myClass.getStatus().toString().equals("3")) {
					holder.statusView.setText("活动完成");
					holder.statusView.setTextColor(context.getResources().getColor(R.color.title_bg));
				} else {
					holder.statusView.setText("报名成功");
					holder.statusView.setTextColor(context.getResources().getColor(R.color.new_red));
				}

				// The payment label appears only when payment is required and the price exceeds
				// 0.001, so a price of "0" or "0.0001" keeps it hidden.
				if (myClass.getPayRequired().equals("1")
						&& myClass.getPrice() != null
						&& Float.parseFloat(myClass.getPrice().toString()) > 0.001) {
					holder.payStateView.setVisibility(View.VISIBLE);
					if (myClass.getPayState().equals("1")) {
						holder.payStateView.setText("已支付");
						holder.payStateView.setTextColor(context.getResources().getColor(R.color.payed));
					} else {
						holder.payStateView.setText("未支付");
						holder.payStateView.setTextColor(context.getResources().getColor(R.color.new_red));
					}
				} else {
					holder.payStateView.setVisibility(View.GONE);
				}

				// 按类型显示代金/团购图标
				if (myClass.getType().equals("1")) {
					holder.couponView.setVisibility(View.GONE);
					holder.groupView.setVisibility(View.GONE);

				} else if (myClass.getType().equals("2")) {
					holder.couponView.setVisibility(View.VISIBLE);
					holder.groupView.setVisibility(View.GONE);

				} else if (myClass.getType().equals("3")) {
					holder.couponView.setVisibility(View.GONE);
					holder.groupView.setVisibility(View.VISIBLE);

				} else {
					holder.couponView.setVisibility(View.GONE);
					holder.groupView.setVisibility(View.GONE);
				}

			} catch (Exception ex) {
				ex.printStackTrace();
			}

		

		return view;
	}

	/**
	 * Holds a row's views so findViewById runs once per inflated row, not on every bind.
	 */
	class ViewHolder {
		TextView orderIdView;// 订单号
		TextView timeView;// 订单时间
		TextView classNameView;// 订单课程名
		TextView priceView;// 订单价格
		TextView statusView;
		TextView payStateView;
		TextView couponView;// 加载代金图标
		TextView groupView;// 加载团购图标
	}
}
