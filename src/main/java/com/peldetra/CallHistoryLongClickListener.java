/*
 * Long-pressing a row in the call history list stages a delete request for that row on the shared
 * MyHistoryActivity and opens its confirmation dialog.
 */
package com.peldetra;

import android.view.View;
import android.widget.AdapterView;

import com.peldetra.model.HistoryItem;
import com.peldetra.utils.DesCipher;

class CallHistoryLongClickListener implements AdapterView.OnItemLongClickListener {
    final MyHistoryActivity activity;

    CallHistoryLongClickListener(MyHistoryActivity myHistoryActivity) {
        this.activity = myHistoryActivity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // pageIndex and the tag "listCa" are read later by DeleteResultRunnable to remove this row
        // from callList once the server answers.
        this.activity.pageIndex = position;
        this.activity.selectedName = "listCa";
        // If DesCipher.encrypt throws, the stack trace is printed and no URL or dialog is produced
        // for this press.
        try {
            this.activity.deleteUrl = DesCipher.encrypt(((HistoryItem) this.activity.callList.get(position)).getRecordId(), "YOUR_DES_KEY");
            this.activity.requestUrl = "http://www.learnhub.example:8086/learnapp/myCenterInterface.do?deleteCallhistory&callID="
                    + this.activity.deleteUrl + "&userid=" + this.activity.userId;
            this.activity.showDeleteDialog(this.activity.requestUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning true marks the long press as handled.
        return true;
    }
}
