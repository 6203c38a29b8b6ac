/*
 * Turns the parsed enrollment result into user feedback on the UI thread. It closes the loading
 * dialog and then maps orderInfo's result code to a toast or to the success dialog. For each
 * failure code, mode "enroll" chooses enrollment wording and any other mode chooses reservation
 * wording.
 */
package com.learn.assisteducation;

import android.widget.Toast;

class EnrollCourseResultRunnable implements Runnable {

    final EnrollCourseActivity activity;

    EnrollCourseResultRunnable(EnrollCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // The loading dialog is dismissed before the result is checked, so it closes even if
            // the checks below throw.
            if (activity.loadingDialog != null) {
                activity.loadingDialog.dismiss();
            }
            // "0" and "-2" both mean the order failed, and they show the same failure toast.
            if (activity.orderInfo.getResult().equals("0")
                    || activity.orderInfo.getResult().equals("-2")) {
                if (activity.mode.equals("enroll")) {
                    Toast.makeText(activity, "报名失败！",
                            Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, "预定失败！",
                            Toast.LENGTH_SHORT).show();
                }
            } else if (activity.orderInfo.getResult()
                    .equals("-1")) {
                if (activity.mode.equals("enroll")) {
                    Toast.makeText(activity, "您已报过该课程！",
                            Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, "您已预定过该课程！",
                            Toast.LENGTH_SHORT).show();
                }
            } else if (activity.orderInfo.getResult()
                    .equals("-3")) {
                Toast.makeText(activity, "此手机号码已存在，请重新输入！",
                        Toast.LENGTH_SHORT).show();
            } else if (activity.orderInfo.getResult()
                    .equals("-4")) {
                if (activity.mode.equals("enroll")) {
                    Toast.makeText(
                            activity,
                            "您报名的["
                                    + activity.classInfo.getClassName()
                                    + activity.courseInfo.getSystemClassName()
                                    + "[人数已满，请看看其他班级！感谢您使用“示例课堂”！",
                            Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(
                            activity,
                            "您预定的["
                                    + activity.classInfo.getClassName()
                                    + "[人数已满，请看看其他班级！感谢您使用“示例课堂”！",
                            Toast.LENGTH_SHORT).show();
                }
            } else {
                // Any code not listed above counts as success, so an unexpected code also opens
                // the success dialog.
                activity.showSuccessDialog();
            }

        } catch (Exception e) {
            // A null orderInfo or result fails on the first equals, lands here and is only
            // printed, so no toast appears.
            e.printStackTrace();
        }
    }
}
