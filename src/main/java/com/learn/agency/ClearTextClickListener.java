/*
 * Resets all four selection strings, so the next confirm in the class or student picker starts
 * appending from empty instead of adding to old picks.
 */
package com.learn.agency;

import android.view.View;

/**
 * Clears the recipient field and the chosen classes and students.
 */
class ClearTextClickListener implements View.OnClickListener {
    final AgencyEditActivity activity;

    ClearTextClickListener(AgencyEditActivity agencyEditActivity) {
        this.activity = agencyEditActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.activity.recipientEditText.setText("");
        this.activity.selectedStudentIds = "";
        this.activity.selectedSystemIds = "";
        // With studentNames empty, the duplicate-name check in StudentSelectConfirmListener no
        // longer skips any name.
        this.activity.studentNames = "";
        this.activity.selectedUserIds = "";
    }
}
