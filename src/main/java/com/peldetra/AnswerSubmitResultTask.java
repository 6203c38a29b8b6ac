/*
 * Handles an answer submission on the UI thread using the result code in pendingText: it toasts
 * the outcome, and on success closes the input dialog and reloads questions from page 1.
 */
package com.peldetra;

import android.widget.Toast;

class AnswerSubmitResultTask implements Runnable {
    final AgencyDetailsActivity activity;

    AnswerSubmitResultTask(AgencyDetailsActivity agencydetailsactivity) {
        activity = agencydetailsactivity;
    }

    @Override
    public void run() {
        try {
            if (activity.loadingDialog != null) {
                activity.loadingDialog.dismiss();
            }

            // A null result shows nothing at all; "0" means failure and any other value success.
            if (activity.pendingText != null) {
                if (activity.pendingText.equals("0")) {
                    Toast.makeText(activity, "提交失败！", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, "提交成功！", Toast.LENGTH_SHORT).show();
                    activity.inputDialog.dismiss();
                    activity.category = "answer";
                    activity.questionPage = 1;
                    activity.loadQuestions();
                }
            }
        } catch (Exception e) {
        }
    }
}
