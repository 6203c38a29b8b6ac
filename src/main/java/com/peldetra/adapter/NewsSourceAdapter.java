/*
 * Lists ClassNameInfo names in addtnews_list rows reused through a holder kept in the view tag.
 * Three flags decide checkbox visibility, arrow visibility and check state, and each applies to
 * every row alike. No check state is kept per row.
 */
package com.peldetra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.model.ClassNameInfo;

import java.util.List;

public class NewsSourceAdapter extends BaseAdapter {
	private Context context;
	private List list;
	/**
	 * Stored as a boxed Boolean, so a null passed in makes getView throw when it unboxes the
	 * value.
	 */
	private Boolean checkedAll;
	private Boolean hideArrow;
	private Boolean allChecked;

	public NewsSourceAdapter(final Context c, final List l,
			final Boolean checkedAll, final boolean hideArrow,
			final boolean allChecked) {
		this.context = c;
		this.list = l;
		this.checkedAll = checkedAll;
		this.hideArrow = hideArrow;
		this.allChecked = allChecked;
	}

	public int getCount() {
		int count = 0;
		if (list != null && list.size() > 0) {
			count = list.size();
		} else {
			count = 0;
		}
		return count;
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View view, ViewGroup parent) {
		View v = view;
		NewsSourceViewHolder holder = null;
		if (v == null) {

			holder = new NewsSourceViewHolder();

			v = LayoutInflater.from(context).inflate(R.layout.addtnews_list,
					null);
			holder.checkBox = (CheckBox) v.findViewById(R.id.atnl_cb);
			holder.nameTv = (TextView) v.findViewById(R.id.name_tv);
			holder.arrowIv = (ImageView) v.findViewById(R.id.arrows_iv);
			holder.agencyTv = (TextView) v.findViewById(R.id.add_news_agency);
			holder.areaTv = (TextView) v.findViewById(R.id.add_news_area);

			v.setTag(holder);
		} else {
			holder = (NewsSourceViewHolder) v.getTag();
		}

		// Views are only ever switched to VISIBLE here; with a flag off, the layout's own
		// visibility stands.
		if (checkedAll) {
			holder.checkBox.setVisibility(View.VISIBLE);
		}

		if (!hideArrow) {
			holder.arrowIv.setVisibility(View.VISIBLE);
		}

		// The check state is set on both branches so a recycled row never keeps another row's
		// tick.
		if (allChecked) {
			holder.checkBox.setChecked(true);
		} else {
			holder.checkBox.setChecked(false);
		}

		try {
			// The name is the only item field bound to the row.
			holder.nameTv.setText(((ClassNameInfo) list.get(position)).getName());
		} catch (Exception e) {
		}
		return v;

	}

	class NewsSourceViewHolder {
		CheckBox checkBox;
		TextView nameTv;
		ImageView arrowIv;
		TextView agencyTv;
		TextView areaTv;

	}
}
