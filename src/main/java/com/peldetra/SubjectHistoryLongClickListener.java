/*
 * Long-pressing a course history row stages a delete-by-history-id request for it and passes the
 * URL to showDeleteDialog.
 */
package com.peldetra;

import android.view.View;
import android.widget.AdapterView;

import com.peldetra.model.HistoryItem;
import com.peldetra.utils.DesCipher;

class SubjectHistoryLongClickListener implements AdapterView.OnItemLongClickListener {
    final MyHistoryActivity activity;

    SubjectHistoryLongClickListener(MyHistoryActivity myHistoryActivity) {
        this.activity = myHistoryActivity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.pageIndex = position;
        // The tag "listC" makes DeleteResultRunnable remove the row at pageIndex from classList
        // after the server answers.
        this.activity.selectedName = "listC";
        try {
            this.activity.callUrl = DesCipher.encrypt(((HistoryItem) this.activity.classList.get(position)).getRecordId(), "YOUR_DES_KEY");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If encryption threw, callUrl keeps its earlier value and the request is still built and
        // shown.
        this.activity.requestUrl = "http://www.learnhub.example:8086/learnapp/myCenterInterface.do?deleteViewHistoryByID&historyID="
                + this.activity.callUrl + "&userid=" + this.activity.userId;
        this.activity.showDeleteDialog(this.activity.requestUrl);
        return true;
    }
}
