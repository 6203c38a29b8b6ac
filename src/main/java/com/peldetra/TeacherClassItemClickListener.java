/*
 * Opens the teacher class details screen for a tapped class, passing its system id, name and class
 * id.
 */
package com.peldetra;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.peldetra.model.ClassBriefInfo;

class TeacherClassItemClickListener implements AdapterView.OnItemClickListener {
    final TeacherClassActivity activity;

    TeacherClassItemClickListener(TeacherClassActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView adapterView, View view, int index, long id) {
        Intent intent = new Intent(activity, TeacherClassDetailsActivity.class);
        // Positions are shifted by one because position 0 is a row that is not in classList, so
        // position 1 maps to classList index 0.
        intent.putExtra("systemID", ((ClassBriefInfo) activity.classList.get(index - 1)).getSystemId());
        intent.putExtra("className", ((ClassBriefInfo) activity.classList.get(index - 1)).getClassName());
        intent.putExtra("classid", ((ClassBriefInfo) activity.classList.get(index - 1)).getClassId());
        activity.startActivity(intent);
    }
}
