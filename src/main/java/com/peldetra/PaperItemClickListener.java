/*
 * Item click handler for the paper favorites list. When online it opens TestIntroduceActivity with
 * the clicked paper's exam id as the "ExamId" extra. Offline it only shows the no-network toast.
 */
package com.peldetra;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.peldetra.questions.TestIntroduceActivity;
import com.peldetra.utils.AppUtils;

class PaperItemClickListener implements AdapterView.OnItemClickListener {
    final PaperListUpdater outer;

    PaperItemClickListener(PaperListUpdater outer) {
        this.outer = outer;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!AppUtils.isNetworkConnected(outer.activity)) {
            Toast.makeText(outer.activity, R.string.intent_f, Toast.LENGTH_LONG).show();
        } else {
            Intent intent = new Intent(outer.activity, TestIntroduceActivity.class);
            // position indexes testItems directly, with no header offset, unlike the comment list.
            intent.putExtra("ExamId", outer.activity.testItems.get(position).getExamId());
            outer.activity.startActivity(intent);
        }
    }
}
