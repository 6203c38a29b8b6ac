/*
 * Lists TypeItem city names under a header row that shows a fixed string. Position 0 is the header
 * and position n shows the city at index n-1, so the count is one more than the list size. The
 * header gets black 18sp text. City rows restore the text colour and size the layout had when the
 * row was first inflated; HeaderCityViewHolder keeps those values so a recycled row can switch
 * between the two styles.
 */
package com.peldetra.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.model.TypeItem;

import java.util.ArrayList;

public class CityWithHeaderAdapter extends BaseAdapter {

	private Context context;
	private ArrayList cities;
	private String initialValue;
	private String header;
	
	public CityWithHeaderAdapter(Context context, ArrayList cities, String value, String header) {
		this.context = context;
		this.cities = cities;
		this.initialValue = value;
		this.header = header;
	}

	@Override
	public int getCount() {
		// A null or empty list yields no rows at all, not even the header. With three cities the
		// count is 4.
		if(cities != null && cities.size() > 0) return cities.size() + 1;
		else return 0;
	}

	@Override
	public Object getItem(int position) {
		return cities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HeaderCityViewHolder holder;
		if (convertView == null) {
			holder = new HeaderCityViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.city_list, null);
			holder.label = (TextView) convertView.findViewById(R.id.city_item_tv);
			// Read before any styling is applied, so these hold the layout's own colour and size,
			// which city rows restore.
			holder.defaultColors = holder.label.getTextColors();
			holder.defaultSize = holder.label.getTextSize();
			convertView.setTag(holder);
		}else{
			holder = (HeaderCityViewHolder) convertView.getTag();
		}
		holder.label.setGravity(Gravity.CENTER);
		if (position == 0) {
			holder.label.setText(header);
		} 
		else {
			try {
				// The header occupies position 0, so position 1 maps to the first city. An
				// exception while reading the item is ignored, and the label keeps its previous
				// text.
				holder.label.setText(((TypeItem) cities.get(position - 1)).getName());
			} catch (Exception e) {
			}
		}
		if(position == 0 ) {
			holder.label.setTextColor(Color.BLACK);
			holder.label.setTextSize(18);
		} else {
			holder.label.setTextColor(holder.defaultColors);
			// getTextSize returns pixels, so COMPLEX_UNIT_PX restores exactly that size. The
			// single-argument setTextSize used for the header takes scaled pixels.
			holder.label.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.defaultSize);
		}
		return convertView;
	}

	class HeaderCityViewHolder {
		TextView label;
		ColorStateList defaultColors;
		float defaultSize;
	}
}
