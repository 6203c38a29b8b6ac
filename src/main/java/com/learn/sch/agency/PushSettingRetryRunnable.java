/*
 * Marks the current user as push-registered in prefs only when the `AgencyCenterFragment`'s
 * `newsUrl` equals "1"; a null or any other value does nothing.
 */
package com.learn.sch.agency;

class PushSettingRetryRunnable implements Runnable {

	final AgencyCenterFragment fragment;
	
	PushSettingRetryRunnable(AgencyCenterFragment fragment) {
		this.fragment = fragment;
	}
	
	public void run() {
		try {
			if (fragment.newsUrl == null || !fragment.newsUrl.equals("1")) {
				return;
			} else {
				fragment.prefs.savePushUserId(fragment.prefs.getUserId());
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
