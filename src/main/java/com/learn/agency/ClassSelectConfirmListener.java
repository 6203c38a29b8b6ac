/*
 * Confirm handler for the class picker. It walks systemList and appends the name and id of each
 * checked row to selectedStudentIds and selectedSystemIds, each followed by ";". It then shows the
 * names in the recipient field and closes whichever picker dialogs exist. If selectedStudentIds is
 * still empty after the loop, it shows a toast and leaves the dialogs open.
 */
package com.learn.agency;

import android.view.View;
import android.widget.Toast;

import com.peldetra.adapter.NewsCheckAdapter;
import com.peldetra.model.ClassNameInfo;

class ClassSelectConfirmListener implements View.OnClickListener {
    final AgencyEditActivity activity;

    ClassSelectConfirmListener(AgencyEditActivity agencyEditActivity) {
        this.activity = agencyEditActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.activity.recipientEditText.setText("");
        for (int i = 0; i < this.activity.systemList.size(); i++) {
            // Row i of the checked adapter is taken to match systemList index i. Two checked rows
            // "A" and "B" give the names "A;B;".
            if (((NewsCheckAdapter) this.activity.classListView.getAdapter()).isChecked(i)) {
                AgencyEditActivity agencyEditActivity = this.activity;
                // Appends to whatever selectedStudentIds already holds, so earlier picks stay
                // unless they were cleared.
                agencyEditActivity.selectedStudentIds = String.valueOf(agencyEditActivity.selectedStudentIds) + ((ClassNameInfo) this.activity.systemList.get(i)).getName() + ";";
                AgencyEditActivity agencyEditActivity2 = this.activity;
                agencyEditActivity2.selectedSystemIds = String.valueOf(agencyEditActivity2.selectedSystemIds) + ((ClassNameInfo) this.activity.systemList.get(i)).getId() + ";";
            }
        }
        if (this.activity.selectedStudentIds.equals("")) {
            Toast.makeText(this.activity.getApplicationContext(), "您还没选择要发送信息的班级！", Toast.LENGTH_SHORT).show();
            return;
        }
        // selectedCourseIds is what SaveDraftRunnable stores as the draft's receiver name.
        this.activity.selectedCourseIds = this.activity.selectedStudentIds;
        this.activity.recipientEditText.setText(this.activity.selectedStudentIds);
        if (this.activity.categoryDialog != null) {
            this.activity.categoryDialog.dismiss();
        }
        if (this.activity.courseDialog != null) {
            this.activity.courseDialog.dismiss();
        }
        if (this.activity.classDialog != null) {
            this.activity.classDialog.dismiss();
        }
    }
}
