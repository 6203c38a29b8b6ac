/*
 * Uploads the payment photo on a background thread as a multipart request with DES-encrypted user,
 * class and coupon ids. It stores the server reply in photoPath, then posts uploadTask to the UI
 * handler.
 */
package com.peldetra;

import com.peldetra.utils.AppUtils;
import com.peldetra.utils.DesCipher;
import com.peldetra.utils.HttpMultipartUploader;

class BankUploadThread extends Thread {
    final BankInfoActivity activity;
    BankUploadThread(BankInfoActivity bankinfoactivity)
    {
        activity = bankinfoactivity;
    }

    @Override
    public void run() {
        super.run();
        try {
            String url = "http://www.edu-service.example:8086/eduapp/couponInterface.do?uploadpay";
            // Offline the upload is skipped and photoPath keeps its previous value, which the
            // result task then judges.
            if (AppUtils.isNetworkConnected(activity)) {
                activity.photoPath = HttpMultipartUploader.uploadPayImage(url, activity.photo, DesCipher
                        .encrypt(activity.session.getUserId(), "YOUR_DES_KEY"), DesCipher
                        .encrypt(activity.classId, "YOUR_DES_KEY"), DesCipher
                        .encrypt(activity.couponId, "YOUR_DES_KEY"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Posted after success, failure or a skipped upload alike, so the UI step always runs.
        activity.uploadHandler.post(activity.uploadTask);
    }
}
