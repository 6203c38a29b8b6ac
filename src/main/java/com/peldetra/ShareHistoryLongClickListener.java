/*
 * Long-pressing a share-history row stages its delete request, keyed by the row's share id, and
 * opens the confirmation dialog.
 */
package com.peldetra;

import android.view.View;
import android.widget.AdapterView;

import com.peldetra.model.HistoryItem;
import com.peldetra.utils.DesCipher;

class ShareHistoryLongClickListener implements AdapterView.OnItemLongClickListener {
    final MyHistoryActivity activity;

    ShareHistoryLongClickListener(MyHistoryActivity myHistoryActivity) {
        this.activity = myHistoryActivity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.pageIndex = position;
        // The tag "listS" tells DeleteResultRunnable to remove the row at pageIndex from
        // shareList.
        this.activity.selectedName = "listS";
        try {
            this.activity.shareUrl = DesCipher.encrypt(((HistoryItem) this.activity.shareList.get(position)).getShareId(), "YOUR_DES_KEY");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The URL is built even when encryption threw, using whatever shareUrl already held.
        this.activity.requestUrl = "http://www.learnhub.example:8086/learnapp/myCenterInterface.do?deleteSharehistory&shareID="
                + this.activity.shareUrl + "&userid=" + this.activity.userId;
        this.activity.showDeleteDialog(this.activity.requestUrl);
        return true;
    }
}
