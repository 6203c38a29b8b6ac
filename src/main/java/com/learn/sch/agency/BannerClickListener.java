/*
 * Routes taps on home banner images to a destination screen and loads each banner's picture. Each
 * tap first starts two ApiClient tasks with the banner's id, then branches on the banner's target
 * string. A null or empty target opens the banner's link URL. A comma-separated target beginning
 * with agency or activity opens that detail screen. Any other target opens the subject detail
 * screen with the part after the first comma as the class id. Images load through Glide from a
 * fixed server base path, with one drawable shown both while loading and on failure.
 */
package com.learn.sch.agency;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.peldetra.ActivityDetailActivity;
import com.peldetra.AgencyDetailsActivity;
import com.peldetra.R;
import com.peldetra.SubjectDetailsActivity;
import com.peldetra.model.BannerItem;
import com.peldetra.utils.ApiClient;
import com.learn.assisteducation.HomeActivity;
import com.learn.assisteducation.WebActivity;

import kankan.wheel.widget.ImageCycleView;

class BannerClickListener implements ImageCycleView.ImageCycleViewListener {
    final HomeFragment fragment;

    BannerClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onImageClick(BannerItem item, int position, View view) {
        // Both tasks start before any routing, so they run for every tap whatever the target turns
        // out to be.
        new ApiClient().startCacheTask(item.getId());
        new ApiClient().startSubmitTask(fragment.cityPrefs.getUserId(), "10", item.getId());
        // Without a target the banner opens its link, either in the browser or in the in-app web view
        if ((item.getTarget() == null) || (item.getTarget().equals(""))) {
            String linkUrl = item.getLinkUrl();
            // Open type 1 hands the link to any app that can view it; every other value, including
            // null-safe mismatches, falls through to WebActivity.
            if (item.getOpenType().equals("1")) {
                Uri uri = Uri.parse(linkUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                this.fragment.startActivity(intent);
                return;
            }
            Intent webIntent = new Intent(HomeActivity.instance, WebActivity.class);
            webIntent.putExtra("link_url", linkUrl);
            webIntent.putExtra("Title", "详情");
            this.fragment.startActivity(webIntent);
            return;
        }
        if (item.getTarget().startsWith("agency")) {
            // Only index 1 of the split is read, so a target such as agency,42 yields agency id 42
            // and any later parts are ignored.
            String[] agencyParts = item.getTarget().split(",");
            Intent agencyIntent = new Intent(HomeActivity.instance, AgencyDetailsActivity.class);
            agencyIntent.putExtra("agencyId", agencyParts[1]);
            this.fragment.startActivity(agencyIntent);
            return;
        }
        if (item.getTarget().startsWith("activity")) {
            String[] activityParts = item.getTarget().split(",");
            Intent intent = new Intent(HomeActivity.instance, ActivityDetailActivity.class);
            intent.putExtra("activityId", activityParts[1]);
            this.fragment.startActivity(intent);
            return;
        }
        String[] parts = item.getTarget().split(",");
        Intent intent = new Intent(HomeActivity.instance, SubjectDetailsActivity.class);
        intent.putExtra("classId", parts[1]);
        this.fragment.startActivity(intent);
    }

    @Override
    public void displayImage(String imagePath, ImageView imageView) {
        // The banner's image path is treated as relative and appended to the fixed server base.
        Glide.with(HomeActivity.instance).load("http://www.school-app.example:8086/mobileapp/" + imagePath).placeholder(R.drawable.load_fail).error(R.drawable.load_fail).into(imageView);
    }
}
