/*
 * Click handler that walks the student list, adds each checked student's id and name to the
 * activity's semicolon-terminated strings, shows the recipients in the edit field and closes
 * whichever picker dialogs are still showing.
 */
package com.learn.agency;

import android.view.View;
import android.widget.Toast;

import com.peldetra.adapter.NewsCheckAdapter;
import com.peldetra.model.ClassNameInfo;

class ConfirmStudentSelectListener implements View.OnClickListener {
	final AgencyNewsActivity activity;

	ConfirmStudentSelectListener(AgencyNewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.recipientEdit.setText("");

		for (int i = 0; i < activity.students.size(); i++) {
			if (((NewsCheckAdapter) activity.studentListView.getAdapter()).isChecked(i)) {
				// The check on "id;" skips a student whose id is already in the string, so
				// repeated confirms do not add the same id twice.
				if (!activity.studentInfo.contains(((ClassNameInfo) activity.students.get(i)).getId() + ";")) {
					activity.studentInfo += ((ClassNameInfo) activity.students.get(i)).getId() + ";";
					activity.userInfo += ((ClassNameInfo) activity.students.get(i)).getName() + ";";						
				}
			}

		}

		// The id string is never reset here, so it is empty only when no student has been added in
		// any confirm; then a toast is shown and the dialogs stay open.
		if (activity.studentInfo.equals("")) {
			Toast.makeText(activity.getApplicationContext(),
					"你还没选择要发送信息的学员！", Toast.LENGTH_SHORT).show();
		} else {
			activity.extraInfo = activity.studentInfo;
			
			// Names over 9 characters are cut, e.g. "Ann;Bob;Carl;" shows as "Ann;Bob;C...".
			if(activity.userInfo.length()>9){
				activity.recipientEdit.setText(activity.userInfo.substring(0, 9) + "...");
			}else{
				activity.recipientEdit.setText(activity.userInfo);
			}

			if ((activity.dialog != null) && activity.dialog.isShowing()) {
				activity.dialog.dismiss();
			}
			
			if ((activity.classDialog != null) && activity.classDialog.isShowing()) {
				activity.classDialog.dismiss();
			}
			
			if ((activity.gradeDialog != null) && activity.gradeDialog.isShowing()) {
				activity.gradeDialog.dismiss();
			}
			
			if ((activity.studentDialog != null) && activity.studentDialog.isShowing()) {
				activity.studentDialog.dismiss();
			}
		}
	}
}
