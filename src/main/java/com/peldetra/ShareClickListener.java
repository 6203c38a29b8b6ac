/*
 * Opens the invite screen to share the teacher. When online it caps the description's length and
 * passes it with the teacher name, share type 4, type 0 and the teacher id. Offline, it shows a
 * long toast and stops.
 */
package com.peldetra;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.peldetra.utils.AppUtils;

class ShareClickListener implements View.OnClickListener {

    final TeacherDetailsActivity activity;

    ShareClickListener(TeacherDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!AppUtils.isNetworkConnected(activity)) {
            Toast.makeText(
                    activity,
                    R.string.intent_f,
                    Toast.LENGTH_LONG).show();
            return;
        }
        String content = activity.teacherInfo.getDescription();
        // A text longer than 115 characters keeps its first 112 and gains "...", so a
        // 200-character description becomes exactly 115.
        if (content.length() > 115) {
            content = content.substring(0, 112) + "...";
        }

        Intent intent = new Intent(activity, InviteActivity.class);
        intent.putExtra("content", content);
        intent.putExtra("title", activity.teacherInfo.getName());
        intent.putExtra("ShareType", 4);
        intent.putExtra("Type", 0);

        intent.putExtra("targetID", activity.teacherId);

        activity.startActivity(intent);
    }
}
