/*
 * Downloads the user's saved bank accounts on a background thread and parses them into cardList.
 * It then posts pickerTask to the UI handler whether or not the request worked.
 */
package com.peldetra;

import java.util.ArrayList;

import com.peldetra.utils.ApiClient;
import com.peldetra.utils.AppUtils;
import com.peldetra.utils.DesCipher;

class BankListLoadThread extends Thread {
    final BankInfoActivity activity;
    BankListLoadThread(BankInfoActivity bankinfoactivity)
    {
        activity = bankinfoactivity;
    }

    @Override
    public void run() {
        super.run();
        try {
            // The list is reset to empty first, so being offline, an empty reply or an exception
            // leaves cardList empty rather than holding old entries.
            activity.cardList = new ArrayList();
            activity.cardList.clear();
            String response = null;
            // The user id is DES-encrypted before it goes into the query string.
            String url = "http://www.edu-service.example:8086/eduapp/trainInterface.do?mybankinfo&userid="
                    + DesCipher.encrypt(activity.session.getUserId(), "YOUR_DES_KEY");
            if (AppUtils.isNetworkConnected(activity))
                response = new ApiClient().httpGetText(url);
            if ((response != null) && (!response.equals("")))
                activity.cardList = new ApiClient().parseBankAccount(response);
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.pickerHandler.post(activity.pickerTask);
    }
}
