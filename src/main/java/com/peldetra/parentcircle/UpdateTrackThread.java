/*
 * Uploads an edited description and image path for one track on a background thread. It then
 * parses the reply into dialog.trackItem and posts refreshTask to the dialog's handler for the UI
 * update.
 */
package com.peldetra.parentcircle;

import com.peldetra.utils.ApiClient;
import com.peldetra.utils.AppUtils;
import com.peldetra.utils.DesCipher;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class UpdateTrackThread extends Thread {
    final GrowthTrackDialog dialog;
    private final String recordId;
    private final String trackType;
    private final String agencyId;
    private final String description;
    private final String filePath;

    UpdateTrackThread(GrowthTrackDialog dialog, String recordId, String trackType, String agencyId, String description, String filePath) {
        this.dialog = dialog;
        this.recordId = recordId;
        this.trackType = trackType;
        this.agencyId = agencyId;
        this.description = description;
        this.filePath = filePath;
    }

    @Override
    public void run() {
        super.run();
        try {
            // The record id, type and agency id are each DES-encrypted before sending, while
            // userKey is sent as given.
            String encryptedRecordId = DesCipher.encrypt(recordId, "CHANGEME");
            String encryptedType = DesCipher.encrypt(trackType, "CHANGEME");
            String encryptedAgencyId = DesCipher.encrypt(agencyId, "CHANGEME");
            List<NameValuePair> uploadParams = new ArrayList<>();
            uploadParams.add(new BasicNameValuePair("userid", dialog.userKey));
            uploadParams.add(new BasicNameValuePair("recordid", encryptedRecordId));
            uploadParams.add(new BasicNameValuePair("agencyid", encryptedAgencyId));
            uploadParams.add(new BasicNameValuePair("stype", encryptedType));
            // Text that AppUtils.isEmptyString counts as empty is sent as "".
            if (AppUtils.isEmptyString(description)) {
                uploadParams.add(new BasicNameValuePair("description", ""));
            } else {
                uploadParams.add(new BasicNameValuePair("description", description));
            }
            uploadParams.add(new BasicNameValuePair("filepath", filePath));
            // imagePath is reset first, so when offline the parse below gets an empty string
            // rather than an earlier reply.
            dialog.imagePath = "";
            if (AppUtils.isNetworkConnected(dialog)) {
                String UPLOAD_URL = "http://www.growthtrack.example:8086/growthapp/growthPathInterface.do?uplodeImageAndDescByGrowId";
                ApiClient httpUploadUtils = new ApiClient();
                dialog.imagePath = httpUploadUtils.postForm(UPLOAD_URL,
                        uploadParams);
            }
            System.out.println("修改轨迹接口》》》http://www.growthtrack.example:8086/growthapp/growthPathInterface.do?uplodeImageAndDescByGrowId>>>" + dialog.imagePath);
            ApiClient apiClient = new ApiClient();
            // parseRecordDetail turns the raw reply, held in dialog.imagePath, into the updated
            // record. An exception here or earlier ends the thread before refreshTask is posted.
            dialog.trackItem = apiClient
                    .parseRecordDetail(dialog.imagePath);
            dialog.handler.post(dialog.refreshTask);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
