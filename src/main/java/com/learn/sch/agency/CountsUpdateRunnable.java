/*
 * Runs on the main thread after `CountsLoadThread` and shows `counts[3]`, `counts[2]` and
 * `counts[1]` as the question, pending and message badges. A zero or negative value hides its
 * badge.
 */
package com.learn.sch.agency;

import android.view.View;

class CountsUpdateRunnable implements Runnable {

	final TeacherCenterFragment fragment; 
	
	CountsUpdateRunnable(TeacherCenterFragment fragment) {
		this.fragment = fragment;
	}
	
	public void run() {
		try {
			// Index 3 is read first, so a null array or one shorter than four throws before any
			// badge changes, and the exception is only logged.
			if (fragment.counts[3] > 0) {
				fragment.qcountText.setText(fragment.counts[3] + "");
				fragment.qcountText.setVisibility(View.VISIBLE);
			} else {
				fragment.qcountText.setVisibility(View.GONE);
			}

			if (fragment.counts[2] > 0) {
				fragment.pcountText.setText(fragment.counts[2] + "");
				fragment.pcountText.setVisibility(View.VISIBLE);
			} else {
				fragment.pcountText.setVisibility(View.GONE);
			}

			if (fragment.counts[1] > 0) {
				fragment.messageCountText.setText(fragment.counts[1] + "");
				fragment.messageCountText.setVisibility(View.VISIBLE);
			} else {
				fragment.messageCountText.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
