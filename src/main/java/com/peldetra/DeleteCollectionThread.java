/*
 * Deletes one collection entry on a background thread. The target id is encrypted with DesCipher
 * and sent in a GET query with the user id and collect type. The parsed status goes into
 * pendingUrl, and then subjectTask is posted to the UI handler.
 */
package com.peldetra;

import com.peldetra.utils.ApiClient;
import com.peldetra.utils.DesCipher;

class DeleteCollectionThread extends Thread {
    final MyCollectionsActivity activity;
    private final String collectType;
    private final String targetId;

    DeleteCollectionThread(MyCollectionsActivity mycollectionsactivity, String targetId, String collectType) {
        super();
        activity = mycollectionsactivity;
        this.targetId = targetId;
        this.collectType = collectType;
    }

    public void run() {
        try {
            // If encryption throws, tempValue keeps its previous value and the request is still
            // built from it.
            activity.tempValue = DesCipher.encrypt(targetId, "YOUR_KEY");
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        String s = (new StringBuilder()).append("http://www.studyapp.example:8086/studyapp/myCenterInterface.do?deleteCollections&userID=").append(activity.userId).append("&targetID=").append(activity.tempValue).append("&collectType=").append(collectType).toString();
        String response = (new ApiClient()).httpGetText(s);
        activity.pendingUrl = (new ApiClient()).parseStatus(response);
        activity.subjectHandler.post(activity.subjectTask);
        super.run();
    }
}
