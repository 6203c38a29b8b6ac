/*
 * Opens TeacherDetailsActivity for a tapped row, passing the teacher id of the matching entry in
 * displayedTeachers. When no network is reported it shows the intent_f toast instead.
 */
package com.peldetra;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.peldetra.model.TeacherItem;
import com.peldetra.utils.AppUtils;

// Opens the details of the clicked teacher
class TeacherRecommendItemClickListener implements AdapterView.OnItemClickListener {
    public TeacherRecommendItemClickListener(TeacherRecommentActivity activity) {
        this.activity = activity;
    }


    public void onItemClick(AdapterView<?> parent, final View view, final int position,
                            final long id) {

        if (AppUtils.isNetworkConnected(activity)) {

            try {
                Intent intent = new Intent(activity, TeacherDetailsActivity.class);
                // Adapter position p maps to displayedTeachers index p - 1, so position 3 opens
                // the entry at index 2. Any exception here, such as for position 0, is caught and
                // the tap does nothing.
                intent.putExtra("teacherId",
                        ((TeacherItem) activity.displayedTeachers.get(position - 1)).getTeacherId());
                activity.startActivity(intent);
            } catch (Exception e) {

            }
        } else {
            Toast.makeText(activity, R.string.intent_f,
                    Toast.LENGTH_LONG).show();
        }

    }

    private final TeacherRecommentActivity activity;
}
