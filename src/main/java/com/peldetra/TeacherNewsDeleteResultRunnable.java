/*
 * Runs on the UI handler once a delete request returns. It reports the status parsed into
 * tempDeleteId and removes the deleted row from the sent list.
 */
package com.peldetra;

import android.widget.Toast;

final class TeacherNewsDeleteResultRunnable implements Runnable{

	final TeacherNewsActivity activity;

	TeacherNewsDeleteResultRunnable(TeacherNewsActivity activity) {
		this.activity=activity;
	}


	public void run() {
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}
		// If the value is neither "0" nor "1", the dialog still closes but no toast is shown.
		if (activity.tempDeleteId.equals("0")) {
			Toast.makeText(activity, "删除记录失败！", Toast.LENGTH_SHORT).show();
		} else if (activity.tempDeleteId.equals("1")) {
			// The success toast shows whatever this check gives, but a row is removed only when it
			// passes.
			if (activity.teacherIdRaw.equals("newsBeans")) {
				// position holds the index of the row to remove.
				activity.sendedList.remove(activity.position);
				activity.newsAdapter.notifyDataSetChanged();

				activity.updateEmptyView();
			}
			Toast.makeText(activity, "删除记录成功！", Toast.LENGTH_SHORT).show();
		}
	}
}
