/*
 * Fills the activity detail screen from the first entry of the host's activityList after loading
 * finishes. It dismisses the loading dialog, then sets the image, name and text fields. For
 * entries of type "5" it also works out the price, the discount badge and the enroll buttons. It
 * only reads and writes fields of the host activity and touches views, so it has to run on the UI
 * thread. When the list is null or empty it does nothing beyond dismissing the dialog.
 */
package com.peldetra;

import android.graphics.Paint;
import android.view.View;

import com.peldetra.adapter.MoreActivityAdapter;
import com.peldetra.model.ActivityItem;
import com.peldetra.utils.AppUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

class ActivityDetailBindRunnable implements Runnable {
    final ActivityPiaoDetailActivity activity;

    ActivityDetailBindRunnable(ActivityPiaoDetailActivity activity) {
        this.activity = activity;
    }

    public void run() {
        if (activity.loadingDialog != null)
            activity.loadingDialog.dismiss();

        // Only the first item is ever shown. A null or empty list leaves every view as it was.
        if (activity.activityList != null
                && activity.activityList.size() > 0) {
            // The item's image path is relative, so it is appended to the server base before
            // loading.
            String imageUrl = "http://www.edu-app.example:8086/mobileapp/"
                    + ((ActivityItem) activity.activityList.get(0)).getImagePath();
            activity.image.setImageUrl(imageUrl);
            activity.activityName.setText(((ActivityItem) activity.activityList.get(0)).getName());

            // The price, discount and enroll sections are set only for type "5". For other types
            // they keep the visibility the layout gave them.
            if (((ActivityItem) activity.activityList.get(0)).getType().equals("5")) {
                activity.priceLayout.setVisibility(View.VISIBLE);
                activity.tuanInfoLayout.setVisibility(View.VISIBLE);

                String strPrice = ((ActivityItem) activity.activityList.get(0)).getPrice();
                String strYuanjia = ((ActivityItem) activity.activityList.get(0)).getOriginalPrice();
                // Null or empty strings count as 0 so they are never parsed. A non-numeric string
                // would throw NumberFormatException out of run().
                float price = (strPrice != null && !strPrice.equals("")) ? Float.parseFloat(strPrice) : 0.0F;
                float yuanjia = (strYuanjia != null && !strYuanjia.equals("")) ? Float.parseFloat(strYuanjia) : 0.0F;
                // The discount is in tenths. For example, price 80 and original 100 give 80 / 100
                // * 10 = 8.0, shown as "8.0折". A price of 120 gives 12.0.
                double PriceRate = ((double) (price / yuanjia * 10.0F));
                DecimalFormat myBuyer = new DecimalFormat("0.0");

                // The badge is hidden at 10 or more (no reduction) and below 0.1. A positive price
                // over an original of 0 gives Infinity, which also lands here.
                if (PriceRate >= 10.0D || PriceRate < 0.1D) {
                    activity.discount.setVisibility(View.GONE);

                } else {
                    activity.discount.setVisibility(View.VISIBLE);
                    activity.discount.setText(myBuyer.format(PriceRate) + "折");

                }
                // Three display cases follow, keyed on whether the original and current prices are
                // positive.
                if (strYuanjia != null && !strYuanjia.equals("") && yuanjia > 0) {
                    if (strPrice != null && !strPrice.equals("") && Float.parseFloat(strPrice) > 0) {
                        // When both are positive, the current price shows in red and the original
                        // is struck through. Floats are concatenated, so 80 and 100 show as
                        // "￥80.0" and "￥100.0".
                        activity.favorablePrice.setTextColor(activity.getResources().getColor(R.color.new_red));
                        activity.favorablePrice.setText("￥" + price);
                        activity.beforePrice.setText("￥" + yuanjia);
                        // OR-ing the strike flag keeps the paint's other flags.
                        activity.beforePrice.getPaint().setFlags(
                                activity.beforePrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                        if (PriceRate >= 10.0D || PriceRate < 0.1D) {
                            activity.discount.setVisibility(View.GONE);
                        } else {
                            activity.discount.setVisibility(View.VISIBLE);
                        }

                        activity.beforePrice.setVisibility(View.VISIBLE);

                    } else {
                        // When the original is positive but the current price is missing or not
                        // positive, the raw original string is the only price shown, with no
                        // strike-through or badge.
                        activity.beforePrice.setVisibility(View.GONE);
                        activity.discount.setVisibility(View.GONE);

                        activity.favorablePrice.setTextColor(activity.getResources().getColor(R.color.new_red));
                        activity.favorablePrice.setText("￥" + strYuanjia);
                    }

                } else {
                    activity.beforePrice.setVisibility(View.GONE);
                    activity.discount.setVisibility(View.GONE);

                    // With no usable original price, the price slot shows the fit age in blue
                    // instead.
                    activity.favorablePrice.setTextColor(activity.getResources().getColor(R.color.new_blue));
                    activity.favorablePrice
                            .setText(((ActivityItem) activity.activityList.get(0)).getFitAge());
                }

                // Enroll flag "1" with a positive price shows the paid button, whose image is
                // chosen by enroll type "1" versus any other value. Flag "1" without a positive
                // price shows the free button. Any other flag hides both buttons.
                if (((ActivityItem) activity.activityList.get(0)).getEnrollFlag().equals("1")) {
                    if (strPrice != null && !strPrice.equals("") && Double.parseDouble(strPrice) > 0) {
                        activity.enrollButton.setVisibility(View.VISIBLE);
                        activity.freeEnrollButton.setVisibility(View.GONE);

                        if (((ActivityItem) activity.activityList.get(0)).getEnrollType().equals("1")) {
                            activity.enrollButton
                                    .setImageResource(R.drawable.baoming_online);
                        } else {
                            activity.enrollButton
                                    .setImageResource(R.drawable.baoming_xiaoqu);
                        }

                    } else {
                        activity.enrollButton.setVisibility(View.GONE);
                        activity.freeEnrollButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    activity.enrollButton.setVisibility(View.GONE);
                    activity.freeEnrollButton.setVisibility(View.GONE);
                }

            }

            // These fields are filled for every type. The signup and activity times each pass
            // through AppUtils.getFirstWord before display.
            activity.browseNum.setText("浏览"
                    + ((ActivityItem) activity.activityList.get(0)).getBrowseCount() + "次");
            activity.agencyName.setText("活动机构："
                    + ((ActivityItem) activity.activityList.get(0)).getAgencyName());
            activity.fitYear.setText("适合年龄："
                    + ((ActivityItem) activity.activityList.get(0)).getFitAge());
            activity.signupTime.setText("报名时间："
                    + AppUtils.getFirstWord(((ActivityItem) activity.activityList
                    .get(0)).getSignupStartTime())
                    + " 至 "
                    + AppUtils.getFirstWord(((ActivityItem) activity.activityList
                    .get(0)).getSignupEndTime()));
            activity.activityTime.setText("活动时间："
                    + AppUtils.getFirstWord(((ActivityItem) activity.activityList
                    .get(0)).getStartTime())
                    + " 至 "
                    + AppUtils.getFirstWord(((ActivityItem) activity.activityList
                    .get(0)).getEndTime()));
            activity.activityAddress.setText("活动地址："
                    + ((ActivityItem) activity.activityList.get(0)).getAddress());
            activity.activityNote.setText("备　　注："
                    + ((ActivityItem) activity.activityList.get(0)).getNote());

            activity.moreItems = new ArrayList<>();
            activity.moreItems.clear();

            // The list created just above is replaced by the item's own more-activities list, so
            // the more section depends only on that list.
            activity.moreItems = ((ActivityItem) activity.activityList.get(0)).getMoreActivities();
            // A null or empty list hides both the more layout and its container. Otherwise an
            // adapter over the list is bound to moreListView.
            if (activity.moreItems != null && activity.moreItems.size() > 0) {
                activity.moreLayout.setVisibility(View.VISIBLE);
                activity.moreContainer.setVisibility(View.VISIBLE);
                MoreActivityAdapter moreActivityAdapter = new MoreActivityAdapter(activity,
                        activity.moreItems);
                activity.moreListView.setAdapter(moreActivityAdapter);
            } else {
                activity.moreLayout.setVisibility(View.GONE);
                activity.moreContainer.setVisibility(View.GONE);
            }

        }
    }
}
