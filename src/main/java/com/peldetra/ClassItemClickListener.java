/*
 * Drives the two-step class search dialog of AddStudentScheduledActivity. A tap on a class result
 * fetches that class's shifts through SearchClassTask. A tap on a shift fills the form and stores
 * the encrypted class and system ids.
 */
package com.peldetra;

import android.view.View;
import android.widget.AdapterView;

import com.peldetra.model.ClassInfo;
import com.peldetra.utils.DesCipher;

class ClassItemClickListener implements AdapterView.OnItemClickListener {
	final AddStudentScheduledActivity activity;

	ClassItemClickListener(AddStudentScheduledActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Stage 2 loads the shifts of the picked class; otherwise the picked shift fills the form
		if (activity.searchStage == 2) {
			final String bkUrl;
			if (activity.searchTitleText != null) {
				activity.searchTitleText.setText(R.string.select_shift);
			}
			try {
				// Here position indexes searchResults. If encrypting the class id throws, the
				// error is logged and no task starts.
				bkUrl = "http://api.learning.example:8086/app/agencyclass.do?classdetail&classid="
						+ DesCipher.encrypt(
								((ClassInfo) activity.searchResults
										.get(position)).getClassId(),
								"YOUR_KEY");
				activity.searchStage = 2;
				activity.new SearchClassTask(bkUrl).execute();
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else {
			activity.classNameInput.clearFocus();
			// Here position indexes classDetail's course list, and with no classDetail the tap
			// does nothing.
			if (activity.classDetail != null) {
				activity.classNameInput.setText(activity.classDetail.getName());
				activity.agencyNameText.setText(activity.classDetail
						.getAgencyName());
				activity.classSystemText.setText(activity.classDetail
						.getCourses().get(position).getSystemName());
				activity.teacherText.setText(activity.classDetail.getCourses()
						.get(position).getTeacherName());
				activity.addressText.setText(activity.classDetail.getCourses()
						.get(position).getAddress());
				if (activity.searchDialog != null) {
					activity.searchDialog.dismiss();
				}
				try {
					// Both ids pass through DesCipher.encrypt. An id whose encryption throws keeps
					// its previous value, while the form fields filled above stay as they are.
					activity.classId = DesCipher.encrypt(
							activity.classDetail.getClassId(), "YOUR_KEY");
					activity.systemId = DesCipher.encrypt(
							activity.classDetail.getCourses().get(position)
									.getSystemId(), "YOUR_KEY");

				} catch (Exception e) {
					e.printStackTrace();
				}
				activity.searchTitleText.setText(R.string.teacher_addclass_name);
			}
		}
	}
}
