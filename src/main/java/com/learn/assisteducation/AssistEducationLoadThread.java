/*
 * Loads the list for the selected tab on a background thread, then posts the activity's
 * loadRunnable to its handler so the UI update runs on the handler's thread.
 */
package com.learn.assisteducation;

import java.util.ArrayList;

class AssistEducationLoadThread extends Thread {
	final AssistEducationActivity activity;

	AssistEducationLoadThread(AssistEducationActivity activity) {
		this.activity = activity;
	}

	public void run() {
		super.run();

		try {
			// Tab 0 loads materials and tab 1 loads art; any other index fetches nothing but still
			// posts loadRunnable.
			if (activity.currentTabIndex == 0) {
				activity.pageItemsMaterial = new ArrayList<>();
				activity.pageItemsMaterial.clear();
				// If the fetch throws, the field keeps the empty list assigned just above.
				activity.pageItemsMaterial = activity.fetchMaterialList();
			} else if (activity.currentTabIndex == 1) {
				activity.pageItemsArt = new ArrayList<>();
				activity.pageItemsArt.clear();
				activity.pageItemsArt = activity.fetchArtList();
			}

			activity.handler.post(activity.loadRunnable);
		} catch (Exception ex) {
			if (activity.loadingDialog != null) {
				activity.loadingDialog.dismiss();
			}
			ex.printStackTrace();
			// loadRunnable is posted on failure too, so the UI refreshes whether or not the fetch
			// succeeded.
			activity.handler.post(activity.loadRunnable);
		}
	}
}
