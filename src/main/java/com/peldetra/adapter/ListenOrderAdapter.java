/*
 * Lists listen orders; each row shows the class name, a price and a join count. When the count is
 * above zero, tapping it opens the enrollment-count screen through EnrollCountClickListener.
 * getCount returns 0 for a null or empty list, so an absent list shows no rows. A new view is
 * inflated on every call and the recycled one is dropped.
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

import java.util.List;

public class ListenOrderAdapter extends BaseAdapter {
    Context context;
    List data;

    public ListenOrderAdapter(Context c, List list) {
        context = c;
        data = list;
    }

    @Override
    public int getCount() {
        if (data != null && data.size() > 0) {
            return data.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int pos) {
        return data.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(int pos, View view, ViewGroup vg) {
        // Because the view is always new, no listener from an earlier row carries over, and rows
        // with a count of zero end up with no click handling.
        view = LayoutInflater.from(context).inflate(R.layout.agency_listen_order_item, null);
        
        TextView className = (TextView)view.findViewById(R.id.class_name_tv);
        TextView priceView = (TextView)view.findViewById(R.id.price_tv);
        TextView countView = (TextView)view.findViewById(R.id.jioncount_tv);

        try {
            className.setText(((ActivityItem)data.get(pos)).getClassName());

            // Without a price, the price text is shown instead
            if (((ActivityItem)data.get(pos)).getOriginalPrice().toString().equals("") ||
                ((ActivityItem)data.get(pos)).getOriginalPrice().toString().equals("0")) {
                priceView.setText(((ActivityItem)data.get(pos)).getPriceText());
            } else {
                priceView.setText("￥" + ((ActivityItem)data.get(pos)).getOriginalPrice());
            }

            countView.setText("已报名" + ((ActivityItem)data.get(pos)).getJoinCount() + "人");

            // For example, "3" attaches the listener and "0" does not. A count that is not numeric
            // makes parseInt throw; the exception is caught below and no listener is attached.
            if (((ActivityItem)data.get(pos)).getJoinCount() != null &&
                Integer.parseInt(((ActivityItem)data.get(pos)).getJoinCount()) > 0) {
                countView.setOnClickListener(new EnrollCountClickListener(this, pos));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }
}
