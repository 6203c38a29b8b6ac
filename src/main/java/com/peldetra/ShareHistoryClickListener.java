/*
 * Opens the detail screen that matches a tapped share-history row. The row's type string picks the
 * target activity, and its target id is passed under the extra key that activity reads; type "6"
 * instead gets the id passed through DesCipher.encrypt into a request URL, plus the title. Offline
 * taps show the intent_f toast.
 */
package com.peldetra;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.peldetra.model.HistoryItem;
import com.peldetra.questions.TestIntroduceActivity;
import com.peldetra.utils.AppUtils;
import com.peldetra.utils.DesCipher;

class ShareHistoryClickListener implements AdapterView.OnItemClickListener {
    final MyHistoryActivity activity;

    ShareHistoryClickListener(MyHistoryActivity myHistoryActivity) {
        this.activity = myHistoryActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (AppUtils.isNetworkConnected(this.activity)) {
            // All three values are read from the same shareList entry at position.
            String type = ((HistoryItem) this.activity.shareList.get(position)).getType();
            String itemId = ((HistoryItem) this.activity.shareList.get(position)).getTargetId();
            String itemTitle = ((HistoryItem) this.activity.shareList.get(position)).getTitle();
            Intent intent;
            // Types "1", "2", "4", "5" and "7" each map to one detail activity with one id extra;
            // "3" opens nothing; every other value falls through to NoteDetailsActivity.
            if (type.equals("1")) {
                intent = new Intent(this.activity, AgencyDetailsActivity.class);
                intent.putExtra("agencyId", itemId);
                this.activity.startActivity(intent);
                return;
            } else if (type.equals("2")) {
                intent = new Intent(this.activity, SubjectDetailsActivity.class);
                intent.putExtra("classId", itemId);
                this.activity.startActivity(intent);
                return;
            } else if (type.equals("3")) {
                // Type "3" returns without starting anything and without the offline toast.
                return;
            } else {
                if (type.equals("4")) {
                    intent = new Intent(this.activity, TeacherDetailsActivity.class);
                    intent.putExtra("teacherId", itemId);
                    this.activity.startActivity(intent);
                    return;
                } else if (type.equals("5")) {
                    intent = new Intent(this.activity, ActivityDetailActivity.class);
                    intent.putExtra("activityId", itemId);
                    this.activity.startActivity(intent);
                    return;
                } else if (type.equals("6")) {
                    intent = new Intent(this.activity, InformationDetailActivity.class);
                    try {
                        // If encryption throws, the stack trace is printed and itemId keeps the
                        // plain id, so the URL is still built and the screen still opens.
                        itemId = DesCipher.encrypt(itemId, "YOUR_DES_KEY");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    intent.putExtra("URL",
                            "http://www.learnhub.example:8086/learnapp/informationInterface.do?getInformationDetail&id="
                            + itemId);
                    // The same title is passed under both "Title" and "MyTitle".
                    intent.putExtra("Title", itemTitle);
                    intent.putExtra("MyTitle", itemTitle);
                    this.activity.startActivity(intent);
                    return;
                } else if (type.equals("7")) {
                    intent = new Intent(this.activity, TestIntroduceActivity.class);
                    intent.putExtra("ExamId", itemId);
                    this.activity.startActivity(intent);
                    return;
                } else {
                    // Every type not matched above lands here.
                    intent = new Intent(this.activity, NoteDetailsActivity.class);
                    intent.putExtra("noteId", itemId);
                    this.activity.startActivity(intent);
                    return;
                }
            }
        }
        // Reached only when offline, since each online branch returns.
        Toast.makeText(this.activity, R.string.intent_f, Toast.LENGTH_LONG).show();
    }
}
