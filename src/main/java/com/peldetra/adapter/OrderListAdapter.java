/*
 * Shows cashback order rows: the order id padded with zeros, the class name with its detail, the
 * cashback state as a label, order and cashback prices prefixed with ￥, and the order time passed
 * through AppUtils.getBeforeDot. Every call inflates a fresh row.
 */
package com.peldetra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.model.OrderItem;
import com.peldetra.utils.AppUtils;

import java.text.DecimalFormat;
import java.util.List;

public class OrderListAdapter extends BaseAdapter {
	private Context context;
	private List  orders;

	public OrderListAdapter(Context context,List  orders) {
		this.context=context;
		this.orders=orders;
	}

	@Override
	public int getCount() {
		if (orders!=null && orders.size()>0) {
			return orders.size();
		} else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup paramViewGroup) {
		convertView=LayoutInflater.from(context).inflate(
				R.layout.my_fanxian_item, null);
		TextView orderIdTV=(TextView) convertView.findViewById(R.id.orderid_tv);
		TextView classnameTV=(TextView) convertView.findViewById(R.id.classname_tv);
		TextView orderstateTV=(TextView) convertView.findViewById(R.id.orderstate_tv);
		TextView orderpriceTV=(TextView) convertView.findViewById(R.id.orderprice_tv);
		TextView fanxianpriceTV=(TextView) convertView.findViewById(R.id.fanxianprice_tv);
		TextView ordertimeTV=(TextView) convertView.findViewById(R.id.ordertime_tv);
			try{
				// The id string is parsed to an int and formatted to eight digits, so "1234" shows
				// as "00001234". A non-numeric id throws and skips every later field.
				int oi=Integer.parseInt(((OrderItem)orders.get(position)).getOrderId());
				DecimalFormat decimalFormat=new DecimalFormat("00000000");
				orderIdTV.setText(decimalFormat.format(oi)+"");
				classnameTV.setText(((OrderItem)orders.get(position)).getClassName()+" "+((OrderItem)orders.get(position)).getClassDetail());
				// A state value outside the five listed leaves the state text as the layout
				// defines it.
				if (((OrderItem)orders.get(position)).getCashbackState().equals("-1")) {  //0：未申请；1:待审核；2：待返现；-1：审核失败；3：已返现
					orderstateTV.setText("审核失败");
				} else if (((OrderItem)orders.get(position)).getCashbackState().equals("0")) {
					orderstateTV.setText("未申请");
				} else if (((OrderItem)orders.get(position)).getCashbackState().equals("1")) {
					orderstateTV.setText("待审核");
				} else if (((OrderItem)orders.get(position)).getCashbackState().equals("2")) {
					orderstateTV.setText("待返现");
				} else if (((OrderItem)orders.get(position)).getCashbackState().equals("3")) {
					orderstateTV.setText("已返现");
				}
				orderpriceTV.setText("￥"+((OrderItem)orders.get(position)).getOrderPrice());
				fanxianpriceTV.setText("￥"+((OrderItem)orders.get(position)).getCashbackPrice());
				ordertimeTV.setText(AppUtils.getBeforeDot(((OrderItem)orders.get(position)).getOrderTime()));
			}catch(Exception e){
				e.printStackTrace();
			}
		return convertView;
	}

}
