/*
 * Dismisses the loading dialog if one is shown, then opens the type dialog with
 * activity.defaultTypes.
 */
package com.peldetra;

final class TeacherClassRefreshRunnable implements Runnable {
	final TeacherClassActivity activity;
	TeacherClassRefreshRunnable(TeacherClassActivity activity) {
		this.activity = activity;
	}

	public void run() {
		if (activity.loadingDialog != null)
			activity.loadingDialog.dismiss();
					
		activity.showTypeDialog(activity.defaultTypes);		
	}
}
