/*
 * Confirms the class choice. It appends the name and id of each checked system to the selection
 * strings. Then it either warns that nothing is chosen, or it fills the recipient field and closes
 * the area, class and grade dialogs.
 */
package com.peldetra;

import android.view.View;
import android.widget.Toast;

import com.peldetra.adapter.NewsCheckAdapter;
import com.peldetra.model.ClassNameInfo;

final class TeacherNewsSelectClassConfirmListener implements android.view.View.OnClickListener {
	final TeacherNewsActivity activity;

	TeacherNewsSelectClassConfirmListener(TeacherNewsActivity activity) {
		this.activity=activity;
	}

	public void onClick(View v) {
		activity.recipientEt.setText("");
		// Each name and id is appended with a trailing ";". For example, checking entries 0 and 2,
		// named A and C, gives "A;C;".
		for (int i = 0; i < activity.systems.size(); i++) {
			// Checked positions in classListView2's adapter are read as indexes into systems, so
			// both must share one order.
			if (((NewsCheckAdapter) activity.classListView2.getAdapter()).isChecked(i)) {
				activity.selectedClassNames = activity.selectedClassNames
						+ ((ClassNameInfo) activity.systems.get(i)).getName() + ";";
				activity.selectedSystemIds = activity.selectedSystemIds
						+ ((ClassNameInfo) activity.systems.get(i)).getId() + ";";
			}
		}
		// This stays empty only if no system was checked in this confirm or in any earlier one,
		// since the string is appended to and not reset.
		if (activity.selectedClassNames.equals("")) {
			Toast.makeText(activity.getApplicationContext(), "你还没选择要发送信息的班级！", Toast.LENGTH_SHORT).show();
		} else {
			// selectedReceivers takes the full class list, which the draft code later stores as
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
