/*
 * Uploads a comment off the UI thread. It sends the text in pendingUrl, classId, the user id ("-1"
 * when not logged in) and the fixed type "3" as a multipart post to requestUrl, then posts
 * scrollTask to the UI thread.
 */
package com.peldetra;

import com.peldetra.utils.HttpMultipartUploader;

class CommentPostThread extends Thread {
    final CommentSubmitClickListener listener;

    CommentPostThread(CommentSubmitClickListener listener) {
        this.listener = listener;
    }

    public void run() {
        super.run();

        try {
            String user = listener.activity.session.isLoggedIn() ? listener.activity.session.getUserId() : "-1";
            listener.activity.commentResponse = HttpMultipartUploader.postShareContent(listener.activity.requestUrl,
                                                                              listener.activity.classId, user, listener.activity.pendingUrl, "3");
            listener.activity.scrollHandler.post(listener.activity.scrollTask);
        } catch (Exception e) {
            // On failure the response is set to empty, so scrollTask still runs and sees an empty
            // reply.
            listener.activity.commentResponse = "";
            listener.activity.scrollHandler.post(listener.activity.scrollTask);
        }

    }
}
