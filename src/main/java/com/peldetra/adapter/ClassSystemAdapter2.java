/*
 * List adapter that shows CategoryItem entries, one row per item, in the class_system_list layout.
 * getView inflates a row only when no recycled view is passed in, caches its three text views in a
 * ClassSystemHolder stored as the view's tag, then fills them from the item at that position. A
 * null list counts as zero rows.
 */
package com.peldetra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.model.CategoryItem;

import java.util.List;

public class ClassSystemAdapter2 extends BaseAdapter {
	private Context context;
	private List items;

	public ClassSystemAdapter2(Context context,List items) {
		this.context=context;
		this.items=items;
	}

	@Override
	public int getCount() {
		return items!=null?items.size():0;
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
	public View getView(int position, View contentView, ViewGroup parent) {
		ClassSystemHolder holder=null;
		// A recycled row already carries its holder in the tag, so the lookups by id happen only
		// once per inflated row.
		if(contentView==null){
			holder=new ClassSystemHolder();
			contentView=LayoutInflater.from(context).inflate(R.layout.class_system_list, null);
			holder.nameTv=(TextView)contentView.findViewById(R.id.cls_name_tv);
			holder.classNameTv=(TextView)contentView.findViewById(R.id.class_name);
			holder.priceTv=(TextView)contentView.findViewById(R.id.class_pcice);
			contentView.setTag(holder);
		}else{
			holder=(ClassSystemHolder)contentView.getTag();
		}
		// Any exception while binding is ignored, leaving a recycled row with whatever text it
		// held before.
		try{
			holder.nameTv.setText(((CategoryItem)items.get(position)).getName());
			// Class name and price are set and made visible only when non-null and non-empty.
			// Otherwise those views are hidden.
			if(((CategoryItem)items.get(position)).getClassName()!=null&&!((CategoryItem)items.get(position)).getClassName().equals("")){
				holder.classNameTv.setText(((CategoryItem)items.get(position)).getClassName());
				holder.classNameTv.setVisibility(View.VISIBLE);
			}else{
				holder.classNameTv.setVisibility(View.GONE);
			}
			
			if(((CategoryItem)items.get(position)).getPrice()!=null&&!((CategoryItem)items.get(position)).getPrice().equals("")){
				holder.priceTv.setText(((CategoryItem)items.get(position)).getPrice());
				holder.priceTv.setVisibility(View.VISIBLE);
			}else{
				holder.priceTv.setVisibility(View.GONE);
			}
		}catch(Exception e){
			
		}
		return contentView;
	}
	/**
	 * Caches the row's name, class name and price views so a recycled row can be rebound without
	 * findViewById.
	 */
	class ClassSystemHolder{
		TextView nameTv;
		TextView classNameTv;
		TextView priceTv;
	}

}
