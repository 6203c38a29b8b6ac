/*
 * Binds Course objects to order rows showing class name, price description, order count and agency
 * name. It reuses convertView when given but looks the views up on every call. Rows with a
 * positive order count get a BookOrderClickListener on the count view.
 */
package com.peldetra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.model.Course;

import java.util.List;

public class BookOrderAdapter extends BaseAdapter {
	Context context;
	List items;
	public BookOrderAdapter(Context context,List items){
		this.context = context;
		this.items = items;
	}
	@Override
	public int getCount() {
		return items!=null && items.size()>0?items.size():0;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = null;
		try {
			if(convertView==null){
				view = LayoutInflater.from(context).inflate(R.layout.agency_bookorder_item, null);
			}else{
				view=convertView;
			}
			TextView bookName = (TextView)view.findViewById(R.id.bookorder_item_name);
			TextView bookMsg = (TextView)view.findViewById(R.id.bookorder_item_msg);
			TextView bookNum = (TextView)view.findViewById(R.id.bookorder_item_num);
			TextView bookAgencyName = (TextView)view.findViewById(R.id.bookorder_item_agname);
			bookName.setText(((Course) items.get(position)).getClassName());
			bookMsg.setText(((Course) items.get(position)).getPriceDesc());
			bookNum.setText("已预订"+((Course) items.get(position)).getOrderCount()+"人");
			bookAgencyName.setText(((Course) items.get(position)).getAgencyName());
			//设置监听事件
			bookNum.setOnClickListener(null);
			// The listener is cleared first so a recycled row never keeps a listener from a course
			// it showed before. Setting a listener below makes the view clickable again.
			bookNum.setClickable(false);
			// A null or zero order count leaves the count inert; a non-numeric one throws into the
			// catch and also leaves it inert.
			if(((Course) items.get(position)).getOrderCount()!=null&&Integer.parseInt(((Course) items.get(position)).getOrderCount())>0){
				bookNum.setOnClickListener(new BookOrderClickListener(this,position));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}	
		// If inflation itself throws, view stays null and null is returned.
		return view;
	}
	
}
