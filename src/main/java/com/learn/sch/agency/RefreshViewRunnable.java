/*
 * Runs on the main thread after `TeacherInfoLoadThread`. It closes the loading dialog, then shows
 * the profile if `teacherInfoJson` is non-empty, or otherwise hides the content and reveals the
 * reload button.
 */
package com.learn.sch.agency;

import android.view.View;

class RefreshViewRunnable implements Runnable {

	final TeacherCenterFragment fragment; 
	
	RefreshViewRunnable(TeacherCenterFragment fragment) {
		this.fragment = fragment;
	}
	
	public void run() {
		if (fragment.loadingDialog != null) {
			fragment.loadingDialog.dismiss();
		}
		if (fragment.teacherInfoJson != null && 
				!fragment.teacherInfoJson.equals("")) {
			fragment.showTeacherInfo();
		} else {
			fragment.centerLayout.setVisibility(View.GONE);
			fragment.reloadButton.setVisibility(View.VISIBLE);
		}
	}
}
