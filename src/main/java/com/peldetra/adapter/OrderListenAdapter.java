/*
 * Lists trial-lesson sign-ups: the order number or a zero-padded order id, the listen time text,
 * the class name and a colored status label. Views are recycled through a holder. The id, time and
 * class name are cleared before filling, so a failure midway leaves them blank rather than showing
 * the previous item's values.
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

public class OrderListenAdapter extends BaseAdapter {
	private Context context;
	private List items;

	public OrderListenAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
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

	public View getView(int position, View convertView, ViewGroup paramViewGroup) {
        OrderListenViewHolder holder;
		if (convertView==null) {
            holder=new OrderListenViewHolder();
            convertView=LayoutInflater.from(context).inflate(
                    R.layout.order_listen_item, null);
            holder.orderIdView=(TextView) convertView.findViewById(R.id.ml_orderid_tv);
            holder.timeView=(TextView) convertView.findViewById(R.id.ml_time_tv);
            holder.classNameView=(TextView) convertView.findViewById(R.id.ml_classname_tv);
            holder.statusView=(TextView) convertView.findViewById(R.id.myorder_status_tv);
            convertView.setTag(holder);
        }else{
            holder=(OrderListenViewHolder) convertView.getTag();
        }
		// Clearing comes first because the fields below are filled inside the try; statusView is
		// cleared only in the catch.
		holder.orderIdView.setText("");
		holder.timeView.setText("");
		holder.classNameView.setText("");
		try {
            // The order number is shown when it is not null, not empty and not the literal text
            // "null"; otherwise the numeric orderId is padded to eight digits, so "57" becomes
            // "00000057".
            if (((ActivityItem)items.get(position)).getOrderNumber() != null
                    && !((ActivityItem)items.get(position)).getOrderNumber().equals("")
                    && !((ActivityItem)items.get(position)).getOrderNumber().equals(
                    "null")) {
                holder.orderIdView
                        .setText(((ActivityItem)items.get(position))
                                .getOrderNumber());
            } else {
                DecimalFormat decimalFormat = new DecimalFormat(
                        "00000000");
                int orderId = Integer
                        .parseInt(((ActivityItem)items.get(position))
                                .getOrderId());
                holder.orderIdView.setText(decimalFormat
                        .format(orderId) + "");
            }
            // An empty getListenTime shows the no_data string; otherwise getListenTimeText is
            // displayed.
            if (((ActivityItem)items.get(position)).getListenTime()
                    .equals("")) {
                holder.timeView
                        .setText(R.string.no_data);
            } else {
                holder.timeView
                        .setText(((ActivityItem)items.get(position)).getListenTimeText());
            }
            holder.classNameView
                    .setText(((ActivityItem)items.get(position))
                            .getClassName());
            // Status is compared through toString. "0" and "2" get new_red and "1" gets title_bg;
            // any other value leaves the status text and color from the recycled row.
            if (((ActivityItem)items.get(position)).getStatus()
                    .toString().equals("0")) {
                holder.statusView.setText("报名成功");
                holder.statusView
                        .setTextColor(context
                                .getResources()
                                .getColor(R.color.new_red));
            } else if (((ActivityItem)items.get(position))
                    .getStatus().toString().equals("1")) {
                holder.statusView.setText("试听结束");
                holder.statusView
                        .setTextColor(context
                                .getResources()
                                .getColor(
                                        R.color.title_bg));
            } else if (((ActivityItem)items.get(position))
                    .getStatus().toString().equals("2")) {
                holder.statusView.setText("试听开始");
                holder.statusView
                        .setTextColor(context
                                .getResources()
                                .getColor(R.color.new_red));
            }
		} catch (Exception e) {
            // Only the status is cleared here; fields filled before the exception keep their text.
            holder.statusView.setText("");
            e.printStackTrace();
        }
		return convertView;
	}
    /**
     * Inner holder for the four row views, kept in the row's tag.
     */
    class OrderListenViewHolder{
        TextView orderIdView;
        TextView timeView;
        TextView classNameView;
        TextView statusView;
    }
}
