/*
 * Fills coupon rows from ActivityItem2 entries with title, agency name, a validity range and a
 * used marker. getView inflates a fresh row on every call and ignores the recycled view, so no
 * holder is kept and nothing can carry over from one row to another.
 */
package com.peldetra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.model.ActivityItem2;
import com.peldetra.utils.AppUtils;

import java.util.List;

public class CouponListAdapter extends BaseAdapter{
	private Context context;
    private List items;

    public CouponListAdapter(Context context,List items){
    	this.context=context;
    	this.items=items;
    }
	@Override
	public int getCount() {
		// A null list counts as zero rows.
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
	public View getView(int position, View arg1, ViewGroup parent) {
		LayoutInflater from = LayoutInflater.from(context);
		View view = from.inflate(R.layout.my_quan_item, null);
		TextView titleText=(TextView)view.findViewById(R.id.title_tv);
		TextView nameText=(TextView)view.findViewById(R.id.agency_name_tv);
		TextView useText=(TextView)view.findViewById(R.id.use_tv);
		TextView endtimeText=(TextView)view.findViewById(R.id.endtime_tv);
		try {
			titleText.setText(((ActivityItem2)items.get(position)).getTitle());
			nameText.setText(((ActivityItem2)items.get(position)).getAgencyName());
			// The range reads "有效期：" followed by the AppUtils.getFirstWord results for the start
			// and end dates, joined by " 至 ".
			endtimeText.setText("有效期："+AppUtils.getFirstWord(((ActivityItem2)items.get(position)).getStartDate())+" 至 "+AppUtils.getFirstWord(((ActivityItem2)items.get(position)).getEndDate()));
			// Only a used flag of exactly "1" shows the used text; any other value hides it, and a
			// null flag throws and is logged.
			if (((ActivityItem2)items.get(position)).getUsedFlag().equals("1")) {
				useText.setVisibility(View.VISIBLE);
			}else{
				useText.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;
	}
}
