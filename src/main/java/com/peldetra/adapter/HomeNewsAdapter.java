/*
 * Home-screen news preview showing at most two rows. The first row uses home_news_item with the
 * item's top image; the second uses home_news_item2 with the regular image. Each call inflates a
 * fresh view, so the two layouts never mix through recycling.
 */
package com.peldetra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.model.InformationInfo;

import java.util.List;

import kankan.wheel.widget.AsynImageView;

public class HomeNewsAdapter extends BaseAdapter {
	private Context context;
	private List  newsList;
	
	public HomeNewsAdapter(Context context,List newsList) {
		this.context=context;
		this.newsList=newsList;
	}

	@Override
	public int getCount() {
		// Caps the row count at two: a list of 5 shows 2 rows, a list of 1 shows 1.
		if (newsList.size()<=2) {
			return newsList.size();
		}else{
			return 2;
		}
	}

	@Override
	public Object getItem(int position) {
		return newsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View view, ViewGroup arg2) {
		// Position 0 picks the larger layout and getTopImageUrl; the other position uses
		// getImageUrl.
		if (position==0) {
			view=LayoutInflater.from(context).inflate(R.layout.home_news_item, null);
			TextView titleTV=(TextView) view.findViewById(R.id.information_item1_title);
			AsynImageView imageView=(AsynImageView) view.findViewById(R.id.information_item1_img);
			titleTV.setText(((InformationInfo)newsList.get(position)).getTitle());
			// Image address is the server prefix plus the item's relative path.
			String imageUrl="http://www.course-portal.example:8086/portal/"+((InformationInfo)newsList.get(position)).getTopImageUrl();
			imageView.setImageUrl(imageUrl);
		}else{
			view=LayoutInflater.from(context).inflate(R.layout.home_news_item2, null);
			TextView titleTV=(TextView) view.findViewById(R.id.information_item2_title);
			AsynImageView imageView=(AsynImageView) view.findViewById(R.id.information_item2_img);
			titleTV.setText(((InformationInfo)newsList.get(position)).getTitle());
			// Default icon shown until the asynchronous load replaces it.
			imageView.setImageResource(R.drawable.icon);
			String imageUrl="http://www.course-portal.example:8086/portal/"+((InformationInfo)newsList.get(position)).getImageUrl();
			imageView.setImageUrl(imageUrl);
		}
		return view;
	}

}
