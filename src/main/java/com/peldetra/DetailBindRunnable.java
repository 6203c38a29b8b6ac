/*
 * Fills ActivityDetailActivity's views from the first entry of activityList, on whatever thread
 * runs it. The activity type picks the layout: "2" shows the quan block with price, discount and
 * enroll badges, and "3" shows the taocan block without prices. Type "5" only hides the enroll
 * badges, and any other type shows taocan with prices. The shared text fields come next, then the
 * class, agency and more lists, each list hiding its section when empty. With a null or empty
 * activityList, only the progress dialog is dismissed.
 */
package com.peldetra;

import android.view.View;

import com.peldetra.adapter.AgencyListAdapter;
import com.peldetra.adapter.CourseListAdapter;
import com.peldetra.adapter.MoreActivityAdapter;
import com.peldetra.model.ActivityItem;
import com.peldetra.utils.AppUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

class  DetailBindRunnable implements Runnable {
    final ActivityDetailActivity activity;
    DetailBindRunnable(ActivityDetailActivity activity) {
        this.activity = activity;
    }
    /**
     * Null or empty becomes 0 so the discount math never parses an empty value; other non-numeric
     * text still throws NumberFormatException out of run.
     */
    private static float parsePrice(String value) {
        if ((value == null) || value.equals(""))
            return 0F;
        return Float.parseFloat(value);
    }
    public void run() {
        // The dialog is dismissed before the data check, so it closes even when there is nothing
        // to show.
        if (activity.progressDialog != null)
            activity.progressDialog.dismiss();
        if ((activity.activityList != null) && (activity.activityList.size() > 0)) {
            // Only index 0 is used; any further entries are ignored.
            ActivityItem item = (ActivityItem) activity.activityList.get(0);
            // getImagePath is appended to the fixed server base, so it is treated as a path below
            // it.
            String img = "http://www.school.example:8086/schoolapp/" + item.getImagePath();
            activity.activityImageView.setImageUrl(img);
            activity.activityNameTv.setText(item.getActivityName());
            // Only signin flag "1" shows the sign-in layout; "0" and any other value hide it, and
            // a null flag throws NullPointerException here.
            if (((ActivityItem) activity.activityList.get(0)).getSigninFlag()
                    .equals("1")) {
                activity.signinLayout.setVisibility(View.VISIBLE);
            } else if (((ActivityItem) activity.activityList.get(0)).getSigninFlag()
                    .equals("0")) {
                activity.signinLayout.setVisibility(View.GONE);
            } else {
                activity.signinLayout.setVisibility(View.GONE);
            }
            // Putting the literal first sends a null activity type to the default branch instead
            // of throwing.
            if ("2".equals(item.getActivityType())) {
                activity.quanLayout.setVisibility(View.VISIBLE);
                activity.taocanLayout.setVisibility(View.GONE);
                activity.priceLayout.setVisibility(View.VISIBLE);
                activity.fitPeopleTv.setVisibility(View.GONE);
                activity.enrollNumTv.setVisibility(View.VISIBLE);
                activity.tuanInfoLayout.setVisibility(View.VISIBLE);
                activity.quanTitleTv.setText(item.getQuanTitle());
                activity.quanContentTv.setText(item.getQuanContent());
                activity.quanTimeTv.setText("有效期："
                        + AppUtils.getFirstWord(item.getValidStartTime()) + " 至 "
                        + AppUtils.getFirstWord(item.getValidEndTime()));
                // Prices stay strings because each later test checks them for null and empty
                // before parsing them as double.
                String price = item.getPrice();
                String marketPrice = item.getMarketPrice();
                float d1 = parsePrice(price);
                float d2 = parsePrice(marketPrice);

                // The discount is price divided by market price, times 10. Price 80 with market
                // 100 gives 8.0, shown as " / 8.0折"; price 20 with market 30 gives 6.666…, which
                // "0.0" formats as "6.7". Equal prices give 10.0 and ratios under 0.1 are hidden,
                // and a positive price over a market of 0 gives infinity, which the >= 10 test
                // also hides.
                double discount = (d1 / d2) * 10.0F;
                DecimalFormat fnum = new DecimalFormat("0.0");
                if ((discount >= 10.0D) || (discount < 0.1D)) {
                    activity.discountTv.setVisibility(View.GONE);
                } else {
                    activity.discountTv.setVisibility(View.VISIBLE);
                    activity.discountTv.setText(" / " + fnum.format(discount)
                            + "折");
                }
                // A positive market price selects the priced colour; otherwise the area colour is
                // used and the fit-age text fills the price slot.
                if ((marketPrice != null) && (!marketPrice.equals(""))
                        && (Double.parseDouble(marketPrice) > 0.0D)) {
                    activity.priceMarkerTv.setVisibility(View.VISIBLE);
                    activity.favorablePriceTv.setTextColor(activity
                            .getResources().getColor(
                                    R.color.common_list_current_price));
                    // With both prices positive, the price is shown next to the market price. With
                    // only the market price positive, that price alone is shown and the discount
                    // is hidden.
                    if ((price != null) && (!price.equals("")) && (Double.parseDouble(price) > 0.0D)) {
                        activity.favorablePriceTv.setText(price);
                        activity.originalPriceTv.setText("￥" + marketPrice);
                        // OR keeps the paint's existing flags and adds flag value 16.
                        activity.originalPriceTv.getPaint().setFlags(activity.originalPriceTv.getPaint().getFlags() | 16);
                        // Here visibility depends only on whether the two parsed prices are equal,
                        // replacing the result of the ratio check above.
                        if (d1 == d2) {
                            activity.discountTv.setVisibility(View.GONE);
                        } else {
                            activity.discountTv.setVisibility(View.VISIBLE);
                        }
                        activity.originalPriceTv.setVisibility(View.VISIBLE);
                    } else {
                        activity.originalPriceTv.setVisibility(View.GONE);
                        activity.discountTv.setVisibility(View.GONE);
                        activity.favorablePriceTv.setText(marketPrice);
                    }
                } else {
                    activity.originalPriceTv.setVisibility(View.GONE);
                    activity.discountTv.setVisibility(View.GONE);
                    activity.priceMarkerTv.setVisibility(View.GONE);
                    activity.favorablePriceTv.setTextColor(activity
                            .getResources().getColor(
                                    R.color.common_list_area));
                    activity.favorablePriceTv.setText(item.getFitAge());
                }
                // For type "2", a positive price shows enrollIv, using baoming_online when
                // onlineFlag is "1" and baoming_xiaoqu otherwise. Enroll flag "1" without a
                // positive price shows freeEnrollIv, and any other enroll flag hides both badges.
                if (item.getEnrollFlag().equals("1")) {
                    if ((price != null) && (!price.equals(""))
                            && (Double.parseDouble(price) > 0.0D)) {
                        activity.enrollIv.setVisibility(View.VISIBLE);
                        activity.freeEnrollIv.setVisibility(View.GONE);
                        if (item.getOnlineFlag().equals("1")) {
                            activity.enrollIv
                                    .setImageResource(R.drawable.baoming_online);
                        } else {
                            activity.enrollIv
                                    .setImageResource(R.drawable.baoming_xiaoqu);
                        }
                    } else {
                        activity.enrollIv.setVisibility(View.GONE);
                        activity.freeEnrollIv.setVisibility(View.VISIBLE);
                    }
                } else {
                    activity.enrollIv.setVisibility(View.GONE);
                    activity.freeEnrollIv.setVisibility(View.GONE);
                }
                activity.enrollNumTv.setText(item.getEnrollCount()
                        + "人已报名");
            } else if ("3".equals(item.getActivityType())) {
                activity.quanLayout.setVisibility(View.GONE);
                activity.taocanLayout.setVisibility(View.VISIBLE);
                activity.priceLayout.setVisibility(View.GONE);
                activity.fitPeopleTv.setVisibility(View.VISIBLE);
                activity.enrollIv.setVisibility(View.GONE);
                activity.freeEnrollIv.setVisibility(View.GONE);
                activity.enrollNumTv.setVisibility(View.GONE);
                activity.tuanInfoLayout.setVisibility(View.VISIBLE);
            } else if ("5".equals(item.getActivityType())) {
                activity.enrollIv.setVisibility(View.GONE);
                activity.freeEnrollIv.setVisibility(View.GONE);
            } else {
                activity.quanLayout.setVisibility(View.GONE);
                activity.taocanLayout.setVisibility(View.VISIBLE);
                activity.priceLayout.setVisibility(View.VISIBLE);
                activity.fitPeopleTv.setVisibility(View.GONE);
                activity.enrollIv.setVisibility(View.GONE);
                activity.enrollNumTv.setVisibility(View.VISIBLE);
                activity.tuanInfoLayout.setVisibility(View.VISIBLE);
                String price = item.getPrice();
                String marketPrice = item.getMarketPrice();
                float d1 = parsePrice(price);
                float d2 = parsePrice(marketPrice);

                double discount = (d1 / d2) * 10.0F;
                DecimalFormat fnum = new DecimalFormat("0.0");
                if ((discount >= 10.0D) || (discount < 0.1D)) {
                    activity.discountTv.setVisibility(View.GONE);
                } else {
                    activity.discountTv.setVisibility(View.VISIBLE);
                    activity.discountTv.setText(" / " + fnum.format(discount)
                            + "折");
                }
                if ((marketPrice != null) && (!marketPrice.equals(""))
                        && (Double.parseDouble(marketPrice) > 0.0D)) {
                    activity.priceMarkerTv.setVisibility(View.VISIBLE);
                    activity.favorablePriceTv.setTextColor(activity
                            .getResources().getColor(
                                    R.color.common_list_current_price));
                    if ((price != null) && (!price.equals("")) && (Double.parseDouble(price) > 0.0D)) {
                        activity.favorablePriceTv.setText(price);
                        activity.originalPriceTv.setText("￥" + marketPrice);
                        activity.originalPriceTv.getPaint().setFlags(activity.originalPriceTv.getPaint().getFlags() | 16);
                        if (d1 == d2) {
                            activity.discountTv.setVisibility(View.GONE);
                        } else {
                            activity.discountTv.setVisibility(View.VISIBLE);
                        }
                        activity.originalPriceTv.setVisibility(View.VISIBLE);
                    } else {
                        activity.originalPriceTv.setVisibility(View.GONE);
                        activity.discountTv.setVisibility(View.GONE);
                        activity.favorablePriceTv.setText(marketPrice);
                    }
                } else {
                    activity.originalPriceTv.setVisibility(View.GONE);
                    activity.discountTv.setVisibility(View.GONE);
                    activity.priceMarkerTv.setVisibility(View.GONE);
                    activity.favorablePriceTv.setTextColor(activity
                            .getResources().getColor(
                                    R.color.common_list_area));
                    activity.favorablePriceTv.setText(item.getFitAge());
                }
                // Unlike type "2", the paid badge here depends on the market price being positive,
                // not the price.
                if (item.getEnrollFlag().equals("1")) {
                    if ((marketPrice != null) && (!marketPrice.equals(""))
                            && (Double.parseDouble(marketPrice) > 0.0D)) {
                        activity.enrollIv.setVisibility(View.VISIBLE);
                        activity.freeEnrollIv.setVisibility(View.GONE);
                        if (item.getOnlineFlag().equals("1")) {
                            activity.enrollIv
                                    .setImageResource(R.drawable.baoming_online);
                        } else {
                            activity.enrollIv
                                    .setImageResource(R.drawable.baoming_xiaoqu);
                        }
                    } else {
                        activity.enrollIv.setVisibility(View.GONE);
                        activity.freeEnrollIv.setVisibility(View.VISIBLE);
                    }
                } else {
                    activity.enrollIv.setVisibility(View.GONE);
                    activity.freeEnrollIv.setVisibility(View.GONE);
                }
                activity.enrollNumTv.setText(item.getEnrollCount()
                        + "人已报名");
            }
            // These fields are filled for every type, including types whose views were hidden
            // above.
            activity.fitPeopleTv.setText(item.getFitAge());
            activity.browseNumTv.setText(item.getBrowseCount());
            activity.agencyNameTv.setText("活动机构：" + item.getAgencyName());
            activity.fitYearTv.setText("适合年龄：" + item.getFitAge());
            activity.signupTimeTv.setText("报名时间："
                    + AppUtils.getFirstWord(item.getSignupStartTime())
                    + " 至 "
                    + AppUtils.getFirstWord(item.getSignupEndTime()));
            activity.activityTimeTv.setText("活动时间："
                    + AppUtils.getFirstWord(item.getStartTime())
                    + " 至 "
                    + AppUtils.getFirstWord(item.getEndTime()));
            activity.activityAddressTv.setText("活动地址：" + item.getAddress());
            // The item's class list replaces this one; a null or empty class list hides
            // taocanLayout, even for types that showed it above.
            activity.classList = new ArrayList();
            activity.classList.clear();
            activity.classList = item.getClassList();
            if ((activity.classList != null)
                    && (activity.classList.size() > 0)) {
                // time repeats the activity time range built for activityTimeTv.
                String time = AppUtils.getFirstWord(item.getStartTime())
                        + " 至 "
                        + AppUtils.getFirstWord(item.getEndTime());
                // The adapter receives the activity type, the enroll flag, the agency name, the
                // time range and the online flag from the first item.
                CourseListAdapter adapter = new CourseListAdapter(
                        activity, activity.classList, item
                                .getActivityType(), ((ActivityItem) activity.activityList
                                .get(0)).getEnrollFlag(), item.getAgencyName(), time, ((ActivityItem) activity.activityList
                                .get(0)).getOnlineFlag());
                activity.classListView.setAdapter(adapter);
            } else {
                activity.taocanLayout.setVisibility(View.GONE);
            }
            activity.agencyList = new ArrayList();
            activity.agencyList.clear();
            activity.agencyList = item.getAgencyList();
            // The agency and school sections are shown or hidden together.
            if ((activity.agencyList != null)
                    && (activity.agencyList.size() > 0)) {
                activity.agencyLayout.setVisibility(View.VISIBLE);
                activity.schoolLayout.setVisibility(View.VISIBLE);
                AgencyListAdapter adapter = new AgencyListAdapter(activity,
                        activity.agencyList);
                activity.agencyListView.setAdapter(adapter);
            } else {
                activity.agencyLayout.setVisibility(View.GONE);
                activity.schoolLayout.setVisibility(View.GONE);
            }
            activity.moreList = new ArrayList();
            activity.moreList.clear();
            activity.moreList = item.getMoreList();
            // The two more-activities sections follow the same rule.
            if ((activity.moreList != null)
                    && (activity.moreList.size() > 0)) {
                activity.moreLayout.setVisibility(View.VISIBLE);
                activity.activityMoreLayout.setVisibility(View.VISIBLE);
                MoreActivityAdapter adapter = new MoreActivityAdapter(
                        activity, activity.moreList);
                activity.moreListView.setAdapter(adapter);
            } else {
                activity.moreLayout.setVisibility(View.GONE);
                activity.activityMoreLayout.setVisibility(View.GONE);
            }
        }
    }
}
