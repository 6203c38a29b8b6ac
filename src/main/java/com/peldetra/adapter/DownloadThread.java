/*
 * Runs the adapter's download for one id off the UI thread, stores the result in
 * adapter.downloadResult, then dismisses the loading dialog.
 */
package com.peldetra.adapter;

import android.os.Looper;

class DownloadThread extends Thread {
    final KnowledgeLibraryAdapter adapter;

    DownloadThread(KnowledgeLibraryAdapter knowledgeLibraryAdapter,
                                                          String downloadId) {
        super();
        adapter = knowledgeLibraryAdapter;
        this.downloadId = downloadId;
    }

    private final String downloadId;
    public void run() {
        super.run();
        // download shows Toasts from this thread, which need a prepared Looper; loop() then runs
        // this thread's message loop, so run does not return until that looper quits.
        Looper.prepare();
        try {
            adapter.downloadResult = adapter.download(downloadId, adapter.downloadUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
        adapter.progressDialog.dismiss();
        Looper.loop();
    }
}
