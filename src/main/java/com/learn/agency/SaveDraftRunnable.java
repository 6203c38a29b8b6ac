/*
 * Runnable that saves the current message as a local draft. It dismisses the loading dialog and
 * reads the stored drafts from the session. It then appends a NewsBean holding the current time,
 * the content text and selectedCourseIds as receiver name, writes the whole list back to the
 * session as one JSON text, and clears the form with a toast.
 */
package com.learn.agency;

import android.widget.Toast;

import com.peldetra.model.NewsBean;
import com.peldetra.utils.ApiClient;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

class SaveDraftRunnable implements Runnable {
    final AgencyEditActivity activity;

    SaveDraftRunnable(AgencyEditActivity agencyEditActivity) {
        this.activity = agencyEditActivity;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.activity.loadingDialog != null) {
            this.activity.loadingDialog.dismiss();
        }
        System.out.println("userInfo.getDraft()=====" + this.activity.session.getDraft());
        ApiClient apiClient = new ApiClient();
        // Existing drafts are parsed from session.getDraft(), newest first, turned back to their
        // stored order, and the new draft is added at the end.
        List parseMessagesReverse = apiClient.parseMessagesReverse(this.activity.session.getDraft());
        Collections.reverse(parseMessagesReverse);
        NewsBean newsBean = new NewsBean();
        // addTime comes from the activity's dateFormat and is written without JSONObject.quote, so
        // the format must not produce quotes or backslashes.
        newsBean.setAddTime(this.activity.dateFormat.format(new Date()));
        newsBean.setContent(this.activity.contentEditText.getText().toString());
        newsBean.setReceiverName(this.activity.selectedCourseIds);
        parseMessagesReverse.add(newsBean);
        // The array is built by hand: each entry ends with "," except the last, which closes with
        // "]". The list is never empty here because the new draft was just added, so the closing
        // bracket is always written.
        String messages = "[";
        for (int i = 0; i < parseMessagesReverse.size(); i++) {
            if (i == parseMessagesReverse.size() - 1) {
                // The text values are quoted and escaped by JSONObject.quote.
                messages = String.valueOf(messages) + "{\"addTime\":\"" + ((NewsBean) parseMessagesReverse.get(i)).getAddTime() + "\",\"content\":" + JSONObject.quote(((NewsBean) parseMessagesReverse.get(i)).getContent()) + ",\"receiverName\":" + JSONObject.quote(((NewsBean) parseMessagesReverse.get(i)).getReceiverName()) + "}]";
            } else {
                messages = String.valueOf(messages) + "{\"addTime\":\"" + ((NewsBean) parseMessagesReverse.get(i)).getAddTime() + "\",\"content\":" + JSONObject.quote(((NewsBean) parseMessagesReverse.get(i)).getContent()) + ",\"receiverName\":" + JSONObject.quote(((NewsBean) parseMessagesReverse.get(i)).getReceiverName()) + "},";
            }
        }
        // The stored text takes the form {"status":1,"messages":[...]}. For example, one draft
        // gives {"status":1,"messages":[{"addTime":"...","content":"hi","receiverName":"A;"}]}.
        String draft = "{\"status\":1,\"messages\":" + messages + "}";
        this.activity.session.setDraft(draft);
        // Both input fields and the chosen recipients are cleared only after the draft has been
        // stored.
        this.activity.recipientEditText.setText("");
        this.activity.selectedStudentIds = "";
        this.activity.selectedSystemIds = "";
        this.activity.studentNames = "";
        this.activity.selectedUserIds = "";
        this.activity.contentEditText.setText("");
        Toast.makeText(this.activity, "保存草稿成功！", Toast.LENGTH_SHORT).show();
    }
}
