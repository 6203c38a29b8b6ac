/*
 * Lists test paper orders with order number, name, order type, payment state and time, reusing
 * rows through a tag-held holder. Type and payment codes are mapped to fixed labels.
 */
package com.peldetra.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.model.OrderItem2;

import java.util.List;

public class TestPaperOrderAdapter extends BaseAdapter{

	
	private Context context;
	private List items;
	
	public TestPaperOrderAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		// Assumes a non-null list.
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("static-access")
	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PaperOrderViewHolder holder;
		// A new row is inflated, and its views cached, only when no recycled row is passed in.
		if (convertView == null) {
			holder = new PaperOrderViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.testpaperorder_item, null);
			holder.numberView=(TextView) convertView.findViewById(R.id.paperorder_item_NO);
			holder.nameView=(TextView) convertView.findViewById(R.id.paperorder_item_name);
			holder.typeView=(TextView) convertView.findViewById(R.id.paperorder_item_type);
			holder.payTypeView=(TextView) convertView.findViewById(R.id.paperorder_item_paytype);
			holder.timeView=(TextView) convertView.findViewById(R.id.paperorder_item_time);
			convertView.setTag(holder);
		} else {
			holder = (PaperOrderViewHolder) convertView.getTag();
		}
		// Each field is read from the OrderItem2 at the position; any other element type throws.
		holder.numberView.setText(((OrderItem2) items.get(position)).getOrderNo());
		holder.nameView.setText(((OrderItem2) items.get(position)).getName());
		// Order type "0" gives the first label; any other value gives the second.
		if(((OrderItem2) items.get(position)).getOrderType().equals("0")){
			holder.typeView.setText("套题购买");
		}else{
			holder.typeView.setText("答案购买");
		}
		// Pay state "0" shows "未支付"; every other value shows "已支付".
		if(((OrderItem2) items.get(position)).getPayState().equals("0")){
			holder.payTypeView.setText("未支付");
		}else{
			holder.payTypeView.setText("已支付");
		}
		holder.timeView.setText(((OrderItem2) items.get(position)).getTime());
		return convertView;
	}
	
	/**
	 * Caches the five text views of an order row.
	 */
	private class PaperOrderViewHolder {
		TextView numberView,nameView,typeView,payTypeView,timeView;
	}

}
