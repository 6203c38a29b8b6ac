/*
 * Splits the loaded tracks into three lists by type and binds each list to a list view on the UI
 * thread. When nothing was loaded, it shows the empty state with a toast for the current tab.
 */
package com.peldetra.parentcircle;

import android.view.View;
import android.widget.Toast;

import com.peldetra.adapter.TrackListAdapter;

class TrackListLoadRunnable implements Runnable {
    final GrowthTrackListActivity activity;

    TrackListLoadRunnable(GrowthTrackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        if (activity.studyTracks != null
                && activity.studyTracks.size() > 0) {
            // The lists are cleared first so a reload does not duplicate entries; with a null or
            // empty result they keep their old contents.
            activity.activityTracks.clear();
            activity.selfTracks.clear();
            activity.allTracks.clear();
            for (int i = 0; i < activity.studyTracks.size(); i++) {
                // Type "4" goes into selfTracks and type "5" into allTracks. Every other type, "4"
                // included, goes into activityTracks, so a type "4" track ends up in two lists.
                if (activity.studyTracks.get(i).getType().equals("4")) {
                    activity.selfTracks.add(activity.studyTracks.get(i));
                }
                if (activity.studyTracks.get(i).getType().equals("5")) {
                    activity.allTracks.add(activity.studyTracks.get(i));
                } else {
                    activity.activityTracks.add(activity.studyTracks.get(i));
                }
            }
            // The pairings are activityTracks with studyList, selfTracks with activityList, and
            // allTracks with selfList. The click listeners index these same lists, so the pairings
            // must stay in step with them.
            activity.activityAdapter = new TrackListAdapter(
                    activity, activity.activityTracks);
            activity.studyList.setAdapter(activity.activityAdapter);
            activity.selfAdapter = new TrackListAdapter(activity,
                    activity.selfTracks);
            activity.activityList.setAdapter(activity.selfAdapter);
            activity.studyAdapter = new TrackListAdapter(activity,
                    activity.allTracks);
            activity.selfList.setAdapter(activity.studyAdapter);
        } else {
            activity.emptyView.setVisibility(View.VISIBLE);
            activity.activityList.setVisibility(View.GONE);
            activity.selfList.setVisibility(View.GONE);
            activity.studyList.setVisibility(View.GONE);
            // The toast names the empty tab: "2" is activity tracks, "3" self-built tracks and "1"
            // learning tracks; any other value shows no toast.
            if (activity.tabType.equals("2")) {
                Toast.makeText(activity, "暂无活动轨迹",
                        Toast.LENGTH_SHORT).show();
            } else if (activity.tabType.equals("3")) {
                Toast.makeText(activity, "暂无自建轨迹",
                        Toast.LENGTH_SHORT).show();
            } else if (activity.tabType.equals("1")) {
                Toast.makeText(activity, "暂无学习轨迹",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }
}
