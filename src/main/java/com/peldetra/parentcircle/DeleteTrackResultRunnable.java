/*
 * Shows the outcome of a track deletion on the UI thread, using activity.pendingTrack as set by
 * DeleteTrackThread.
 */
package com.peldetra.parentcircle;

import android.view.View;
import android.widget.Toast;

class DeleteTrackResultRunnable implements Runnable {
    final GrowthTrackListActivity activity;

    DeleteTrackResultRunnable(GrowthTrackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        // A null result or status "0" gives the retry toast, status "1" means success, and any
        // other status gives the plain failure toast.
        if (activity.pendingTrack != null
                && !activity.pendingTrack.getStatus().equals("0")) {
            if (activity.pendingTrack.getStatus().equals("1")) {
                Toast.makeText(activity, "删除成功", Toast.LENGTH_LONG)
                        .show();
                // selectedIndex is the position saved by TrackItemLongClickListener, so it must
                // still match allTracks as shown through studyAdapter.
                activity.allTracks.remove(activity.selectedIndex);
                activity.studyAdapter.notifyDataSetChanged();
                // Once the last entry is removed, the empty view replaces selfList.
                if (activity.allTracks.size() <= 0) {
                    activity.emptyView.setVisibility(View.VISIBLE);
                    activity.selfList.setVisibility(View.GONE);
                }
            } else {
                Toast.makeText(activity, "删除失败", Toast.LENGTH_LONG)
                        .show();
            }
        } else {
            Toast.makeText(activity, "删除失败，请重试",
                    Toast.LENGTH_LONG).show();
        }
    }
}
