/*
 * Switches the training screen between its agency, course and teacher tabs when the radio
 * selection changes. Each case clears the search box, sets that tab's hint, shows the controls
 * that belong to the tab, records it in currentTab and lastTab, resets keyword and typeId, shows
 * only that tab's list and warns when offline. Agencies are never reloaded here. Courses and
 * teachers go through refreshData while coursesLoaded or teachersLoaded is false.
 */
package com.peldetra;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.peldetra.utils.AppUtils;

// 切换界面
class TrainTypeCheckListener implements RadioGroup.OnCheckedChangeListener {

    final TrainDetActivity activity;

    TrainTypeCheckListener(TrainDetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        try {
            switch (checkedId) {
                case R.id.agency_rb:
                    // The text is cleared first, so the keyword read back below is always blank
                    // and each switch starts without a search filter.
                    activity.searchEdit.setText("");
                    activity.searchEdit.setHint(R.string.agency_hint);
                    activity.trainingMap.setVisibility(View.VISIBLE);
                    activity.homeIcon.setVisibility(View.GONE);
                    activity.sortLayout.setVisibility(View.VISIBLE);
                    // The agency tab shows the sort controls and hides the price filter. The
                    // course tab does the reverse, and the teacher tab hides both.
                    activity.priceLayout.setVisibility(View.GONE);
                    activity.currentTab = "agency";
                    activity.lastTab = activity.currentTab;
                    activity.keyword = activity.searchEdit.getText().toString();
                    // Agencies use typeId "0" while the other two tabs use "-1";
                    // TrainDataLoadThread later passes this value to the fetch methods.
                    activity.typeId = "0";
                    // The empty-result icon depends only on the agency list already held, because
                    // this tab does no reload.
                    if (activity.agencyItems != null && activity.agencyItems.size() > 0) {
                        activity.noSearchIcon.setVisibility(View.GONE);
                    } else {
                        activity.noSearchIcon.setVisibility(View.VISIBLE);
                    }
                    activity.agencyList.setVisibility(View.VISIBLE);
                    activity.courseList.setVisibility(View.GONE);
                    activity.teacherList.setVisibility(View.GONE);

                    if (!AppUtils.isNetworkConnected(activity)) {
                        Toast.makeText(activity, R.string.intent_f, Toast.LENGTH_LONG).show();
                    }
                    break;
                case R.id.courses_rb:
                    activity.searchEdit.setText("");
                    activity.searchEdit.setHint(R.string.courses_hint);
                    activity.trainingMap.setVisibility(View.GONE);
                    activity.homeIcon.setVisibility(View.VISIBLE);
                    activity.sortLayout.setVisibility(View.GONE);
                    activity.priceLayout.setVisibility(View.VISIBLE);
                    activity.currentTab = "courses";
                    activity.lastTab = activity.currentTab;
                    activity.keyword = activity.searchEdit.getText().toString();
                    activity.typeId = "-1";
                    // On the first visit, refreshData starts a load and the empty icon is hidden
                    // while results are pending. Later visits decide the icon from courseItems.
                    if (!activity.coursesLoaded) {
                        activity.refreshData();
                        activity.noSearchIcon.setVisibility(View.GONE);
                    } else {
                        if (activity.courseItems != null && activity.courseItems.size() > 0) {
                            activity.noSearchIcon.setVisibility(View.GONE);
                        } else {
                            activity.noSearchIcon.setVisibility(View.VISIBLE);
                        }
                    }
                    activity.agencyList.setVisibility(View.GONE);
                    activity.courseList.setVisibility(View.VISIBLE);
                    activity.teacherList.setVisibility(View.GONE);
                    if (!AppUtils.isNetworkConnected(activity)) {
                        Toast.makeText(activity, R.string.intent_f, Toast.LENGTH_LONG).show();
                    }
                    break;
                case R.id.teachers_rb:
                    activity.searchEdit.setText("");
                    activity.searchEdit.setHint(R.string.teachers_hint);
                    activity.trainingMap.setVisibility(View.GONE);
                    activity.homeIcon.setVisibility(View.VISIBLE);
                    activity.sortLayout.setVisibility(View.GONE);
                    activity.priceLayout.setVisibility(View.GONE);
                    // Only the teacher case hides sortLineIcon; the other cases leave it as it
                    // was.
                    activity.sortLineIcon.setVisibility(View.GONE);
                    activity.currentTab = "teachers";
                    activity.lastTab = activity.currentTab;
                    activity.keyword = activity.searchEdit.getText().toString();
                    activity.typeId = "-1";
                    // Same rule as the course tab: load once while teachersLoaded is false, and
                    // otherwise judge emptiness from teacherItems.
                    if (!activity.teachersLoaded) {
                        activity.refreshData();
                        activity.noSearchIcon.setVisibility(View.GONE);
                    } else {
                        if (activity.teacherItems != null && activity.teacherItems.size() > 0) {
                            activity.noSearchIcon.setVisibility(View.GONE);
                        } else {
                            activity.noSearchIcon.setVisibility(View.VISIBLE);
                        }
                    }

                    activity.agencyList.setVisibility(View.GONE);
                    activity.courseList.setVisibility(View.GONE);
                    activity.teacherList.setVisibility(View.VISIBLE);
                    if (!AppUtils.isNetworkConnected(activity)) {
                        Toast.makeText(activity, R.string.intent_f, Toast.LENGTH_LONG).show();
                    }
                    break;
            }
        } catch (Exception e) {
        }
    }
}
