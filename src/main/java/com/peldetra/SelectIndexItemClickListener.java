/*
 * Item listener for the status choice dialog. It shows the chosen label on stateBtn, stores a
 * one-based status code in activity.status and closes the dialog.
 */
package com.peldetra;

import android.view.View;
import android.widget.AdapterView;

import com.peldetra.utils.ScaledDialog;

final class SelectIndexItemClickListener implements AdapterView.OnItemClickListener {
    private final int[] values;
    private final ScaledDialog dialog;
    final TeacherClassActivity activity;

    SelectIndexItemClickListener(TeacherClassActivity activity, int[] values, ScaledDialog dialog) {
        this.activity = activity;
        this.values = values;
        this.dialog = dialog;
    }

    public void onItemClick(AdapterView parent, View view, int position,
            long id) {
        // values holds string resource ids, and the label uses the tapped position before the swap
        // below.
        activity.stateBtn.setText(values[position]);

        // list positions 3 and 4 map to swapped status codes
        if (position == 3) {
            position = 4;
        } else if (position == 4) {
            position = 3;
        }

        // For example, position 0 gives "1", position 3 gives "5" and position 4 gives "4".
        activity.status = String.valueOf(position + 1);

        if (dialog != null)
            dialog.dismiss();
    }
}
