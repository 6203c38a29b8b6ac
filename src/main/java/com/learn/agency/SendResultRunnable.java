/*
 * Runnable that reports the result of sending a message. It dismisses the loading dialog, then
 * checks the status held in selectedAgencyIds, which EditLoadThread sets from parseStatusCode.
 * Status "1" counts as success; any other value shows a failure toast.
 */
package com.learn.agency;

import android.content.Intent;
import android.widget.Toast;

class SendResultRunnable implements Runnable {
    final AgencyEditActivity activity;

    SendResultRunnable(AgencyEditActivity agencyEditActivity) {
        this.activity = agencyEditActivity;
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            if (this.activity.loadingDialog != null) {
                this.activity.loadingDialog.dismiss();
            }
            // On success both fields and the chosen recipients are cleared and the sent-messages
            // screen opens with sign "sended_news". A null status throws and is swallowed.
            if (this.activity.selectedAgencyIds.equals("1")) {
                this.activity.recipientEditText.setText("");
                this.activity.selectedStudentIds = "";
                this.activity.selectedSystemIds = "";
                this.activity.studentNames = "";
                this.activity.selectedUserIds = "";
                this.activity.contentEditText.setText("");
                Toast.makeText(this.activity.getApplicationContext(), "发送消息成功！", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(this.activity, AgencyNewsActivity.class);
                intent.putExtra("sign", "sended_news");
                // The new screen receives the same agencyId and agencyName that the edit screen
                // holds.
                intent.putExtra("agencyId", this.activity.agencyId);
                intent.putExtra("agencyName", this.activity.agencyName);
                this.activity.startActivity(intent);
                return;
            }
            // Reached for any status other than "1", such as "0". The form keeps its text and
            // chosen recipients.
            Toast.makeText(this.activity.getApplicationContext(), "发送消息失败！", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
        }
    }
}
