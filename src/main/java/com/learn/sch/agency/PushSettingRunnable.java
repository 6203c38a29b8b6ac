/*
 * Runs on the main thread after `PushRegisterThread2`. When `pushStatus` is "1", it saves the
 * current user id as the push user, so `registerPushIfNeeded` skips registration on later
 * creations.
 */
package com.learn.sch.agency;

class PushSettingRunnable implements Runnable {

	final TeacherCenterFragment fragment;

	PushSettingRunnable(TeacherCenterFragment fragment) {
		this.fragment = fragment;
	}

	public void run() {
		try {
			if (fragment.pushStatus == null || !fragment.pushStatus.equals("1")) {
				return;
			}
			fragment.userPrefs.savePushUserId(fragment.userPrefs.getUserId());// 勾选了对应的用户推送

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
