/*
 * Confirm handler for the student picker. It appends the name and id of each newly checked student
 * to studentNames and selectedUserIds, each ending in ";". It sets selectedCourseIds to the names,
 * shows them in the recipient field and closes each picker dialog that exists. If studentNames is
 * still empty afterwards, it shows a toast and leaves the dialogs open.
 */
package com.learn.agency;

import android.view.View;
import android.widget.Toast;

import com.peldetra.adapter.NewsCheckAdapter;
import com.peldetra.model.ClassNameInfo;

class StudentSelectConfirmListener implements View.OnClickListener {
    final AgencyEditActivity activity;

    StudentSelectConfirmListener(AgencyEditActivity agencyEditActivity) {
        this.activity = agencyEditActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.activity.recipientEditText.setText("");
        // Row i of the checked adapter is matched with studentList index i.
        for (int i = 0; i < this.activity.studentList.size(); i++) {
            // A student is skipped when "name;" is already a whole entry in studentNames, so repeated
            // confirms do not add a name twice.
            if (((NewsCheckAdapter) this.activity.studentListView.getAdapter()).isChecked(i) && !(";" + this.activity.studentNames).contains(";" + String.valueOf(((ClassNameInfo) this.activity.studentList.get(i)).getName()) + ";")) {
                AgencyEditActivity agencyEditActivity = this.activity;
                agencyEditActivity.studentNames = String.valueOf(agencyEditActivity.studentNames) + ((ClassNameInfo) this.activity.studentList.get(i)).getName() + ";";
                AgencyEditActivity agencyEditActivity2 = this.activity;
                // An id is appended only when its name is, so the ids and names stay in the same
                // order and count.
                agencyEditActivity2.selectedUserIds = String.valueOf(agencyEditActivity2.selectedUserIds) + ((ClassNameInfo) this.activity.studentList.get(i)).getId() + ";";
            }
        }
        if (this.activity.studentNames.equals("")) {
            Toast.makeText(this.activity.getApplicationContext(), "你还没选择要发送信息的学员！", Toast.LENGTH_SHORT).show();
            return;
        }
        // selectedCourseIds gets the full name list rather than the shortened display text, and
        // SaveDraftRunnable stores it as the receiver name.
        this.activity.selectedCourseIds = this.activity.studentNames;
        // Names longer than 9 characters are cut for display. "Alice;Bob;" has 10 characters and
        // shows as "Alice;Bob...".
        if (this.activity.studentNames.length() > 9) {
            this.activity.recipientEditText.setText(String.valueOf(this.activity.studentNames.substring(0, 9)) + "...");
        } else {
            this.activity.recipientEditText.setText(this.activity.studentNames);
        }
        if (this.activity.categoryDialog != null) {
            this.activity.categoryDialog.dismiss();
        }
        if (this.activity.courseDialog != null) {
            this.activity.courseDialog.dismiss();
        }
        if (this.activity.classDialog != null) {
            this.activity.classDialog.dismiss();
        }
        if (this.activity.studentDialog != null) {
            this.activity.studentDialog.dismiss();
        }
    }
}
