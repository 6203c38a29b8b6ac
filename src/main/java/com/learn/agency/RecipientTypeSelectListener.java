/*
 * Item-click handler for the recipient type list. It maps the row position to a classStatus code
 * and then calls loadClassesByStatus.
 */
package com.learn.agency;

import android.view.View;
import android.widget.AdapterView;

class RecipientTypeSelectListener implements AdapterView.OnItemClickListener {
    final AgencyEditActivity activity;

    RecipientTypeSelectListener(AgencyEditActivity agencyEditActivity) {
        this.activity = agencyEditActivity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView adapterView, View view, int i, long j) {
        // Rows 0 to 5 map to the codes 1, 4, 5, 3, 6 and 2. For example, row 2 sets "5", which
        // RecipientItemPickListener checks. A position above 5 leaves classStatus unchanged but
        // still reloads.
        switch (i) {
            case 0:
                this.activity.classStatus = "1";
                break;
            case 1:
                this.activity.classStatus = "4";
                break;
            case 2:
                this.activity.classStatus = "5";
                break;
            case 3:
                this.activity.classStatus = "3";
                break;
            case 4:
                this.activity.classStatus = "6";
                break;
            case 5:
                this.activity.classStatus = "2";
                break;
        }
        this.activity.loadClassesByStatus();
    }
}
