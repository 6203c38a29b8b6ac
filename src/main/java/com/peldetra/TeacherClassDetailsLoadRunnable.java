package com.peldetra;

final class TeacherClassDetailsLoadRunnable implements Runnable {
    final TeacherClassDetailsActivity activity;

    TeacherClassDetailsLoadRunnable(TeacherClassDetailsActivity activity) {
        this.activity = activity;
    }

    public void run() {
        try {
            if (activity.loadingDialog != null)
                activity.loadingDialog.dismiss();

            activity.showDetail();
        } catch (Exception e) {
            ;
        }
    }
}
