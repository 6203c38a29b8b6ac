/*
 * Long-press handler for the messages list that prepares a delete. It records the row index and
 * the "newsBeans" tag, encrypts the item's id into liveTime, builds the delete URL from it and
 * userId, and opens the delete dialog.
 */
package com.peldetra;

import android.view.View;
import android.widget.AdapterView;

import com.peldetra.utils.DesCipher;

class NewsItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final NewsActivity activity;

    NewsItemLongClickListener(NewsActivity newsactivity) {
        activity = newsactivity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterview, View view, int pos, long id) {
        // Shifted down by one, so position 5 maps to inItems index 4, the index DeleteResultTask
        // removes.
        activity.pageSize = pos - 1;
        activity.teacherName = "newsBeans";
        try {
            // If encryption throws, the trace is printed and the URL is still built from whatever
            // liveTime already holds.
            activity.liveTime = DesCipher.encrypt(activity.inItems.get(activity.pageSize).getId(), "CHANGEME");
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.answerTime = "http://api.example:8086/app/userInterface.do?deleteMessageByID&messageID=" + activity.liveTime + "&userid=" + activity.userId;
        activity.showDeleteDialog(activity.answerTime);
        return false;
    }
}
