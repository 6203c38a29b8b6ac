/*
 * Lists exam papers showing title, subject, grade, publisher and browse count, followed by either
 * a price or a free label. Rows are reused through a tag-held holder.
 */
package com.peldetra.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.model.ExamItem;

import java.util.List;

public class TestPaperListAdapter extends BaseAdapter{

	private Context context;
	private List items;
	
	public TestPaperListAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		// Assumes a non-null list; a null one throws.
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the raw list element at the position.
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("static-access")
	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PaperListViewHolder holder;
		// Views are looked up only when a row is first inflated; recycled rows take them from the
		// tag.
		if (convertView == null) {
			holder = new PaperListViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.testpaperlist_item, null);
			holder.titleView=(TextView) convertView.findViewById(R.id.paperlist_item_title);
			holder.subjectView=(TextView) convertView.findViewById(R.id.paperlist_item_kemu);
			holder.gradeView=(TextView) convertView.findViewById(R.id.paperlist_item_nianji);
			holder.publisherView=(TextView) convertView.findViewById(R.id.paperlist_item_chubanshe);
			holder.browserView=(TextView) convertView.findViewById(R.id.paperlist_item_browser);
			holder.priceLabelView=(TextView) convertView.findViewById(R.id.paperlist_item_symbol);
			holder.priceView=(TextView) convertView.findViewById(R.id.paperlist_item_jiage);
			holder.freePriceView=(TextView) convertView.findViewById(R.id.paperlist_item_freeprice);
			convertView.setTag(holder);
		} else {
			holder = (PaperListViewHolder) convertView.getTag();
		}
		holder.titleView.setText(((ExamItem) items.get(position)).getTitle());
		holder.subjectView.setText(((ExamItem) items.get(position)).getSubject());
		holder.gradeView.setText(((ExamItem) items.get(position)).getGrade());
		holder.publisherView.setText(((ExamItem) items.get(position)).getPublisher());
		holder.browserView.setText(((ExamItem) items.get(position)).getBrowseCount());
		// The price shows only for a charged paper not yet bought, meaning chargeFlag "1" with
		// buyFlag "0". For example, chargeFlag "1" with buyFlag "1" shows the free label. A null
		// chargeFlag throws.
		if(((ExamItem) items.get(position)).getChargeFlag().equals("1")&&((ExamItem) items.get(position)).getBuyFlag().equals("0")){
			holder.priceLabelView.setVisibility(View.VISIBLE);
			holder.priceView.setVisibility(View.VISIBLE);
			holder.priceView.setText(((ExamItem) items.get(position)).getPrice());
			holder.freePriceView.setVisibility(View.GONE);
		}else{
			holder.priceLabelView.setVisibility(View.GONE);
			holder.priceView.setVisibility(View.GONE);
			holder.freePriceView.setVisibility(View.VISIBLE);
		}
		return convertView;
	}
	
	/**
	 * Holds the eight row views: five text fields, the price symbol, the price and the free label.
	 */
	private class PaperListViewHolder {
		TextView titleView,subjectView,gradeView,publisherView,browserView,priceLabelView,priceView,freePriceView;
	}

}
