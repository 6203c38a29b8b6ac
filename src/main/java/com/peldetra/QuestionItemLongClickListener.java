/*
 * Long-press handler for the questions list that prepares a delete. It records the row index and
 * the "questionsBeans" tag, encrypts the item's id with DesCipher, builds the delete URL from it
 * and userId, and opens the delete dialog.
 */
package com.peldetra;

import android.view.View;
import android.widget.AdapterView;

import com.peldetra.utils.DesCipher;

class QuestionItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final NewsActivity activity;

    QuestionItemLongClickListener(NewsActivity newsactivity) {
        activity = newsactivity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterview, View view, int pos, long id) {
        // Shifted down by one, so position 2 maps to answerRecords index 1; DeleteResultTask later
        // removes that index.
        activity.pageSize = pos - 1;
        activity.teacherName = "questionsBeans";
        try {
            activity.currentId = DesCipher.encrypt(activity.answerRecords.get(activity.pageSize).getId(), "CHANGEME");
        } catch (Exception e) {
            e.printStackTrace();
            // On encryption failure no dialog opens. Both paths return false, so the press is not
            // consumed.
            return false;
        }
        activity.answerTime = "http://api.example:8086/app/appInterface.do?deleteQuesByID&quesID=" + activity.currentId + "&userid=" + activity.userId;
        activity.showDeleteDialog(activity.answerTime);
        return false;
    }
}
