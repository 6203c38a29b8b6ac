/*
 * Binds a list of ActivityItem objects to ListView rows. Each row shows two titles, a start-to-end
 * time range, a promotional price against an original price with a computed discount label, a
 * badge chosen by the activity type, and a join count. Tapping the join count hands this adapter
 * and the row index to OrderEnrollClickListener. That listener reads the adapter's context and
 * items fields when clicked, so both must stay set for the adapter's lifetime.
 */
package com.peldetra.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.model.ActivityItem;
import com.peldetra.utils.AppUtils;
import com.peldetra.utils.UserPrefs;

import java.text.DecimalFormat;
import java.util.List;

public class ActivityOrderAdapter extends BaseAdapter {
	Context context;
	List items;
	private UserPrefs helper;
	public ActivityOrderAdapter(Context context,List items){
		this.context = context;
		this.items = items;
		helper=new UserPrefs(this.context);
	}
	@Override
	public int getCount() {
		// A null list and an empty list both give zero rows, so the list shows nothing instead of
		// failing.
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
		// A new row is inflated on every call and convertView is not reused, so no visibility or
		// paint flag from an earlier row carries over.
		View view = LayoutInflater.from(context).inflate(R.layout.agency_activity_order_item, null);
		TextView agencyTitle = (TextView)view.findViewById(R.id.activity_name_tv);
		TextView activityTitle = (TextView)view.findViewById(R.id.agency_name_tv);
		TextView activityPrice = (TextView)view.findViewById(R.id.favorable_price_tv);
		TextView activityBPrice = (TextView)view.findViewById(R.id.before_price_tv);
		TextView activityZk = (TextView)view.findViewById(R.id.discount_tv);
		TextView activityJuan = (TextView)view.findViewById(R.id.juan_tv);
		TextView activityTuan = (TextView)view.findViewById(R.id.tuan_tv);
		TextView activityTime = (TextView)view.findViewById(R.id.activity_time_tv);
		TextView tvJoinCount = (TextView)view.findViewById(R.id.jioncount_tv);
		// Any exception while binding, such as a non-numeric price or a null acType, is logged,
		// and the partly filled row is still returned.
		try{
			DecimalFormat decimalFormat = new DecimalFormat("0.0");

			activityTitle.setText(((ActivityItem) items.get(position)).getTitle());
			agencyTitle.setText(((ActivityItem) items.get(position)).getAgencyName());
			// Joins AppUtils.getFirstWord of the start time and of the end time around a fixed
			// separator.
			activityTime.setText(AppUtils.getFirstWord(((ActivityItem) items.get(position)).getStartTime())+" 至 "+AppUtils.getFirstWord(((ActivityItem) items.get(position)).getEndTime()));
			String minPrice = ((ActivityItem) items.get(position)).getPrice();
			String maxPrice = ((ActivityItem) items.get(position)).getOriginalPrice();
			// A missing or empty price counts as 0; a non-numeric one throws here and skips all
			// binding below.
			double min = (minPrice!=null&&!minPrice.equals(""))?Double.parseDouble(minPrice):0;
			double max = (maxPrice!=null&&!maxPrice.equals(""))?Double.parseDouble(maxPrice):0;
			// Gives the discount in tenths of the original price: 80 against 100 gives 80/100*10 =
			// 8.0, shown as "8.0折". Equal prices give 10 and a zero price gives 0, and the range
			// check hides both. An original price of 0 gives Infinity or NaN; the zero-original
			// branch below then hides the label.
			double f = min/max*10;
			if(f>=10||f<0.1){
				activityZk.setVisibility(View.GONE);
			}else{
				activityZk.setVisibility(View.VISIBLE);
				activityZk.setText(decimalFormat.format(f)+"折");
			}
			// There are three cases. Positive original and promo prices show both, with the
			// original struck through. A positive original alone is shown as the price. Without a
			// positive original, getPriceDesc is shown in the blue colour with no discount.
			if(maxPrice!=null&&!maxPrice.equals("")&&Float.parseFloat(maxPrice)>0){
				if(minPrice!=null&&!minPrice.equals("")&&Float.parseFloat(minPrice)>0){
					activityPrice.setTextColor(context.getResources().getColor(R.color.new_red));
					activityPrice.setText("￥"+minPrice);
					activityBPrice.setText("￥"+maxPrice);
					// OR-ing keeps the view's existing paint flags and only adds strike-through.
					activityBPrice.getPaint().setFlags(activityBPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); 
					//如果促销价和原价一样的话，就不显示；默认显示，如果一样的话就不显示
					if(min==max){
						activityZk.setVisibility(View.GONE);
					}else{
						activityZk.setVisibility(View.VISIBLE);
					}

					activityBPrice.setVisibility(View.VISIBLE);
				}else{
					activityBPrice.setVisibility(View.GONE);
					activityZk.setVisibility(View.GONE);
					//如果最低价为0，则最高价为目标价
					activityPrice.setTextColor(context.getResources().getColor(R.color.new_red));
					activityPrice.setText("￥"+maxPrice);
				}
			}else{
				//如果最高价为0,显示目标价,目标价不加删除线
				activityBPrice.setVisibility(View.GONE);
				activityZk.setVisibility(View.GONE);
				activityPrice.setTextColor(context.getResources().getColor(R.color.new_blue));
				activityPrice.setText(((ActivityItem) items.get(position)).getPriceDesc());
			}
			//是否有券：1没有   2有券
			if(((ActivityItem) items.get(position)).getAcType().equals("1")){
				// An acType of "1" or any unknown value hides both badges; "2" shows only the juan
				// badge and "3" only the tuan badge. A null acType throws after the prices are
				// already bound.
				activityJuan.setVisibility(View.GONE);
				activityTuan.setVisibility(View.GONE);
			}else if(((ActivityItem) items.get(position)).getAcType().equals("2")){
				activityJuan.setVisibility(View.VISIBLE);
				activityTuan.setVisibility(View.GONE);
			}else if (((ActivityItem) items.get(position)).getAcType().equals("3")){
				activityJuan.setVisibility(View.GONE);
				activityTuan.setVisibility(View.VISIBLE);
			}else{
				activityJuan.setVisibility(View.GONE);
				activityTuan.setVisibility(View.GONE);
			}
			tvJoinCount.setText("已报名"+((ActivityItem) items.get(position)).getJoinCount()+"人>>");
			// The listener reads the item at this position from items when clicked, not when
			// bound.
			tvJoinCount.setOnClickListener(new OrderEnrollClickListener(this,position));
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return view;
	}
}
