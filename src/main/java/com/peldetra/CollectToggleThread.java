/*
 * Background worker for the collect button. isCollected picks between an add request and a delete
 * request to the collections endpoint, both built from userId and encryptedClassId. The reply is
 * stored in commentResponse and saved to the session. A result task is then posted to the UI
 * thread: commentTask after an add, pageTask after a delete.
 */
package com.peldetra;

import com.peldetra.utils.ApiClient;

class CollectToggleThread extends Thread {
    final SubjectDetailsActivity activity;

    CollectToggleThread(SubjectDetailsActivity activity) {
        this.activity = activity;
    }

    public void run() {
        super.run();

        try {
            if (!activity.isCollected) {
                activity.requestUrl = "http://www.learning-app.example:8086/learningapp/myCenterInterface.do?addCollections&userID=" + activity.userId + "&targetID=" + activity.encryptedClassId + "&collectType=1&abc=YOUR_API_KEY";
                activity.commentResponse = (new ApiClient()).httpGetText(activity.requestUrl);
                // Only a non-empty add reply is saved, while the delete branch saves whatever came
                // back.
                if (activity.commentResponse != null && !activity.commentResponse.equals("")) {
                    activity.session.saveCollectResponse(activity.commentResponse);
                }

                activity.commentHandler.post(activity.commentTask);
            } else {
                activity.requestUrl = "http://www.learning-app.example:8086/learningapp/myCenterInterface.do?deleteCollections&userID=" + activity.userId + "&targetID=" + activity.encryptedClassId + "&collectType=1";
                activity.commentResponse = (new ApiClient()).httpGetText(activity.requestUrl);
                activity.session.saveCollectResponse(activity.commentResponse);
                activity.pageHandler.post(activity.pageTask);
            }
        } catch (Exception e) {
            // Errors are only printed, so on failure no result task is posted.
            e.printStackTrace();
        }

    }
}
