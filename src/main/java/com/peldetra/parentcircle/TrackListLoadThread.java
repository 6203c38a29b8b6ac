/*
 * Fetches tracks for one user, time window and type through activity.fetchTracks on a background
 * thread, stores them in studyTracks and posts loadTask to loadHandler. An exception skips the
 * post.
 */
package com.peldetra.parentcircle;

class TrackListLoadThread extends Thread {
    final GrowthTrackListActivity activity;
    private final String userId;
    private final String startTime;
    private final String endTime;
    private final String trackType;

    TrackListLoadThread(GrowthTrackListActivity activity, String userId, String startTime, String endTime, String trackType) {
        this.activity = activity;
        this.userId = userId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.trackType = trackType;
    }

    @Override
    public void run() {
        super.run();
        try {
            activity.studyTracks = activity.fetchTracks(userId, startTime, endTime, trackType);
            activity.loadHandler.post(activity.loadTask);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
