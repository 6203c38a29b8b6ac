/*
 * Item click handler for the remark list. It opens AddTRemarkActivity with the clicked remark's
 * details and the title and teacher name taken from this screen's intent.
 */
package com.peldetra;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.peldetra.model.ClassRecord;

class RemarkItemClickListener implements AdapterView.OnItemClickListener {
    final RemarkActivity activity;

    RemarkItemClickListener(RemarkActivity remarkActivity) {
        activity = remarkActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, AddTRemarkActivity.class);
        // systemID always comes from the first remark, while time and content come from the
        // clicked position. For example, tapping row 3 sends row 0's systemId with row 3's time.
        intent.putExtra("systemID", ((ClassRecord) activity.remarks.get(0)).getSystemId());
        // title and Tname are forwarded unchanged from the intent that opened RemarkActivity.
        intent.putExtra("title", activity.getIntent().getStringExtra("title"));
        intent.putExtra("Tname", activity.getIntent().getStringExtra("Tname"));
        intent.putExtra("time", ((ClassRecord) activity.remarks.get(position)).getTime());
        intent.putExtra("content", ((ClassRecord) activity.remarks.get(position)).getContent());
        activity.startActivity(intent);
    }
}
