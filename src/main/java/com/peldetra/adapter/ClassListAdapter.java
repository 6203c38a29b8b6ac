/*
 * Binds a list of ClassInfo records into rows that show name, type, a price and a discount label.
 * getView inflates a row once per recycled view, caches its five TextViews in a ClassViewHolder
 * stored as the view's tag, and rebinds that holder for each position. Price text is chosen in two
 * passes: a first pass picks a price, and a later pass sets the price views again from the
 * favorable price, original price and price description. The discount is computed between the two
 * passes. Any exception during binding is swallowed, leaving the row as far as it got.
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
import com.peldetra.model.ClassInfo;

import java.text.DecimalFormat;
import java.util.List;

public class ClassListAdapter extends BaseAdapter {
	private Context context;
	private List items;

	public ClassListAdapter(Context context, List items) {
		super();
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows instead of failing.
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ClassViewHolder holder = null;
		// A recycled view already carries its holder in the tag, so the lookups by id run only
		// when a row is first inflated.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.ag_class_list, null);
			holder = new ClassViewHolder();
			holder.nameTv = (TextView) convertView.findViewById(R.id.class_name);
			holder.typeTv = (TextView) convertView.findViewById(R.id.class_type);
			holder.priceTv = (TextView) convertView.findViewById(R.id.class_price_tv);
			holder.beforePriceTv = (TextView) convertView.findViewById(R.id.class_before_price_tv);
			holder.discountTv = (TextView) convertView.findViewById(R.id.class_discount_tv);
			convertView.setTag(holder);
		} else {
			holder = (ClassViewHolder) convertView.getTag();
		}
		
		try {
			holder.nameTv.setText(((ClassInfo) items.get(position)).getClassName());
			holder.typeTv.setText(((ClassInfo) items.get(position)).getClassType());
			
			String newprice = ((ClassInfo) items.get(position)).getFavorablePrice();
			String oldPrice = ((ClassInfo) items.get(position)).getOriginalPrice();
			String noPrice = ((ClassInfo) items.get(position)).getPriceDesc();
	
				// A non-numeric favorable price makes parseFloat throw here, which jumps to the
				// outer catch and skips the rest of the row.
				if (newprice!=null && !newprice.equals("") && !(Float.parseFloat(newprice)==0)) {
					holder.priceTv.setText("￥"+newprice);
				} else if(oldPrice!=null && !oldPrice.equals("") && !(Float.parseFloat(oldPrice)==0)){
					holder.beforePriceTv.setText("￥"+((ClassInfo) items.get(position)).getOriginalPrice());
				} else { 
					holder.priceTv.setText(noPrice);
				} 
		
			try {
				DecimalFormat df = new DecimalFormat("0.0");
				// Favorable 68 and original 80 give 8.5. An empty or null price throws, and the
				// inner catch hides the discount view. An original of 0 with a
				// positive favorable price gives Infinity, which is hidden.
				double f4 = Double.parseDouble(newprice) / Double.parseDouble(oldPrice) * 10.0;
				// A ratio of 10 or more means the favorable price is not below the original, and a
				// ratio under 0.1 is also hidden, so only a reduction in that range is labelled.
				if (f4 >= 10 || f4< 0.1) {
					holder.discountTv.setVisibility(View.GONE);
				} else {
					holder.discountTv.setVisibility(View.VISIBLE);
					holder.discountTv.setText(df.format(f4) + "折");
				}
			} catch (Exception e) {
				holder.discountTv.setVisibility(View.GONE);
			}
			
			// This pass decides the final text: a positive favorable price shows it with the
			// struck-through original beside it; otherwise both extra labels are hidden and the
			// main slot shows the original if it is positive, else the description.
			if (newprice!=null && !newprice.equals("") && Float.parseFloat(newprice) > 0) {
				holder.beforePriceTv.setVisibility(View.VISIBLE);
				
			holder.priceTv.setText("￥"+newprice);
			
			holder.beforePriceTv.setText("￥"+((ClassInfo) items.get(position)).getOriginalPrice());
			// Adds strike-through to the existing paint flags.
			holder.beforePriceTv.getPaint().setFlags(
					holder.beforePriceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			}else {
				holder.beforePriceTv.setVisibility(View.GONE);
				holder.discountTv.setVisibility(View.GONE);
				if(oldPrice!=null && !oldPrice.equals("") &&  Float.parseFloat(oldPrice) > 0){
					holder.priceTv.setText("￥"+oldPrice);
				} else {
					holder.priceTv.setText(noPrice);
				}
				 
			}  
			
		} catch (Exception e) {
		}
		return convertView;
	}
	
	class ClassViewHolder{
		TextView nameTv;
		TextView typeTv;
		TextView priceTv;
		TextView beforePriceTv;
		TextView discountTv;
	}

}
