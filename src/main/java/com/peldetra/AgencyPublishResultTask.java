/*
 * Handles the server reply after an agency comment is posted, on the UI thread. It parses the
 * reply stored on the activity and shows a success or failure toast. On success it also closes the
 * input dialog and reloads agency comments from page 1.
 */
package com.peldetra;

import android.widget.Toast;

import org.json.JSONObject;

class AgencyPublishResultTask implements Runnable {
    final AgencyDetailsActivity activity;

    AgencyPublishResultTask(AgencyDetailsActivity agencydetailsactivity) {
        activity = agencydetailsactivity;
    }

    @Override
    public void run() {
        try {

            if (activity.loadingDialog != null) {
                activity.loadingDialog.dismiss();
            }

            // A null or empty reply ends the task silently, with no toast.
            if ((activity.response == null) || (activity.response.equals(""))) {
                return;
            }

            JSONObject json = new JSONObject(activity.response);
            activity.pendingText = json.getString("state");

            // A "state" of "0" means failure; any other value counts as success.
            if (activity.pendingText.equals("0")) {
                Toast.makeText(activity, "发表失败！", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, "发表成功！", Toast.LENGTH_SHORT).show();
                if (activity.inputDialog != null) {
                    activity.inputDialog.dismiss();
                }
                activity.category = "agency";
                activity.pageNo = 1;
                activity.reloadAgency();
            }
        } catch (Exception e) {
            // A reply that is not JSON or has no "state" key ends up here and is reported as a
            // failure.
            System.out.println("发表机构评论出错了！");
            Toast.makeText(activity, "发表失败！", Toast.LENGTH_SHORT).show();
        }
    }
}
