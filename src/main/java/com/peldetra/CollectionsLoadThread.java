/*
 * Fetches the given URL on a background thread, parses the text into agencyItems and posts
 * agencyTask to the activity's handler.
 */
package com.peldetra;

import com.peldetra.utils.ApiClient;

class CollectionsLoadThread extends Thread {
    final MyCollectionsActivity activity;
    private final String url;

    CollectionsLoadThread(MyCollectionsActivity mycollectionsactivity, String url) {
        super();
        activity = mycollectionsactivity;
        this.url = url;
    }

    public void run() {
        super.run();
        String s = (new ApiClient()).httpGetText(url);
        // A null response keeps the earlier agencyItems, but the task is still posted either way.
        if (s != null) {
            activity.agencyItems = (new ApiClient()).parseFindAgencies("VZEStore", s);
        }
        activity.agencyHandler.post(activity.agencyTask);
    }


}
