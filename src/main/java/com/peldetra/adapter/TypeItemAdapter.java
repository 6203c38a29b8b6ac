/*
 * Lists string resource ids as text rows. The entry equal to R.string.teacher_class_all is drawn
 * in black at 18sp, and the others use the text view's layout colors and size. Those defaults are
 * captured once when a row is inflated and kept in its ViewHolder, so a recycled row that last
 * showed the highlighted entry can be reset.
 */
package com.peldetra.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peldetra.R;

public class TypeItemAdapter extends BaseAdapter {
	private int[] items;
	private Context context;

	public TypeItemAdapter(Context context, int[] items) {
		this.items = items;
		this.context = context;
	}

	class ViewHolder {
		TextView textView;
		ColorStateList defaultColors;
		float defaultSize;
	}

	@Override
	public int getCount() {
		if (items != null && items.length > 0) {
			return items.length;
		}
		return 0;
	}

	@Override
	public Object getItem(int arg0) {
		// Returns the resource id boxed as an Integer, not the resolved string.
		return items[arg0];
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.type_item_list, null);
			holder.textView = (TextView) convertView
					.findViewById(R.id.city_item_tv);
			holder.defaultColors = holder.textView.getTextColors();
			// getTextSize returns pixels, so the reset uses COMPLEX_UNIT_PX rather than the sp
			// unit that setTextSize(18) applies.
			holder.defaultSize = holder.textView.getTextSize();
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		try {
			// setText(int) treats the value as a string resource id and shows that string.
			holder.textView.setText(items[position]);
			if (items[position] == R.string.teacher_class_all) {
				holder.textView.setTextColor(Color.BLACK);
				holder.textView.setTextSize(18);
			} else {
				holder.textView.setTextColor(holder.defaultColors);
				holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						holder.defaultSize);
			}
		} catch (Exception e) {

		}

		return convertView;
	}

}
