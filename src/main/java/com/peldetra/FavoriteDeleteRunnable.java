/*
 * Runnable posted after a favorite delete request. pendingUrl holds the returned status,
 * pendingAction names the tab the item came from and tabIndex holds its position. On "1" it
 * removes that entry, refreshes that tab's empty state and adapter, shows a success toast and
 * broadcasts a collection update.
 */
package com.peldetra;

import android.content.Intent;
import android.widget.Toast;

import com.peldetra.utils.AppUtils;

class FavoriteDeleteRunnable implements Runnable {
	final MyCollectionsActivity activity;

	FavoriteDeleteRunnable(MyCollectionsActivity activity) {
		this.activity = activity;
	}

	public void run() {
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}
		if (activity.pendingUrl.equals("0")) {
			Toast.makeText(activity, "删除收藏失败！", Toast.LENGTH_SHORT).show();
		} else if (activity.pendingUrl.equals("1")) {
			if (activity.pendingAction.equals("agency")) { // 机构收藏
				// Adapter fields are crossed by name, as set in the list updaters. The course list
				// uses testAdapter, the teacher list agencyAdapter and the paper list
				// subjectAdapter.
				activity.agencyItems.remove(activity.tabIndex);
				activity.updateAgencyEmptyState();
				activity.teacherAdapter.notifyDataSetChanged();
			} else if (activity.pendingAction.equals("subject")) { // 课程
				activity.subjectItems.remove(activity.tabIndex);
				activity.updateSubjectEmptyState();
				activity.testAdapter.notifyDataSetChanged();
			} else if (activity.pendingAction.equals("teacher")) { // 教师
				activity.teacherItems.remove(activity.tabIndex);
				activity.updateTeacherEmptyState();
				activity.agencyAdapter.notifyDataSetChanged();
			} else if (activity.pendingAction.equals("paper")) { // 模拟题
				activity.testItems.remove(activity.tabIndex);
				activity.updateTestEmptyState();
				activity.subjectAdapter.notifyDataSetChanged();
			}
			Toast.makeText(activity, "删除收藏成功！", Toast.LENGTH_SHORT).show();
			AppUtils.sendCollectionUpdateBroadcast(activity);
		}
		// This check runs whatever the status was, and sends the plain "broadcast" intent while
		// one agency favorite or none remains.
		if (activity.agencyItems.size() <= 1) {
			activity.sendBroadcast(new Intent("broadcast"));
		}
	}
}
