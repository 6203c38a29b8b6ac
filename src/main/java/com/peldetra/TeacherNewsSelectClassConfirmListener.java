package com.peldetra;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.peldetra.model.ClassNameInfo;

/**
 * Collects the checked class rows into the recipient strings and closes the chooser dialogs.
 */
final class TeacherNewsSelectClassConfirmListener implements android.view.View.OnClickListener {
	final TeacherNewsActivity activity;

	TeacherNewsSelectClassConfirmListener(TeacherNewsActivity activity) {
		this.activity=activity;
	}

	public void onClick(View v) {
		activity.recipientEt.setText("");
		// Rows are matched to systems by index, offset by the first visible position, and only
		// rows that have a child view are read.
		for (int i = 0; i < activity.systems.size(); i++) {
			View row = activity.classListView2.getChildAt(i - activity.classListView2.getFirstVisiblePosition());
			CheckBox cbCheck = null;
			if (row != null) {
				cbCheck = (CheckBox) row.findViewById(R.id.atnl_cb);
				if (cbCheck.isChecked()) {
					// Names and ids are appended with a ";" after each, e.g. "A;B;". Nothing here
					// clears the earlier contents first, so picks from before are kept.
					activity.selectedClassNames = activity.selectedClassNames
							+ ((ClassNameInfo) activity.systems.get(i)).getName() + ";";
					activity.selectedSystemIds = activity.selectedSystemIds
							+ ((ClassNameInfo) activity.systems.get(i)).getId() + ";";
				}
			}
		}
		// With no class chosen, a toast is shown and every dialog stays open.
		if (activity.selectedClassNames.equals("")) {
			Toast.makeText(activity.getApplicationContext(), "你还没选择要发送信息的班级！", Toast.LENGTH_SHORT).show();
		} else {
			// selectedReceivers gets the full name string; the draft savers store it as
			// receiverName.
			activity.selectedReceivers = activity.selectedClassNames;
			activity.recipientEt.setText(activity.selectedClassNames);
			if (activity.areaDialog != null) {
				activity.areaDialog.dismiss();
			}
			if (activity.classDialog != null) {
				activity.classDialog.dismiss();
			}
			if (activity.gradeDialog != null) {
				activity.gradeDialog.dismiss();
			}
		}
	}
}
