/*
 * Background thread that GETs url, parses the reply's status code into the activity's extraId,
 * then posts updateRunnable to the activity's handler.
 */
package com.peldetra;

import com.peldetra.utils.ApiClient;

class DetailsLoadThread extends Thread {
    private final String url;
    final ScheduleDetailsActivity activity;

    DetailsLoadThread(ScheduleDetailsActivity scheduleDetailsActivity, String requestUrl) {
        activity = scheduleDetailsActivity;
        url = requestUrl;
    }

    @Override
    public void run() {
        super.run();
        try {
            String extraXml = new ApiClient().httpGetText(url);
            activity.extraId = new ApiClient().parseStatusCode(extraXml);
            activity.handler.post(activity.updateRunnable);
        } catch (Exception ignored) {

        }
    }
}
