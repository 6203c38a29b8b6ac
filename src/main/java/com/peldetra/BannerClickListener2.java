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
        if (banneritem.getTarget() == null || banneritem.getTarget().equals("")) {
            String s = banneritem.getUrl();
            if (banneritem.getOpenType().equals("1")) {
                Uri uri = Uri.parse(s);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                activity.startActivity(intent);
            } else {
                Intent intent1 = new Intent(activity, WebActivity.class);
                intent1.putExtra("link_url", s);
                intent1.putExtra("Title", "\u8D44\u8BAF\u8BE6\u60C5");
                activity.startActivity(intent1);
            }
        } else if (banneritem.getTarget().startsWith("agency")) {
            String as[] = banneritem.getTarget().split(",");
            Intent intent2 = new Intent(activity, AgencyDetailsActivity.class);
            intent2.putExtra("agencyId", as[1]);
            activity.startActivity(intent2);
        } else if (banneritem.getTarget().startsWith("activity")) {
            String as1[] = banneritem.getTarget().split(",");
            Intent intent3 = new Intent(activity, ActivityDetailActivity.class);
            intent3.putExtra("activityId", as1[1]);
            activity.startActivity(intent3);
        } else {
            String as2[] = banneritem.getTarget().split(",");
            Intent intent4 = new Intent(activity, SubjectDetailsActivity.class);
            intent4.putExtra("classId", as2[1]);
            activity.startActivity(intent4);
        }
    }

    public void displayImage(String s, ImageView imageview) {
        Glide.with(activity).load((new StringBuilder()).append("http://www.studyapp.example:8086/studyapp/").append(s).toString()).placeholder(R.drawable.load_fail).error(R.drawable.load_fail).into(imageview);
    }


}
