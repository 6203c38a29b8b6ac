/*
 * List adapter for enrolled students; each row shows name, age, gender, phone, order number, order
 * status and time from an AcUserInfo record. Every getView call inflates a new row and does not
 * use convertView. The phone text and the phone icon each get a listener that opens the dialer for
 * that position through this adapter's records and context.
 */
package com.peldetra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.model.AcUserInfo;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 报名学生适配器
 * 
 */
public class EnrollCountAdapter2 extends BaseAdapter {
	
	/**
	 * Package-visible because the call listeners read the record and context from here.
	 */
	List records;
	Context context;
	
	public EnrollCountAdapter2(Context context, List records) {
		this.context = context;
		this.records = records;
	}

	@Override
	public int getCount() {
		if (records != null && records.size() > 0) {
			return records.size();
		} else{
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view=LayoutInflater.from(context).inflate(R.layout.enroll_count_item, null);
		TextView user_name_tv = (TextView) view.findViewById(R.id.user_name_tv);
		TextView age_tv = (TextView) view.findViewById(R.id.age_tv);
		TextView gender_tv = (TextView) view.findViewById(R.id.gender_tv);
		TextView tel_tv = (TextView) view.findViewById(R.id.tel_tv);
		TextView orderId__tv = (TextView) view.findViewById(R.id.orderId_tv);
		TextView time_tv = (TextView) view.findViewById(R.id.time_tv);
	    ImageView tel_iv = (ImageView) view.findViewById(R.id.phone_iv);
	    TextView order_status = (TextView) view.findViewById(R.id.order_status);

		try {
			
			user_name_tv.setText(((AcUserInfo) records.get(position)).getUserName());
			age_tv.setText(((AcUserInfo) records.get(position)).getAge());
			// Gender "1" shows the male label, "0" the female label, and any other value an empty
			// text. A null gender throws into the catch, leaving the rest of the new row blank.
			if(((AcUserInfo) records.get(position)).getGender().toString().equals("1")){
				gender_tv.setText("男");
			}
			else if(((AcUserInfo) records.get(position)).getGender().toString().equals("0")){
				gender_tv.setText("女");
			}else {
				gender_tv.setText("");
			}
			tel_tv.setText(((AcUserInfo) records.get(position)).getTel());
		
						// A real order id is shown as it is; a null, empty or literal "null" id
						// falls back to the order number, which gets the order-number label as a
						// prefix.
						if(((AcUserInfo) records.get(position)).getOrderId()!=null && !((AcUserInfo) records.get(position)).getOrderId().equals("") && !((AcUserInfo) records.get(position)).getOrderId().equals("null")){
							orderId__tv.setText(((AcUserInfo) records.get(position)).getOrderId());
						}else{
							// Numeric order numbers shorter than 8 characters are zero-padded to 8
							// digits, e.g. "123" becomes "00000123". Non-numeric ones such as
							// "A12" fail to parse and are shown unchanged. Longer or empty ones
							// skip the padding.
							if(((AcUserInfo) records.get(position)).getOrderNum().toString().length()<8 && !((AcUserInfo) records.get(position)).getOrderNum().toString().equals("")){
								try {
									int x=Integer.parseInt(((AcUserInfo) records.get(position)).getOrderNum());
									DecimalFormat df=new DecimalFormat("00000000");
								    orderId__tv.setText("订单号："+df.format(x));
								} catch (NumberFormatException nfe) {
								    orderId__tv.setText("订单号："+((AcUserInfo) records.get(position)).getOrderNum().toString());
								}
							}else{
							    orderId__tv.setText("订单号："+((AcUserInfo) records.get(position)).getOrderNum().toString());
							}
						}
						
						// Status "0" means enrolled, "1" trial ended, "2" trial started; any other
						// value leaves the layout's default text.
						if(((AcUserInfo) records.get(position)).getOrderStatus().toString().equals("0")){
							order_status.setText("报名成功");
						}
						else if(((AcUserInfo) records.get(position)).getOrderStatus().toString().equals("1")){
							order_status.setText("试听结束");
						}
						else if(((AcUserInfo) records.get(position)).getOrderStatus().toString().equals("2")){
							order_status.setText("试听开始");
						}
			
			
			time_tv.setText(((AcUserInfo) records.get(position)).getTime());
			
			// Both the number text and the icon start the same dial action for this row.
			tel_tv.setOnClickListener(new CallNameClickListener(this, position));
			tel_iv.setOnClickListener(new CallPhoneClickListener(this, position));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return view;
	}

}
