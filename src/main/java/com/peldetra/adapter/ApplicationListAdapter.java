/*
 * Binds AppInfo records to rows showing logo, name, type, price, size, target device and
 * description. getView turns the raw price and device code into display text and hands the logo
 * URL to Glide. Any exception during binding is printed, and the row is returned as far as it was
 * filled.
 */
package com.peldetra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.peldetra.R;
import com.peldetra.model.AppInfo;

import java.util.List;

/**
 * Rows reuse convertView through an ApplicationViewHolder tag. Logos load through Glide,
 * with the icon as both placeholder and error image.
 */
public class ApplicationListAdapter extends BaseImageAdapter {
	private Context context;
	/**
	 * Read by position and cast to AppInfo in getView; a null list makes getCount report zero.
	 */
	private List items;

	public ApplicationListAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		if (items != null && items.size() > 0) {
			return items.size();
		}
		return 0;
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
		try {
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.application_list, null);
				holder = new ApplicationViewHolder();
				holder.logoView = (ImageView) convertView
						.findViewById(R.id.app_logo_iv);
				holder.nameView = (TextView) convertView
						.findViewById(R.id.app_name_tv);
				holder.typeView = (TextView) convertView
						.findViewById(R.id.type_tv);
				holder.priceView = (TextView) convertView
						.findViewById(R.id.price_tv);
				holder.sizeView = (TextView) convertView
						.findViewById(R.id.size_tv);
				holder.deviceTypeView = (TextView) convertView
						.findViewById(R.id.deviceType_tv);
				holder.descriptionView = (TextView) convertView
						.findViewById(R.id.description_tv);
				convertView.setTag(holder);
			} else {
				holder = (ApplicationViewHolder) convertView.getTag();
			}
			holder.nameView.setText(((AppInfo) items.get(position)).getName());
			holder.typeView.setText(((AppInfo) items.get(position)).getType());
			// Only a non-null price other than empty or "0" is shown as money, with ".00"
			// appended, so "25" becomes "￥25.00". Null, empty and "0" all show the free label.
			if (((AppInfo) items.get(position)).getPrice() != null
					&& !((AppInfo) items.get(position)).getPrice().equals("")
					&& !((AppInfo) items.get(position)).getPrice().equals("0")) {
				holder.priceView.setText("￥"
						+ ((AppInfo) items.get(position)).getPrice() + ".00");
			} else {
				holder.priceView.setText("免费");
			}
			holder.sizeView.setText("| "
					+ ((AppInfo) items.get(position)).getSize());
			// Device codes "0", "1" and "2" pick the Android, iPhone and iPad labels. Any other
			// code leaves the text untouched, so a recycled row keeps the label from its previous
			// position.
			if (((AppInfo) items.get(position)).getDeviceType().equals("0")) {
				holder.deviceTypeView.setText("| Android");
			} else if (((AppInfo) items.get(position)).getDeviceType().equals("1")) {
				holder.deviceTypeView.setText("| iPhone");
			} else if (((AppInfo) items.get(position)).getDeviceType().equals("2")) {
				holder.deviceTypeView.setText("| iPad");
			}
			holder.descriptionView.setText(((AppInfo) items.get(position))
					.getDescription());
			String imageUrl = ((AppInfo) items.get(position)).getLogoUrl();
			// Loading into the recycled ImageView lets Glide replace any request still pending for
			// the row's earlier position, so a late image does not land on the wrong row.
			Glide.with(context).load(imageUrl).placeholder(R.drawable.icon).error(R.drawable.icon).into(holder.logoView);
		} catch (Exception e) {
			// A failure here is only printed, so the row may show a mix of new values and values
			// left from its previous position.
			e.printStackTrace();
		}
		return convertView;

	}

	/**
	 * A field rather than a local, so each getView call overwrites it; it only refers to the row
	 * currently being bound.
	 */
	ApplicationViewHolder holder;

	/**
	 * Child views of one row, stored as the row's tag so a recycled row skips findViewById.
	 */
	class ApplicationViewHolder {
		ImageView logoView;
		TextView nameView, typeView, priceView, sizeView, deviceTypeView,
				descriptionView;
	}
}
