/*
 * Lists Course rows in class_system_list, each showing a name that may carry its status, plus a
 * class name and a price. Rows are reused through a holder in the view tag. The holder also keeps
 * the name view's inflated text size, so the enlarged "全部" row can be put back to normal when its
 * view is recycled for another course.
 */
package com.peldetra.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.model.Course;

import java.util.List;

public class ClassSystemAdapter extends BaseAdapter {
	private Context context;
	private List list;

	public ClassSystemAdapter(final Context c, final List l) {
		this.context = c;
		this.list = l;
	}

	public int getCount() {
		int count = 0;
		if (list != null) {
			count = list.size();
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
		ClassSystemViewHolder holder = null;
		if (v == null) {
			holder = new ClassSystemViewHolder();
			v = LayoutInflater.from(context).inflate(
					R.layout.class_system_list, null);

			holder.clsNameTv = (TextView) v.findViewById(R.id.cls_name_tv);
			// getTextSize returns pixels, which is why the size is later restored with the
			// COMPLEX_UNIT_PX unit.
			holder.defaultTextSize = holder.clsNameTv.getTextSize();
			holder.className = (TextView) v.findViewById(R.id.class_name);
			holder.classPrice = (TextView) v.findViewById(R.id.class_pcice);

			v.setTag(holder);
		} else {
			holder = (ClassSystemViewHolder) v.getTag();

		}
		try {
			// A null status throws into the catch, which shows the name alone.
			if (((Course) list.get(position)).getStatus()
					.equals("预订中")) {
				// A status of exactly "预订中" shows the name alone.
				holder.clsNameTv.setText(((Course) list.get(position))
						.getName());
			} else if (((Course) list.get(position))
					.getStatus().toString().trim().startsWith("预")) {
				// Any other status that starts with "预" after trimming also shows the name alone.
				holder.clsNameTv.setText(((Course) list.get(position))
						.getName());
			} else {
				// Every other status is appended after two spaces, e.g. name "Math" with status
				// "Closed" shows "Math  Closed".
				holder.clsNameTv.setText((((Course) list
						.get(position)).getName())
						+ "  "
						+ ((Course) list.get(position))
								.getStatus());
			}

		} catch (Exception e) {
			// On any exception in the status handling above, the row falls back to the bare course
			// name.
			holder.clsNameTv.setText(((Course) list.get(position)).getName());
		}

		try {
			// The class name and price are shown only when non-empty. The empty branch hides
			// them.
			if (!(((Course) list.get(position)).getClassName() == null)
					&& !((Course) list.get(position))
							.getClassName().equals("")) {
				holder.className
						.setText(((Course) list
								.get(position))
								.getClassName());
				// Visibility is set on both branches so a recycled row does not keep a view shown
				// or hidden from its previous item.
				holder.className.setVisibility(View.VISIBLE);
			} else {
				holder.className.setVisibility(View.GONE);
			}
			if (!(((Course) list.get(position)).getPrice() == null)
					&& !((Course) list.get(position)).getPrice()
							.equals("")) {
				holder.classPrice.setText(((Course) list.get(position))
						.getPrice());
				holder.classPrice.setVisibility(View.VISIBLE);
			} else {
				holder.classPrice.setVisibility(View.GONE);
			}

			// The "全部" row is enlarged to 18; other rows get the inflated size back.
			if (((Course) list.get(position)).getName().equals(
					"全部")) {
				holder.clsNameTv.setTextSize(18);
			} else {
				holder.clsNameTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.defaultTextSize);
			}

		} catch (Exception e) {
		}

		return v;
	}

	class ClassSystemViewHolder {
		TextView clsNameTv;
		TextView className;
		TextView classPrice;
		float defaultTextSize;

	}
}
