/*
 * Handles the banners of ActivityPreferentialActivity's ImageCycleView. A tap first reports the
 * banner through two ApiClient tasks, then opens a screen chosen from the banner's target. Targets
 * are tested in order: null or empty for a link, then the prefixes "agency" and "activity", and
 * any other value goes to SubjectDetailsActivity. displayImage loads each banner picture with
 * Glide. The activity's settings supply the user id sent with each tap.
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

/**
 * Banner点击跳转与网络图片加载
 * 
 */
class BannerClickListener implements ImageCycleView.ImageCycleViewListener {
    /**
     * Host screen; it supplies settings and is the Context for every intent and for Glide.
     */
    final ActivityPreferentialActivity activity;

    BannerClickListener(ActivityPreferentialActivity activityPreferential) {
        activity = activityPreferential;
    }

    @Override
    public void onImageClick(BannerItem imageContent, int position, View imageView) {
        // Both reports are started before any screen opens, so a target that fails to parse below
        // comes after them; the second sends the user id, the fixed type "10" and the banner id.
        new ApiClient().startCacheTask(imageContent.getId());
        new ApiClient().startSubmitTask(activity.settings.getUserId(), "10", imageContent.getId());
        // A null or empty getTarget() means a plain link. If getOpenType() equals "1" the link opens in an external
        // viewer; anything else opens in WebActivity.
        if (imageContent.getTarget() == null || imageContent.getTarget().equals("")) {
            String linkUrl = imageContent.getLinkUrl();
            if (imageContent.getOpenType().equals("1")) {
                Uri data = Uri.parse(linkUrl);
                Intent it = new Intent(Intent.ACTION_VIEW, data);
                activity.startActivity(it);
            } else {
                Intent intent = new Intent(activity, WebActivity.class);
                intent.putExtra("link_url", linkUrl);
                intent.putExtra("Title", "详情");
                activity.startActivity(intent);
            }
        } else if (imageContent.getTarget().startsWith("agency")) {
            // getTarget() is a comma list whose second item is the id, e.g. "agency,42" gives "42". A
            // value without a comma throws here.
            String[] contents = imageContent.getTarget().split(",");
            Intent intent = new Intent(activity, AgencyDetailsActivity.class);
            intent.putExtra("agencyId", contents[1]);
            activity.startActivity(intent);
        } else if (imageContent.getTarget().startsWith("activity")) {
            // Same comma layout as the agency case: "activity,7" passes "7" as activityId.
            String[] contents = imageContent.getTarget().split(",");
            Intent intent = new Intent(activity, ActivityDetailActivity.class);
            intent.putExtra("activityId", contents[1]);
            activity.startActivity(intent);
        } else {
            // Every other non-empty target, including one with no known prefix, is read the same
            // way and its second item becomes classId.
            String[] contents = imageContent.getTarget().split(",");
            Intent intent = new Intent(activity, SubjectDetailsActivity.class);
            intent.putExtra("classId", contents[1]);
            activity.startActivity(intent);
        }
    }

    @Override
    public void displayImage(String imageUrl, ImageView imageView) {
        // imageUrl is a path under the service's app root, which is prefixed here; the load_fail
        // drawable shows both while loading and when loading fails.
        Glide.with(activity).load("http://www.service.example:8086/app/" + imageUrl).placeholder(R.drawable.load_fail).error(R.drawable.load_fail).into(imageView);
    }

}
