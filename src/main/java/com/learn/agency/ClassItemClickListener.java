/*
 * Item-click handler for the class list. When the network is up it opens the class details screen
 * for the tapped row, passing that class's id as the "classID" extra; otherwise it shows a toast
 * and stays.
 */
package com.learn.agency;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.peldetra.R;
import com.peldetra.model.ClassInfo;
import com.peldetra.utils.AppUtils;

class ClassItemClickListener implements AdapterView.OnItemClickListener {
    final AgencyClassActivity activity;

    ClassItemClickListener(AgencyClassActivity agencyClassActivity) {
        this.activity = agencyClassActivity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView adapterView, View view, int i, long j) {
        if (!AppUtils.isNetworkConnected(this.activity)) {
            Toast.makeText(this.activity, R.string.intent_f, Toast.LENGTH_LONG).show();
            return;
        }
        Intent intent = new Intent(this.activity, AgencyClassDetailsActivity.class);
        // The click position indexes loadedClasses directly, so the rows shown must be in the same
        // order as loadedClasses.
        intent.putExtra("classID", ((ClassInfo) this.activity.loadedClasses.get(i)).getClassId());
        this.activity.startActivity(intent);
    }
}
