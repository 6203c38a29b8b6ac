/*
 * Binds Course objects to recycled rows. Each row shows name, type, enrolled and planned counts, a
 * deadline, and a promotional price against a struck-through original with a discount label. A
 * view holder stored as each row's tag avoids repeated view lookups. Because rows are reused, each
 * branch sets the visibility and listener it depends on, and rows with enrolments get an
 * ApplyEnrollClickListener on the count view.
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
import com.peldetra.model.Course;

import java.text.DecimalFormat;
import java.util.List;

public class ApplyListAdapter extends BaseAdapter {
	Context context;
	List items;
	public ApplyListAdapter(Context context,List items){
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
		ApplyViewHolder viewHolder = null;
		// Only a newly inflated row gets a holder; a recycled row must already carry one as its
		// tag.
		if(convertView == null) {
			viewHolder = new ApplyViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.ag_apply_list, null);
			viewHolder.nameView = (TextView)convertView.findViewById(R.id.agap_name_tv);
			viewHolder.typeView = (TextView)convertView.findViewById(R.id.agap_type_tv);
			viewHolder.priceView = (TextView)convertView.findViewById(R.id.agap_price_tv);
			viewHolder.beforePriceView = (TextView)convertView.findViewById(R.id.agap_before_price_tv);
			viewHolder.discountView = (TextView)convertView.findViewById(R.id.agap_discount_tv);
			viewHolder.countView = (TextView)convertView.findViewById(R.id.agap_count_tv);
			viewHolder.timeView = (TextView)convertView.findViewById(R.id.agap_time_tv);
			viewHolder.recruitView = (TextView)convertView.findViewById(R.id.agap_recruitnum_tv);

			convertView.setTag(viewHolder);
		} else {
			//默认的以前的视图会被回收，
			viewHolder = (ApplyViewHolder) convertView.getTag();
		}
		try{
			// Class name and title are joined with no separator.
			viewHolder.nameView.setText(((Course) items.get(position)).getClassName()+((Course) items.get(position)).getTitle());
			viewHolder.typeView.setText(((Course) items.get(position)).getTypeName());
			viewHolder.countView.setText("已报名"+((Course) items.get(position)).getRecruitedCount()+"人");
			viewHolder.recruitView.setText("/计划"+((Course) items.get(position)).getRecruitNum()+"人");
			viewHolder.timeView.setText("截止时间："+((Course) items.get(position)).getEndDate());

			// Only a positive enrolled count makes the count clickable; the else branch clears any
			// listener a recycled row still holds. A non-numeric count throws and skips the price
			// binding below.
			if(((Course) items.get(position)).getRecruitedCount()!=null&&Integer.parseInt(((Course) items.get(position)).getRecruitedCount())>0){
				//点击进入报名，查看详情
				viewHolder.countView.setOnClickListener(new ApplyEnrollClickListener(this,position));
			}else{
				viewHolder.countView.setOnClickListener(null);
				viewHolder.countView.setClickable(false);
			}

			String minPrice = ((Course) items.get(position)).getLearnPrice();
			String maxPrice = ((Course) items.get(position)).getBeforePrice();
			DecimalFormat decimalFormat = new DecimalFormat("0.0");
			double min = (minPrice==null||minPrice.equals(""))?0:Double.parseDouble(minPrice);
			// Unlike the promo price, the original price has no null or empty check. A missing
			// value throws into the catch and leaves the price views as they were.
			double max = Double.parseDouble(maxPrice);
			// Tenths of the original price: 45 against 50 gives 9.0, shown as "9.0折". A zero promo
			// gives 0 and a promo above the original gives more than 10; the range check hides
			// both.
			double f = min/max*10;
			if(f>=10||f<0.1){
				viewHolder.discountView.setVisibility(View.GONE);
			}else{
				viewHolder.discountView.setVisibility(View.VISIBLE);
				viewHolder.discountView.setText(decimalFormat.format(f)+"折");
			}
			// A positive promo price shows both prices. Otherwise the original alone is shown as
			// the price and the discount is hidden.
			if(minPrice!=null&&!minPrice.equals("")&&Float.parseFloat(minPrice)>0){
				viewHolder.priceView.setText("￥"+minPrice);
				viewHolder.beforePriceView.setText("￥"+((Course) items.get(position)).getBeforePrice());
				viewHolder.beforePriceView.getPaint().setFlags(viewHolder.beforePriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); 
				//如果促销价和原价一样的话，就不显示；默认显示，如果一样的话就不显示
				if(min==max){
					// In this branch the discount label's visibility is set again from equality
					// alone, GONE when equal and VISIBLE otherwise, replacing the range check's
					// choice.
					viewHolder.discountView.setVisibility(View.GONE);
				}else{
					viewHolder.discountView.setVisibility(View.VISIBLE);
				}

				viewHolder.beforePriceView.setVisibility(View.VISIBLE);
			}else{
				//如果最低价为0，则最高价为目标价
				viewHolder.beforePriceView.setVisibility(View.GONE);
				viewHolder.discountView.setVisibility(View.GONE);
				viewHolder.priceView.setText("￥"+maxPrice);
			}

		}catch(Exception ex){
			ex.printStackTrace();
		}
		return convertView;
	}

	/**
	 * Caches the eight text views of one row so recycled rows skip findViewById.
	 */
	public class ApplyViewHolder {
		TextView nameView;
		TextView typeView;
		TextView priceView;
		TextView beforePriceView;
		TextView countView;
		TextView timeView;
		TextView discountView;
		TextView recruitView;
	}
}
