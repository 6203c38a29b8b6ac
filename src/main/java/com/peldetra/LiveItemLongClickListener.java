/*
 * Long-press handler for the leave list that prepares a delete. It records the row index and the
 * "LivesBeans" tag, encrypts the item's id with DesCipher, builds the delete URL from it and
 * userId, and opens the delete dialog.
 */
package com.peldetra;

import android.view.View;
import android.widget.AdapterView;

import com.peldetra.utils.DesCipher;

class LiveItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final NewsActivity activity;

    LiveItemLongClickListener(NewsActivity newsactivity) {
        activity = newsactivity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is shifted down by one, so a press at position 3 maps to leaveItems index
        // 2. DeleteResultTask removes that same index later.
        activity.pageSize = position - 1;
        activity.teacherName = "LivesBeans";
        try {
            activity.currentId = DesCipher.encrypt(activity.leaveItems.get(activity.pageSize).getId(), "CHANGEME");
        } catch (Exception e) {
            e.printStackTrace();
            // If encryption fails, no dialog opens. Both paths return false, so the long press is
            // not consumed.
            return false;
        }
        activity.answerTime = "http://api.example:8086/app/appInterface.do?deleteQuesByID&quesID=" + activity.currentId + "&userid=" + activity.userId;
        activity.showDeleteDialog(activity.answerTime);
        return false;
    }
}
