/*
 * Opens SubjectDetailsActivity for a tapped course history row, passing the row's class id as
 * "classId"; when offline it shows the intent_f toast and opens nothing.
 */
package com.peldetra;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.peldetra.model.HistoryItem;
import com.peldetra.utils.AppUtils;

class SubjectHistoryClickListener implements AdapterView.OnItemClickListener {
    final MyHistoryActivity activity;

    SubjectHistoryClickListener(MyHistoryActivity myHistoryActivity) {
        this.activity = myHistoryActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (AppUtils.isNetworkConnected(this.activity)) {
            Intent intent = new Intent(this.activity, SubjectDetailsActivity.class);
            // position indexes classList, which HistoryRefreshTask replaces on each course fetch
            // together with the adapter built from it.
            intent.putExtra("classId", ((HistoryItem) this.activity.classList.get(position)).getClassId());
            this.activity.startActivity(intent);
            return;
        }
        Toast.makeText(this.activity, R.string.intent_f, Toast.LENGTH_LONG).show();
    }
}
