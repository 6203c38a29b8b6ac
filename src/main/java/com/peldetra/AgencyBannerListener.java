/*
 * Handles the image carousel of AgencyDetailsActivity: a tap is routed by the banner's link, and
 * images load through Glide from paths relative to the API base.
 */
package com.peldetra;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.peldetra.model.BannerItem;
import com.learn.assisteducation.HomeActivity;
import com.learn.assisteducation.WebActivity;

import kankan.wheel.widget.ImageCycleView;

class AgencyBannerListener implements ImageCycleView.ImageCycleViewListener {
	final AgencyDetailsActivity activity;

	AgencyBannerListener(AgencyDetailsActivity activity) {
		this.activity = activity;
	}

	// Banner tap: external browser, in-app web page or class details, by link
	@Override
	public void onImageClick(BannerItem info, int postion, View imageView) {
		// The banner at the tapped position supplies the link, and a null or empty link does
		// nothing.
		if (activity.bannerImages != null
				&& activity.bannerImages.size() >= 0) {
			String link;
			link = activity.bannerImages.get(postion).getLinkUrl();
			if (link != null && !link.equals("")) {
				if (link.startsWith("http")) {
					// For http links, link type "1" opens the system browser through ACTION_VIEW.
					// Any other type opens WebActivity with the link and a fixed title, built on
					// HomeActivity.instance.
					if (activity.bannerImages.get(postion).getLinkType()
							.equals("1")) {
						Uri uri = Uri.parse(link);
						Intent it = new Intent(Intent.ACTION_VIEW, uri);
						activity.startActivity(it);
					} else {
						Intent it = new Intent(HomeActivity.instance,
								WebActivity.class);
						it.putExtra("link_url", link);
						it.putExtra("Title", "详情");
						activity.startActivity(it);
					}

				} else if (link.startsWith("class")) {
					Intent openIntent = new Intent(
							activity.getApplicationContext(),
							SubjectDetailsActivity.class);
					// A class link needs a comma: "class,42" opens class id "42", and a link with
					// no comma throws ArrayIndexOutOfBoundsException.
					openIntent.putExtra("classId", link.split(",")[1]);
					activity.startActivity(openIntent);
				}
			}
		}
	}

	// Loads a banner image into the view
	@Override
	public void displayImage(String url, ImageView imageView) {
		// The same load_fail image is shown while loading and on error.
		Glide.with(activity)
				.load("http://api.learning.example:8086/app/" + url)
				.placeholder(R.drawable.load_fail).error(R.drawable.load_fail)
				.into(imageView);
	}
}
