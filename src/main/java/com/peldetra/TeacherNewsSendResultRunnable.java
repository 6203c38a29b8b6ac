/*
 * Runs on the UI thread after a send. It closes the loading dialog, then acts on the status in
 * statusCode: on success it resets the form and shows the sent list, otherwise it shows a failure
 * toast.
 */
package com.peldetra;

import android.view.View;
import android.widget.Toast;

final class TeacherNewsSendResultRunnable implements Runnable{

	final TeacherNewsActivity activity;

	TeacherNewsSendResultRunnable(TeacherNewsActivity activity) {
		this.activity=activity;
	}
	@Override
	public void run() {
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}
		// If statusCode is null, equals throws, the catch ignores it, and neither toast is shown.
		try {
			// On "1": clears the form and the chosen recipients, resets paging to 1, reloads the
			// sent list anew, and switches to the sent tab.
			if (activity.statusCode.equals("1")) {
				activity.recipientEt.setText("");
				activity.selectedStudentNames = "";
				activity.selectedUserIds = "";
				activity.selectedClassNames = "";
				activity.selectedSystemIds = "";
				activity.contentEt.setText("");
				Toast.makeText(activity.getApplicationContext(), "发送消息成功！",Toast.LENGTH_SHORT).show();
				activity.titleTv.setText("消息管理");
				// page and sendedList are reset before startSessionCheck runs, so it sees page 1
				// and an empty list. Its return value is discarded.
				activity.page = 1;
				if (activity.sendedList != null) {
					activity.sendedList.clear();
				}
				activity.startSessionCheck();
				// The three tab backgrounds and text colours are set together so that only the
				// sent tab looks selected.
				activity.sendRl.setBackgroundResource(R.drawable.new_training_check);
				activity.newRl.setBackgroundResource(R.drawable.new_training_mid_uncheck);
				activity.draftRl.setBackgroundResource(R.drawable.new_training_right_uncheck);
				activity.sendTextTv.setTextColor(activity.getResources().getColor(R.color.white));
				activity.newTv.setTextColor(activity.getResources().getColor(R.color.new_gray));
				activity.draftTextTv.setTextColor(activity.getResources().getColor(R.color.new_gray));
				// Only the sent list is left visible; the compose layout and the draft list are
				// hidden.
				activity.newsListView.setVisibility(View.VISIBLE);
				activity.newLl.setVisibility(View.GONE);
				activity.draftListView.setVisibility(View.GONE);
			} else {
				Toast.makeText(activity.getApplicationContext(), "发送消息失败！",Toast.LENGTH_SHORT).show();

			}
		} catch (Exception e) {
				
		}
	}
}
