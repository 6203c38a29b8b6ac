/*
 * Item-click handler for a group list. It stores the tapped group's id in systemId, sets
 * selectable when the row's checkbox is checked, and then loads that group's students through
 * loadStudentsBySystem.
 */
package com.learn.agency;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.peldetra.R;
import com.peldetra.model.ClassNameInfo;

import java.util.ArrayList;

class GroupPickListener implements AdapterView.OnItemClickListener {
    final AgencyEditActivity activity;
    private final ArrayList items;

    GroupPickListener(AgencyEditActivity agencyEditActivity, ArrayList arrayList) {
        this.activity = agencyEditActivity;
        this.items = arrayList;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView adapterView, View view, int i, long j) {
        this.activity.systemId = ((ClassNameInfo) this.items.get(i)).getId();
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.atnl_cb);
        // This handler only sets selectable to true; an unchecked box leaves it as it was.
        if (checkBox.isChecked()) {
            this.activity.selectable = true;
        }
        this.activity.loadStudentsBySystem();
    }
}
