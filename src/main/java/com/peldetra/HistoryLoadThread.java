/*
 * Sends the delete request to url off the UI thread, parses its status into selectedId, posts
 * deleteTask on secondHandler so row removal runs there, then dismisses the progress dialog.
 */
package com.peldetra;

import com.peldetra.utils.ApiClient;

class HistoryLoadThread extends Thread {
    final MyHistoryActivity activity;
    private final String url;

    HistoryLoadThread(MyHistoryActivity myHistoryActivity, String url) {
        this.activity = myHistoryActivity;
        this.url = url;
    }

    @Override
    public void run() {
        String result = new ApiClient().httpGetText(this.url);
        // selectedId has to be assigned before the post because deleteTask reads it.
        this.activity.selectedId = new ApiClient().parseStatus(result);
        this.activity.secondHandler.post(this.activity.deleteTask);
        if (this.activity.progressDialog != null) {
            this.activity.progressDialog.dismiss();
        }
        super.run();
    }
}
