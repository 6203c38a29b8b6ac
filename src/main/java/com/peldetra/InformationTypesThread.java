/*
 * Loads the list of information types on a background thread. It prints the request URL and raw
 * response to stdout, parses the response into typeItems and posts runnableAd on handlerBanner.
 * The URL and the response are kept in areaName and provinceName. Any exception skips the post, so
 * the posted task does not run.
 */
package com.peldetra;

import com.peldetra.utils.ApiClient;

class InformationTypesThread extends Thread {
    final InformationsActivity activity;

    InformationTypesThread(InformationsActivity informationsactivity) {
        super();
        activity = informationsactivity;
    }

    public void run() {
        try {
            activity.areaName = "http://www.studyapp.example:8086/studyapp/informationInterface.do?getAllInforTypes";
            System.out.println((new StringBuilder()).append("\u8D44\u8BAF\u5206\u7C7B--\u300B").append(activity.areaName).toString());
            activity.provinceName = (new ApiClient()).httpGetText(activity.areaName);
            System.out.println((new StringBuilder()).append("\u8D44\u8BAF\u5206\u7C7B--\u300B").append(activity.provinceName).toString());
            activity.typeItems = (new ApiClient()).parseTypeList(activity.provinceName);
            activity.handlerBanner.post(activity.runnableAd);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }


}
