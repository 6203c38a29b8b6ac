/*
 * Gives each CategoryItemInfo a row that shows only a subject icon, chosen by matching the item's
 * name against seven fixed subject names.
 */
package com.peldetra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.peldetra.R;
import com.peldetra.model.CategoryItemInfo;

import java.util.List;

public class CourseAdapter extends BaseAdapter {
	private Context context;
	private List items;

	public CourseAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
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
		// A new row is inflated on every call and convertView is never reused, so no earlier icon
		// can carry over.
		View view = LayoutInflater.from(context).inflate(
				R.layout.choosecourse_item, null);
		ImageView iconView = (ImageView) view
				.findViewById(R.id.choosegrade_item_img);
		// The match is by exact name. Chinese, maths, English, physics, chemistry, biology and
		// geography each map to their own drawable. Any other name leaves the ImageView as the
		// layout inflated it, and a null name throws here.
		if (((CategoryItemInfo) items.get(position)).getName().equals("语文")) {
			iconView.setImageResource(R.drawable.paperlist_yuwen);
		} else if (((CategoryItemInfo) items.get(position)).getName().equals("数学")) {
			iconView.setImageResource(R.drawable.paperlist_shuxue);
		} else if (((CategoryItemInfo) items.get(position)).getName().equals("英语")) {
			iconView.setImageResource(R.drawable.paperlist_yingyu);

		} else if (((CategoryItemInfo) items.get(position)).getName().equals("物理")) {
			iconView.setImageResource(R.drawable.paperlist_wuli);

		} else if (((CategoryItemInfo) items.get(position)).getName().equals("化学")) {
			iconView.setImageResource(R.drawable.paperlist_huaxue);

		} else if (((CategoryItemInfo) items.get(position)).getName().equals("生物")) {
			iconView.setImageResource(R.drawable.paperlist_shengwu);

		} else if (((CategoryItemInfo) items.get(position)).getName().equals("地理")) {
			iconView.setImageResource(R.drawable.paperlist_dili);

		}
		return view;
	}
}
