/*
 * Confirms the student choice. It adds the name and id of each checked student not yet chosen to
 * the selection strings. Then it either warns that none is chosen, or it shows the names in the
 * recipient field and closes all four picker dialogs.
 */
package com.peldetra;

import android.view.View;
import android.widget.Toast;

import com.peldetra.adapter.NewsCheckAdapter;
import com.peldetra.model.ClassNameInfo;

final class TeacherNewsSelectStudentConfirmListener implements android.view.View.OnClickListener {
	final TeacherNewsActivity activity;

	TeacherNewsSelectStudentConfirmListener(TeacherNewsActivity activity) {
		this.activity=activity;
	}

	public void onClick(View v) {
		// The field is cleared first, so it stays empty when the warning toast is shown.
		activity.recipientEt.setText("");
		for (int i = 0; i < activity.students.size(); i++) {
			if (((NewsCheckAdapter) activity.studentListView.getAdapter()).isChecked(i)) {
				// The check looks for the whole name between ";" separators so a repeated confirm adds nothing twice.
				// The id is appended only together with a new name.
				if (!(";" + activity.selectedStudentNames).contains(";" + ((ClassNameInfo) activity.students.get(i)).getName() + ";")) {
					activity.selectedStudentNames = activity.selectedStudentNames
							+ ((ClassNameInfo) activity.students.get(i)).getName() + ";";
					activity.selectedUserIds = activity.selectedUserIds
							+ ((ClassNameInfo) activity.students.get(i)).getId() + ";";
				}
			}
		}
		if (activity.selectedStudentNames.equals("")) {
			Toast.makeText(activity.getApplicationContext(), "你还没选择要发送信息的学员！", Toast.LENGTH_SHORT).show();
		} else {
			// selectedReceivers keeps the full, untruncated name list for saving drafts.
			activity.selectedReceivers = activity.selectedStudentNames;
			// Only the first 9 characters are shown. For example, "Anna;Bob;Cy;" (12 characters)
			// becomes "Anna;Bob;...", while a string of 9 characters or fewer is shown whole.
			if (activity.selectedStudentNames.length() > 9) {
				activity.recipientEt.setText(activity.selectedStudentNames.substring(0, 9)
						+ "...");
			} else {
				activity.recipientEt.setText(activity.selectedStudentNames);
			}
			// Closing every picker here returns the user straight to the compose form.
			if (activity.areaDialog != null) {
				activity.areaDialog.dismiss();
			}
			if (activity.classDialog != null) {
				activity.classDialog.dismiss();
			}
			if (activity.gradeDialog != null) {
				activity.gradeDialog.dismiss();
			}
			if (activity.studentDialog != null) {
				activity.studentDialog.dismiss();
			}
		}

	}
}
