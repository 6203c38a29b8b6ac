/*
 * Item-click handler for the recipient list. It stores the tapped item's id in classId. When
 * classStatus is "5" it loads students through loadStudentsByOrder; otherwise it loads systems
 * through loadSystems.
 */
package com.learn.agency;

import android.view.View;
import android.widget.AdapterView;

import com.peldetra.model.ClassNameInfo;

import java.util.ArrayList;

class RecipientItemPickListener implements AdapterView.OnItemClickListener {
    final AgencyEditActivity activity;
    private final ArrayList items;

    RecipientItemPickListener(AgencyEditActivity agencyEditActivity, ArrayList arrayList) {
        this.activity = agencyEditActivity;
        this.items = arrayList;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView adapterView, View view, int i, long j) {
        // classStatus "5" is set when the third row of the recipient type list is tapped in
        // RecipientTypeSelectListener.
        if (this.activity.classStatus.equals("5")) {
            this.activity.classId = ((ClassNameInfo) this.items.get(i)).getId();
            this.activity.loadStudentsByOrder();
            return;
        }
        this.activity.classId = ((ClassNameInfo) this.items.get(i)).getId();
        this.activity.loadSystems();
    }
}
