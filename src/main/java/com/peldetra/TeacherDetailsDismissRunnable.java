/*
 * Dismisses the progress dialog once teacher data is loaded, then calls showTeacher. An exception
 * from showTeacher is only printed.
 */
package com.peldetra;

final class TeacherDetailsDismissRunnable implements Runnable
{
	final TeacherDetailsActivity activity;
	TeacherDetailsDismissRunnable(TeacherDetailsActivity activity) {
		this.activity = activity;
	}

	public void run() {
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }

        try {
            activity.showTeacher();
        } catch (Exception ex) {
            System.out.println("cwjHandler中出错了！");
        }
	}
}
