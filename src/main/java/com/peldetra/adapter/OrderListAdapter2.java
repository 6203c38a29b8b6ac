/*
 * Binds order rows from OrderItem entries: order number, time, payment state with a colour, class
 * name, price and cashback. The holder captures the pay-state text's original colours at
 * inflation, and each bind first clears every text and restores that colour, so a recycled row
 * cannot show the previous order's values when a later step fails. Exceptions in the try block are
 * logged, and the fields after the failing step stay at those cleared values.
 */
package com.peldetra.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldetra.R;

import java.text.DecimalFormat;
import java.util.List;

public class OrderListAdapter2 extends BaseAdapter {
    private Context context;
    private List items;
    
    public OrderListAdapter2(Context context,List items){
    	this.context=context;
    	this.items=items;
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
		OrderViewHolder viewHolder;
		if (convertView == null) {
			viewHolder=new OrderViewHolder();
			convertView=LayoutInflater.from(context).inflate(R.layout.myorder_list, null);
			viewHolder.orderIdText=(TextView)convertView.findViewById(R.id.ml_orderid_tv);
			viewHolder.timeText=(TextView)convertView.findViewById(R.id.ml_time_tv);
			viewHolder.classNameText=(TextView)convertView.findViewById(R.id.ml_classname_tv);
			viewHolder.priceText=(TextView)convertView.findViewById(R.id.ml_price_tv);
			viewHolder.cashbackText=(TextView)convertView.findViewById(R.id.ml_fanxian_tv);
			viewHolder.payStateLayout=(RelativeLayout)convertView.findViewById(R.id.order_paystate_rl);
			viewHolder.payStateText=(TextView)convertView.findViewById(R.id.ml_paystate_tv);
			// Saved so the reset below can restore the layout's own colour after a paid or unpaid
			// colour was applied to this view.
			viewHolder.payStateDefaultColors=viewHolder.payStateText.getTextColors();
			
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(OrderViewHolder)convertView.getTag();
		}
		viewHolder.orderIdText.setText("");
		viewHolder.timeText.setText("");
		viewHolder.payStateText.setText("");
		viewHolder.payStateText.setTextColor(viewHolder.payStateDefaultColors);
		viewHolder.classNameText.setText("");
		viewHolder.priceText.setText("");
		viewHolder.cashbackText.setVisibility(View.GONE);
		try {
			// The id counts as missing when it is null, empty or the literal string "null"; the
			// order number is then shown instead.
			if (((com.peldetra.model.OrderItem)items.get(position)).getOrderId() == null ||((com.peldetra.model.OrderItem)items.get(position)).getOrderId().equals("")||((com.peldetra.model.OrderItem)items.get(position)).getOrderId().equals("null")) {
				// A non-numeric or out-of-range order number throws here, leaving the id blank.
				int orderNum=Integer.parseInt(((com.peldetra.model.OrderItem)items.get(position)).getOrderNumber());
				// Pads to at least eight digits: order number "123" becomes "00000123", while a
				// longer number is shown in full.
				DecimalFormat format=new DecimalFormat("00000000");
				viewHolder.orderIdText.setText(format.format(orderNum)+"");
			}else{
				viewHolder.orderIdText.setText(((com.peldetra.model.OrderItem)items.get(position)).getOrderId());
			}
			// An empty order time puts no_data in both the time and pay-state fields and skips the
			// paid check.
			if(((com.peldetra.model.OrderItem)items.get(position)).getOrderTime().equals(""))
			{
				viewHolder.timeText.setText(R.string.no_data);
				viewHolder.payStateText.setText(R.string.no_data);
			}else{
				viewHolder.timeText.setText(((com.peldetra.model.OrderItem)items.get(position)).getOrderTime());
				
				if (((com.peldetra.model.OrderItem)items.get(position)).getPayStateFlag().equals("1")) {
					viewHolder.payStateText.setVisibility(View.VISIBLE);
					// paidFlag must be exactly "1" for the paid label and payed colour; null or
					// any other value gives the unpaid label in new_red.
					if (((com.peldetra.model.OrderItem)items.get(position)).getPaidFlag() != null&&((com.peldetra.model.OrderItem)items.get(position)).getPaidFlag().equals("1")) {
						viewHolder.payStateText.setText("已支付");
						viewHolder.payStateText.setTextColor(context.getResources().getColor(R.color.payed));
					}else {
						viewHolder.payStateText.setText("未支付");
						viewHolder.payStateText.setTextColor(context.getResources().getColor(R.color.new_red));
					}
				}else{
					viewHolder.payStateText.setText(R.string.no_data);
				}
			}
			viewHolder.classNameText.setText(((com.peldetra.model.OrderItem)items.get(position)).getClassName()+((com.peldetra.model.OrderItem)items.get(position)).getClassSuffix());
			// A price of "0" or below shows the free label; a positive one shows the raw string
			// after "￥", so "12.50" stays "12.50".
			if (Float.parseFloat(((com.peldetra.model.OrderItem)items.get(position)).getPrice())>0) {
				viewHolder.priceText.setText("￥"+((com.peldetra.model.OrderItem)items.get(position)).getPrice());
			}else {
				viewHolder.priceText.setText("免费");
			}
			// A cashback above zero shows "返现:￥" with the raw string; otherwise the view stays
			// hidden.
			if (Float.parseFloat(((com.peldetra.model.OrderItem)items.get(position)).getCashback())>0) {
				viewHolder.cashbackText.setVisibility(View.VISIBLE);
				viewHolder.cashbackText.setText("返现:￥"+((com.peldetra.model.OrderItem)items.get(position)).getCashback());
			}else{
				viewHolder.cashbackText.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}
	/**
	 * Caches one row's child views and the pay-state default colours, stored as the row's tag.
	 */
	class OrderViewHolder {
		private TextView orderIdText;
		private TextView timeText;
		private TextView classNameText;
		private TextView priceText;
		private TextView cashbackText;
		private TextView payStateText;
		private RelativeLayout payStateLayout;
		private ColorStateList payStateDefaultColors;
	}
}
