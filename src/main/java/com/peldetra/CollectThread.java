/*
 * Toggles the current agency's collection on a background thread. collected chooses between an
 * addCollections and a deleteCollections request, both keyed by encryptedUserKey and
 * encryptedAgencyId. The reply is saved in the session and handed to the UI through commentHandler
 * or courseHandler respectively.
 */
package com.peldetra;

import com.peldetra.utils.ApiClient;

class CollectThread extends Thread {
    final AgencyDetailsActivity activity;
    CollectThread(AgencyDetailsActivity activity) {
        this.activity = activity;
    }
    public void run() {
        super.run();
        try {
            // Both branches write url and response on the shared activity, so the task posted
            // afterwards reads the response of this request.
            if (!activity.collected) {
                activity.url = "http://www.school.example:8086/schoolapp/myCenterInterface.do?addCollections&userID="
                        + activity.encryptedUserKey
                        + "&targetID="
                        + activity.encryptedAgencyId
                        + "&collectType=3";
                activity.response = new ApiClient().httpGetText(activity.url);
                // The add branch saves only non-empty replies, while the delete branch saves
                // whatever came back.
                if ((activity.response != null)
                        && (!activity.response.equals(""))) {
                    activity.session.saveCollectResponse(activity.response);
                }
                activity.commentHandler.post(activity.commentTaskRef);
            } else {
                activity.url = "http://www.school.example:8086/schoolapp/myCenterInterface.do?deleteCollections&userID="
                        + activity.encryptedUserKey
                        + "&targetID="
                        + activity.encryptedAgencyId + "&collectType=3";
                activity.response = new ApiClient().httpGetText(activity.url);
                activity.session.saveCollectResponse(activity.response);
                activity.courseHandler.post(activity.courseTaskRef);
            }
        } catch (Exception e) {
            // On failure nothing is posted, so the dialog is dismissed here instead.
            if (activity.loadingDialog != null) {
                activity.loadingDialog.dismiss();
            }
            System.out.println(e.getMessage());
        }
        // loading is reset whether or not the request succeeded.
        activity.loading = false;
    }
}
