package com.learn.agency;

import android.view.View;
import android.widget.CheckBox;

import com.peldetra.R;

class StudentSelectAllListener implements View.OnClickListener {
	final AgencyStudentActivity activity;

	StudentSelectAllListener(AgencyStudentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.loadedStudents != null) {
			activity.isLoading = !activity.isLoading;

			if (activity.isLoading) {
				activity.allIcon.setImageResource(R.drawable.ag_all_no);
				for (int i = 0; i < activity.loadedStudents.size(); i++) {
					try {
						View view = activity.studentListView.getChildAt(i);
						CheckBox cb = ((CheckBox) view.findViewById(R.id.ags_cb));
						cb.setChecked(true);
					} catch (Exception e) {
					}
				}
			} else {
				activity.allIcon.setImageResource(R.drawable.ag_all);
				for (int i = 0; i < activity.loadedStudents.size(); i++) {
					try {
						View view = activity.studentListView.getChildAt(i);
						CheckBox cb = ((CheckBox) view.findViewById(R.id.ags_cb));
						cb.setChecked(false);
					} catch (Exception e) {
					}
				}
			}

		}
	}
}
