/*
 * Background thread that loads every exam grade for the grade chooser. It builds a signed URL
 * carrying only a timestamp in the activity's shared textBuffer and fetches the reply into
 * selectedGrade when online. It parses the reply into gradeGroups and posts gradeRunnable to the
 * handler. On failure it only dismisses the loading dialog.
 */
package com.peldetra.questions;

import com.peldetra.utils.ApiClient;
import com.peldetra.utils.AppUtils;

import java.util.HashMap;
import java.util.Map;

class GradeLoadThread extends Thread
{
    final ChooseGradeActivity activity;

    GradeLoadThread(ChooseGradeActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void run()
    {
        super.run();
        try
        {
            // textBuffer lives on the activity, so it must be cleared first, or a second load
            // would append to the previous URL.
            activity.textBuffer.setLength(0);
            activity.textBuffer.append("http://www.server.example:8086/app/examinationInterface.do?getAllExamGrade&");
            long currentTimeMillis = System.currentTimeMillis();
            Map<String, String> requestParamsMap = new HashMap<String, String>();
            requestParamsMap.put("timestamp", currentTimeMillis + "");
            activity.textBuffer.append(AppUtils.buildSignedQuery(requestParamsMap));
            String url = activity.textBuffer.toString();
            if (AppUtils.isNetworkConnected(activity))
            {
                // When offline, selectedGrade keeps whatever it held before, and that value is
                // what gets parsed.
                activity.selectedGrade = new ApiClient().httpGetText(url);
            }
            activity.gradeGroups = new ApiClient().parseCategoryTree(activity.selectedGrade);
            activity.handler.post(activity.gradeRunnable);
        }
        catch (Exception e)
        {
            if (activity.loadingDialog != null)
            {
                activity.loadingDialog.dismiss();
            }
            e.printStackTrace();
        }
    }
}
