/*
 * Background thread that adds the teacher to, or removes it from, the user's collections,
 * depending on activity.collected. It stores the server reply in questionResponse and caches it
 * via userSession. It then posts the matching runnable to a handler, so the UI is updated off this
 * thread.
 */
package com.peldetra;

import com.peldetra.utils.ApiClient;

final class CollectToggleThread2 extends Thread {
    final TeacherDetailsActivity activity;

    CollectToggleThread2(TeacherDetailsActivity activity) {
        super();
        this.activity = activity;
    }

    public void run() {
        super.run();
        try {
            // Not yet collected: send the add request. The reply is cached only when non-empty,
            // but collectResultRunnable is posted either way.
            if (!activity.collected) {
                activity.questionUrl = "http://www.edu-app.example:8086/mobileapp/myCenterInterface.do?addCollections&userID=" + activity.userToken + "&targetID=" + activity.encryptedTeacherId + "&collectType=2";
                activity.questionResponse = new ApiClient().httpGetText(activity.questionUrl);

                if (activity.questionResponse != null && !activity.questionResponse.equals("")) {
                    activity.userSession.saveCollectionResult(activity.questionResponse);
                }

                activity.collectHandler.post(activity.collectResultRunnable);
            } else {
                activity.questionUrl = "http://www.edu-app.example:8086/mobileapp/myCenterInterface.do?deleteCollections&userID=" + activity.userToken + "&targetID=" + activity.encryptedTeacherId + "&collectType=2";
                activity.questionResponse = new ApiClient().httpGetText(activity.questionUrl);
                activity.userSession.saveCollectionResult(activity.questionResponse);
                activity.cancelHandler.post(activity.cancelCollectRunnable);
            }
        } catch (Exception e) {
            // A failure is only printed and no runnable is posted.
            System.out.println(e.getMessage());
        }
    }
}
