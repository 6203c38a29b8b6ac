/*
 * Handles taps on banner images in an image cycle view and loads each banner's image. A tap first
 * reports the banner id through two ApiClient calls, the second carrying the user id and the code
 * "10". It then routes on the banner's target: with no target it opens the banner URL, otherwise
 * the target's prefix picks an agency, activity or subject detail screen.
 */
package com.peldetra;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.peldetra.model.BannerItem;
import com.peldetra.utils.ApiClient;
import com.learn.assisteducation.WebActivity;

import kankan.wheel.widget.ImageCycleView;

class BannerClickListener2 implements ImageCycleView.ImageCycleViewListener {
    final InformationsActivity activity;

    BannerClickListener2(InformationsActivity informationsactivity) {
        activity = informationsactivity;
    }

    public void onImageClick(BannerItem banneritem, int i, View view) {
        (new ApiClient()).startCacheTask(banneritem.getId());
        (new ApiClient()).startSubmitTask(activity.settings.getUserId(), "10", banneritem.getId());
        // A null or empty target means the banner is a plain link whose address is in getUrl.
        if (banneritem.getTarget() == null || banneritem.getTarget().equals("")) {
            String s = banneritem.getUrl();
            // Open type "1" hands the URL to whatever app handles ACTION_VIEW; any other open type
            // shows it inside WebActivity with a fixed title.
            if (banneritem.getOpenType().equals("1")) {
                Uri uri = Uri.parse(s);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                activity.startActivity(intent);
            } else {
                Intent webIntent = new Intent(activity, WebActivity.class);
                webIntent.putExtra("link_url", s);
                webIntent.putExtra("Title", "\u8D44\u8BAF\u8BE6\u60C5");
                activity.startActivity(webIntent);
            }
        } else if (banneritem.getTarget().startsWith("agency")) {
            String as[] = banneritem.getTarget().split(",");
            Intent agencyIntent = new Intent(activity, AgencyDetailsActivity.class);
            agencyIntent.putExtra("agencyId", as[1]);
            activity.startActivity(agencyIntent);
        } else if (banneritem.getTarget().startsWith("activity")) {
            String as1[] = banneritem.getTarget().split(",");
            Intent activityIntent = new Intent(activity, ActivityDetailActivity.class);
            activityIntent.putExtra("activityId", as1[1]);
            activity.startActivity(activityIntent);
        } else {
            // Any target that starts with neither prefix is treated as a subject, and its second
            // field is passed as classId.
            String as2[] = banneritem.getTarget().split(",");
            Intent subjectIntent = new Intent(activity, SubjectDetailsActivity.class);
            subjectIntent.putExtra("classId", as2[1]);
            activity.startActivity(subjectIntent);
        }
    }

    /**
     * Banner image paths are relative, so they are appended to the server's base path before Glide
     * loads them. load_fail shows both while loading and on error.
     */
    public void displayImage(String s, ImageView imageview) {
        Glide.with(activity).load((new StringBuilder()).append("http://www.studyapp.example:8086/studyapp/").append(s).toString()).placeholder(R.drawable.load_fail).error(R.drawable.load_fail).into(imageview);
    }


}
